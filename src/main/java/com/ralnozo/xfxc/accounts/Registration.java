/*
 * Registration screen: the user enters a phone number, asks for an SMS code, and submits number,
 * password and code to create an account. Asking for a code starts a 60-second countdown that
 * disables the button and stores the server's SendID, which the register request must send back
 * with the code. An SmsObserver, registered in onCreate and removed in onDestroy, watches the SMS
 * store and fills in a four-digit code from a matching unread message. Network calls run on worker
 * threads, and every view update goes back through runOnUiThread.
 */
package com.ralnozo.xfxc.accounts;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.network.FileUtils;
import com.ralnozo.xfxc.dialog.ConfirmDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class Registration extends BaseActivity {
	private final int REQUEST_CONTACT = 1;
	private SmsObserver content;
	private TextView identifying_code_text;
	private EditText identifying_code_edittext;
	private TextView register_agreement_text;
	private CheckBox checkBox;
	/**
	 * Sent with the register request; replaced by the SendID of a successful code request.
	 */
	private String sendID = "1";
	private SendCodeTimer time;
	/**
	 * Blocks a second code request while one is in flight. It is cleared when the worker finishes,
	 * or at once if the number is rejected.
	 */
	private boolean isGetCode = false;
	ImageView btn_left;
	private EditText phone, password;
	private RelativeLayout RelativeLayoutJiazai;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration);
		btn_left = (ImageView) findViewById(R.id.btn_left);
		btn_left.setOnClickListener(btn_leftbnt);

		RelativeLayoutJiazai = (RelativeLayout) findViewById(R.id.RelativeLayoutJiazai);

		RelativeLayoutJiazai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RelativeLayoutJiazai.setVisibility(View.GONE);
			}
		});

		initIdentifyingCode();

		String number = "";
		try {
			TelephonyManager phonemanger = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			// Prefills the phone field with the device's line number minus its first three
			// characters. If getLine1Number returns null, substring throws, the catch leaves
			// number null, and the empty check below turns it into "".
			number = phonemanger.getLine1Number();
			number = number.substring(3);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(number)) {
			number = "";
		}

		phone = (EditText) findViewById(R.id.phone);
		phone.setText(number);
		phone.setSelection(number.length());

		password = (EditText) findViewById(R.id.password);

		content = new SmsObserver(new Handler());

		// Watches the whole SMS tree, descendants included, so a new inbox message triggers
		// onChange.
		getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, content);
	}

	private void startcode() {
		try {
			identifying_code_text.setEnabled(false);
			time.start();
			identifying_code_text.setBackgroundResource(R.drawable.register_identifying_code_gray_bg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * May be called from the timer or from worker callbacks, so the reset runs on the UI thread.
	 * Cancelling the timer stops further ticks from overwriting the restored label.
	 */
	private void endcode() {
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					time.cancel();
					identifying_code_text.setEnabled(true);
					identifying_code_text.setText("获取验证码");
					identifying_code_text.setBackgroundResource(R.drawable.register_identifying_code_bg);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initIdentifyingCode() {
		time = new SendCodeTimer(60000, 1000);
		identifying_code_edittext = (EditText) findViewById(R.id.identifying_code_edittext);
		identifying_code_edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
		identifying_code_text = (TextView) findViewById(R.id.identifying_code_text);
		identifying_code_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isGetCode) {
					isGetCode = true;
					final String phoneString = phone.getText().toString();
					// Only a non-empty number that PhoneNumberUtils accepts starts the countdown
					// and the request.
					if (!TextUtils.isEmpty(phoneString) && PhoneNumberUtils.isGlobalPhoneNumber(phoneString)) {
						startcode();
						new Thread(new Runnable() {
							@Override
							public void run() {
								final String result = ApiClient.sendCompanyUrl("IMpro/NewSendMemberCodeForSMS?Phone="
										+ Uri.encode(phoneString));
								if (!TextUtils.isEmpty(result)) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											try {
												JSONObject jsonObject = new JSONObject(result);
												// A code counts as sent only when options is empty
												// and SendID is not "0". Otherwise options holds the
												// message to show, and the countdown is reset.
												if (jsonObject.getString("options").equals("")
														&& !jsonObject.getString("SendID").equals("0")) {
													sendID = jsonObject.getString("SendID");
												} else {
													showAlert(jsonObject.getString("options"));
													endcode();
												}
											} catch (Exception e) {
												e.printStackTrace();
												endcode();
											}
										}
									});
								} else {
									endcode();
								}
								// Runs on the worker right after the UI callback is queued, not
								// after that callback has run.
								isGetCode = false;
							}
						}).start();
					} else {
						showAlert("号码不正确");
						isGetCode = false;
					}
				}
			}
		});
	}

	/**
	 * Checks run in order: phone, then password, then code. isRegisterClick stops a second tap
	 * from sending another request until the worker returns.
	 */
	public void onbntZCxx(View view) {
		if (phone.getText().toString().equals("")) {
			showAlert("帐号不能为空");
		} else if (password.getText().toString().equals("")) {
			showAlert("密码不能为空");
		} else if (!isRegisterClick) {
			isRegisterClick = true;
			if (identifying_code_edittext.getText().toString().equals("")) {
				showAlert("验证码为空");
				isRegisterClick = false;
			} else {
				try {
					new Thread(new Runnable() {
						@Override
						public void run() {
							registerRquest();
							isRegisterClick = false;
						}
					}).start();
				} catch (Exception e) {

				}
			}
		}
	}

	View.OnClickListener btn_leftbnt = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	private boolean isRegisterClick = false;

	/**
	 * Runs on a worker thread. An empty reply shows nothing; a true flag shows the success dialog,
	 * and any other reply shows the server's msg.
	 */
	private void registerRquest() {
		String str = "?login=" + Uri.encode(phone.getText().toString()) + "&pwd="
				+ Uri.encode(password.getText().toString()) + "&sendId=" + Uri.encode(sendID) + "&code="
				+ Uri.encode(identifying_code_edittext.getText().toString());
		final String registerString = ApiClient.sendUrl("Admin/DoExecuteRegMember" + str);
		if (!TextUtils.isEmpty(registerString)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						JSONObject jsonObject = new JSONObject(registerString);
						if (jsonObject.optBoolean("flag")) {
							runOnUiThread(new Runnable() {
								public void run() {
									// Closing this dialog by its button or by cancelling it
									// calls finish.
									Alert_QR(Registration.this, "注册成功！");
								}
							});
						} else {
							showAlert(jsonObject.optString("msg"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	public void Alert_QR(Context context, String exception) {
		try {
			final ConfirmDialog customDialog = new ConfirmDialog(Registration.this, exception, "关闭", "");

			customDialog.setLeftOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Registration.this.finish();
					try {
						customDialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			customDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					Registration.this.finish();
					try {
						customDialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			customDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	class SmsObserver extends ContentObserver {
		public SmsObserver(Handler handler) {
			super(handler);
		}

		private Cursor cursor = null;

		// 当检测到信息有变化时会触发
		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			try {
				// Queries unread inbox messages from one fixed sender, newest first, and reads
				// only the first row.
				cursor = managedQuery(Uri.parse("content://sms/inbox"), new String[] { "_id",
						"address",
						"read", "body",
						}, " address=? and read=?",
						new String[] { "1065596192", "0" }, "_id desc"); // 按id排序
				if (null != cursor && cursor.getCount() > 0) {
					ContentValues values = new ContentValues();
					values.put("read", "1");
					cursor.moveToNext();
					int smsbodyColumn = cursor.getColumnIndex("body");
					String smsBody = cursor.getString(smsbodyColumn);
					// Overwrites whatever the user typed, and writes "" if the message has no
					// four-character number.
					identifying_code_edittext.setText(getDynamicPassword(smsBody));
				}
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					cursor.close();// 仅在旧版本系统上手动关闭游标
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	private void showAlert(String str) {
		FileUtils.Alert_QR(this, str);
	}

	class SendCodeTimer extends CountDownTimer {
		public SendCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			endcode();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the fraction, so 59850 ms left shows as "59秒".
			identifying_code_text.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	@Override
	protected void onDestroy() {
		try {
			getContentResolver().unregisterContentObserver(content);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * Scans runs of digits and dots and returns the last run that is exactly four characters long,
	 * or "" if there is none. For "Code 1234, valid 5 min" the runs are "1234" and "5", so the
	 * result is "1234".
	 */
	public String getDynamicPassword(String str) {
		Pattern continuousNumberPattern = Pattern.compile("[0-9\\.]+");
		Matcher m = continuousNumberPattern.matcher(str);
		String dynamicPassword = "";
		while (m.find()) {
			if (m.group().length() == 4) {
				dynamicPassword = m.group();
			}
		}
		return dynamicPassword;
	}

}
