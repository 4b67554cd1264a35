/*
 * Serves prepared page views from the caller's list. Each position's view is added to the pager
 * when the pager asks for it and removed when the pager drops it. The view object itself is used
 * as the page key.
 */
package com.ralnozo.xfxc.customserver.face;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of the face panel, one prepared view (a face grid) each.
 */
public class FacePagerAdapter extends PagerAdapter {
	private List<View> views;

	public FacePagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
