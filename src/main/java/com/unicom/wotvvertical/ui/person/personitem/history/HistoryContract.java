/*
 * Declares the MVP contract for the play-history screen: the presenter loads and deletes play
 * records, and the view shows the records or an empty state.
 */
package com.unicom.wotvvertical.ui.person.personitem.history;

import com.unicom.common.model.db.PlayVideoRecord;
import com.unicom.wotvvertical.mvp.MvpView;

import java.util.List;

public class HistoryContract {


    interface Presenter extends com.unicom.wotvvertical.mvp.Presenter<View2> {

        void loadRecords();

        void deleteRecords(List<PlayVideoRecord> playVideoRecords);
    }

    interface View2 extends MvpView {

        void showRecords(List<PlayVideoRecord> playVideoRecords);

        void showEmptyState(boolean visiable);

    }
}
