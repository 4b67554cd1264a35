/*
 * Adapts a list of search entries to a ListView, inflating the row layout only for new views and
 * keeping a SearchItemHolder in each view's tag for rebinding. It creates the thumbnail cache its
 * holders borrow, so each adapter instance has its own cache.
 */
package com.ralnozo.xfxc.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;

import java.util.List;

/**
 * 搜索结果列表的适配器
 */
public class SearchListAdapter extends BaseAdapter {

	private Context context;
	private List<SearchBaseInfo> list ;
	
	/**
	 * 图片缓存
	 */
	public ThumbnailCache bitmapCache ; 
	/**
	 * Keeps the caller's list object, so later changes, including remove, are shared with the
	 * caller.
	 */
	public SearchListAdapter(Context context ,List<SearchBaseInfo>  list) {
		this.context = context;
		this.list = list;
		bitmapCache = new ThumbnailCache(context);
	}

	@Override
	public int getCount() {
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
	 * 删除一项
	 */
	public void remove(int position ) {
		list.remove(position);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			// With an empty list nothing is bound, and convertView is returned as given.
			if(list.size() > 0){
				SearchBaseInfo data = list.get(position);
				SearchItemHolder myMessageHolder = null;
				if (convertView != null) {
					myMessageHolder = (SearchItemHolder) convertView.getTag();
				} else {
					convertView = LayoutInflater.from(context).inflate( R.layout.search_list_item, parent, false);
					myMessageHolder = new SearchItemHolder(context , convertView ,this);
					convertView.setTag(myMessageHolder);
				}
				myMessageHolder.setData(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;

	}
}
