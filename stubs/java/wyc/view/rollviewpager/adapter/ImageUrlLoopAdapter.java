package wyc.view.rollviewpager.adapter;

import android.content.Context;

import java.util.List;

import wyc.view.rollviewpager.RollPagerView;

/**
 * Stand-in for the RollViewPager banner library, which no registry serves: called members only.
 * Banner pages that go round: past the last picture comes the first again, either way.
 */
public class ImageUrlLoopAdapter extends ImageUrlAdapter {

    private static final int ROUNDS = 1000;

    public ImageUrlLoopAdapter(RollPagerView rollPagerView, Context context, List<String> urls) {
        super(rollPagerView, context, urls);
    }

    @Override
    public int getCount() {
        return getRealCount() <= 1 ? getRealCount() : getRealCount() * ROUNDS;
    }

    @Override
    public int getStartItem() {
        return getRealCount() <= 1 ? 0 : getRealCount() * (ROUNDS / 2);
    }
}
