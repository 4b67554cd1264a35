/*
 * Binds a list of ChatMessage objects to rows of custom_service_list_detail_item, creating or
 * reusing a CustomServiceItemHolder per row and handing it each message together with the message
 * before it. The adapter shares customServiceListDetail's thumbnail cache and MediaPlayer rather
 * than owning its own. When playback completes, it clears the screen's auto-play lists and resets
 * every message's playing flag. pause stops a playing track and leaves the player usable, while
 * finished also releases it.
 */
package com.ralnozo.xfxc.customserver;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;

import java.util.ArrayList;
import java.util.List;

public class ChatDetailAdapter extends BaseAdapter {

	Context context;
	private List<ChatMessage> chatInfos = new ArrayList<ChatMessage>();
	public CustomServiceListDetail customServiceListDetail;
	/**
	 * The player created here is released in the constructor and replaced by the detail screen's
	 * player, so this field and customServiceListDetail.mediaPlayer name the same object.
	 */
	public MediaPlayer mediaPlayer = new MediaPlayer();
	public ThumbnailCache bitmapCache;

	public long startTime = System.currentTimeMillis();
	public ChatDetailAdapter(Context context, List<ChatMessage> chatInfos,
			CustomServiceListDetail customServiceListDetail) {

		this.context = context;
		this.chatInfos = chatInfos;
		this.customServiceListDetail = customServiceListDetail;
		
		bitmapCache = customServiceListDetail.bitmapCache;
		mediaPlayer.release();
		mediaPlayer = customServiceListDetail.mediaPlayer;

		// Setting the completion listener on the shared player replaces whatever listener it had,
		// so completion always drives this adapter's cleanup.
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {

				customServiceListDetail.removeAutoPlayList();
				customServiceListDetail.removeOrderAutoPlayList();
				playFinished();
			}
		});
	}

	@Override
	public int getCount() {
		return chatInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return chatInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		if (chatInfos.size() > 0) {
			ChatMessage customServiceIMInfo = chatInfos.get(position);
			CustomServiceItemHolder customServiceItemHolder;
			if (view != null) {
				customServiceItemHolder = (CustomServiceItemHolder) view
						.getTag();
			} else {
				LayoutInflater inflater = LayoutInflater.from(context);
				view = inflater.inflate(
						R.layout.custom_service_list_detail_item, viewGroup,
						false);
				customServiceItemHolder = new CustomServiceItemHolder(context,
						view, this);
				view.setTag(customServiceItemHolder);
			}

			// The first row gets null as its previous message; row 3, for example, gets message 2.
			ChatMessage lastChatMessage = null;
			if (position != 0) {
				lastChatMessage = chatInfos.get(position - 1);
			}

			customServiceItemHolder.setData(customServiceIMInfo,
					lastChatMessage, position);
		}

		return view;
	}

	/**
	 * Clears the flag on every message, not only the one that finished, then redraws so no row
	 * still shows as playing.
	 */
	public void playFinished() {

	try {
		for (int i = 0; i < chatInfos.size(); i++) {
			chatInfos.get(i).setPlaying(false);
		}
		notifyDataSetChanged();
	} catch (Exception e) {

		e.printStackTrace();
	}
	}

	public void pause() {
		try {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	}

	/**
	 * Because the player is shared with customServiceListDetail, releasing it here releases the
	 * screen's player too, and a released MediaPlayer cannot be started again.
	 */
	public void finished() {
try {
		mediaPlayer.stop();
		mediaPlayer.release();
	
} catch (Exception e) {
	e.printStackTrace();
}
	}

	public void deleteData(ChatMessage chatMessage) {
		try {
			// ChatMessage does not override equals, so this removes the exact instance passed in,
			// not an equal-looking copy.
			chatInfos.remove(chatMessage);
			notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setLastPosition(){
		try {
			long now = System.currentTimeMillis();
			if(now - startTime <= (1000)){
				startTime = now;
				customServiceListDetail.setLastPosition();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
