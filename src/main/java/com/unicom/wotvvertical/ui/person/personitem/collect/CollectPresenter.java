/*
 * Loads collection records asynchronously from VideoCollectionStore, labels group headers, passes
 * the records to the view, and deletes records the view has removed. The query listener is
 * registered once in the constructor, so every loadRecords call is answered through it.
 */
package com.unicom.wotvvertical.ui.person.personitem.collect;

import com.unicom.common.cache.VideoCollectionStore;
import com.unicom.common.model.db.VideoCollectionRecord;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.wotvvertical.mvp.BasePresenter;

import java.util.List;

/**
 * 收藏
 */
public class CollectPresenter extends BasePresenter<CollectContract.View2> implements CollectContract.Presenter {

    private final String logTag = CollectPresenter.class.getSimpleName();
    private VideoCollectionStore recordQuery;
    /**
     * Reset at the start of each query result, then set when the first today or earlier record is
     * labelled.
     */
    private boolean hasTodayRecord;
    private boolean hasEarlierRecord;

    public CollectPresenter() {
        recordQuery = new VideoCollectionStore();
        recordQuery.setOnQueryAllListener(new VideoCollectionStore.QueryListener() {
            @Override
            public void querySuccess(List<VideoCollectionRecord> collectRecords) {
                hasTodayRecord = false;
                hasEarlierRecord = false;
                if (DeviceUtils.isListNotEmpty(collectRecords)) {
                    for (int i = 0; i < collectRecords.size(); i++) {
                        // Every label is cleared first, so records keep no label from an earlier
                        // load.
                        collectRecords.get(i).setInfoDes("");
                        // Only the first record from today and the first from an earlier day get a
                        // label, in list order: for times [today, today, yesterday, today] the
                        // labels are "今天", "", "更早", "".
                        if (!hasTodayRecord && DateUtils.isToday(collectRecords.get(i).getActionTime())) {
                            hasTodayRecord = true;
                            collectRecords.get(i).setInfoDes("今天");
                        }
                        if (!hasEarlierRecord && !DateUtils.isToday(collectRecords.get(i).getActionTime())) {
                            hasEarlierRecord = true;
                            collectRecords.get(i).setInfoDes("更早");
                        }
                    }
                }
                if (null != view) {
                    view.showRecords(collectRecords);
                }
            }
        });
    }

    @Override
    public void loadRecords() {
        recordQuery.asynQueryAllCollectionRecord();
    }

    @Override
    public void deleteRecords(List<VideoCollectionRecord> records) {
        if (DeviceUtils.isListNotEmpty(records)) {
            for (int i = 0; i < records.size(); i++) {
                // Each record is deleted from the store one at a time; the view has already
                // removed them from its list, so nothing is reported back.
                recordQuery.deleteRecord(records.get(i));
            }
        }
    }
}
