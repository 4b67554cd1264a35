/*
 * Defines the two sides of a video list screen. The presenter loads pages of cards, a single card
 * set and football schedules, and the view receives each result through its show methods.
 * showCards receives a first page and showMoreCards receives a page loaded with isLoadMore set;
 * hideLoading is called once a card request ends.
 */
package com.unicom.wotvvertical.ui.index.videolist;

import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.model.network.FootBallSchedulesData;
import com.unicom.wotvvertical.mvp.MvpView;
import com.unicom.wotvvertical.mvp.Presenter;

import java.util.List;

public class VideoListContract {
    public interface VideoListView extends MvpView {
        void showCards(List<CardItem> cards);

        void showMoreCards(List<CardItem> cards);

        void hideLoading();

        void showSchedules(FootBallSchedulesData result);

        void showCard(CardItem card);
    }

    interface VideoListPresenter extends Presenter<VideoListView> {
        void loadCards(String menuId, String serviceId, boolean isLoadMore,
                       int start);

        void loadSchedules();

        void loadSet(String setId);
    }
}
