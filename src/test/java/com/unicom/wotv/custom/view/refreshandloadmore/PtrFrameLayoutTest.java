/*
 * Checks the load-more flow of the pull-to-refresh frame around a RecyclerView. A 30-row adapter
 * is wrapped in the animation adapter and then in the header wrapper, which adds one footer row.
 * The frame is built in code and the list is added as its content. Smooth scrolls that come to
 * rest at the end should call the load-more listener once per completed load.
 * loadMoreComplete(true) re-arms loading. loadMoreComplete(false) turns the footer into a visible
 * "all loaded" message that no scroll or click can restart.
 */
package com.unicom.wotv.custom.view.refreshandloadmore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.animation.AnimationUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unicom.wotv.custom.view.animation.adapter.AnimationAdapter;
import com.unicom.wotv.custom.view.refreshandloadmore.loadmore.OnLoadMoreListener;
import com.unicom.wotv.custom.view.refreshandloadmore.recyclerview.HeaderAdapterWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PtrFrameLayoutTest {

    /**
     * A fixed adapter of 30 plain text rows, each 100 pixels high, so the list is taller than the
     * screen and the end must be scrolled to.
     */
    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }

        @Override
        public int getItemCount() {
            return 30;
        }
    }

    private static void settle() {
        // sets the main thread's animation clock, which may still hold an earlier test's later time, to now
        AnimationUtils.currentAnimationTimeMillis();
        // Two seconds of main-looper time is enough for a smooth scroll to finish and for the
        // scroll-state change to idle to be delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Moves 50 pixels up and back, so the list comes to rest at its end again and the end-of-list
     * check runs once more.
     */
    private static void scrollBackAndForth(RecyclerView list) {
        list.smoothScrollBy(0, -50);
        settle();
        list.smoothScrollBy(0, 50);
        settle();
    }

    @Test
    public void scrollingToTheEndLoadsMoreOnceAtATimeUntilNoMoreData() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        HeaderAdapterWrapper wrapper = new HeaderAdapterWrapper(new AnimationAdapter(new Rows()));
        list.setAdapter(wrapper);
        // The frame is built in code, so the list is added and onFinishInflate is called by hand,
        // in that order, as inflating it from XML would do after its children exist.
        PtrClassicFrameLayout frame = new PtrClassicFrameLayout(activity, null) {
            {
                addView(list);
                onFinishInflate();
            }
        };
        activity.setContentView(frame);
        final int[] loads = {0};
        frame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loads[0]++;
            }
        });
        frame.setLoadMoreEnable(true);
        // 30 rows plus the footer row that the wrapper adds.
        assertEquals(31, wrapper.getItemCount());

        // a scroll that comes to rest at the end, as a user's fling does
        settle();
        list.smoothScrollToPosition(30);
        settle();
        // Exactly one load is expected for the first time the list settles at its end.
        assertEquals(1, loads[0]);
        TextView footer = (TextView) list.getLayoutManager().findViewByPosition(30);
        assertEquals("正在加载...", footer.getText().toString());

        scrollBackAndForth(list);
        // While a load is still outstanding, coming back to the end must not ask again.
        assertEquals(1, loads[0]);

        // true reports that more data may follow, so the next rest at the end loads again, giving
        // the count of 2 below.
        frame.loadMoreComplete(true);
        scrollBackAndForth(list);
        assertEquals(2, loads[0]);

        // false reports no more data; neither the later scroll nor a click on the footer may start
        // a third load.
        frame.loadMoreComplete(false);
        scrollBackAndForth(list);
        footer.performClick();
        settle();
        assertEquals(2, loads[0]);
        assertEquals("已经加载完毕", footer.getText().toString());
        assertEquals(View.VISIBLE, footer.getVisibility());
    }
}
