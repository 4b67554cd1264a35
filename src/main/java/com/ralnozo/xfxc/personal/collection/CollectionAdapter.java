/*
 * Binds a list of ChatMessage items to list rows, reusing each recycled row's holder through the
 * view tag and handing every row the item at its position. The adapter keeps the caller's list
 * object rather than a copy, so removals through deleteData, and changes the caller makes to that
 * same list, show after notifyDataSetChanged. playFinished clears the playing flag on every item
 * and redraws; it is also the completion callback of the adapter's own MediaPlayer, which callers
 * release when they replace or drop the adapter.
 */
package com.ralnozo.xfxc.personal.collection;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.customserver.ChatMessage;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends BaseAdapter{
	Context context;
	List<ChatMessage>chatInfos = new ArrayList<ChatMessage>();
	public MediaPlayer mediaPlayer = new MediaPlayer();
	public ThumbnailCache bitmapCache;
	public CollectionAdapter(Context context, List<ChatMessage>chatInfos, ThumbnailCache bitmapCache){
		this.context = context;
		this.chatInfos = chatInfos;
		this.bitmapCache = bitmapCache;
		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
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
		// Every row reports id 0, so ids cannot tell rows apart and position is the only key.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final CollectionListItemHolder itemView;
		  // With an empty list nothing is bound and convertView is returned as given, which may be
		  // null.
		  if(chatInfos.size() > 0){
		    final ChatMessage chatInfo = chatInfos.get(position);
		    // A recycled row already carries the holder set as its tag below, so only new rows are
		    // inflated.
		    if(convertView != null ){
		    	itemView = (CollectionListItemHolder) convertView.getTag();
		     }else 
		     {      
		      LayoutInflater flater = LayoutInflater.from(context);
		      convertView = flater.inflate(R.layout.collection_list_item, parent, false);
		      itemView = new CollectionListItemHolder(context,convertView, this);
		      convertView.setTag(itemView); 
		     }
		     itemView.setData(chatInfo);
		     
		  }
		return convertView;
	}
	
	
	/**
	 * 播放完成
	 */
	public void playFinished() {
		try {
			for(int i = 0; i < chatInfos.size(); i++){
				chatInfos.get(i).setPlaying(false);
			}
			this.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * 停止播放
	 */
	public void pause(){
		try {
			// stop is only called while playing; any exception from the player is printed and
			// swallowed.
			if(mediaPlayer != null && mediaPlayer.isPlaying()){
				mediaPlayer.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * 删除数据
	 */
	public void deleteData(ChatMessage chatInfo) {
		try {
			chatInfos.remove(chatInfo);
			this.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
