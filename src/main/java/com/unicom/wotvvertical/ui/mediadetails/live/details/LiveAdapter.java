/*
 * A pass-through subclass of VideoListAdapter for the live details list. The constructor hands the
 * context, the shared content list, the item type support and the detail params straight to the
 * parent and adds no behavior of its own.
 */
package com.unicom.wotvvertical.ui.mediadetails.live.details;

import android.content.Context;

import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.VideoShowConfig;
import com.unicom.wotvvertical.ui.itemview.VideoListAdapter;
import com.unicom.wotvvertical.ui.itemview.VideoListItemTypeSupport;

import java.util.List;

public class LiveAdapter extends VideoListAdapter {
    public LiveAdapter(Context context, List<VideoShowConfig> contentList, VideoListItemTypeSupport videoListItemTypeSupport, VideoDetailsParams params) {
        super(context, contentList, videoListItemTypeSupport, params);
    }
}
