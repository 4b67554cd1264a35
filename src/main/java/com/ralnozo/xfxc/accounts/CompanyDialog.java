/*
 * Shows a dialog that asks for a company name and looks up that company's base settings on a
 * background thread. On success it points MessageProtocol at the returned socket host and port,
 * then closes. Worker results reach the UI only through the handler, which posts toasts and the
 * dismissal back to the thread that built the dialog. The right button closes the dialog without
 * changing anything, and the clear icon empties the input.
 */
package com.ralnozo.xfxc.accounts;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.ApiClient;
import com.ralnozo.messaging.push.MessageProtocol;

import org.json.JSONObject;

public class CompanyDialog extends Dialog {

	private EditText editText;
	private ImageView imageView;
	private Context context;

	public CompanyDialog(Context context) {
		super(context, R.style.LoginCompanyDialog);
		this.context = context;
	}

	/**
	 * Created with the constructing thread's Looper, so the dialog must be built on a thread that
	 * has one, normally the main thread.
	 */
	public Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_company_dialog);
		Button leftButton = (Button) findViewById(R.id.dialog_left_btn);
		leftButton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// editText is assigned later in onCreate, but this code runs only on a click,
				// after onCreate has finished.
				final String content = editText.getText().toString();
				if (TextUtils.isEmpty(content)) {
					showToastOnActivity("请输入公司名称");
				} else {
					new Thread(new Runnable() {
						public void run() {
							try {
								// The name is URL-encoded so that spaces or symbols stay inside
								// the com parameter.
								String url = "Home/GetBaseSetting?com=" + Uri.encode(content);
								String json = ApiClient.sendCompanyUrl(url);
								if (!TextUtils.isEmpty(json)) {
									JSONObject object = new JSONObject(json);
									// Read before the success check. If "msg" is missing,
									// getString throws and the network-error toast is shown,
									// even on success.
									String msg = object.getString("msg");
									// Success needs IsOver true and a BaseSet that is present and
									// not null; any other reply shows the server's msg.
									if (object.getBoolean("IsOver") && object.has("BaseSet")
											&& !object.isNull("BaseSet")) {
										JSONObject jsonObject = object.getJSONObject("BaseSet");
										// Writes shared static fields that the messaging code
										// reads when it connects.
										MessageProtocol.HOST = jsonObject.getString("socketIP");
										MessageProtocol.PORT = jsonObject.getInt("socketPoint");
										dissmiss();
									} else {
										showToastOnActivity(msg);
									}
								} else {
									showToastOnActivity("网络错误");
								}
							} catch (Exception e) {
								e.printStackTrace();
								showToastOnActivity("网络错误");
							}
						}
					}).start();
				}
			}
		});
		Button rightButton = (Button) findViewById(R.id.dialog_right_btn);
		rightButton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		editText = (EditText) findViewById(R.id.dialog_content);
		imageView = (ImageView) findViewById(R.id.dialog_clear);
		imageView.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					editText.setText("");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Routes dismiss through the handler because it is called from the worker thread.
	 */
	private void dissmiss() {
		try {
			handler.post(new Runnable() {
				@Override
				public void run() {
					dismiss();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showToastOnActivity(final String text) {
		try {
			handler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
