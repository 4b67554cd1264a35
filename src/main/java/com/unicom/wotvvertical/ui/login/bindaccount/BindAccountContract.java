/*
 * Declares the account-binding MVP pair: bindAccount sends a login type, phone, code and openId,
 * and the view receives the start, success, error and tip callbacks.
 */
package com.unicom.wotvvertical.ui.login.bindaccount;

import com.unicom.common.model.network.LoginData;
import com.unicom.wotvvertical.mvp.MvpView;
import com.unicom.wotvvertical.mvp.Presenter;

public class BindAccountContract {

    interface BindAccountView extends MvpView {
        void requestHttpError();

        void startBind();

        void bindAccountSuccess(LoginData loginData);

        void bindErrorTips();
    }

    interface BindAccountPresenter extends Presenter<BindAccountView> {

        void bindAccount(int loginType,String mobile, String code, String openId );

    }
}
