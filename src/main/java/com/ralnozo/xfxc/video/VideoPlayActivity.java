package com.ralnozo.xfxc.video;

import android.os.Bundle;
import android.widget.Toast;

import com.ralnozo.network.BaseActivity;

/**
 * Plays one video full screen: the file or address in the "videoUrl" extra. The screen closes
 * when the video ends or can't be played.
 */
public class VideoPlayActivity extends BaseActivity {

    private VideoSuperPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = new VideoSuperPlayer(this);
        setContentView(player);
        player.setVideoPlayCallback(new VideoSuperPlayer.VideoPlayCallback() {
            @Override
            public void onCloseVideo() {
                finish();
            }

            @Override
            public void onSwitchPageType() {
            }

            @Override
            public void onPlayFinish() {
                finish();
            }

            @Override
            public void onError() {
                Toast.makeText(VideoPlayActivity.this, "无法播放此视频", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        player.loadAndPlay(getIntent().getStringExtra("videoUrl"), 0, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
    }
}
