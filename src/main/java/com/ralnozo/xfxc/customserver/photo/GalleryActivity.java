package com.ralnozo.xfxc.customserver.photo;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralnozo.network.BaseActivity;
import com.ralnozo.selectphoto.util.BitmapUtils;
import com.ralnozo.selectphoto.util.ImageItem;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.customserver.ChatMessage;
import com.ralnozo.xfxc.customserver.CustomServiceInfo;
import com.ralnozo.xfxc.database.MessageRepository;
import com.ralnozo.xfxc.group.assistant.GroupAssistantBaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures and videos, one page each (GalleryItemView), swiped sideways. What it shows
 * is handed over before it starts: chatInfo (a message; with the extras friendid and isGroupChat,
 * every picture and video of that conversation, opened at this one), groupAssistantBaseInfo (the
 * picture of a group-assistant message), or the extra ID (that picture of the ones picked for a
 * friend-zone post, among the others).
 */
public class GalleryActivity extends BaseActivity {

	/** Follows the download of a picture's original: progress in percent, then the local path ("" on failure). */
	public interface ProgressCallback {
		void onProgressUpdate(Integer... progress);

		void show(ImageView view, String path);
	}

	public static ChatMessage chatInfo;
	public static GroupAssistantBaseInfo groupAssistantBaseInfo;

	private ThumbnailCache bitmapCache;
	private List<ChatMessage> pages = new ArrayList<ChatMessage>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_gallery_activity);
		bitmapCache = new ThumbnailCache(this);
		int current = initPages();
		chatInfo = null;
		groupAssistantBaseInfo = null;

		ViewPager viewPager = (ViewPager) findViewById(R.id.gallery_viewpager);
		viewPager.setAdapter(new GalleryAdapter());
		viewPager.setCurrentItem(current);
	}

	/** Fills pages; returns the index of the page to open at. */
	private int initPages() {
		int id = getIntent().getIntExtra("ID", -1);
		if (id >= 0) {
			for (ImageItem item : BitmapUtils.tempSelectBitmap) {
				pages.add(imageMessage(item.getImagePath(), ""));
			}
			return id;
		}
		if (chatInfo == null && groupAssistantBaseInfo != null) {
			ChatMessage chat = imageMessage(groupAssistantBaseInfo.getLocalImageUIrl(), groupAssistantBaseInfo.getServerImageUrl());
			chat.setLocalImageOriginalURL(groupAssistantBaseInfo.getLocalImageOriginalURL());
			chat.setServiceImageOriginalURL(groupAssistantBaseInfo.getServiceImageOriginalURL());
			pages.add(chat);
			return 0;
		}
		if (chatInfo == null) {
			return 0;
		}
		String friendid = getIntent().getStringExtra("friendid");
		if (!TextUtils.isEmpty(friendid) && !TextUtils.isEmpty(chatInfo.getToken())) {
			boolean isGroupChat = getIntent().getBooleanExtra("isGroupChat", false);
			List<CustomServiceInfo> conversations = new MessageRepository(this).getAllMessageById(friendid, isGroupChat);
			int current = -1;
			if (conversations != null && conversations.size() > 0) {
				for (ChatMessage chat : conversations.get(0).getChatInfos()) {
					if (chat.getMes_Type() == ChatMessage.IMAGE_TYPE || chat.getMes_Type() == ChatMessage.VIDEO_TYPE) {
						if (chatInfo.getToken().equals(chat.getToken())) {
							current = pages.size();
							chat = chatInfo;
						}
						pages.add(chat);
					}
				}
			}
			if (current >= 0) {
				return current;
			}
			pages.clear();
		}
		pages.add(chatInfo);
		return 0;
	}

	private static ChatMessage imageMessage(String localUrl, String serverUrl) {
		ChatMessage chat = new ChatMessage();
		chat.setMes_Type(ChatMessage.IMAGE_TYPE);
		chat.setLocalImageURL(localUrl);
		chat.setServiceImageURL(serverUrl);
		return chat;
	}

	private class GalleryAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return ((GalleryItemView) object).view == view;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			GalleryItemView item = new GalleryItemView(GalleryActivity.this, pages.get(position), bitmapCache);
			item.init();
			container.addView(item.view);
			return item;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			GalleryItemView item = (GalleryItemView) object;
			container.removeView(item.view);
			item.recycle();
		}
	}
}
