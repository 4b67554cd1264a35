/*
 * Decides which corner badge a video shows, based on whether the user has ordered one of the
 * content services the video belongs to. The constructor loads the user's valid order records once
 * into a private cache. getCornerMark checks the video's service IDs against that cache only, so
 * orders made after construction are not seen until a new helper is built.
 */
package com.unicom.common.auth;

import android.text.TextUtils;

import com.unicom.common.cache.UserOrderStore;
import com.unicom.common.model.db.UserOrderRecord;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.CrashLogger;

import java.util.ArrayList;
import java.util.List;

public class CornerMarkHelper {
    protected UserOrderStore userOrderDBHandler;

    private final String logTag = CornerMarkHelper.class.getSimpleName();
    /**
     * Snapshot of valid order records taken in the constructor; getCornerMark reads nothing else
     * to decide ownership.
     */
    private List<UserOrderRecord> cachedRecords = new ArrayList<>();

    public CornerMarkHelper() {
        try {
            //初始化本地已订购的合集产品ID
            List<UserOrderRecord> records = OrderChecker.queryUserValidRecord();
            if (DeviceUtils.isListNotEmpty(records)) {
                // Takes the records into the cache and then empties the returned list, so later
                // changes to that list cannot alter the cache.
                cachedRecords.addAll(records);
                records.clear();
            }
        } catch (Exception e) {
            // A failed load is logged and leaves the cache empty, so every video then gets its
            // ordinary badge.
            CrashLogger.getInstance().saveCatchLog(logTag, e);
        }
    }

    /**
     * 根据订购状态返回视频角标
     *
     * @param video
     * @return
     */
    public String getCornerMark(Video video) {
        if (video == null) {
            return "";
        }
        String cornerMark = "";
        // A video with no service IDs returns the empty string, not its ordinary badge.
        if (!TextUtils.isEmpty(video.getContentServiceIDs())) {
            String[] ids;
            try {
                // Example: IDs "a;;b" with a cached record for "b" return the VIP badge; empty
                // segments never match.
                ids = video.getContentServiceIDs().split(";");
                if (DeviceUtils.isListNotEmpty(cachedRecords)) {
                    for (int m = 0; m < ids.length; m++) {
                        for (int i = 0; i < cachedRecords.size(); i++) {
                            if (!TextUtils.isEmpty(ids[m]) && ids[m].equals(cachedRecords.get(i).getContentServiceID())) {
                                cornerMark = video.getVipCornerMark();
                                return cornerMark;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // An exception here falls through to the ordinary badge below.
                e.printStackTrace();
            }
            cornerMark = video.getCornerMark();
        }
        return cornerMark;
    }
}
