/*
 * Shows the friend-add entry page, where the back arrow closes the page and the search icon opens
 * FriendAddSearch. A label shows the signed-in user's login name so that others can search for it.
 */
package com.ralnozo.xfxc.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.network.BaseActivity;

/**
 * 添加好友
 */
public class FriendAddActivity extends BaseActivity {

	private ImageView										friend_add_search_image;
	private ImageView													left_bnt;
	private TextView													friend_add_my_loginname;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friend_add_activity);
		init();
	}

	/**
	 * Looks up each view once, so it must run after setContentView. The login-name label expects
	 * AccountSession to already hold a logged-in user.
	 */
	private void init()
	{
		left_bnt = (ImageView) findViewById(R.id.left_bnt);
		left_bnt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		friend_add_search_image = (ImageView) findViewById(R.id.friend_add_search_image);
		friend_add_search_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				Intent i = new Intent(FriendAddActivity.this, FriendAddSearch.class);
				startActivity(i);
			}
		});
		friend_add_my_loginname = (TextView) findViewById(R.id.friend_add_my_loginname);
		friend_add_my_loginname.setText("我的工作号:" + AccountSession.getLoginUser().getLoginName());
	}

}
