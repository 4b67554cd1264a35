/*
 * Everything is set up in onCreate, and the bean is read first because every text and the video
 * source come from it. The VideoView is kept in a field only so that onPause can reach it.
 */
package com.ralnozo.xfxc.agriculture;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.agriculture.bean.VideoBean;

/**
 * One online lesson: its video (played from the lesson's video_path) under the title, the
 * lecturer, the length and the description. The lesson comes in the "bean" extra.
 */
public class ScienceDetailActity extends BaseActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.science_detail_activity);
        // SearchScienceActivity stores the tapped lesson under this key.
        VideoBean bean = (VideoBean) getIntent().getSerializableExtra("bean");
        ImageView btn_left = (ImageView) findViewById(R.id.btn_left);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) findViewById(R.id.science_detail_title)).setText(bean.getTitle());
        ((TextView) findViewById(R.id.science_detail_zhujiang)).setText("主讲：" + bean.getVideo_zhujiang());
        ((TextView) findViewById(R.id.science_detail_duration)).setText("时长：" + bean.getVideo_duration());
        ((TextView) findViewById(R.id.science_detail_desc)).setText(bean.getDesc());
        videoView = (VideoView) findViewById(R.id.science_detail_video);
        // The MediaController adds play, pause and seek controls on top of the video.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(bean.getVideo_url());
        // Playback begins as soon as the path is set, without waiting for a tap.
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops playback while another screen covers this one.
        videoView.pause();
    }
}
