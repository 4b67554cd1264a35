/*
 * Validates the phone number and code entered on the reset-phone screen, then sends the SMS-code
 * and bind requests. Each request runs asynchronously through the shared HttpRequestHelper, and
 * its callbacks turn results into calls on the attached View2. Input problems become tip methods,
 * transport failures become requestHttpError, and parsed responses go to dealCheckCodeResponse or
 * bindAccountSuccess. Every view call checks for null because the view can be detached before a
 * callback runs.
 */
package com.unicom.wotvvertical.ui.login.resetphone;

import android.text.TextUtils;

import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.callback2.CheckCodeCallback;
import com.unicom.common.callback2.LoginCallback;
import com.unicom.common.model.network.CheckCodeData;
import com.unicom.common.model.network.LoginData;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.CrashLogger;
import com.unicom.wotvvertical.mvp.BasePresenter;
import com.unicom.wotvvertical.ui.login.LoginPresenterImpl;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 修改绑定手机号码逻辑
 */

public class ResetPhonePresenter extends BasePresenter<ResetPhoneContract.View2>
    implements ResetPhoneContract.Presenter {
  private final String tag = LoginPresenterImpl.class.getSimpleName();
  public HttpRequestHelper httpHelper =
      new HttpRequestHelper(tag);

  @Override public void sendVerificationCode(String phones) {
    // Each validation branch also needs an attached view, so with no view even empty or malformed
    // input falls through to the request.
    if ("".equals(phones) && view != null) {
      view.tipsNotInputMobile();
    } else if (!DeviceUtils.isNumberPhone(phones) && view != null) {
      view.tipsErrorMobile();
    } else {
      if (view != null) {
        view.changeEditTextEditStatus(true);
      }
      String[] keys = { "mobile", "itemName", "type" };
      // Values line up with keys by index; only the phone comes from input, trimmed, and the other
      // two are fixed.
      String[] values = { phones.trim(), "wotv", "01" };
      try {
        httpHelper.post("http://tv.video-service.example:8090/wovideo/1.1.2/sendMessage", keys, values,
            new CheckCodeCallback() {
              @Override public void onResponse(CheckCodeData response, int id) {
                handleSendCodeResult(response, id);
              }

              // Unlike the bind call, a failed code request is not written to the crash log.
              @Override public void onError(Call call, Exception e, int id) {
                if (view != null) {
                  view.requestHttpError();
                }
              }

              public void handleSendCodeResult(CheckCodeData response,int id) {
                try {
                  if (view != null) {
                    view.dealCheckCodeResponse(response);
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
  }

  @Override public void bindAccount(int method, String phone, String verificationCode,
      String openId) {

    // Checks run in order: empty phone, then malformed phone, then empty code, and only the first
    // failure is reported. A malformed phone with an empty code therefore shows only the phone
    // error.
    if (TextUtils.isEmpty(phone) && view != null) {
      view.tipsNotInputMobile();
    } else if (!TextUtils.isEmpty(phone) && !DeviceUtils.isNumberPhone(phone) && view != null) {
      view.tipsErrorMobile();
    } else if (TextUtils.isEmpty(verificationCode) && view != null) {
      view.tipsNotInputCode();
    } else {
      try {
        String[] keys = { "method", "phone", "verification_code", "openid" };
        String[] values = { method + "", phone, verificationCode, openId };
        httpHelper.postV2("http://tv.video-service.example:8090/wovideo/user/2/bindAccount", keys, values,
            new LoginCallback() {

              @Override public void onResponse(LoginData response,int id) {
                handleBindResult(response,id);
              }

              // Called before the request is executed, so the resetting toast shows even if the
              // request later fails.
              @Override public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                if (view != null) {
                  view.startReset();
                }
              }

              @Override public void onError(Call call, Exception e, int i) {
                CrashLogger.getInstance().saveCatchLog(tag, e);
                if (view != null) {
                  view.requestHttpError();
                }
              }

              public void handleBindResult(LoginData response,int id) {
                try {
                  if (view != null) {
                    view.bindAccountSuccess(response);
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
}
