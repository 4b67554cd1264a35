/*
 * Declares the view and presenter contracts for the education column screen: the presenter loads
 * card pages and a column, and answers through the view's show, append, insert and hide-loading
 * callbacks.
 */
package com.unicom.wotvvertical.ui.index.videolist.education.column;

import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.mvp.MvpView;
import com.unicom.wotvvertical.mvp.Presenter;

import java.util.List;

public class CastMenu {

    interface EducationView extends MvpView {

        void showCards(List<CardItem> cards);

        void appendCards(List<CardItem> cards);

        void insertCard(CardItem card);

        void hideLoading();
    }

    interface ColumnPresenter extends Presenter<EducationView> {

        /**
         * start is the number of cards already loaded; the presenter turns it into the next
         * one-based range.
         */
        void loadCards(String scene, boolean isLoadMore, int start);

        void loadColumn(String setId);
    }
}
