/*
 * Turns the list handed over by the activity into grid cells. Each cell is inflated once and given
 * a FileRecordViewHolder kept in its tag. A recycled cell gets its holder back from the tag, and
 * setData rebinds it to the message at the new position. One ThumbnailCache is created per adapter
 * and shared by all its holders.
 */
package com.ralnozo.xfxc.customserver.filerecord;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.customserver.ChatMessage;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;

import java.util.ArrayList;
import java.util.List;

public class FileRecordAdapter extends BaseAdapter {

	private List<ChatMessage> chatInfos = new ArrayList<ChatMessage>();
	private ThumbnailCache bitmapCache;
	private Context context;

	public FileRecordAdapter(Context c, List<ChatMessage> chatInfos) {
		context = c;
		// The same list object as the caller's is kept, not a copy.
		this.chatInfos = chatInfos;
		bitmapCache = new ThumbnailCache(c);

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
		// Every item reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			ChatMessage info = chatInfos.get(position);
			FileRecordViewHolder holder;
			if (convertView != null) {
				holder = (FileRecordViewHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.file_record_gridview_item, parent, false);
				holder = new FileRecordViewHolder(context, convertView, bitmapCache);
				convertView.setTag(holder);
			}
			holder.setData(info, convertView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
