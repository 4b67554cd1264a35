/*
 * Shows a single image from the group assistant in a full-screen pager. The image's URLs come from
 * the static groupAssistantBaseInfo, which must be set before the screen starts. onCreate copies
 * those URLs into a ChatMessage marked as the user's own image. initViewpager wraps that message
 * in one GalleryItemView inside a ViewPagerFixed. PhotoPagerAdapter initialises and recycles page
 * views as the pager needs them. onDestroy writes the message's four URLs back to the shared info.
 */
package com.ralnozo.xfxc.group.assistant;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.customserver.ChatMessage;
import com.ralnozo.xfxc.customserver.photo.GalleryItemView;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.selectphoto.zoom.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

/**
 * 群发助手图片预览
 */
public class GalleryActivity extends BaseActivity {
	private ViewPagerFixed pager;
	private PhotoPagerAdapter adapter;
	private ImageView back_bt;
	
	private ArrayList<GalleryItemView> listViews = new ArrayList<GalleryItemView>();
	private ArrayList<GalleryItemView> alllistViews = new ArrayList<GalleryItemView>();
	
	public	List<Bitmap> bmp = new ArrayList<Bitmap>();
	public	List<String> drr = new ArrayList<String>();
	public 	List<String> del= new ArrayList<String>();
	private int position;
	private String friendid;
	private boolean isGroupChat;
	/**
	 * Static input and output for this screen: callers fill it before launching, onCreate reads
	 * its four image URLs and onDestroy writes them back.
	 */
	public static  GroupAssistantBaseInfo groupAssistantBaseInfo;

	/**
	 * The one message the pager shows, built from groupAssistantBaseInfo and read back in
	 * onDestroy.
	 */
	public  ChatMessage chatInfo;
	private List<ChatMessage> chatInfos = new ArrayList<ChatMessage>();
	private ThumbnailCache bitmapCache;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Any failure while building the screen is logged and closes the activity instead of
		// leaving a half-built viewer; a null groupAssistantBaseInfo is one such failure.
		try {
			setContentView(R.layout.plugin_camera_gallery);
			friendid = getIntent().getStringExtra("friendid");
			isGroupChat = getIntent().getBooleanExtra("isGroupChat",false);
			back_bt =  (ImageView) findViewById(R.id.gallery_back);
			back_bt.setOnClickListener(new BackClickListener());
			bitmapCache= new ThumbnailCache(this);
			chatInfo = new ChatMessage();
			chatInfo.setMySelf(true);
			chatInfo.setLocalImageURL(groupAssistantBaseInfo.getLocalImageUIrl());
			chatInfo.setServiceImageURL(groupAssistantBaseInfo.getServerImageUrl());
			chatInfo.setLocalImageOriginalURL(groupAssistantBaseInfo.getLocalImageOriginalURL());
			chatInfo.setServiceImageOriginalURL(groupAssistantBaseInfo.getServiceImageOriginalURL());
			chatInfo.setMes_Type(ChatMessage.IMAGE_TYPE);
			initViewpager();
			
		} catch (Throwable e) {
			e.printStackTrace();
			finish();
		}

	}

	private class CloseClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			GalleryActivity.this.finish();
		}

	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		public void onPageSelected(int arg0) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		
			
		}
	};
    @Override
    protected void onDestroy() {
    	try {
    		// Copies the URLs from the message back to the shared info, so that info keeps
    		// whatever the message holds when the screen closes.
    		groupAssistantBaseInfo.setLocalImageOriginalURL(chatInfo.getLocalImageOriginalURL());
    		groupAssistantBaseInfo.setLocalImageUIrl(chatInfo.getLocalImageURL());
    		groupAssistantBaseInfo.setServerImageUrl(chatInfo.getServiceImageURL());
    		groupAssistantBaseInfo.setServiceImageOriginalURL(chatInfo.getServiceImageOriginalURL());
		} catch (Exception e) {
			e.printStackTrace();
		}
    	super.onDestroy();
    }
	/**
	 * 初始化ViewPager
	 */
	private void initViewpager()
	{
		try {
			
			// Exactly one page is built, from chatInfo, and it shares the activity's thumbnail
			// cache.
			GalleryItemView view = new GalleryItemView(this,chatInfo,bitmapCache);
			listViews.add(view);
			pager = (ViewPagerFixed) findViewById(R.id.gallery01);
			pager.setOnPageChangeListener(pageChangeListener);		
			adapter = new PhotoPagerAdapter(listViews);
			pager.setAdapter(adapter);
			// Gap between neighbouring pages, taken from a dimension resource as whole pixels.
			int pageMargin = getResources().getDimensionPixelOffset(R.dimen.ui_10_dip);
			pager.setPageMargin(pageMargin);
			pager.setCurrentItem(position);			
			
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	private void initAllViewpager()
	{
		try {
			for (int i = 0; i < chatInfos.size(); i++) {
				GalleryItemView view = new GalleryItemView(this,chatInfos.get(i),bitmapCache);
				alllistViews.add(view);
			}
	
			adapter = new PhotoPagerAdapter(alllistViews);
			pager.setAdapter(adapter);
		
			pager.setCurrentItem(position);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	/**
	 * 返回按钮监听
	 * 
	 */
	private class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			GalleryActivity.this.finish();
		}

	}
	/**
	 * Pages are created on demand: instantiateItem initialises a GalleryItemView and attaches its
	 * view, and destroyItem detaches and recycles it. A page that scrolls back into range is
	 * therefore initialised again.
	 */
	class PhotoPagerAdapter extends PagerAdapter {

		private List<GalleryItemView> views;

		public PhotoPagerAdapter(List<GalleryItemView> views) {
			this.views = views;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the item's own view as the page key, so an identity check is
			// enough to match them.
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			try {
				GalleryItemView view = views.get(position);
				((ViewPager) container).removeView(view.view);
				view.recycle();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public Object instantiateItem(View container, int position) {
			try {
				GalleryItemView view = views.get(position);
				view.init();
				((ViewPager) container).addView(view.view);
				return view.view;
			} catch (Exception e) {
				e.printStackTrace();
			}

			// After a failure the pager gets no view for this page.
			return null;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 图片显示及加载进度回调
	 */
	public interface ImageLoadCallback {
		public void show(ImageView mImageView, String path);

		public void onProgressUpdate(Integer... values);
	}
	RelativeLayout photo_relativeLayout;
	
}
