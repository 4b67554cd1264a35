/*
 * Loads play records through PlayRecordManager, labels them for the history list and hands them to
 * the view, and deletes records from local storage and from TV bookmarks. The query listener is
 * registered once, in the constructor, and every call to loadRecords ends in view.showRecords. The
 * two label flags persist between queries until resetLabels, so the view calls resetLabels before
 * each loadRecords.
 */
package com.unicom.wotvvertical.ui.person.personitem.history;

import android.text.TextUtils;

import com.unicom.common.cache.PlayRecordManager;
import com.unicom.common.model.db.PlayVideoRecord;
import com.unicom.common.screencontroler.ScreenCastController;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.wotvvertical.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class HistoryPresenterImpl extends BasePresenter<HistoryContract.View2>
        implements HistoryContract.Presenter {

    private final String tag = HistoryPresenterImpl.class.getSimpleName();

    /**
     * Runs the asynchronous query whose result goes to the listener set in the constructor, and
     * deletes stored records.
     */
    private PlayRecordManager historyQuery = new PlayRecordManager();
    /**
     * Once set, no later record in this or any following query is labelled as today, until
     * resetLabels clears the flag.
     */
    private boolean todayLabelShown;//是否已经显示过"今天"
    private boolean earlierLabelShown;//是否显示过"更早"


    public HistoryPresenterImpl() {
        // The labels depend on the order in which the query returns the records: the first record
        // from today and the first record not from today are the only ones that get a label.
        historyQuery.setOnQueryAllListener(new PlayRecordManager.QueryListener() {
            @Override
            public void querySuccess(List<PlayVideoRecord> playVideoRecords) {
                if (DeviceUtils.isListNotEmpty(playVideoRecords)) {
                    for (int i = 0; i < playVideoRecords.size(); i++) {
                        // Clears any earlier label first, so a record keeps only the label from
                        // the current pass; for example, records from today, today and yesterday
                        // get the labels today, empty and earlier.
                        playVideoRecords.get(i).setInfoDes("");
                        if (!todayLabelShown) {
                            if (DateUtils.isToday(playVideoRecords.get(i).getActionTime())) {
                                todayLabelShown = true;
                                playVideoRecords.get(i).setInfoDes("今天");
                            }
                        }
                        if (!earlierLabelShown) {
                            if (!DateUtils.isToday(playVideoRecords.get(i).getActionTime())) {
                                earlierLabelShown = true;
                                playVideoRecords.get(i).setInfoDes("更早");
                            }
                        }
                    }

                }
                // The view is null while it is detached, and the result is then dropped.
                if (view != null) {
                    view.showRecords(playVideoRecords);
                }
            }
        });
    }

    /**
     * Must run before loadRecords so the next result gets its section labels again.
     */
    public void resetLabels() {
        earlierLabelShown = false;
        todayLabelShown = false;
    }

    @Override
    public void loadRecords() {
        historyQuery.asynQueryAllPlayRecord();
    }

    @Override
    public void deleteRecords(List<PlayVideoRecord> records) {
        if (DeviceUtils.isListNotEmpty(records)) {
            // Collects the IPTV ID of every record that has one, whatever its cid.
            List<String> iptvIds = new ArrayList<>();
            for (int i = 0; i < records.size(); i++) {
                if (!TextUtils.isEmpty(records.get(i).getIptvID())) {
                    iptvIds.add(records.get(i).getIptvID());
                }
                // Records with the IPTV cid are only bookmarks, so only the other records are
                // deleted from storage.
                if (!"henan_iptv".equals(records.get(i).getCid())) {
                    historyQuery.deletePlayRecord(records.get(i));
                }
            }
            // Bookmarks are deleted only while a controller is connected; otherwise the collected
            // IDs are dropped.
            if (DeviceUtils.isListNotEmpty(iptvIds)) {
                if (ScreenCastController.getInstance().getHuaweiController() != null) {
                    if (ScreenCastController.getInstance().getHuaweiController().isConnected()) {
                        ScreenCastController.getInstance().getHuaweiController().deleteBookmarks(iptvIds);
                    }
                }
            }
        }
    }


}
