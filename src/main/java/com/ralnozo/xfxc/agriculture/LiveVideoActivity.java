/*
 * Plays a video stream from the "url" intent extra, which replaces the built-in default address.
 * Playback restarts on every resume and pauses on pause. On a player error it stops and shows a
 * dialog whose button closes the activity.
 */
package com.ralnozo.xfxc.agriculture;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.dialog.ConfirmDialog;
import com.ralnozo.network.BaseActivity;

public class LiveVideoActivity extends BaseActivity {
	VideoView videoView;
	String url = "http://203.0.113.10/mars.m3u8";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_video_activity);
		// If the extra is missing, url becomes null and the default address is lost.
		url = getIntent().getStringExtra("url");
		try {
			videoView = (VideoView) findViewById(R.id.videoview);
			videoView.setZOrderOnTop(true);
			videoView.setZOrderMediaOverlay(true);

			videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					videoView.stopPlayback();
					showNormalDialog();
					// Returning true marks the error as handled, so MediaPlayer does not also call
					// a completion listener.
					return true;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The path is set again on each resume, so coming back from the background reloads the
		// stream.
		videoView.setVideoPath(url);
		videoView.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		videoView.pause();
	}

	private void showNormalDialog() {
		final ConfirmDialog normalDialog = new ConfirmDialog(LiveVideoActivity.this, "无法播放此视频", "确认", "");
		normalDialog.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				try {
					normalDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		normalDialog.show();
	}
}
