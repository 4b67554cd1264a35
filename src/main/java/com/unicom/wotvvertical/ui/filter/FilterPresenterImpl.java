/*
 * Sends the filter screen's two POST requests through one HttpRequestHelper and passes the results
 * to the attached view. Every view call checks for null first, because the view may be detached by
 * the time a callback runs. loadTags copies the rank and sort groups into a TagData that is
 * created before the request and hands it over in onAfter, not onResponse. If onAfter runs without
 * a usable response, the view gets a TagData with neither group set. loadFilterVideos sends a
 * status "0" response to the first-page or load-more callback, depending on loadType, and sends
 * other statuses and request errors to onError.
 */
package com.unicom.wotvvertical.ui.filter;

import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.wotvvertical.callback.FilterVideoCallback;
import com.unicom.wotvvertical.callback.TagDataCallback;
import com.unicom.wotvvertical.model.network.FilterVideoData;
import com.unicom.wotvvertical.model.network.TagData;
import com.unicom.wotvvertical.mvp.BasePresenter;

import okhttp3.Call;

public class FilterPresenterImpl extends BasePresenter<FilterContract.FilterView> implements FilterContract.FilterPresenter {

    /**
     * The tag given to HttpRequestHelper comes from FilterActivity's name, not this class.
     */
    private String TAG = FilterActivity.class.getSimpleName();
    private HttpRequestHelper client = new HttpRequestHelper(TAG);

    @Override
    public void loadTags(final String faceId) {

        String[] keys = {"faceId"};
        String[] values = {faceId};
        // Created before the request and final so the anonymous callback can fill it; each
        // loadTags call gets its own instance.
        final TagData data = new TagData();
        try {
            client.postV2("http://video.example:8090/wovideo/video/1/querySeekFace", keys, values, new TagDataCallback() {
                @Override
                public void onResponse(Object response, int i) {
                    handleTagData((TagData) response, i);
                }

                @Override
                public void onAfter(int i) {
                    super.onAfter(i);
                    if (view != null) {
                        view.onTags(data);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int i) {
                    if (view != null) {
                        view.onError();
                    }
                }

                public void handleTagData(TagData tagData, int i) {
                    if (tagData != null) {
                        data.setRank(tagData.getRank());
                        data.setSorts(tagData.getSorts());
                        String status = tagData.getStatus();
                        // Statuses 97, 98 and 99 also ask the view to log in again with the
                        // server's message; rank and sorts were already copied above whatever the
                        // status.
                        if ("98".equals(status) || "97".equals(status) || "99".equals(status)) {
                            if (view != null) {
                                view.reLogin(tagData.getMessage());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // If posting throws, the exception is only printed and the view receives no callback.
            e.printStackTrace();
        }

    }

    @Override
    public void loadFilterVideos(final boolean loadType, String setId, String faceId, String rankChoice, String sortChoice, int start, int end) {
        String[] keys = {"setId", "faceId", "rankChoice", "sortChoice", "start", "end"};
        // start and end are sent as strings, so 0 and 19 become "0" and "19".
        String[] values = {setId, faceId, rankChoice, sortChoice, start + "", end + ""};
        try {
            client.postV2("http://video.example:8090/wovideo/video/1/seekContent", keys, values, new FilterVideoCallback() {
                @Override
                public void onResponse(Object o, int i) {
                    handleFilterVideo((FilterVideoData) o, i);
                }

                @Override
                public void onError(Call call, Exception e, int i) {
                    if (view != null) {
                        view.onError();
                    }
                }

                public void handleFilterVideo(FilterVideoData data, int i) {
                    // Any status other than "0" is reported to the view as an error.
                    if ("0".equals(data.getStatus())) {
                        if (view != null) {
                            // loadType true means these contents extend the list already shown.
                            if (loadType) {
                                view.onLoadMoreFilterVideo(data.getContents());
                            } else {
                                view.onFilterVideo(data.getContents());
                            }
                        }
                    } else if (view != null) {
                        view.onError();
                    }
                }
            });
        } catch (Exception e) {
            // As in loadTags, an exception while posting leaves the view without any callback.
            e.printStackTrace();
        }
    }
}
