/*
 * Runs the login screen, which offers five paths: an SMS verification code, an upstream code the
 * user texts out themselves, browse mode, WeChat authorization, and closing when the user was sent
 * here to log in again. Clicks set loginType and call the presenter, which reports back through
 * the view callbacks startLogin, dealCheckCodeResponse, dealHttpResponse and requestHttpError.
 * After a successful login the user fields are stored in AppManager and the global config is
 * re-initialised, and the listener set in initConfigListener then opens the main page through
 * handler message 3. A Timer drives a 60-second resend countdown whose UI changes are posted to
 * the handler.
 */
package com.unicom.wotvvertical.ui.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.unicom.common.AppManager;
import com.unicom.common.auth.InitConfigManager;
import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.base.LoginType;
import com.unicom.common.base.callback.CodeValueSetter;
import com.unicom.common.model.network.CheckCodeData;
import com.unicom.common.model.network.LoginData;
import com.unicom.common.model.network.Wechat;
import com.unicom.common.receiver.SMSBroadcastReceiver;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.PermissionHelper;
import com.unicom.common.utils.ToastUtils;
import com.unicom.common.view.ProgressDialog2;
import com.unicom.wotv.custom.permission.PermissionChecker;
import com.unicom.wotv.custom.view.dialog.AlertDialog2;
import com.unicom.wotv.custom.view.dialog.OnItemClickListener;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.mvp.MVPBaseActivity;
import com.unicom.wotvvertical.ui.main.PortMainActivity;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 登录界面
 */
