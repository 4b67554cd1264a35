/*
 * Adapter for the list of sent group-assistant messages. It owns one thumbnail cache and one
 * MediaPlayer, which every row holder shares, so only one voice clip plays at a time. getView
 * recycles views tagged with GroupAssistantViewHolder and passes in the previous item so the
 * holder can decide on a time separator. When a clip finishes, playFinished clears every item's
 * playing flag and refreshes the list so that all voice animations stop.
 */
package com.ralnozo.xfxc.group.assistant;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;

import java.util.List;

public class GroupAssistantAdapter extends BaseAdapter {

	private Context context;
	private List<GroupAssistantBaseInfo> list;
	public ThumbnailCache bitmapCache;
	public MediaPlayer mediaPlayer;

	public GroupAssistantAdapter(Context context,List<GroupAssistantBaseInfo> list) {
		this.context = context;
		this.list = list;
		
		bitmapCache = new ThumbnailCache(context);
		
		mediaPlayer = new MediaPlayer();
		// Completion of the shared player resets the playing flags on every row.
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer player) {
				playFinished();
			}
		});
	
	}

	@Override
	public int getCount(){
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Only the backing list changes; the adapter sends no change notice, so the caller must
	 * refresh the list.
	 */
	public void remove(int position){
		list.remove(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		try {
			if(list.size() > 0){
				GroupAssistantBaseInfo baseInfo = list.get(position);
				GroupAssistantViewHolder holder = null;
				if(convertView != null ){  
					holder = (GroupAssistantViewHolder) convertView.getTag(); 
				}else {
					convertView = LayoutInflater.from(context).inflate(R.layout.group_assistant_list_item, parent, false);
					holder = new GroupAssistantViewHolder(context,convertView,this);
					convertView.setTag(holder);
				}
				GroupAssistantBaseInfo previousInfo = null;
				// Row 0 gets a null previous item, so it never shows a time separator.
				if(position != 0 ){
					previousInfo = list.get(position - 1);
				}			
				holder.setData(baseInfo,previousInfo);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	
	
	/**
	 * The holder also calls this before starting a new clip, so exactly one item can then be
	 * marked as playing.
	 */
	public void playFinished(){
		try {
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setPlaying(false);
			}
			notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
