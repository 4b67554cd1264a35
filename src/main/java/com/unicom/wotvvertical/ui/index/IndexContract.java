/*
 * Defines what the home screen's presenter and view exchange: the presenter loads home set
 * contents from storage or the network, and the view receives fresh lists, cached lists and a
 * request-finished signal.
 */
package com.unicom.wotvvertical.ui.index;

import com.unicom.common.model.db.SetContent;
import com.unicom.wotvvertical.mvp.MvpView;
import com.unicom.wotvvertical.mvp.Presenter;

import java.util.List;

public class IndexContract {

    interface IndexPresenter extends Presenter<IndexView> {
        void loadSetContents();
        void showCachedSetContents();
    }

    interface IndexView extends MvpView {
        void onSetContentsLoaded(List<SetContent> data);
        void onRequestFinished();
        void onCachedSetContentsLoaded(List<SetContent> setContents);
    }
}
