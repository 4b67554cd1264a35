/*
 * Declares the presenter and view interfaces for the play-history and collection screen: the
 * presenter loads, refreshes and clears data, and the view shows PersonInfoItem entries, the raw
 * play and collection records, or an empty state.
 */
package com.unicom.wotvvertical.ui.person;

import com.unicom.common.model.db.PlayVideoRecord;
import com.unicom.common.model.db.VideoCollectionRecord;
import com.unicom.wotvvertical.model.PersonInfoItem;
import com.unicom.wotvvertical.mvp.MvpView;
import com.unicom.wotvvertical.mvp.Presenter;

import java.util.List;

/**
 * 播放历史与收藏的 MVP 契约类
 */

public class HistoryContract {

    interface HistoryPresenter extends Presenter<HistoryView> {
        void loadData();

        void clearData();
        void refreshData();

    }

    interface HistoryView extends MvpView {

        void showVideoList(List<PersonInfoItem> items);
        void showRecords(List<PlayVideoRecord> videoRecords, List<VideoCollectionRecord> recodes);

        void showEmpty();
    }
}
