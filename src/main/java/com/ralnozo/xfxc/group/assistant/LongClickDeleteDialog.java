/*
 * Dialog with a single delete entry. A tap calls the listener's clickDelete and then dismisses the
 * dialog. With no listener, a tap does nothing and the dialog stays open.
 */
package com.ralnozo.xfxc.group.assistant;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralnozo.xfxc.R;

public class LongClickDeleteDialog extends Dialog {

	private LongClickListener longClickInterFace;
	private TextView long_click_delete;
	
	public LongClickDeleteDialog(Context context,LongClickListener longClickInterFace) {
		super(context, R.style.GenderDialog);
		this.longClickInterFace = longClickInterFace;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The content view must be set before init, because init looks up the delete entry in it.
		this.setContentView(R.layout.group_assistant_long_click_dialog);
		
		init();
	}
	
	private void init(){
		long_click_delete = (TextView)findViewById(R.id.long_click_delete);
		long_click_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if(longClickInterFace != null){
					longClickInterFace.clickDelete();
					// The dialog is dismissed only after the callback returns.
					LongClickDeleteDialog.this.dismiss();
				}
			}
		});
		
	}

}
