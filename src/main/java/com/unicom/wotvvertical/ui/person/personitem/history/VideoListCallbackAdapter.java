/*
 * Gives no-op implementations of VideoListView so that an anonymous subclass only has to supply
 * showCards, which is left abstract here. getContext returns null, so any caller of it must handle
 * null.
 */
package com.unicom.wotvvertical.ui.person.personitem.history;

import android.content.Context;

import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.model.network.FootBallSchedulesData;
import com.unicom.wotvvertical.ui.index.videolist.VideoListContract;

import java.util.List;

public abstract class VideoListCallbackAdapter implements VideoListContract.VideoListView {
    @Override
    public void showMoreCards(List<CardItem> contents) {

    }

    @Override
    public void showCard(CardItem cards) {
    }

    @Override
    public void showSchedules(FootBallSchedulesData schedulesData) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void reLogin(String message) {

    }

    @Override
    public Context getContext() {
        return null;
    }
}
