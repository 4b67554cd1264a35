/*
 * Lays out RecyclerView items on a six-column grid, where setCardSpanSizes lets each card's video
 * card type decide how many of the six columns it takes. Layout passes catch
 * IndexOutOfBoundsException and log it through CrashLogger instead of letting it propagate.
 */
package com.unicom.wotvvertical.ui.itemview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.unicom.common.model.VideoShowConfig;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;

import java.util.List;

public class BaseGridLayoutManager extends GridLayoutManager {
    private final String tag = BaseGridLayoutManager.class.getSimpleName();

    public BaseGridLayoutManager(Context context) {
        // Six spans per row is the base for the sizes below: a size of 3 puts two cards in a row,
        // 2 puts three, and 6 puts one.
        super(context, 6);
    }

    public void setCardSpanSizes(final List<? extends VideoShowConfig> cards) {
        // 卡片自定义占比
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // The lookup keeps the list it was given, so later changes to that list change the
                // spans. Positions past its end, and an empty or null list, fall through to a full
                // row.
                if (DeviceUtils.isListNotEmpty(cards) && cards.size() > i) {

                    if (cards.get(i).getVideoCardType() == VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND || cards.get(i).getVideoCardType() == VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND_NOT_DESC) {
                        return 3;
                    } else if (cards.get(i).getVideoCardType() == VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_PORT) {
                        // 18，21各占3/6，2个一行 ，类型17占2/6，3个一行
                        return 2;
                    }
                }
                // 其它情况，一行占6/6，即1个为一行
                return 6;
            }
        });

    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException ex) {
            // A layout pass that hits an index error is logged and dropped for that pass instead
            // of crashing the app.
            CrashLogger.getInstance().saveCatchLog(tag, ex);
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
    }

}
