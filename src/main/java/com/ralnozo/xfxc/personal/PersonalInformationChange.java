/*
 * Single-field editor for other screens to call for a result. It reads "title" and "content"
 * extras, with a missing extra treated as an empty string, and shows content ready for editing
 * with the cursor at the end. The confirm button is enabled only while the trimmed text differs
 * from the original content. Confirming returns the trimmed text under "result" with RESULT_OK,
 * while the back button just finishes, leaving the caller's default canceled result.
 */
package com.ralnozo.xfxc.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;

public class PersonalInformationChange extends BaseActivity {

	private ImageView left_bnt;
	private TextView title_textview;
	private EditText personal_info_change_edittext;
	private TextView personal_info_change_confirm_textview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_information_change);
		// Both extras must be read before init, because init uses them to fill the title and the
		// edit field.
		content = getIntent().getStringExtra("content");
		if (content == null) {
			content = "";
		}
		title = getIntent().getStringExtra("title");
		if (title == null) {
			title = "";
		}
		init();
	}

	/**
	 * Hides the keyboard on the way out so it does not stay open over the caller.
	 */
	@Override
	protected void onDestroy() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(personal_info_change_edittext.getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	private void init() {
		left_bnt = (ImageView) findViewById(R.id.left_bnt);
		left_bnt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PersonalInformationChange.this.finish();
			}
		});
		title_textview = (TextView) findViewById(R.id.title_textview);
		title_textview.setText(title);
		personal_info_change_confirm_textview = (TextView) findViewById(R.id.personal_info_change_confirm_textview);
		personal_info_change_confirm_textview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(personal_info_change_edittext.getWindowToken(), 0);
					// 传回
					Intent intent = new Intent();
					intent.putExtra("result", personal_info_change_edittext.getText().toString().trim());
					setResult(Activity.RESULT_OK, intent);
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		personal_info_change_edittext = (EditText) findViewById(R.id.personal_info_change_edittext);
		// The watcher is attached before setText, so filling the field already fires
		// afterTextChanged and sets the initial button state.
		personal_info_change_edittext.addTextChangedListener(textWatcher);
		personal_info_change_edittext.setText(content);
		// Puts the cursor after the last character. For a content value of "Tom" the index is 3.
		personal_info_change_edittext.setSelection(content.length());
	}

	private String content;
	private String title;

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
				// Only the typed text is trimmed, not content. For content "Tom", a field holding
				// "Tom " counts as equal, so the button stays disabled and gray, while "Tomy"
				// enables it in white. For content " Tom", the field starts unequal, so the button
				// starts enabled.
				if (s.toString().trim().equals(content)) {
					personal_info_change_confirm_textview.setEnabled(false);
					personal_info_change_confirm_textview.setTextColor(getResources().getColor(R.color.detail_gray));
				} else {
					personal_info_change_confirm_textview.setEnabled(true);
					personal_info_change_confirm_textview.setTextColor(getResources().getColor(R.color.white));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
}
