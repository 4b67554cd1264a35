/*
 * Sends the profile editor's changes and its avatar upload through one HttpRequestHelper and hands
 * each result back to the attached view. updateUserInfo posts mobile, userId and sex as one set of
 * fields and nickName as a second set. uploadAvatar uploads the first path in AppManager's shared
 * selected-image list. Both callbacks route success and error through a dispatch helper that
 * passes null on error, skips the call when no view is attached, and catches what the view throws.
 * networkClient is public so the activity can cancel pending requests in onDestroy.
 */
package com.unicom.wotvvertical.ui.person.personinfoeditor;

import com.unicom.common.AppManager;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.callback2.BaseDataCallback;
import com.unicom.common.model.network.BaseBean;
import com.unicom.common.model.network.UploadAvatarBackData;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.ValidateUtils;
import com.unicom.wotvvertical.callback.UploadAvatarParser;
import com.unicom.wotvvertical.mvp.BasePresenter;

import okhttp3.Call;

/**
 * @describe 个人信息编辑逻辑
 */

public class PersonInfoEditorPresenterImpl extends BasePresenter<PersonInfoEditorContract.PersonInfoEditorView> implements PersonInfoEditorContract.PersonInfoEditorPresenter {

    /**
     * Also passed to the HttpRequestHelper constructor and used as the log tag.
     */
    private final String TAG = PersonInfoEditorPresenterImpl.class.getSimpleName();
    public HttpRequestHelper networkClient;

    public PersonInfoEditorPresenterImpl() {
        networkClient = new HttpRequestHelper(TAG);
    }


    @Override
    public void updateUserInfo(boolean isMale, String phone, String nickName) {
        String[] keysUserInfo = {"mobile", "userId", "sex"};
        // Male is sent as "0", anything else as "1".
        int sex = isMale ? 0 : 1;
        String[] valuesUserInfo = {
                phone, AppManager.getInstance().getUser().getLoginId(), sex + ""};
        String[] nickKeyStrings = {"nickName"};
        String[] nickNameValuesStrings = {nickName};
        // Exceptions thrown while building or sending the request are only printed, so the view
        // gets no callback in that case.
        try {
            networkClient.post("http://video-api.example:8090/wovideo/1.1.2/updateUserInfo", keysUserInfo, valuesUserInfo, nickKeyStrings, nickNameValuesStrings, true, new BaseDataCallback() {

                @Override
                public void onResponse(BaseBean response, int id) {
                    dispatchUserInfo(response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.e(TAG, e.toString());
                    // On error the view receives null, and dealUserInfoResponse then does nothing.
                    dispatchUserInfo(null, id);
                }

                public void dispatchUserInfo(BaseBean bean, int id) {
                    try {
                        // view is null once the screen has detached, so late responses are
                        // dropped.
                        if (view != null) {
                            view.dealUserInfoResponse(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void uploadAvatar() {
        try {
            // An empty list sends nothing and produces no callback to the view.
            if (ValidateUtils.isListNotEmpty(AppManager.getInstance().getSelectedImage())) {
                networkClient.uploadFile("http://video-api.example:8090/wovideo/backstage/uploadUserLogo", AppManager.getInstance().getSelectedImage().get(0), new UploadAvatarParser() {
                    @Override
                    public void onResponse(Object response, int id) {
                        // The cast relies on UploadAvatarParser producing an UploadAvatarBackData.
                        dispatchAvatar((UploadAvatarBackData) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The error is logged through CrashLogger and the view receives null,
                        // which dealHttpResponse ignores.
                        CrashLogger.getInstance().saveCatchLog(TAG, e);
                        dispatchAvatar(null, id);
                    }

                    public void dispatchAvatar(UploadAvatarBackData data, int id) {
                        try {
                            if (view != null) {
                                view.dealHttpResponse(data);
                            }
                        } catch (Exception e) {
                            CrashLogger.getInstance().saveCatchLog(TAG, e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }

    }
}
