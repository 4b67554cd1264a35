/*
 * Implements the login presenter. It checks the phone number and codes, asks the view to change
 * its edit status, then posts form requests through HttpRequestHelper and hands the results to the
 * attached view. sendCheckCode posts the mobile number to request a verification code. login posts
 * the login type, phone, check code, message code and openId. Every view call is guarded by a null
 * check on view, so a result that arrives while no view is attached is dropped. Exceptions thrown
 * while starting a request are saved through CrashLogger instead of propagating.
 */
package com.unicom.wotvvertical.ui.login;

import android.text.TextUtils;

import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.callback2.CheckCodeCallback;
import com.unicom.common.callback2.LoginCallback;
import com.unicom.common.model.network.CheckCodeData;
import com.unicom.common.model.network.LoginData;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.wotvvertical.mvp.BasePresenter;

import okhttp3.Call;
import okhttp3.Request;

public class LoginPresenterImpl extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {

    /**
     * The simple class name is used as the CrashLogger tag and is also passed to the
     * HttpRequestHelper constructor.
     */
    private final String tag = LoginPresenterImpl.class.getSimpleName();
    public HttpRequestHelper httpClient;

    public LoginPresenterImpl() {
        httpClient = new HttpRequestHelper(tag);
    }

    @Override
    public void sendCheckCode(String mobileNum) {
        // With a view attached, checking stops at the first failed rule. An empty number shows the
        // not-input tip; otherwise a number rejected by DeviceUtils.isNumberPhone shows the error
        // tip. Both return before any request is made.
        if ("".equals(mobileNum) && view != null) {  // 手机号为空
            view.tipsNotInputMobile();
            return;

        } else if (!DeviceUtils.isNumberPhone(mobileNum) && view != null) { // 手机号错误
            view.tipsErrorMobile();
            return;
        }
        if (view != null) {
            view.changeEditTextEditStatus(true);
        }

        // paramKey and paramValue are parallel arrays: entry i of each forms one form field. Here
        // that gives mobile as the trimmed number, itemName as wotv and type as 01.
        String[] paramKey = {"mobile", "itemName", "type"};

        String[] paramValue = {mobileNum.trim(), "wotv", "01"};


        try {
            String url = "http://tv.videoservice.example:8090/video/1.1.2/sendMessage";

            // onError passes the fixed value 0 as the loginType argument of requestHttpError,
            // because this request carries no login type of its own.
            httpClient.post(url, paramKey, paramValue, new CheckCodeCallback() {

                @Override
                public void onResponse(CheckCodeData response, int id) {
                    handleCheckCodeResponse(response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    if (view != null) {
                        view.requestHttpError(0);
                    }
                }

                // An exception thrown by the view while it handles the check-code result is caught
                // and saved through CrashLogger, so it does not escape into the HTTP callback.
                public void handleCheckCodeResponse(CheckCodeData checkCodeData, int id) {
                    try {
                        if (view != null) {
                            view.dealCheckCodeResponse(checkCodeData);
                        }
                    } catch (Exception e) {
                        CrashLogger.getInstance().saveCatchLog(tag, e);
                    }
                }
            });
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
    }

    @Override
    public void login(boolean isAgreeProtocol, int loginType, String mobileNum, String checkCode, String messageCode, String openId) {
        // 先判断是否同意协议
        if (!isAgreeProtocol && view != null) {
            view.tipsUnAgreeProtocol();
            return;
        }
        // 无手机号登录
        if (TextUtils.isEmpty(mobileNum) && (loginType == 2 || loginType == 3) && view != null) {
            view.tipsNotInputMobile();
            return;

        } else if (!TextUtils.isEmpty(mobileNum) && !DeviceUtils.isNumberPhone(mobileNum) && view != null) { // 手机号错误
            view.tipsErrorMobile();
            return;

        } else if (loginType == 2 && TextUtils.isEmpty(checkCode) && view != null) { // 未输入验证码
            view.tipsNotInputCode();
            return;

        } else if (loginType == 3 && TextUtils.isEmpty(messageCode) && view != null) { // 未输入验证码
            view.tipsNotInputCode();
            return;
        }
        if (view != null) {
            view.changeEditTextEditStatus(true);
        }
        try {
            String url = "http://tv.videoservice.example:8090/video/user/2/login";
            // key and value are parallel arrays. The login type is sent as its decimal text under
            // method (3 becomes "3"). The phone, the codes and openId are handed to postV2 exactly
            // as received.
            String[] key = {"method", "phone", "verification_code", "message_code", "wechat"};
            String[] value = {loginType + "", mobileNum, checkCode, messageCode, openId};
            httpClient.postV2(url, key, value, new LoginCallback() {

                @Override
                public void onResponse(LoginData response, int id) {
                    handleLoginResponse(response, id);
                }

                // onBefore runs before the request is sent, after super.onBefore, so startLogin
                // tells the view that this login is in flight.
                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    if (view != null) {
                        view.startLogin(loginType);
                    }
                }

                // Unlike the check-code path, a login error is saved to CrashLogger before the
                // view receives requestHttpError with the real login type.
                @Override
                public void onError(Call call, Exception e, int id) {
                    CrashLogger.getInstance().saveCatchLog(tag, e);
                    if (view != null) {
                        view.requestHttpError(loginType);
                    }
                }

                // An exception thrown by the view while it handles the login result is only
                // printed, not saved through CrashLogger.
                public void handleLoginResponse(LoginData registData, int id) {
                    try {
                        if (view != null) {
                            view.dealHttpResponse(registData, loginType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
    }
}
