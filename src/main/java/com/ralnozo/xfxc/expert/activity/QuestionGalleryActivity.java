/*
 * Shows a swipeable full-screen preview of question images, taken from a static list that the
 * caller fills before starting the activity. onCreate reads the starting index from the "position"
 * extra and closes at once if the list is null or empty. One QuestionGalleryImageView is built per
 * image, sharing a single ThumbnailCache, and the adapter initialises each page when the pager
 * shows it and recycles it when the pager drops it. finish clears the static list so the next
 * preview starts from whatever the next caller supplies.
 */
package com.ralnozo.xfxc.expert.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.expert.model.ImageBaseInfo;
import com.ralnozo.xfxc.expert.view.QuestionGalleryImageView;
import com.ralnozo.xfxc.selectphoto.zoom.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 预览图片
 */
public class QuestionGalleryActivity extends BaseActivity {
	/** 需要显示的图片列表 */
	public static List<ImageBaseInfo> questionImageBaseInfos = new ArrayList<ImageBaseInfo>();

	public List<Bitmap> bmp = new ArrayList<Bitmap>();// Bitmap列表

	private ViewPagerFixed pager;// 手势缩放控件
	private List<QuestionGalleryImageView> listViews = new ArrayList<QuestionGalleryImageView>();// 图片列表
	private GalleryPagerAdapter adapter;// 图片适配器
	/**
	 * Stays -1 until onCreate copies the "position" extra, which defaults to 0 when absent.
	 */
	private int position = -1;// 当前显示的图片索引
	private ThumbnailCache bitmapCache;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.question_image_gallery);
			// With nothing to show the activity finishes before building any views; any failure
			// during setup also finishes it through the catch below.
			if (questionImageBaseInfos != null && questionImageBaseInfos.size() > 0) {
				position = getIntent().getIntExtra("position", 0);
				bitmapCache = new ThumbnailCache(this);
				initAllViewpager();
			} else {
				finish();
				return;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			finish();
			return;
		}

	}

	@Override
	public void finish() {
		super.finish();
		// The list is replaced, not cleared, on every finish, including the early finishes from
		// onCreate.
		questionImageBaseInfos = new ArrayList<ImageBaseInfo>();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/***
	 * @Description: 初始化viewpager
	 */
	private void initAllViewpager() {
		try {
			// Pages are built in list order, so page index i shows questionImageBaseInfos.get(i)
			// and the "position" extra indexes into that same list.
			for (int i = 0; i < questionImageBaseInfos.size(); i++) {
				QuestionGalleryImageView imageView = new QuestionGalleryImageView(this,
						questionImageBaseInfos.get(i), bitmapCache);
				listViews.add(imageView);
			}
			adapter = new GalleryPagerAdapter(listViews);
			pager = (ViewPagerFixed) findViewById(R.id.gallery01);
			pager.setOnPageChangeListener(pageChangeListener);
			pager.setAdapter(adapter);
			pager.setCurrentItem(position);
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {// 页面选择响应函数

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {// 滑动中。。。

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {// 滑动状态改变

		}
	};

	/** 点击关闭图片预览 */
	private class GalleryCloseClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			finish();
		}
	}

	/** 图片Adapter */
	class GalleryPagerAdapter extends PagerAdapter {

		private List<QuestionGalleryImageView> views;// 图片列表

		public GalleryPagerAdapter(List<QuestionGalleryImageView> views) {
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
		public void destroyItem(View container, int position, Object object) {
			try {
				QuestionGalleryImageView imageView = views.get(position);
				((ViewPager) container).removeView(imageView.view);
				// The page's view is removed from the pager before recycle() runs on it;
				// instantiateItem later calls init() on the same object, so a page can be shown
				// again after being dropped.
				imageView.recycle();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public Object instantiateItem(View container, int position) {
			View view = null;
			try {
				QuestionGalleryImageView imageView = views.get(position);
				// init() runs before the view is added, so each page is prepared whenever the
				// pager creates it again.
				imageView.init();
				((ViewPager) container).addView(imageView.view);
				view = imageView.view;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Returns null if preparing the page failed, and the pager then holds null as that
			// page's key.
			return view;
		}
	}
}
