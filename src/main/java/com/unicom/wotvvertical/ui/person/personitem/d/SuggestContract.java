/*
 * Pairs the suggestion screen's view, which shows a submit result, with its presenter, which sends
 * suggestion text for submission.
 */
package com.unicom.wotvvertical.ui.person.personitem.d;

import com.unicom.common.model.network.BaseBean;
import com.unicom.wotvvertical.mvp.MvpView;
import com.unicom.wotvvertical.mvp.Presenter;

public class SuggestContract {
    interface SuggestContractView extends MvpView {

        void showSubmitResult(BaseBean msg);
    }

    interface SuggestContractPresenter extends Presenter<SuggestContractView> {
        void submitSuggestion(String content);
    }
}
