package wyc.view.rollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

import wyc.view.rollviewpager.adapter.ImageUrlAdapter;
import wyc.view.rollviewpager.hintview.ColorPointHintView;

/**
 * Stand-in for the RollViewPager banner library, which no registry serves: called members only.
 * A banner: pages of pictures that turn by themselves every DELAY milliseconds, with a row of
 * points at the bottom showing the current page.
 */
public class RollPagerView extends RelativeLayout {

    private static final int DELAY = 4000;

    private final ViewPager pager;
    private ColorPointHintView hintView;
    private ImageUrlAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private int hintGravity = Gravity.CENTER_HORIZONTAL;

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, DELAY);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null && adapter != null && adapter.getRealCount() > 0) {
                    hintView.setCurrent(position % adapter.getRealCount());
                }
            }
        });
    }

    public void setHintView(ColorPointHintView hintView) {
        if (this.hintView != null) {
            removeView(this.hintView);
        }
        this.hintView = hintView;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(hintView, params);
        hintView.setGravity(hintGravity | Gravity.CENTER_VERTICAL);
    }

    /** Where the points sit in their row. */
    @Override
    public void setGravity(int gravity) {
        // Unlike RelativeLayout's own setGravity, this never calls super, so the layout's gravity
        // for its children stays unchanged; the value only places the points inside the hint row.
        hintGravity = gravity;
        if (hintView != null) {
            hintView.setGravity(gravity | Gravity.CENTER_VERTICAL);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setAdapter(ImageUrlAdapter adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter);
        pager.setCurrentItem(adapter.getStartItem());
        if (hintView != null) {
            hintView.initView(adapter.getRealCount());
        }
        removeCallbacks(roll);
        postDelayed(roll, DELAY);
    }

}
