/*
 * Hosts a continuous short-video recorder view. When recording finishes, it passes the video path
 * to QuickAskVideoActivity and closes itself. The recorder is stopped when the activity pauses and
 * when Back is pressed.
 */
package com.ralnozo.xfxc.expert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.video.MovieRecorderView_Continuous;

public class MakeVideoActivity extends BaseActivity {

	private MovieRecorderView_Continuous movieRecorderView_Continuous;// 短视频录制view

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_make_video);
		movieRecorderView_Continuous = (MovieRecorderView_Continuous) findViewById(R.id.custom_service_detail_video_recored_continuous);
		movieRecorderView_Continuous.setmOnRecordFinishListener(onRecordVideoFinishListener_Continuous);
		movieRecorderView_Continuous.setVisibility(View.VISIBLE, true);
		movieRecorderView_Continuous.bringToFront();
	}
	
	/**
	 * Receives the finished file path; the path travels to the next screen under the "path" extra.
	 */
	private MovieRecorderView_Continuous.OnContinuousRecordFinishListener onRecordVideoFinishListener_Continuous = new MovieRecorderView_Continuous.OnContinuousRecordFinishListener() {

		@Override
		public void onRecordFinish(String videoPath) {
			Intent intent = new Intent(MakeVideoActivity.this, QuickAskVideoActivity.class);
			intent.putExtra("path", videoPath);
			startActivity(intent);
			// Finishing here removes the recorder from the back stack, so Back from the next
			// screen does not return to it.
			finish();
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		if (movieRecorderView_Continuous != null) {
			movieRecorderView_Continuous.stop();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Stops recording before the default Back handling closes the activity; a failure while
		// stopping is only logged, so Back still works.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				movieRecorderView_Continuous.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
