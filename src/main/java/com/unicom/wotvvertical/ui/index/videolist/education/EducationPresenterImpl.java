/*
 * Fetches the column list for a scene id and reports it to the attached view. loadColumns posts
 * the set id to a query endpoint, and the callback gathers the results into a list created for
 * that call. onAfter then dismisses loading and hands that list to the view. Server error codes
 * 97, 98 and 99 instead send the view to relogin.
 */
package com.unicom.wotvvertical.ui.index.videolist.education;

import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.model.db.SetContent;
import com.unicom.common.model.network.InitPortCacheColumnKey;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotvvertical.callback.SetListCallback;
import com.unicom.wotvvertical.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class EducationPresenterImpl extends BasePresenter<EducationContract.EducationView>
        implements EducationContract.EducationPresenter {
    private final String logTag = EducationPresenterImpl.class.getSimpleName();
    /**
     * Public because the activity calls cancelRequest on it in onDestroy.
     */
    public HttpRequestHelper httpClient = new HttpRequestHelper<>(logTag);
    private ArrayList<InitPortCacheColumnKey> columnKeys;

    @Override
    public void loadColumns(String content) {
        // A null scene id sends no request and never calls back the view.
        if (content != null) {
            String[] keyArr = { "setId" };
            String[] valueArr = { content };
            try {
                // A fresh list is created for each call, so results from one load never mix with
                // another.
                final List<SetContent> columns = new ArrayList<>();
                httpClient.postV2("http://api.media.example:8090/mediaservice/video/1/querySet", keyArr, valueArr, new SetListCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        addColumns((List) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are only logged and add nothing to the list.
                        CrashLogger.getInstance().saveCatchLog(logTag, e);
                    }

                    public void addColumns(List<SetContent> results, int id) {
                        if (DeviceUtils.isListNotEmpty(results)) {
                            columns.addAll(results);
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // The view is checked because it may be gone when the request finishes;
                        // loading is dismissed before the list is delivered, even when the list is
                        // empty.
                        if (view != null) {
                            view.dismissLoading();
                            view.loadColumnSuccess(columns);
                        }
                    }

                    @Override
                    public void onErrorData(String code, String msg) {
                        LogUtil.e(logTag, "status: " + code + "," + "message: " + msg);
                        // Only codes 97, 98 and 99 lead to the relogin dialog, and any other code
                        // is just logged.
                        if ("98".equals(code) || "97".equals(code)
                                || "99".equals(code)) {
                            if (view != null) {
                                view.reLogin(msg);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void release() {

    }
}
