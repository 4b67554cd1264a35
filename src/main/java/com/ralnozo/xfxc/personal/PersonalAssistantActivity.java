/*
 * Menu screen with a back button and two entries. The notepad entry is hidden at start-up, but its
 * click handler is still attached. When clicked, it opens a one-to-one chat screen addressed to
 * the user's own id, titled with the file-transfer string. The group-send entry opens the group
 * assistant list and closes this screen.
 */
package com.ralnozo.xfxc.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.customserver.CustomServiceListDetail;
import com.ralnozo.xfxc.group.assistant.GroupAssistantListActivity;

public class PersonalAssistantActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_assistant_activity);
		initView();
	}

	private void initView() {
		((ImageView) findViewById(R.id.left_bnt)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.personal_assistant_notepad_relativeLayout);
		relativeLayout.setVisibility(View.GONE);
		relativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PersonalAssistantActivity.this, CustomServiceListDetail.class);
				intent.putExtra("isGroupChat", false);
				// Integer.valueOf requires the user's ID to be a decimal integer string. Otherwise
				// it throws NumberFormatException inside the click handler.
				intent.putExtra("userid", Integer.valueOf(AccountSession.getLoginUser().getID()));
				intent.putExtra("toNickName", getResources().getString(R.string.file_transfer));
				startActivity(intent);
			}
		});
		relativeLayout = (RelativeLayout) findViewById(R.id.personal_assistant_group_send_relativeLayout);
		relativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PersonalAssistantActivity.this, GroupAssistantListActivity.class);
				startActivity(intent);
				// Finishing here means pressing back from the group list skips this menu.
				finish();
			}
		});
	}
}
