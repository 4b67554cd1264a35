/*
 * Feeds a notice list into a ListView. It inflates a row only when no recycled view is supplied,
 * and it keeps a NoticeItemHolder in the row's tag for reuse.
 */
package com.ralnozo.xfxc.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnozo.xfxc.R;

import java.util.ArrayList;
import java.util.List;

public class NoticeListAdapter extends BaseAdapter {

	private Context context;
	private List<NoticeInfo> noticeBaseInfos = new ArrayList<NoticeInfo>();

	public NoticeListAdapter(Context pcontext, List<NoticeInfo> noticeBaseInfos) {
		this.context = pcontext;
		// Keeps the caller's list rather than a copy, so the caller's later additions and edits
		// appear after notifyDataSetChanged.
		this.noticeBaseInfos = noticeBaseInfos;
	}

	@Override
	public int getCount() {
		return noticeBaseInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return noticeBaseInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the row position as the id, so ids are not stable when the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View contentView = convertView;
		NoticeItemHolder holder = null;
		try {
			// A new row gets its holder stored as the tag. A recycled row reads the holder back
			// from its tag before it is filled.
			if (contentView == null) {
				contentView = LayoutInflater.from(context).inflate(R.layout.notice_list_item, parent, false);
				holder = new NoticeItemHolder(context, contentView);
				contentView.setTag(holder);
			} else {
				holder = (NoticeItemHolder) contentView.getTag();
			}
			holder.setData(noticeBaseInfos.get(position));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contentView;
	}
}