public class LoginActivity extends MVPBaseActivity<LoginContract.LoginView, LoginPresenterImpl>
		implements View.OnClickListener, PermissionChecker.PermissionCallback, LoginContract.LoginView
{

	/**
	 * Log tag for CrashLogger and LogUtil entries from this screen.
	 */
	private final String tag = LoginActivity.class.getSimpleName();

	private final int modeAuth = 1;
	private final int modeAuthUpload = 2;
	private final int modeWeixin = 3;
	/**
	 * Never changed in this class; it is passed as the first argument of every presenter login
	 * call.
	 */
	private boolean protocolAgreed = true;// 是否同意协议

	/**
	 * Counts down from 60 to 0 and is read by handler message 1; stopCountdown puts it back to 60
	 * so the next request starts fresh.
	 */
	private int countdownSeconds = 60;// 倒计时（秒）
	private static final int TIMER_PERIOD = 1000;
	/**
	 * The Timer and its task are created lazily in startCountdown and set to null in
	 * stopCountdown, so a non-null timer means a countdown is running.
	 */
	private Timer countdownTimer;
	private TimerTask countdownTask;
	/**
	 * Holds a LoginType ordinal, not a LoginType; the login button, the WeChat platform callback
	 * and dealHttpResponse all read it, so a click that changes it also changes what they do.
	 */
	private int loginType;//当前登录方式

	/**
	 * Comes from the "isReLogin" intent extra; it picks close versus browse, swipe-back, the
	 * back-key behaviour and whether the old account is logged out on success.
	 */
	private boolean isReLogin = false;//重新登录--退出后再次登录

	FrameLayout loginLayout;//布局
	EditText accountInput;
	EditText authCodeInput;
	TextView authCodeButton;
	View authCodeBottomLine;
	View loginButton, browseButton, closeButton, weixinButton, protocolLayout, authErrorLayout;
	/**
	 * Opens the user agreement as a web page from showProtocol.
	 */
	private VideoNavigator protocolDialog;//协议

	private PermissionHelper permissionChecker;

	/**
	 * Stays null until registerSmsReceiver runs, which needs the SMS permission or a phone-state
	 * grant; onDestroy unregisters it only when it is non-null.
	 */
	private SMSBroadcastReceiver smsReceiver;//短信广播监听器

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_port_login;
	}

	@SuppressWarnings("all")
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		//全屏、无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must be called before any content is set, so the window setup comes
		// before super.onCreate.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);

		setSwipeBackEnable(false);
		protocolDialog = new VideoNavigator(LoginActivity.this);
		permissionChecker = new PermissionHelper(mContext);


		//手机号获取权限
		if (!permissionChecker.hasReadPhoneStatePermission())
		{
			// This request code is the one onPermissionsGranted checks to fill in the phone number
			// and register the SMS receiver once the user grants it.
			permissionChecker.showPermissionDialog(getString(R.string.permission_read_phone_state), PermissionHelper.REQUEST_CODE_READ_PHONE_STATE, true, Manifest.permission.READ_PHONE_STATE);
		}
		//短信监听权限
		if (permissionChecker.hasReadMsgPermission())
		{
			// Registered only when SMS permission already exists; otherwise onPermissionsGranted
			// may register it later.
			registerSmsReceiver();
		}

		initViews();

		// Filling the number can only work once phone-state permission is granted; if it is not,
		// onPermissionsGranted calls this again.
		fillPhoneNumber();

		checkNetworkStatus();

		// Must be set before any login can succeed, because the config re-init started in
		// dealHttpResponse reports back only through this listener.
		initConfigListener();//初始化配置完成监听
	}

	//初始化
	private void initViews()
	{
		try
		{
			// A failure while reading the extra is logged, and the screen falls back to a normal
			// first login.
			isReLogin = getIntent().getBooleanExtra("isReLogin", false);
		} catch (Exception e)
		{
			CrashLogger.getInstance().saveCatchLog(tag, e);
		}

		loginLayout = (FrameLayout) findViewById(R.id.login_layout);

		accountInput = (EditText) findViewById(R.id.login_account_et);
		authCodeInput = (EditText) findViewById(R.id.login_auth_et);
		authCodeButton = (TextView) findViewById(R.id.login_auth_tv);
		authCodeBottomLine = findViewById(R.id.login_auth_tv_bottom_view);
		loginButton = findViewById(R.id.user_login_btn);
		browseButton = findViewById(R.id.user_login_btn_browse);
		weixinButton = findViewById(R.id.user_login_btn_weixin);
		closeButton = findViewById(R.id.user_login_btn_close);
		protocolLayout = findViewById(R.id.login_auth_protocol_layout);
		authErrorLayout = findViewById(R.id.login_auth_error_layout);

		authCodeButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		protocolLayout.setOnClickListener(this);
		authErrorLayout.setOnClickListener(this);
		weixinButton.setOnClickListener(this);
		browseButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		// The screen starts in SMS-code mode, matching the hint set on the next line.
		loginType = LoginType.LOGIN_TYPE_AUTH.ordinal();
		authCodeInput.setHint(getString(R.string.login_password_tips_auth));

		//随机替换背景
		int random = new Random().nextInt(2);
		switch (random)
		{
			case 0:
				loginLayout.setBackgroundResource(R.drawable.z_bg_login_1);
				break;
			case 1:
				loginLayout.setBackgroundResource(R.drawable.z_bg_login_2);
				break;
			default:
				break;
		}

		if (!isReLogin)
		{
			browseButton.setVisibility(View.VISIBLE);
			closeButton.setVisibility(View.GONE);
			// First login: swipe-back stays off so the screen can only be left by logging in,
			// browsing or the double back press.
			setSwipeBackEnable(false);
		} else
		{//重新登录
			closeButton.setVisibility(View.VISIBLE);
			browseButton.setVisibility(View.GONE);
			ToastUtils.showPortToast(mContext, "请先登录，再进行后续操作~");
			setSwipeBackEnable(true);
		}
	}

	/**
	 * 启动全局唯一的初始化结果回调业务
	 */
	private void initConfigListener()
	{
		// Sets the one shared init listener and replaces any earlier one; onDestroy clears it
		// again so a late init result cannot start the main page from a destroyed screen.
		AppManager.getInstance().getInitConfig().setOnInitListener(new InitConfigManager.InitListener()
		{
			@Override
			public void onSuccess()
			{
				dismissDialog();
				// Message 3 builds the PortMainActivity intent, passes on this screen's data Uri,
				// and finishes this screen.
				handler.sendEmptyMessage(3);
			}
		});
	}

	/**
	 * 自动填充本机号码
	 */
	private void fillPhoneNumber()
	{
		String number = DeviceUtils.getPhone(LoginActivity.this);
		if (!TextUtils.isEmpty(number))
		{
			accountInput.setText(number);
		}
	}

	public void onClick(View v)
	{
		if (v.getId() == R.id.login_auth_tv)
		{//获取验证码
			loginType = LoginType.LOGIN_TYPE_AUTH.ordinal();
			// The presenter validates the number and reports problems through the tips callbacks;
			// dealCheckCodeResponse starts the countdown only on status "0".
			mPresenter.sendCheckCode(accountInput.getText().toString());
		} else if (v.getId() == R.id.user_login_btn)
		{//登录
			if (loginType == LoginType.LOGIN_TYPE_AUTH_UPLOAD.ordinal())
			{//上行登录
				// In upstream mode the typed code goes in the fifth argument; in SMS-code mode on
				// the next branch it goes in the fourth.
				mPresenter.login(protocolAgreed, LoginType.LOGIN_TYPE_AUTH_UPLOAD.ordinal(),
					accountInput.getText().toString(), "", authCodeInput.getText().toString(), "");
			} else if (loginType == LoginType.LOGIN_TYPE_AUTH.ordinal())
			{//验证码登陆
				mPresenter.login(protocolAgreed, LoginType.LOGIN_TYPE_AUTH.ordinal(),
					accountInput.getText().toString(), authCodeInput.getText().toString(), "", "");
			}
		} else if (v.getId() == R.id.login_auth_protocol_layout)
		{//用户协议
			showProtocol();
		} else if (v.getId() == R.id.login_auth_error_layout)
		{//短信发送
			// Switches to upstream mode before the dialog shows, so backing out of the dialog has
			// to switch it back.
			loginType = LoginType.LOGIN_TYPE_AUTH_UPLOAD.ordinal();
			final int authCode = generateAuthCode();
			String message = buildAuthSmsText(authCode);
			new AlertDialog2("温馨提示", message, "取消",
				new String[]{"去发送"}, null, LoginActivity.this,
				AlertDialog2.DialogType.Alert, new OnItemClickListener()
			{
				@Override
				public void onItemClick(Object object, int position)
				{
					// Position -1 restores SMS-code mode; any other position puts the generated
					// code into the code field and opens the SMS composer with the code as the
					// body.
					if (position == -1)
					{
						loginType = LoginType.LOGIN_TYPE_AUTH.ordinal();
					} else
					{
						authCodeInput.setText(authCode + "");
						openSmsApp(authCode + "");
					}
				}
			}).show();
		} else if (v.getId() == R.id.user_login_btn_browse)
		{//浏览
			loginType = LoginType.LOGIN_TYPE_BROWSE.ordinal();
			// Browse mode sends only the type and the agreement flag, with every credential
			// argument empty.
			mPresenter.login(protocolAgreed, loginType, "", "", "", "");
		} else if (v.getId() == R.id.user_login_btn_weixin)
		{//微信
			loginType = LoginType.LOGIN_TYPE_WEIXIN.ordinal();
			// Starts the chain: clear old authorization, authorize, fetch the profile, then log in
			// from platformInfoListener.
			authenticate(SHARE_MEDIA.WEIXIN);
		} else if (v.getId() == R.id.user_login_btn_close)
		{
			finish();
		}

	}

	/**
	 * 生成验证码
	 */
	private int generateAuthCode()
	{
		// Always gives six digits: randomInt(1, 899999) returns 1 to 899999, so the result runs
		// from 100001 (draw 0) to 999999 (draw 899998).
		return 100000 + randomInt(1, 899999);
	}

	private int randomInt(int min, int max)
	{
		// nextInt(max - min + 1) gives 0 to max - min; adding min moves the range up to min..max
		// inclusive.
		return new SecureRandom().nextInt(max - min + 1) + min;
	}

	/**
	 * 构建短信验证码文本
	 */
	private String buildAuthSmsText(int authCode)
	{
		// The text shows the code in quotes plus the short number that openSmsApp also addresses;
		// the two literals need to stay the same.
		return "请编辑短信 " + "“" + authCode + "”" + " ,发送到: \n 10600000";
	}

	/**
	 * 打开发送短信页面
	 */
	private void openSmsApp(String authCode)
	{
		// ACTION_SENDTO with a smsto: Uri opens a composer for that number, and the sms_body extra
		// fills in the message text.
		Uri uri = Uri.parse("smsto:10600000");
		Intent mIntent = new Intent(Intent.ACTION_SENDTO, uri);
		mIntent.putExtra("sms_body", authCode);
		startActivity(mIntent);
	}

	/*
    显示协议*/
	private void showProtocol()
	{
		if (protocolDialog != null)
			protocolDialog.openWebPage(getString(R.string.user_protocol)
				, getString(R.string.login_consent_agreement_title), true);
	}

	//倒时器
	private void startCountdown()
	{
		// Locks the code button and the number field for the whole countdown, so the code cannot
		// be re-requested and the number cannot be edited while waiting.
		authCodeButton.setClickable(false);
		setInputEnabled(accountInput, false);
		authCodeBottomLine.setBackgroundColor(getResources().getColor(R.color.login_text_color));
		authCodeButton.setTextColor(getResources().getColor(R.color.login_text_color));
		if (countdownTimer == null)
		{
			countdownTimer = new Timer();
		}
		if (countdownTask == null)
		{
			countdownTask = new TimerTask()
			{
				@Override
				public void run()
				{
					// Runs on the timer thread: with 60 it posts message 1 and then decrements on
					// each tick, so after 60 ticks the next one reaches 0 and calls stopCountdown.
					if (countdownSeconds == 0)
					{
						stopCountdown();
					} else
					{
						handler.sendEmptyMessage(1);
						countdownSeconds--;
					}
				}
			};
		}
		try
		{
			// Delay 0 and a period of TIMER_PERIOD, so the first tick runs at once and then one
			// runs each second.
			countdownTimer.schedule(countdownTask, 0, TIMER_PERIOD);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * It is synchronized because both the timer thread and the UI thread (onDestroy) call it;
	 * message 2 is sent even when no timer exists, which resets the button UI.
	 */
	private synchronized void stopCountdown()
	{
		handler.sendEmptyMessage(2);
		if (countdownTimer != null)
		{
			countdownTimer.cancel();
			countdownTimer = null;
			countdownTask.cancel();
			countdownTask = null;
			// Resetting inside the null check means a second call leaves the count alone.
			countdownSeconds = 60;
		}
	}

	/**
	 * 设置控件的enable状态
	 */
	private void setInputEnabled(EditText inputView, boolean status)
	{
		// All four flags are set together so the field can neither be focused nor edited while
		// disabled.
		inputView.setFocusable(status);
		inputView.setClickable(status);
		inputView.setEnabled(status);
		inputView.setFocusableInTouchMode(status);
	}


	@Override
	protected void onDestroy()
	{
		// Cancels the in-flight HTTP request so its response callback does not reach a finished
		// screen.
		if (mPresenter != null)
		{
			//取消正在执行的请求
			mPresenter.httpClient.cancelRequest();
		}
		AppManager.getInstance().getInitConfig().setOnInitListener(null);
		stopCountdown();//取消验证码倒计时

		//短信广播
		if (smsReceiver != null)
		{
			unregisterReceiver(smsReceiver);
		}
		super.onDestroy();
	}

	/**
	 * 动态 注册广播
	 */
	private void registerSmsReceiver()
	{
		if (smsReceiver == null)
		{
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.provider.Telephony.SMS_RECEIVED");
			//设置优先级最高
			filter.setPriority(Integer.MAX_VALUE);
			smsReceiver = new SMSBroadcastReceiver();
			registerReceiver(smsReceiver, filter);
			smsReceiver.setSMSInteractionListener(new CodeValueSetter()
			{
				@Override
				public void setCodeValue(final String code)
				{
					// Only a non-empty code of exactly six characters fills the field, which
					// matches the code length.
					if (!TextUtils.isEmpty(code) && code.length() == 6)
					{
						// runOnUiThread makes sure the EditText is changed on the main thread; any
						// exception while setting the text is ignored.
						runOnUiThread(new Runnable()
						{
							public void run()
							{
								try
								{
									authCodeInput.setText(code.trim());
								} catch (Exception e)
								{

								}
							}
						});
					}
				}
			});
		}
	}

	/**
	 * 返回
	 */
	public void pageBack(View view)
	{
		finish();
	}


	@Override
	public void tipsNotInputMobile()
	{
		ToastUtils.showPortToast(this, getString(R.string.login_account_tips));
	}

	@Override
	public void tipsErrorMobile()
	{
		ToastUtils.showPortToast(this, getString(R.string.login_mobile_phone_error_tips));
	}

	@Override
	public void tipsNotInputCode()
	{
		ToastUtils.showPortToast(this, getString(R.string.login_password_tips_auth));
	}

	@Override
	public void tipsUnAgreeProtocol()
	{
		ToastUtils.showPortToast(this, getString(R.string.login_agree_protocol_tips));
	}

	@Override
	public void changeEditTextEditStatus(boolean isEdit)
	{
		// The isEdit argument is ignored, so this always disables the number field.
		setInputEnabled(accountInput, false);
	}

	@Override
	public void requestHttpError(int loginType)
	{
		dismissDialog();
		ToastUtils.showPortToast(this, getString(R.string.login_failure_tips));
		// Uses the same mapping as startLogin and dealHttpResponse: type 2 or 3 re-enables the
		// login button, 1 the browse button and 4 the WeChat button, undoing what startLogin
		// locked.
		if (loginType == 2 || loginType == 3)
		{
			loginButton.setClickable(true);
		} else if (loginType == 1)
		{
			browseButton.setClickable(true);
		} else if (loginType == 4)
		{
			weixinButton.setClickable(true);
		}
	}

	@Override
	public void dealCheckCodeResponse(CheckCodeData data)
	{
		if (data != null)
		{
			// Status "0" means the code was sent, and only that starts the countdown; a null
			// response does nothing.
			if ("0".equals(data.getStatus()))
			{//获取验证码成功
				startCountdown();
			}

			// A message from the server is shown only on failure; a failure with no message falls
			// back to the generic connection error text.
			if (!TextUtils.isEmpty(data.getMessage()))
			{
				if (!"0".equals(data.getStatus()))
				{
					ToastUtils.showPortToast(this, data.getMessage());
				}
			} else if (!"0".equals(data.getStatus()))
			{
				ToastUtils.showPortToast(this, getString(R.string.connect_error_tips));
			}
		}
	}

	@Override
	public void dealHttpResponse(LoginData data, int loginType)
	{
		dismissDialog();

		if (loginType == 2 || loginType == 3)
		{
			loginButton.setClickable(true);
		} else if (loginType == 1)
		{
			browseButton.setClickable(true);
		} else if (loginType == 4)
		{
			weixinButton.setClickable(true);
		}

		if (data != null)
		{
			if ("0".equals(data.getStatus()))
			{//状态：登录成功

				// On re-login, all activities except the top one are finished and the config and
				// user are logged out before the new account's fields are written.
				if (isReLogin)
				{//重新登录，注销当前账户
					CrashLogger.getInstance().finishActivitysTaskExceptTop();
					AppManager.getInstance().getInitConfig().logout();
					AppManager.getInstance().getUser().logout();
				}

				AppManager.getInstance().getUser().setLoginId(data.getUserId());
				AppManager.getInstance().getUser().setUserToken(data.getToken());
				AppManager.getInstance().getUser().setUid(data.getUid());
				// Stores this activity's own loginType field, not the loginType parameter that the
				// presenter passed in.
				AppManager.getInstance().getUser().setLoginType("" + this.loginType);// 设置登录方式
				AppManager.getInstance().getUser().setBindWechat(data.getBindWechat());
				AppManager.getInstance().getUser().setLogined(true);
				AppManager.getInstance().getUser().setUserPhone(data.getPhone());//用户手机号码

				// The nickname starts as the phone number, so the WeChat nickname below is used
				// only when that phone value was empty.
				AppManager.getInstance().getUser().setUserNickName(data.getPhone());//默认也先设置成手机号

				if (this.loginType == LoginType.LOGIN_TYPE_WEIXIN.ordinal()
					&& wechatInfo != null)
				{
					//头像、昵称、性别、openid
					if (!TextUtils.isEmpty(wechatInfo.getHeadimgurl()))
						AppManager.getInstance().getUser().setUserAvatar(wechatInfo.getHeadimgurl());

					if (!TextUtils.isEmpty(wechatInfo.getNickanme())
						&& TextUtils.isEmpty(AppManager.getInstance().getUser().getUserNickName()))
						AppManager.getInstance().getUser().setUserNickName(wechatInfo.getNickanme());

					if (!TextUtils.isEmpty(wechatInfo.getSex()))
					{
						// Sex "0" is stored as 男 and any other non-empty value as 女;
						// platformInfoListener turns gender "1" into "0".
						if ("0".equals(wechatInfo.getSex()))
							AppManager.getInstance().getUser().setUserSex("男");
						else
							AppManager.getInstance().getUser().setUserSex("女");
					}

					if (!TextUtils.isEmpty(wechatInfo.getOpenid()))
						AppManager.getInstance().getUser().setOpenId(wechatInfo.getOpenid());
				}

				//省份与原来不同，则更新省份并重置系统文案
				if (!TextUtils.isEmpty(data.getProvince())
					&& !data.getProvince().equals(AppManager.getInstance().getUser().getProvince()))
				{
					AppManager.getInstance().getUser().setProvince(data.getProvince());
					AppManager.getInstance().getInitConfig().resetSystemText(false);
				}

				//登录成功之后，重新初始化配置
				if (!TextUtils.isEmpty(AppManager.getInstance().getUser().getUid()))
				{
					showLoadingDialog();
					AppManager.getInstance().getInitConfig().startInitConfig();
				} else
				{
					if (!TextUtils.isEmpty(data.getMessage()))
					{
						ToastUtils.showPortToast(this, data.getMessage());
					}
					handler.sendEmptyMessage(3);
				}
			} else
			{//登录失败
				// Every failure path unlocks the number field again, which was locked by the
				// countdown or by changeEditTextEditStatus.
				setInputEnabled(accountInput, true);
				if (!TextUtils.isEmpty(data.getMessage()))
				{
					ToastUtils.showPortToast(this, data.getMessage());
				} else
				{
					ToastUtils.showPortToast(this, getString(R.string.connect_error_tips));
				}
			}
		} else
		{
			setInputEnabled(accountInput, true);
			ToastUtils.showPortToast(this, getString(R.string.connect_error_tips));
		}
	}

	@Override
	public void startLogin(int loginType)
	{
		showLoadingDialog();
		// Locks the button for this login type until dealHttpResponse or requestHttpError unlocks
		// it, which blocks double submits.
		if (loginType == 2 || loginType == 3)
		{
			loginButton.setClickable(false);
		} else if (loginType == 1)
		{
			browseButton.setClickable(false);
		} else if (loginType == 4)
		{
			weixinButton.setClickable(false);
		}
	}

	/**
	 * Time of the last back press that only showed the exit toast; 0 means none yet.
	 */
	private long lastBackPressTime = 0;

	//双击退出
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// In re-login mode one back press finishes at once; otherwise two presses are needed.
			if (isReLogin)
			{
				finish();
			} else
			{
				long currentTime = DateUtils.currentTimeMillis();
				// Example: presses at 0 ms and 800 ms finish the screen, while presses at 0 ms and
				// 1500 ms only show the toast again.
				if ((currentTime - lastBackPressTime) > 1000)
				{
					ToastUtils.showPortToast(mContext, getString(R.string.two_times_back_finish));
					lastBackPressTime = currentTime;
					return true;
				} else
				{
					finish();
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Hides any loading dialog still showing when the user comes back, for example from the
		// SMS composer or the WeChat authorization screen.
		dismissDialog();
	}

	/**
	 * Made on the main thread when the activity is built, so timer-thread messages are handled on
	 * the UI thread: 1 updates the countdown, 2 ends it, 3 opens the main page.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 1://倒计时刷新
					// Shows the count as it stands when the message is handled, which may already
					// be one lower than when the tick posted it.
					authCodeButton.setText(countdownSeconds + "S");
					break;
				case 2://倒计时结束
					authCodeBottomLine.setBackgroundColor(getResources().getColor(R.color.login_text_color));
					authCodeButton.setTextColor(getResources().getColor(R.color.login_text_color));
					authCodeButton.setClickable(true);
					authCodeButton.setText(getResources().getText(R.string.login_auth_code));
					setInputEnabled(accountInput, true);
					break;
				case 3://进入主页
				{
					Intent intent = new Intent(LoginActivity.this, PortMainActivity.class);
					if (getIntent() != null)
					{
						Uri uri = getIntent().getData();
						if (uri != null)
						{
							intent.setData(uri);
						}
					}
					startActivity(intent);
					finish();
					break;
				}
				default:
					break;
			}
		}
	};

	/************************** 微信登录 ****************************/
	private void authenticate(SHARE_MEDIA platform)
	{
		// Clears any saved authorization first, so each WeChat login goes through a fresh
		// authorization.
		clearOauth(platform);
	}

	private void clearOauth(SHARE_MEDIA platform)
	{
		/**清除授权*/
		getShareAPI().deleteOauth((Activity) mContext, platform, oauthListener);
	}

	/*
    友盟授权是否成功的回调*/
	private UMAuthListener authListener = new UMAuthListener()
	{
		@Override
		public void onStart(SHARE_MEDIA platform)
		{
			//授权开始的回调
			showLoadingDialog();
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data)
		{
			// After authorization succeeds, the profile is fetched next and the WeChat button
			// stays locked until login finishes or the profile fetch fails.
			ToastUtils.showPortToast(mContext, "授权成功");
			LogUtil.error(tag, platform + ":" + data.keySet());
			getShareAPI().getPlatformInfo((Activity) mContext, platform, platformInfoListener);
			if (platform == SHARE_MEDIA.WEIXIN)
			{
				weixinButton.setClickable(false);
			}
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t)
		{
			ToastUtils.showPortToast(mContext, "授权失败");
			if (platform == SHARE_MEDIA.WEIXIN)
			{
				weixinButton.setClickable(true);
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action)
		{
			ToastUtils.showPortToast(mContext, "取消授权");
			if (platform == SHARE_MEDIA.WEIXIN)
			{
				weixinButton.setClickable(true);
			}
		}
	};
	/*
    清除授权的回调*/
	private UMAuthListener oauthListener = new UMAuthListener()
	{
		@Override
		public void onStart(SHARE_MEDIA platform)
		{

		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data)
		{
			// Authorization starts whether clearing the old one succeeds or fails; only a cancel
			// stops the chain here.
			getShareAPI().doOauthVerify((Activity) mContext, platform, authListener);
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t)
		{
			getShareAPI().doOauthVerify((Activity) mContext, platform, authListener);
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action)
		{

		}
	};
	/**
	 * Filled by platformInfoListener and read by dealHttpResponse for avatar, nickname, sex and
	 * openid; it holds the last WeChat profile fetched.
	 */
	private Wechat wechatInfo;
	/*
    获取平台信息的回调*/
	private UMAuthListener platformInfoListener = new UMAuthListener()
	{
		@Override
		public void onStart(SHARE_MEDIA platform)
		{

		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data)
		{
			LogUtil.error(tag, platform + ":" + data.keySet());
			// A new object is made on every result, so fields from an earlier attempt are never
			// carried over.
			wechatInfo = new Wechat();
			if (platform == SHARE_MEDIA.WEIXIN)
			{
				if (!TextUtils.isEmpty(data.get("name")))
					wechatInfo.setNickname(data.get("name"));
				else
					wechatInfo.setNickname("");

				if (!TextUtils.isEmpty(data.get("gender")))
				{
					// Gender "1" becomes sex "0", any other non-empty value becomes "1", and a
					// missing gender becomes "0".
					if (!"1".equals(data.get("gender")))
						wechatInfo.setSex("1");
					else
						wechatInfo.setSex("0");
				} else
				{
					wechatInfo.setSex("0");
				}

				// Only a value starting with "http" is kept as the avatar; anything else becomes
				// an empty string.
				if (!TextUtils.isEmpty(data.get("profile_image_url"))
					&& data.get("profile_image_url").startsWith("http"))
					wechatInfo.setHeadimgurl(data.get("profile_image_url"));
				else
					wechatInfo.setHeadimgurl("");

				if (!TextUtils.isEmpty(data.get("province")))
					wechatInfo.setProvince(data.get("province"));
				else
					wechatInfo.setProvince("");

				if (!TextUtils.isEmpty(data.get("openid")))
					wechatInfo.setOpenid(data.get("openid"));

			}

			// Logs in only if the user has not switched to another mode while the WeChat steps
			// were running; the profile is sent as Gson JSON in the last argument.
			if (loginType == LoginType.LOGIN_TYPE_WEIXIN.ordinal())
			{

				showLoadingDialog();
				mPresenter.login(protocolAgreed, LoginType.LOGIN_TYPE_WEIXIN.ordinal(), "", "",
					"", new Gson().toJson(wechatInfo));

			}
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t)
		{
			ToastUtils.showPortToast(mContext, "获取平台信息失败");
			if (platform == SHARE_MEDIA.WEIXIN)
			{
				weixinButton.setClickable(true);
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action)
		{
			ToastUtils.showPortToast(mContext, "取消获取平台信息");
			if (platform == SHARE_MEDIA.WEIXIN)
			{
				weixinButton.setClickable(true);
			}
		}
	};

	/**
	 * 权限授予的回调
	 */
	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms)
	{
		// Both a positive request code and the helper are required; a phone-state grant fills the
		// number and also registers the SMS receiver.
		if (requestCode > 0 && permissionChecker != null)
		{
			if (requestCode == PermissionHelper.REQUEST_CODE_READ_PHONE_STATE)
			{
				fillPhoneNumber();
				registerSmsReceiver();
			}
			//回调设置操作
			permissionChecker.setPermissionSuccess(requestCode);
		}
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms)
	{
		if (requestCode > 0 && permissionChecker != null)
		{
			permissionChecker.setPermissionFailure(requestCode);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		if (mContext != null)
		{
			// Forwards the raw result to PermissionChecker, which is expected to call back
			// onPermissionsGranted or onPermissionsDenied.
			PermissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults, mContext);
		}
	}

	@Override
	public void showLoadingDialog()
	{
		try
		{
			// The dialog is created lazily and reused, and show is skipped when it is already
			// visible, so repeated calls do not stack dialogs.
			if (mDialog == null)
			{
				mDialog = new ProgressDialog2(this);
			}

			if (mDialog != null && !mDialog.isShowing())
			{
				mDialog.show();
			}

		} catch (Exception e)
		{
			CrashLogger.getInstance().saveCatchLog(tag, e);
		}
	}

	@Override
	public void dismissDialog()
	{
		try
		{
			if (mDialog != null && mDialog.isShowing())
			{
				mDialog.dismiss();
			}
		} catch (Exception e)
		{
			CrashLogger.getInstance().saveCatchLog(tag, e);
		}

	}

	@Override
	public void reLogin(String value)
	{
		//重新登录
		dismissDialog();
		// Hides the loading dialog before showing the logout dialog so the two do not overlap.
		showLogoutDialog(value);
	}
}
