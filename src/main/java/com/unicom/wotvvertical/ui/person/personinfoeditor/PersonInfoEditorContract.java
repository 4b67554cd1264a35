/*
 * Declares the contract between the profile editor screen and its presenter: the presenter sends
 * the profile update or avatar upload, and the view receives each parsed response, which is null
 * after a network error.
 */
package com.unicom.wotvvertical.ui.person.personinfoeditor;

import com.unicom.common.model.network.BaseBean;
import com.unicom.common.model.network.UploadAvatarBackData;
import com.unicom.wotvvertical.mvp.MvpView;
import com.unicom.wotvvertical.mvp.Presenter;

/**
 * @describe 个人信息编辑相关契约类
 */

public class PersonInfoEditorContract {

    interface PersonInfoEditorView extends MvpView {

        void dealUserInfoResponse(BaseBean data) throws Exception;

        void dealHttpResponse(UploadAvatarBackData dataBack) throws Exception;
    }

    interface PersonInfoEditorPresenter extends Presenter<PersonInfoEditorView> {

        void updateUserInfo(boolean isMale, String phone, String nickName);

        void uploadAvatar();

    }

}
