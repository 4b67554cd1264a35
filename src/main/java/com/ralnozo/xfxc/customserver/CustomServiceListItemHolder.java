/*
 * Binds one CustomServiceInfo to the views of a conversation row. The views are looked up once in
 * the constructor, so a reused row view can be rebound just by calling setData again. setData
 * chooses the picture from the type and the local photo path, the text line from the saved draft
 * first and the newest message second, and the time from that newest message. Photos arrive later
 * through ThumbnailCache, so the picture view's tag records which path the row wants at the
 * moment.
 */
package com.ralnozo.xfxc.customserver;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.customserver.draft.DraftManager;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.util.TextSpannableUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * One row of the conversation list: picture, name, the last message (or the draft left in its
 * input box), its time, the unread count, and a tint when the conversation is pinned.
 */
public class CustomServiceListItemHolder {
	private Context context;
	private ThumbnailCache bitmapCache;
	private View view;
	private ImageView headphoto;
	private TextView name;
	private TextView content;
	private TextView time;
	private TextView unread;

	public CustomServiceListItemHolder(Context context, View view, ThumbnailCache bitmapCache) {
		this.context = context;
		this.view = view;
		this.bitmapCache = bitmapCache;
		headphoto = (ImageView) view.findViewById(R.id.custom_service_list_item_headphoto);
		name = (TextView) view.findViewById(R.id.custom_service_list_item_name);
		content = (TextView) view.findViewById(R.id.custom_service_list_item_content);
		time = (TextView) view.findViewById(R.id.custom_service_list_item_time);
		unread = (TextView) view.findViewById(R.id.custom_service_list_item_unread);
	}

	public void setData(CustomServiceInfo info) {
		view.setBackgroundResource(info.isTop() ? R.color.custom_service_list_top : android.R.color.transparent);
		name.setText(info.getNickName());

		// The tag is set before any load starts. The callback compares it with the path the bitmap
		// was asked for, so a row reused for another conversation while a load is pending keeps
		// its new picture.
		headphoto.setTag(info.getLocalHeadphoto());
		if (info.getType() == 2) {
			headphoto.setImageResource(R.drawable.group_assistant_headphoto);
		} else {
			// The default picture is set first, so a reused row never shows the previous
			// conversation's photo while its own loads or when it has none.
			headphoto.setImageResource(R.drawable.touxiang);
			if (!TextUtils.isEmpty(info.getLocalHeadphoto())) {
				bitmapCache.displayBmp(headphoto, "", info.getLocalHeadphoto(), callback);
			}
		}

		List<ChatMessage> chats = info.getChatInfos();
		// Messages are kept oldest first, so the newest is the last element. A null or empty list
		// leaves both the text and the time blank.
		ChatMessage last = chats == null || chats.isEmpty() ? null : chats.get(chats.size() - 1);
		String draft = DraftManager.getDraftContent(info.getUserId() + "", info.isGroupChat());
		// A saved draft wins over the last message, but the time shown still comes from the last
		// message.
		if (!TextUtils.isEmpty(draft)) {
			content.setText(TextSpannableUtils.convertNormalStringToSpannableString(context, "[草稿]" + draft, true));
		} else if (last != null) {
			content.setText(TextSpannableUtils.convertNormalStringToSpannableString(context, summary(last), true));
		} else {
			content.setText("");
		}
		time.setText(last == null ? "" : shortTime(last.getMes_Date()));

		int count = info.getNoReadMessageCount();
		unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		// For example, 5 shows "5" and 150 shows "99+". At 0 the text is still set, though the
		// badge is hidden.
		unread.setText(count > 99 ? "99+" : String.valueOf(count));
	}

	/** What the list shows of a message: its text, or its kind in brackets. */
	private static String summary(ChatMessage chat) {
		switch (chat.getMes_Type()) {
		case ChatMessage.IMAGE_TYPE:
			return "[图片]";
		case ChatMessage.VOICE_TYPE:
			return "[语音]";
		case ChatMessage.FILE_TYPE:
			return "[文件]";
		case ChatMessage.VIDEO_TYPE:
			return "[视频]";
		case ChatMessage.LOCATION_TYPE:
			return "[位置]";
		case ChatMessage.WEB_SHARE_TYPE:
			return "[链接]" + chat.getWebShareTitle();
		case ChatMessage.TEXT_VIDEO_START_TYPE:
		case ChatMessage.TEXT_VIDEO_END_TYPE:
			return "[视频通话]";
		case ChatMessage.TEXT_AUDIO_START_TYPE:
		case ChatMessage.TEXT_AUDIO_END_TYPE:
			return "[语音通话]";
		default:
			return chat.getContent() == null ? "" : chat.getContent();
		}
	}

	/** "yyyy-MM-dd HH:mm:ss" as HH:mm for today, else MM-dd. */
	private static String shortTime(String date) {
		// A string shorter than 16 characters cannot hold the HH:mm part at 11 to 16, so it is
		// shown as it is.
		if (date == null || date.length() < 16) {
			return date == null ? "" : date;
		}
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// In "yyyy-MM-dd HH:mm:ss", characters 11 to 16 are HH:mm and characters 5 to 10 are
		// MM-dd. Today is detected by the date prefix alone.
		return date.startsWith(today) ? date.substring(11, 16) : date.substring(5, 10);
	}

	private ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {
		@Override
		public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
			// params[0] is the path the load was asked for. If it no longer equals the tag, the
			// row has moved on and the bitmap is dropped.
			if (imageView != null && bitmap != null && params[0] != null && params[0].equals(imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			}
		}
	};
}
