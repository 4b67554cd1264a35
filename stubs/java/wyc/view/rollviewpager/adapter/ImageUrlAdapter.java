package wyc.view.rollviewpager.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import wyc.view.rollviewpager.RollPagerView;

/**
 * Stand-in for the RollViewPager banner library, which no registry serves: called members only.
 * The banner's pages: one picture, loaded from its address, a page.
 */
public class ImageUrlAdapter extends PagerAdapter {

    protected final RollPagerView rollPagerView;
    protected final Context context;
    protected final List<String> urls;

    public ImageUrlAdapter(RollPagerView rollPagerView, Context context, List<String> urls) {
        this.rollPagerView = rollPagerView;
        this.context = context;
        this.urls = urls;
    }

    public int getRealCount() {
        return urls.size();
    }

    /** The page the banner opens on. */
    public int getStartItem() {
        return 0;
    }

    @Override
    public int getCount() {
        return getRealCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int real = position % getRealCount();
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(urls.get(real)).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rollPagerView.getOnItemClickListener() != null) {
                    rollPagerView.getOnItemClickListener().onItemClick(real);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
