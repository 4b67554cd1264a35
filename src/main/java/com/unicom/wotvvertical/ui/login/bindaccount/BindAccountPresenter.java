/*
 * Sends an account-binding request and reports each stage of it to the attached view. bindAccount
 * first rejects an empty openId through bindErrorTips; otherwise it posts method, phone, code and
 * openId as parallel key and value arrays. The callback then signals startBind before sending,
 * requestHttpError on failure, and passes any parsed LoginData to bindAccountSuccess. Every view
 * call is guarded by a null check because the view may be detached while the request is in flight.
 */
package com.unicom.wotvvertical.ui.login.bindaccount;

import android.text.TextUtils;

import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.callback2.LoginCallback;
import com.unicom.common.model.network.LoginData;
import com.unicom.common.utils.CrashLogger;
import com.unicom.wotvvertical.mvp.BasePresenter;

import okhttp3.Call;
import okhttp3.Request;

public class BindAccountPresenter extends BasePresenter<BindAccountContract.BindAccountView> implements BindAccountContract.BindAccountPresenter {
  private final String tag = BindAccountPresenter.class.getSimpleName();
  /** http callback 请求类 */
  public HttpRequestHelper httpHelper = new HttpRequestHelper(tag);

  @Override public void bindAccount(int method, String phone, String verificationCode,
      String openId) {
    if (TextUtils.isEmpty(openId)) {
      if (view != null) {
        view.bindErrorTips();
      }
      return;
    }
    try {
      String[] keys = { "method", "phone", "verification_code", "openid" };
      // Keys and values pair up by index, and method goes out as its decimal text, so 3 becomes
      // "3".
      String[] values = { method + "", phone, verificationCode, openId };
      httpHelper.postV2("http://tv.video-service.example:8090/wovideo/user/2/bindAccount", keys, values,
          new LoginCallback() {

            @Override public void onResponse(LoginData response, int i) {
              handleBindResult(response, i);
            }

            @Override public void onBefore(Request request, int id) {
              super.onBefore(request, id);
              if (view != null) {
                view.startBind();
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
