/*
 * Shows a styled dialog with a single save action and hands the tap to the LongClickInterface
 * given at construction.
 */
package com.ralnozo.xfxc.customserver.photo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralnozo.xfxc.R;

public class LongClickSaveDialog extends Dialog {
	private LongClickInterface longClickInterFace;

	private TextView long_click_save;


	public LongClickSaveDialog(Context context, LongClickInterface longClickInterFace) {
		super(context, R.style.GenderDialog);
		this.longClickInterFace = longClickInterFace;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_long_click_dialog);
		init();
	}

	private void init() {
		long_click_save = (TextView) findViewById(R.id.long_click_save);
		
		long_click_save.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a null callback the tap does nothing and the dialog stays open; otherwise
				// the callback runs before the dialog is dismissed.
				if (longClickInterFace != null) {
					longClickInterFace.clickSave();
					dismiss();
				}
			}
		});

	}

	/**
	 * Callers implement this to perform the save.
	 */
	public interface LongClickInterface {
		void clickSave();
	}
}
