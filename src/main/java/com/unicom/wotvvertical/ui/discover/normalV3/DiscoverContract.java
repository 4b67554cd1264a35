/*
 * Pairs a view that shows a card of sub-columns and hears when loading ends with a presenter that
 * loads them by column id.
 */
package com.unicom.wotvvertical.ui.discover.normalV3;

import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.mvp.MvpView;

public class DiscoverContract {

    interface View2 extends MvpView {

        void showCard(CardItem card);
        void onRequestFinished();

    }

    interface Presenter extends com.unicom.wotvvertical.mvp.Presenter<View2> {
        void loadSubColumns(String columnId);
    }

}
