/*
 * Declares the login screen's MVP pair. LoginPresenter checks the user's input and sends the
 * check-code and login requests. LoginView receives the tips, the edit-lock, the error and the
 * response callbacks, each tagged with the login type where one applies.
 */
package com.unicom.wotvvertical.ui.login;

import com.unicom.common.model.network.CheckCodeData;
import com.unicom.common.model.network.LoginData;
import com.unicom.wotvvertical.mvp.MvpView;
import com.unicom.wotvvertical.mvp.Presenter;

public class LoginContract {

    interface LoginView extends MvpView {

        void tipsUnAgreeProtocol();

        void tipsNotInputMobile();

        void tipsErrorMobile();

        void tipsNotInputCode();

        void startLogin(int loginType);

        void changeEditTextEditStatus(boolean isAbleEditText);

        void dealCheckCodeResponse(CheckCodeData checkCode);

        void requestHttpError(int loginType);

        void dealHttpResponse(LoginData loginData, int loginType);
    }

    interface LoginPresenter extends Presenter<LoginView> {


        void sendCheckCode(String mobileNum);

        /**
         * loginType is sent to the server as the method field and comes back unchanged in
         * startLogin, requestHttpError and dealHttpResponse.
         */
        void login(boolean isAgreeProtocol, int loginType, String mobileNum, String checkCode, String messageCode, String openId);

    }
}
