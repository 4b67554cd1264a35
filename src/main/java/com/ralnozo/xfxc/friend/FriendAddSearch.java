/*
 * Looks up another user by login name on the server. Typing shows or hides the confirm row and
 * echoes the query in a two-colour label. Tapping that row starts the lookup on a background
 * thread, and so does pressing send or Enter on the keyboard, which forwards to the same click. A
 * user that is found is parsed into a UserInfo and handed over through the static
 * FriendPersinalInformation.loginUser field, then the profile page is started on the UI thread.
 */
package com.ralnozo.xfxc.friend;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.BaseActivity;

import org.json.JSONObject;

/**
 * 搜索添加好友页面
 */
public class FriendAddSearch extends BaseActivity {
	private ImageView left_bnt;
	private EditText friend_add_search_edittext;
	private LinearLayout friend_add_search_confirm_linearlayout;
	private TextView friend_add_search_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friend_add_search);
		init();
	}

	private void init() {
		left_bnt = (ImageView) findViewById(R.id.left_bnt);
		left_bnt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		friend_add_search_edittext = (EditText) findViewById(R.id.friend_add_search_edittext);
		friend_add_search_edittext.addTextChangedListener(textWatcher);
		friend_add_search_edittext.setOnEditorActionListener(onEditorActionListener);

		friend_add_search_confirm_linearlayout = (LinearLayout) findViewById(R.id.friend_add_search_confirm_linearlayout);
		friend_add_search_confirm_linearlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The lookup blocks on the network, so it runs off the main thread. Only the
				// hand-off and startActivity are posted back through runOnUiThread; messages to
				// the user go through showToastOnActivity.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// The trimmed query is appended to the request path. An empty reply
							// skips every branch below, so the user sees no message at all.
							String userUrl = "Admin/SelFrind?login=" + friend_add_search_edittext.getText().toString().trim();
							String json = ApiClient.sendUrl(userUrl);
							if (!TextUtils.isEmpty(json)) {
								JSONObject object = new JSONObject(json);
								// A null or absent options value is treated as "no such account".
								if (object.isNull("options")) {
									showToastOnActivity("用户不存在");
								} else {
									JSONObject options = object.getJSONObject("options");
									// A missing field other than Display throws here and is
									// reported to the user, so no page opens. Display falls back to 0.
									final UserInfo loginUser = new UserInfo();
									loginUser.setGender(options.getInt("Gender"));
									loginUser.setHeadImg(options.getString("HeadImg"));
									loginUser.setID(options.getString("ID"));
									loginUser.setLoginName(options.getString("Account"));
									loginUser.setNickName(options.getString("NickName"));
									loginUser.setRemark(options.getString("Remark"));
									loginUser.setDisplay(options.optInt("Display"));
									loginUser.setSignature(options.getString("Signature"));
									runOnUiThread(new Runnable() {
										public void run()
										{
											// The static field is set before startActivity so that
											// the profile page can find the user when it is
											// created.
											FriendPersinalInformation.loginUser = loginUser;
											Intent i = new Intent(FriendAddSearch.this, FriendPersinalInformation.class);
											startActivity(i);
										}
									});
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							showToastOnActivity("搜索失败");
						}
					}
				}).start();
			}
		});

		friend_add_search_text = (TextView) findViewById(R.id.friend_add_search_text);
	}

	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			try {
				String changeString = s.toString().trim();
				// The confirm row is hidden while the trimmed text is empty, so tapping cannot
				// start a blank search.
				if (TextUtils.isEmpty(changeString)) {
					friend_add_search_confirm_linearlayout.setVisibility(View.GONE);
				} else {
					friend_add_search_confirm_linearlayout.setVisibility(View.VISIBLE);
				}
				// For the query "ab" the label is "搜索:ab", which is 5 characters long. Indices 0
				// to 1 are coloured black, and the blue span runs from index 2 (the colon) to
				// 2+3=5, the end of the text.
				String string = "搜索:" + changeString;
				SpannableStringBuilder style = new SpannableStringBuilder(string);
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.blue));
				style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				style.setSpan(colorSpan, 2, changeString.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				friend_add_search_text.setText(style);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Treats the IME send action or an Enter key event as a tap on the confirm row and consumes it
	 * by returning true. Any other action returns false so that the editor handles it normally.
	 */
	private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

			try {
				if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					friend_add_search_confirm_linearlayout.performClick();
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	};

}
