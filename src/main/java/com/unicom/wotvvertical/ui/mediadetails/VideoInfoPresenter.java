/*
 * Fetches one video's details with a POST request and maps the reply onto the media details view.
 * loadVideoInfo sends its two arguments as form fields, and the parser callback turns the reply
 * into a VideoInfoData. Success binds the data, three statuses ask for re-login, one reports the
 * video as offline, and anything else shows an empty view. The callback also drives the loading
 * indicator around the request and feeds request counts and response delay to PerformanceStats.
 * Each view call is guarded because the view field can be null.
 */
package com.unicom.wotvvertical.ui.mediadetails;

import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.utils.CrashLogger;
import com.unicom.wotvvertical.callback.VideoInfoParser;
import com.unicom.wotvvertical.model.network.VideoInfoData;
import com.unicom.wotvvertical.mvp.BasePresenter;
import com.dalsaria.metrics.PerformanceStats;

import okhttp3.Call;
import okhttp3.Request;

public class VideoInfoPresenter extends BasePresenter<MediaDetailsContract.MediaDetailsView> implements MediaDetailsContract.MediaDetailsPresenter {

    private final String className = VideoInfoPresenter.class.getSimpleName();
    public HttpRequestHelper httpClient = new HttpRequestHelper(className);


    /**
     * The parameters are sent under the names "cid" and "videoType", whatever the contract calls
     * them.
     */
    @Override
    public void loadVideoInfo(String cid, String videoType) {
        // Keys and values are paired by index, so both arrays must keep the same order and length.
        String[] key = {"cid","videoType"};
        String[] value = {cid,videoType};
        try {
            httpClient.postV2("http://video.example:8090/vod/video/1/queryVideo", key, value, new VideoInfoParser() {
                @Override
                public void onResponse(Object response, int id) {
                    handleResponse((VideoInfoData) response, id);
                }

                public void handleResponse(VideoInfoData result, int id) {
                    // status "0": success, "97"/"98"/"99": login required, "4": video offline
                    if (result != null && "0".equals(result.getStatus())) {
                        if (view != null) {
                            view.bindVideoInfoView(result);
                        }
                    } else if(result!=null && ("98".equals(result.getStatus()) || "97".equals(result.getStatus()) || "99".equals(result.getStatus()))){
                        if (view != null) {
                            view.reLogin(result.getMessage());
                        }
                    } else if(result!=null && "4".equals(result.getStatus())){
                        if (view != null) {
                            view.videoOffLine(result.getMessage());
                        }
                    } else {
                        if (view != null) {
                            view.bindEmptyVideoView();
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network or parse failure is logged and reported as no data, not as an
                    // empty video.
                    CrashLogger.getInstance().saveCatchLog(className,e);
                    if (view != null) {
                        view.showNotDataDialog();
                    }
                }

                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    // Counts one detail request each time a request starts, before loading is
                    // shown.
                    PerformanceStats.addVODDetailReqNum();
                    if (view != null) {
                        view.showLoading();
                    }
                }

                @Override
                public void onAfter(int id) {
                    // Hides the loading indicator that onBefore showed.
                    super.onAfter(id);
                    if (view != null) {
                        view.dismissLoading();
                    }
                }

                @Override
                public void onResponseDelay(long time) {
                    super.onResponseDelay(time);
                    PerformanceStats.addVODDetailDelay(time);
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while starting the request are only logged; the view gets no
            // callback from this path.
            CrashLogger.getInstance().saveCatchLog(className,e);
        }
    }
}
