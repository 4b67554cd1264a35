/*
 * Pairs the collection list view and presenter: the presenter loads and deletes
 * VideoCollectionRecord lists, and the view shows them or an empty state.
 */
package com.unicom.wotvvertical.ui.person.personitem.collect;

import com.unicom.common.model.db.VideoCollectionRecord;
import com.unicom.wotvvertical.mvp.MvpView;

import java.util.List;

/**
 * 收藏契约
 */
public class CollectContract {

    interface View2 extends MvpView {

        void showRecords(List<VideoCollectionRecord> records);

        void showEmptyView(boolean hasCache);
    }

    interface Presenter extends com.unicom.wotvvertical.mvp.Presenter<View2> {

        void loadRecords();

        void deleteRecords(List<VideoCollectionRecord> records);
    }

}
