/*
 * Screen for binding or changing the user's phone number with an SMS verification code. Clicks go
 * to ResetPhonePresenter, which validates input and calls back into the View2 methods here. A
 * successful code request starts a 60-second countdown on a Timer thread, which posts messages to
 * a Handler so that views change on the UI thread. A successful bind writes the returned token,
 * ids, phone and province into the shared user from AppManager and closes the screen, and
 * onDestroy stops both the pending requests and the countdown.
 */
package com.unicom.wotvvertical.ui.login.resetphone;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.unicom.common.base.LoginType;
import com.unicom.common.AppManager;
import com.unicom.common.model.network.CheckCodeData;
import com.unicom.common.model.network.LoginData;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.ToastUtils;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.mvp.MVPBaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class ResetPhoneActivity extends MVPBaseActivity<ResetPhoneContract.View2, ResetPhonePresenter>
    implements View.OnClickListener, ResetPhoneContract.View2 {
  private final String tag = ResetPhoneActivity.class.getSimpleName();
  EditText accountEditText;  //账号输入框
  EditText authCodeEditText; //验证码输入框
  TextView authCodeButton; //获取验证码按钮
  View loginButton;  //登陆按钮
  View authCodeUnderline; //验证码输入框下面的横线
  private TextView titleText;  //  标题
  private View backButton;  //返回按钮
  private View topEditorView;  //编辑按钮
  private static final int ONE_SECOND_MS = 1000;// 1s = 1000ms
  /**
   * Message codes for the handler: one redraws the remaining seconds, and the other restores the
   * code button and unlocks the phone field.
   */
  private final int MSG_COUNTDOWN = 0x1;
  private final int MSG_RESET_UI = 0x2;
  private Timer countdownTimer;  //计时器
  /**
   * Counts down from 60 and is put back to 60 by stopCountdown once a running timer is torn down.
   */
  private int countdownSeconds = 60;  //倒计时秒数
  private TimerTask countdownTask;  //计时器任务类

  /**
   * Created on the main thread with no explicit Looper, so it takes that thread's looper; this is
   * how ticks from the Timer thread get to touch views.
   */
  private Handler handler = new Handler() {
    @Override public void handleMessage(Message msg) {
      switch (msg.what) {
        case MSG_COUNTDOWN:
          authCodeButton.setText(countdownSeconds + "S");
          break;
        case MSG_RESET_UI:
          authCodeUnderline.setBackgroundColor(getResources().getColor(R2.color.login_text_color));
          authCodeButton.setTextColor(getResources().getColor(R2.color.login_text_color));
          authCodeButton.setClickable(true);
          authCodeButton.setText(getResources().getText(R2.StringRes.login_auth_code));
          setEditTextEnabled(accountEditText, true);
          break;
        default:
          break;
      }
    }
  };

  /**
   * Sets all four flags together, so a disabled field can be neither typed in nor focused by touch
   * or key navigation.
   */
  private void setEditTextEnabled(EditText mEditText, boolean flag) {
    mEditText.setFocusable(flag);
    mEditText.setClickable(flag);
    mEditText.setEnabled(flag);
    mEditText.setFocusableInTouchMode(flag);
  }

  @Override public void reLogin(String reason) {
    dismissDialog();
    showLogoutDialog(reason);
  }

  @Override protected int getLayoutId() {
    return R2.Layout.activity_reset_phone_info;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bindViews();
    initViewState();
  }

  /**
   * 绑定view
   */
  private void bindViews() {
    accountEditText = (EditText) findViewById(R2.Id.login_account_et);
    authCodeEditText = (EditText) findViewById(R2.Id.login_auth_et);
    authCodeButton = (TextView) findViewById(R2.Id.login_auth_tv);
    authCodeUnderline = findViewById(R2.Id.login_auth_tv_bottom_view);
    loginButton = findViewById(R2.Id.user_login_btn);
    backButton = findViewById(R2.Id.top_back);
    topEditorView = findViewById(R2.Id.top_editor);
    titleText = (TextView) findViewById(R2.Id.top_titleName);
    backButton.setOnClickListener(this);
    authCodeButton.setOnClickListener(this);
    loginButton.setOnClickListener(this);
  }

  private void initViewState() {
    //设置头部的编辑为空
    titleText.setText("绑定手机号码");
    topEditorView.setVisibility(View.GONE);
    // Login type is stored as the decimal text of a LoginType ordinal, so it is compared with
    // ordinal() + "". An auth-type user with bindWechat 0 gets both fields locked, a WeChat user
    // gets both unlocked, and any other type keeps the layout's defaults.
    if (AppManager.getInstance()
        .getUser()
        .getLoginType()
        .equals(LoginType.LOGIN_TYPE_AUTH.ordinal() + "")
        && AppManager.getInstance().getUser().getBindWechat() == 0) {
      ToastUtils.showPortToast(mContext, "尚未绑定微信，无法修改手机号");
      setEditTextEnabled(accountEditText, false);
      setEditTextEnabled(authCodeEditText, false);
    } else if (AppManager.getInstance()
        .getUser()
        .getLoginType()
        .equals(LoginType.LOGIN_TYPE_WEIXIN.ordinal() + "")) {
      setEditTextEnabled(accountEditText, true);
      setEditTextEnabled(authCodeEditText, true);
    }
  }

  @Override public void tipsNotInputMobile() {
    ToastUtils.showPortToast(this, getString(R2.StringRes.login_account_tips));
  }

  @Override public void tipsErrorMobile() {
    ToastUtils.showPortToast(this, getString(R2.StringRes.login_mobile_phone_error_tips));
  }

  @Override public void tipsNotInputCode() {
    ToastUtils.showPortToast(this, getString(R2.StringRes.login_password_tips_auth));
  }

  @Override public void bindAccountSuccess(LoginData response) {
    // Only status "0" counts as success; a null response or any other status shows the server
    // message or a generic connection error and leaves the screen open.
    if (response != null) {
      if ("0".equals(response.getStatus())) {
        if (!TextUtils.isEmpty(response.getToken())) {
          AppManager.getInstance().getUser().setUserToken(response.getToken());
        }
        if (!TextUtils.isEmpty(response.getUid())) {
          AppManager.getInstance().getUser().setUid(response.getUid());
        }
        if (!TextUtils.isEmpty(response.getUserId())) {
          AppManager.getInstance().getUser().setLoginId(response.getUserId());
        }
        // Token, uid and login id are copied only when non-empty, but bindWechat is always
        // overwritten and the phone is copied whenever it is non-null, even if it is empty.
        AppManager.getInstance().getUser().setBindWechat(response.getBindWechat());
        if (response.getPhone() != null) {
          AppManager.getInstance().getUser().setUserPhone(response.getPhone());
        }
        //省份信息
        if (!TextUtils.isEmpty(response.getProvince()) && !response.getProvince()
            .equals(AppManager.getInstance().getUser().getProvince())) {
          AppManager.getInstance().getUser().setProvince(response.getProvince());
          AppManager.getInstance().getInitConfig().resetSystemText(true);
        }
        if (!TextUtils.isEmpty(response.getMessage())) {
          ToastUtils.showPortToast(mContext, response.getMessage());
        }
        finish();
      } else {
        if (!TextUtils.isEmpty(response.getMessage())) {
          ToastUtils.showPortToast(mContext, response.getMessage());
        } else {
          ToastUtils.showPortToast(mContext, getString(R2.StringRes.connect_error_tips));
        }
      }
    } else {
      ToastUtils.showPortToast(mContext, getString(R2.StringRes.connect_error_tips));
    }
  }

  @Override public void changeEditTextEditStatus(boolean b) {

    setEditTextEnabled(accountEditText, false);
  }

  @Override public void requestHttpError() {
    ToastUtils.showPortToast(mContext, getString(R2.StringRes.login_obtain_code_failure_tips));
  }

  @Override public void dealCheckCodeResponse(CheckCodeData response) {
    if (response != null) {
      // The countdown starts only on status "0", and success shows no toast. Any other status
      // shows the server message, or a generic error when the message is empty, and a null
      // response changes nothing.
      if ("0".equals(response.getStatus())) {
        startCountdown();
      }
      if (!TextUtils.isEmpty(response.getMessage())) {
        if (!"0".equals(response.getStatus())) {
          ToastUtils.showPortToast(mContext, response.getMessage());
        }
      } else if (!"0".equals(response.getStatus())) {
        ToastUtils.showPortToast(mContext, getString(R2.StringRes.connect_error_tips));
      }
    }
  }

  @Override public void startReset() {
    ToastUtils.showPortToast(mContext, "正在重置...");
  }

  @Override public void onClick(View v) {
    if (v.getId() == R2.Id.top_back) {
      finish();
    } else if (v.getId() == R2.Id.login_auth_tv) {//点击获取验证码
      if (AppManager.getInstance()
          .getUser()
          .getLoginType()
          .equals(LoginType.LOGIN_TYPE_AUTH.ordinal() + "")
          && AppManager.getInstance().getUser().getBindWechat() == 0) {
        ToastUtils.showPortToast(mContext, "尚未绑定微信，无法修改手机号");
      } else {
        mPresenter.sendVerificationCode(accountEditText.getText().toString());
      }
    } else if (v.getId() == R2.Id.user_login_btn) {
      // The bind method sent is 3 for auth-type logins and for WeChat logins that already have a
      // phone, and 1 for WeChat logins without one. openId is always empty here, and other login
      // types send nothing.
      if (AppManager.getInstance()
          .getUser()
          .getLoginType()
          .equals(LoginType.LOGIN_TYPE_AUTH.ordinal() + "")) {
        mPresenter.bindAccount(3, accountEditText.getText().toString(),
            authCodeEditText.getText().toString(), "");
      } else if (AppManager.getInstance()
          .getUser()
          .getLoginType()
          .equals(LoginType.LOGIN_TYPE_WEIXIN.ordinal() + "")) {
        if (TextUtils.isEmpty(AppManager.getInstance().getUser().getUserPhone())) {
          mPresenter.bindAccount(1, accountEditText.getText().toString(),
              authCodeEditText.getText().toString(), "");
        } else {
          mPresenter.bindAccount(3, accountEditText.getText().toString(),
              authCodeEditText.getText().toString(), "");
        }
      }
    }
  }

  @Override protected void onDestroy() {
    if (mPresenter != null) {
      if (mPresenter.httpHelper != null) {
        mPresenter.httpHelper.cancelRequest();
      }
    }
    stopCountdown();
    super.onDestroy();
  }

  /**
   * 启动计时器
   */
  private void startCountdown() {
    authCodeButton.setClickable(false);
    setEditTextEnabled(accountEditText, false);
    authCodeUnderline.setBackgroundColor(getResources().getColor(R2.color.login_text_color));
    authCodeButton.setTextColor(getResources().getColor(R2.color.login_text_color));

    // Timer and task are reused if present, and stopCountdown nulls both, so each countdown after
    // a stop gets fresh ones; a cancelled Timer cannot schedule again.
    if (countdownTimer == null) {
      countdownTimer = new Timer();
    }
    if (countdownTask == null) {
      countdownTask = new TimerTask() {
        // Runs at once and then every 1000 ms. Starting from 60, each tick with a nonzero count
        // posts a redraw and decrements, so the 60th tick leaves 0 and the 61st, about 60 seconds
        // in, stops the countdown.
        @Override public void run() {
          if (countdownSeconds == 0) {
            stopCountdown();
            return;
          } else {
            handler.sendEmptyMessage(MSG_COUNTDOWN);
          }
          countdownSeconds--;
        }
      };
    }
    // schedule throws IllegalStateException if the timer or task was cancelled or the task was
    // already scheduled; such errors are logged rather than thrown.
    try {
      countdownTimer.schedule(countdownTask, 0, ONE_SECOND_MS);
    } catch (Exception e) {
      CrashLogger.getInstance().saveCatchLog(tag, e);
    }
  }

  /**
   * 终止计时器
   */
  private synchronized void stopCountdown() {
    // Synchronized because it runs both on the timer thread and from onDestroy on the main thread.
    // The reset message is always sent, but the timer fields are cleared only when a timer exists.
    handler.sendEmptyMessage(MSG_RESET_UI);
    if (countdownTimer != null) {
      countdownTimer.cancel();
      countdownTimer = null;
      countdownTask.cancel();
      countdownTask = null;
      countdownSeconds = 60;
    }
  }
}
