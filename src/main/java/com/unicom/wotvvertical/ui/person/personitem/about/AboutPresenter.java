/*
 * Sends a single update-check POST to a fixed endpoint and forwards the parsed VersionInfo to the
 * attached view. The requester is public so AboutFragment can cancel it during onDestroy.
 */
package com.unicom.wotvvertical.ui.person.personitem.about;

import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotvvertical.callback.VersionInfoParser;
import com.unicom.wotvvertical.model.network.VersionInfo;
import com.unicom.wotvvertical.mvp.BasePresenter;

import okhttp3.Call;

/**
 * 关于
 */
public class AboutPresenter extends BasePresenter<AboutContract.View2> implements AboutContract.Presenter {

    private final String logTag = AboutPresenter.class.getSimpleName();

    public HttpRequestHelper requester;

    public AboutPresenter() {
        requester = new HttpRequestHelper(logTag);
    }

    @Override
    public void checkUpdate() {
        try {
            String url = "http://api.example:8090/video/client/1/checkVersion";
            requester.postV2(url, new VersionInfoParser() {
                @Override
                public void onResponse(Object response, int id) {
                    // The parser hands back an Object, which is cast to VersionInfo before
                    // reaching the view.
                    onVersionLoaded((VersionInfo) response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.e(logTag, e);
                }

                public void onVersionLoaded(VersionInfo vo, int id) {
                    // A null result or a detached view drops the reply silently.
                    if (null != vo && null != view) {
                        view.showVersion(vo);
                    }
                }

                @Override
                public void onErrorData(String code, String msg) {
                    LogUtil.e(logTag, "status: " + code + ",message: " + msg);
                    // Status codes 97, 98 and 99 ask the view to re-login with the server message;
                    // any other code is only logged.
                    if ("98".equals(code) || "97".equals(code) || "99".equals(code)) {
                        if (null != view) {
                            view.reLogin(msg);
                        }
                    }
                }


            });

        } catch (Exception e) {
            // Failures while building or sending the request are only printed.
            e.printStackTrace();
        }
    }
}
