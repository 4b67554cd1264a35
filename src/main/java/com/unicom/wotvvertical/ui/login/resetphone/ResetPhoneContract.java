/*
 * Declares the view and presenter interfaces through which ResetPhoneActivity and
 * ResetPhonePresenter talk to each other while a phone number is verified and bound.
 */
package com.unicom.wotvvertical.ui.login.resetphone;

import com.unicom.common.model.network.CheckCodeData;
import com.unicom.common.model.network.LoginData;
import com.unicom.wotvvertical.mvp.MvpView;

public class ResetPhoneContract {

  interface View2 extends MvpView {

    /**
     * 手机号码为空
     */
    void tipsNotInputMobile();

    /**
     * 手机号码输入错误
     */
    void tipsErrorMobile();

    /**
     * 输入验证码为空
     */
    void tipsNotInputCode();

    /**
     * 绑定帐号成功
     *
     * @param response 返回信息
     */
    void bindAccountSuccess(LoginData response);

    /**
     * Called before a verification code request is sent; the activity locks the phone field
     * whatever the flag says.
     */
    void changeEditTextEditStatus(boolean clickable);

    /**
     * 网络请求出错
     */
    void requestHttpError();

    /**
     * 解析获取验证码响应信息
     *
     * @param response 返回信息
     */
    void dealCheckCodeResponse(CheckCodeData response);

    /**
     * 绑定中
     */
    void startReset();
  }

  interface Presenter extends com.unicom.wotvvertical.mvp.Presenter<View2> {

    void sendVerificationCode(String s);

    /**
     * openid is sent as given, and the activity passes an empty string.
     */
    void bindAccount(int value, String phone, String code, String openid);
  }
}
