/*
 * Shows the signed-in user's bound phone number and WEIXIN binding state, and lets the user change
 * the phone or bind a WEIXIN account. Clicking the WEIXIN row runs a chain of calls through the
 * Umeng share API. deleteOauth clears the old authorization, and deleteAuthListener asks for a
 * fresh one. loginAuthListener rejects an openid the user already has and fetches platform info.
 * platformInfoListener then asks the presenter to bind that openid. The presenter answers through
 * the BindAccountView callbacks, where bindAccountSuccess copies the returned fields into the
 * AppManager user and refreshBindStatus redraws both rows. Changing the phone opens
 * ResetPhoneActivity for a result, and the rows are redrawn when it returns.
 */
package com.unicom.wotvvertical.ui.login.bindaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.unicom.common.AppManager;
import com.unicom.common.base.LoginType;
import com.unicom.common.model.network.LoginData;
import com.unicom.common.model.network.Wechat;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.ToastUtils;
import com.unicom.common.view.ProgressDialog2;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.mvp.MVPBaseActivity;
import com.unicom.wotvvertical.ui.login.resetphone.ResetPhoneActivity;

import java.util.Map;

public class BindAccountActivity extends MVPBaseActivity<BindAccountContract.BindAccountView, BindAccountPresenter> implements View.OnClickListener, BindAccountContract.BindAccountView {

    private final String tag = BindAccountActivity.class.getSimpleName();

    private View topBackView;
    private View topEditorView;
    private TextView titleView;
    private TextView phoneInfoView;
    private TextView wechatInfoView;
    private ImageView wechatIconView;
    private ImageView wechatNextIconView;
    private View alterPhoneButton;
    private View alterWechatButton;
    /**
     * itemName and showTips are read from the launching intent's extras in initViews.
     */
    String itemName;
    boolean showTips;
    /**
     * This is the request code passed to startActivityForResult. onActivityResult compares against
     * the literal 1, so the two values must stay equal.
     */
    private final int requestCode = 1;

    /**
     * Any loading dialog is closed first, then the logout dialog is shown with the given message.
     */
    @Override
    public void reLogin(final String message) {
        dismissDialog();
        showLogoutDialog(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_account_info;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        refreshBindStatus();
    }

    /**
     * The title falls back to the literal 账号与安全 when the itemName extra is missing or empty.
     * showTips defaults to false; when it is true, a toast asks the user to complete the account
     * information.
     */
    private void initViews() {

        if (getIntent() != null) {
            itemName = getIntent().getStringExtra("itemName");
            showTips = getIntent().getBooleanExtra("showTips", false);
        }

        topBackView = findViewById(R.id.top_back);
        topEditorView = findViewById(R.id.top_editor);
        titleView = (TextView) findViewById(R.id.top_titleName);
        alterPhoneButton = findViewById(R.id.bind_account_alter_phone_btn);
        alterWechatButton = findViewById(R.id.bind_account_alter_wechat_btn);
        phoneInfoView = (TextView) findViewById(R.id.bind_account_phone_info_tv);
        wechatInfoView = (TextView) findViewById(R.id.bind_account_wechat_info_tv);
        wechatIconView = (ImageView) findViewById(R.id.bind_account_wechat_iv);
        wechatNextIconView = (ImageView) findViewById(R.id.bind_account_wechat_next_iv);

        topEditorView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(itemName)) {
            titleView.setText(itemName);
        } else {
            titleView.setText("账号与安全");
        }

        topBackView.setOnClickListener(this);
        alterPhoneButton.setOnClickListener(this);
        alterWechatButton.setOnClickListener(this);

        if (showTips){
            ToastUtils.showPortToast(mContext,"请先完善账户信息");
        }
    }

