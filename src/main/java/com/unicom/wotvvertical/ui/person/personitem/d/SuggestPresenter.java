/*
 * Sends the user's suggestion text to the server together with the current user's login id, then
 * routes the reply back to the view. Parameters travel as parallel key and value arrays, with the
 * id pair and the content pair passed to HttpRequestHelper.post separately. Only a non-null
 * response is examined: status "0" reaches showSubmitResult, and statuses "97", "98" and "99"
 * reach reLogin. Any other status, and any request error, produces no call on the view.
 */
package com.unicom.wotvvertical.ui.person.personitem.d;

import com.unicom.common.AppManager;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.callback2.BaseDataCallback;
import com.unicom.common.model.network.BaseBean;
import com.unicom.wotvvertical.mvp.BasePresenter;

import okhttp3.Call;

public class SuggestPresenter extends BasePresenter<SuggestContract.SuggestContractView>
        implements SuggestContract.SuggestContractPresenter {

    private final String tag = SuggestPresenter.class.getSimpleName();


    @Override
    public void submitSuggestion(String content) {
//        入参：
// userSuggest	用户建议提交
// userId	当前用户的id
// suggestContent	提交的建议

        String[] paramKey = {"userId"};
        // The login id is read when submitting, so it belongs to whichever user is logged in at
        // that moment.
        String[] paramValue = {AppManager.getInstance().getUser().getLoginId()};
        String[] contentKey = {"suggestContent"};
        String[] contentValue = {content};

        try {
            new HttpRequestHelper<BaseBean>(tag).post("http://tv.example:8090/video/1.1.2/userSuggest", paramKey, paramValue, contentKey, contentValue, true,
                    new BaseDataCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(BaseBean response, int id) {
                            handleResponse(response, id);
                        }

                        public void handleResponse(BaseBean response, int id) {
                            if (response != null) {
                                try {

                                    // The status is compared as a string from the literal side, so
                                    // a null status matches none of the branches and is ignored.
                                    if ("0".equals(response.getStatus())) {
                                        view.showSubmitResult(response);
                                    } else if ("98".equals(response.getStatus()) || "97".equals(response.getStatus()) || "99".equals(response.getStatus())) {
                                        if (view != null) {
                                            view.reLogin(response.getMessage());
                                        }
                                    }

                                } catch (Exception e) {
                                    // Exceptions thrown by the view callbacks are caught and
                                    // printed here, so they do not propagate into the HTTP
                                    // callback.
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
