/*
 * Shows a two-choice dialog with a back option and a leave option. Each choice first dismisses the
 * dialog and then calls the matching method of the listener passed in, or just closes the dialog
 * when that listener is null.
 */
package com.ralnozo.xfxc.customserver.forward;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralnozo.xfxc.R;

public class ForwardBackDialog extends Dialog {
	private Context context;
	private TextView forwward_back_text;
	private TextView forwward_leave_text;
	
	private ForwardBackListener forwardBackInterFace;
	
	public ForwardBackDialog(Context context,ForwardBackListener forwardBackInterFace) {
		// Uses the GenderDialog style; views exist only after onCreate has set the
		// forward_back_dialog layout.
		super(context, R.style.GenderDialog);
		this.context = context;
		this.forwardBackInterFace = forwardBackInterFace;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.forward_back_dialog);
		init();
	}
	
	private void init() {
		forwward_back_text = (TextView) findViewById(R.id.forwward_back_text);
		forwward_back_text.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dismisses before the callback, so the dialog is already closing when back()
				// runs, for example if back() finishes the activity.
				dismiss();
				if (null != forwardBackInterFace) {
					forwardBackInterFace.back();
				}
			}
		});
		
		forwward_leave_text = (TextView) findViewById(R.id.forwward_leave_text);
		forwward_leave_text.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
				if (null != forwardBackInterFace) {
					forwardBackInterFace.leave();
				}
			}
		});
		
	}
	
	public interface ForwardBackListener {
		void leave();
		
		void back();
	}

}