    /**
     * Redraws from the AppManager user every time it is called, so calling it after that user
     * changes shows the new state. An empty phone shows 未绑定 in the refresh colour. A bindWechat of
     * 0 shows the unbound icon with the next arrow; any other value shows the bound label and icon
     * and hides the arrow.
     */
    private void refreshBindStatus() {
        if (!TextUtils.isEmpty(AppManager.getInstance().getUser().getUserPhone())) {
            phoneInfoView.setText(AppManager.getInstance().getUser().getUserPhone());
            phoneInfoView.setTextColor(getResources().getColor(R.color.port_common_gray));
        } else {
            phoneInfoView.setText("未绑定");
            phoneInfoView.setTextColor(getResources().getColor(R.color.port_poster_refresh_color));
        }

        if (AppManager.getInstance().getUser().getBindWechat() == 0) {
            wechatInfoView.setVisibility(View.GONE);
            wechatInfoView.setText("");
            wechatIconView.setImageResource(R.drawable.z_icon_user_account_wechat_unbinded);
            wechatNextIconView.setVisibility(View.VISIBLE);
        } else {
            wechatInfoView.setVisibility(View.VISIBLE);
            wechatInfoView.setText(getString(R.string.login_weixin_auth));
            wechatIconView.setImageResource(R.drawable.z_icon_user_account_wechat_binded);
            wechatNextIconView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests on the presenter's helper are cancelled before super.onDestroy; the
        // presenter and its helper are each checked for null first.
        if (mPresenter != null && mPresenter.httpHelper != null) {
            mPresenter.httpHelper.cancelRequest();
        }
        super.onDestroy();

    }

    @Override
    public void requestHttpError() {
        dismissDialog();
        if (mContext != null) {
            ToastUtils.showPortToast(mContext, getString(R.string.connect_error_tips));
        }
    }

    /**
     * Only status "0" counts as success. The token, uid and userId overwrite the stored values
     * only when they are non-empty, while the phone is copied whenever it is non-null, even if
     * empty. bindWechat is set to 1 on every success.
     */
    @Override
    public void bindAccountSuccess(LoginData loginData) {
        dismissDialog();
        if (loginData != null) {
            if ("0".equals(loginData.getStatus())) { // 成功
                if (!TextUtils.isEmpty(loginData.getToken())) {
                    AppManager.getInstance().getUser().setUserToken(loginData.getToken());
                }
                if (!TextUtils.isEmpty(loginData.getUid())) {
                    AppManager.getInstance().getUser().setUid(loginData.getUid());
                }
                if (!TextUtils.isEmpty(loginData.getUserId())) {
                    AppManager.getInstance().getUser().setLoginId(loginData.getUserId());
                }
                if (loginData.getPhone() != null) {
                    AppManager.getInstance().getUser().setUserPhone(loginData.getPhone());
                }

                AppManager.getInstance().getUser().setBindWechat(1);

                // A non-empty province that differs from the stored one replaces it and calls
                // resetSystemText(true). If the stored province is A and the response says B, both
                // steps happen; if the response is empty or also A, neither does.
                if (!TextUtils.isEmpty(loginData.getProvince()) && !loginData.getProvince().equals(AppManager.getInstance().getUser().getProvince())) {
                    AppManager.getInstance().getUser().setProvince(loginData.getProvince());
                    AppManager.getInstance().getInitConfig().resetSystemText(true);
                }

                if (!TextUtils.isEmpty(loginData.getMessage())) {
                    ToastUtils.showPortToast(mContext, loginData.getMessage());
                }

                refreshBindStatus();

            } else { // 失败
                if (!TextUtils.isEmpty(loginData.getMessage())) {
                    ToastUtils.showPortToast(mContext, loginData.getMessage());
                } else {
                    ToastUtils.showPortToast(mContext, getString(R.string.connect_error_tips));
                }
            }

        } else {
            ToastUtils.showPortToast(mContext, getString(R.string.connect_error_tips));
        }
    }

    @Override
    public void startBind() {
        // The loading dialog opened here stays up until bindAccountSuccess, requestHttpError,
        // reLogin or onResume closes it.
        showLoadingDialog();
    }

    @Override
    public void bindErrorTips() {
        ToastUtils.showPortToast(mContext, "获取微信账号信息失败，无法绑定");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The redraw depends only on the request code, not on resultCode, so the rows are
        // refreshed even when ResetPhoneActivity is left without a change.
        if (requestCode == 1) {
            refreshBindStatus();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_back) {
            finish();
        } else if (v.getId() == R.id.bind_account_alter_phone_btn) {
            // The stored login type is text, so it is compared with the enum's ordinal turned into
            // a string. A user signed in through LOGIN_TYPE_AUTH with no WEIXIN bound cannot
            // change the phone here, because that number is the login account.
            if (AppManager.getInstance().getUser().getLoginType().equals(LoginType.LOGIN_TYPE_AUTH.ordinal() + "") && AppManager.getInstance().getUser().getBindWechat() == 0) {
                ToastUtils.showPortToast(mContext, "该号码为登录账号");
            } else {
                Intent intent = new Intent(mContext, ResetPhoneActivity.class);
                ((Activity) mContext).startActivityForResult(intent, requestCode);
            }
        } else if (v.getId() == R.id.bind_account_alter_wechat_btn) {
            // A user signed in through LOGIN_TYPE_WEIXIN cannot rebind WEIXIN, because that
            // account is the login account.
            if (AppManager.getInstance().getUser().getLoginType().equals(LoginType.LOGIN_TYPE_WEIXIN.ordinal() + "")) {
                ToastUtils.showPortToast(mContext, "该微信号为登录账号");
            } else {
                startPlatformAuth(SHARE_MEDIA.WEIXIN);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any loading dialog still showing is closed whenever the activity resumes, including one
        // opened by loginAuthListener.onStart.
        dismissDialog();
    }

    /**
     * Second step of the chain: it runs after deleteAuthListener starts doOauthVerify.
     */
    private UMAuthListener loginAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoadingDialog();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogUtil.e(tag, platform + ":" + data.toString());

            // If the returned openid equals the user's stored openId, the user is told this
            // account is already bound and the chain stops. Any exception during the comparison,
            // such as a null stored openId, is saved and treated as no match.
            int isWechatExist = 0;
            try {
                String openId = data.get("openid");
                if (!TextUtils.isEmpty(openId) && AppManager.getInstance().getUser().getOpenId().equals(openId)) {
                    isWechatExist = 1;
                }
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(tag, e);
            }

            if (isWechatExist != 0) {
                ToastUtils.showPortToast(mContext, "您已经绑定了该账号");
                return;
            }

            getShareAPI().getPlatformInfo((Activity) mContext, platform, platformInfoListener);

            // The WEIXIN button is made unclickable while the platform info is fetched; this
            // listener's onError and onCancel make it clickable again.
            if (platform == SHARE_MEDIA.WEIXIN) {
                alterWechatButton.setClickable(false);
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.showPortToast(mContext, "授权失败");
            if (platform == SHARE_MEDIA.WEIXIN) {
                alterWechatButton.setClickable(true);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.showPortToast(mContext, "取消授权");
            if (platform == SHARE_MEDIA.WEIXIN) {
                alterWechatButton.setClickable(true);
            }
        }
    };

    private UMAuthListener platformInfoListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogUtil.e(tag, platform + ":" + data.toString());
            // Only non-empty fields are copied into Wechat. A sex of "1" is stored as "0", any
            // other non-empty value is stored as "1", and an empty sex leaves the field unset. For
            // any platform other than WEIXIN, no fields are copied.
            Wechat wechat = new Wechat();
            if (platform == SHARE_MEDIA.WEIXIN) {
                if (!TextUtils.isEmpty(data.get("nickname"))) {
                    wechat.setNickname(data.get("nickname"));
                }
                if (!TextUtils.isEmpty(data.get("sex"))) {
                    if ("1".equals(data.get("sex"))) {
                        wechat.setSex("0");
                    } else {
                        wechat.setSex("1");
                    }
                }
                if (!TextUtils.isEmpty(data.get("headimgurl"))) {
                    wechat.setHeadimgurl(data.get("headimgurl"));
                }
                if (!TextUtils.isEmpty(data.get("province"))) {
                    wechat.setProvince(data.get("province"));
                }
                if (!TextUtils.isEmpty(data.get("openid"))) {
                    wechat.setOpenid(data.get("openid"));
                }
            }
            // Only the openid is sent to the presenter, together with the stored phone and an
            // empty code. The type is 2 when bindWechat is 0 and 4 otherwise.
            if (AppManager.getInstance().getUser().getBindWechat() == 0) {
                mPresenter.bindAccount(2, AppManager.getInstance().getUser().getUserPhone(), "", wechat.getOpenid());
            } else {
                mPresenter.bindAccount(4, AppManager.getInstance().getUser().getUserPhone(), "", wechat.getOpenid());
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.showPortToast(mContext, "获取平台信息失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.showPortToast(mContext, "取消获取平台信息");
        }
    };

    /**
     * Both onComplete and onError go on to doOauthVerify, so a failed delete does not block the
     * new authorization; only onCancel ends the chain.
     */
    private UMAuthListener deleteAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
            getShareAPI().doOauthVerify((Activity) mContext, platform, loginAuthListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
            getShareAPI().doOauthVerify((Activity) mContext, platform, loginAuthListener);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int i) {
        }
    };

    /**
     * 授权
     */
    private void startPlatformAuth(SHARE_MEDIA platform) {

        // Authorization always starts by deleting the earlier one; the fresh verify request is
        // issued from deleteAuthListener.
        deleteOauth(platform);

    }

    private void deleteOauth(SHARE_MEDIA platform) {
        //删除授权
        getShareAPI().deleteOauth((Activity) mContext, platform, deleteAuthListener);
    }

    /**
     * loading 弹窗
     */
    @Override
    public void showLoadingDialog() {
        // A single ProgressDialog2 is created the first time and reused afterwards. show is called
        // only when it is not already showing, so startBind and loginAuthListener.onStart do not
        // open it twice. Any exception is saved through CrashLogger.
        try {
            if (mDialog == null)
                mDialog = new ProgressDialog2(this);

            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.show();
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
    }

    /**
     * 关闭弹窗
     */
    @Override
    public void dismissDialog() {
        // Does nothing when no dialog has been created or it is already hidden; an exception from
        // dismiss is saved through CrashLogger.
        try {
            if (mDialog != null && mDialog.isShowing())
                mDialog.dismiss();
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
    }
}
