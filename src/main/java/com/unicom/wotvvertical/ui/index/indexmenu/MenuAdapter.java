/*
 * Renders the two SetContentGroup rows of the menu screen, and each row holds its own grid view.
 * Position 0 uses the selected-items layout and every other position uses the recommended layout.
 * A group's loaded flag works as a one-shot request: a bind pushes the edit mode and list into the
 * grid only while the flag is set, then clears it. setEditMode sets the flag on every group so the
 * next refresh reaches both grids.
 */
package com.unicom.wotvvertical.ui.index.indexmenu;

import android.content.Context;
import android.view.View;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.MultiRecyclerViewAdapter;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.model.SetContentGroup;

import java.util.List;

public class MenuAdapter extends MultiRecyclerViewAdapter{
	
	public final static int VIEW_TYPE_USED = 1;//我的频道多布局
	public final static int VIEW_TYPE_RECOMMEND = 2;//推荐频道多布局
	
	/**
	 * The same list the adapter was built with, kept so setEditMode can set the loaded flags.
	 */
	private List<SetContentGroup> groups;
	
	private boolean editMode = false;//默认非编辑模式
	
	public MenuAdapter(Context context, List data) {
		super(context, data,new MultiItemTypeSupport(){

			@Override
			public int getLayoutId(int viewType) {
				return viewType == VIEW_TYPE_USED? R.layout.list_item_menu_edit_used:R.layout.list_item_menu_edit_recommend;
			}

			@Override
			public int getItemViewType(int position, Object data) {
								
				return position == 0 ? VIEW_TYPE_USED : VIEW_TYPE_RECOMMEND;
			}
			
		});
		this.groups = data;
	}

	
	@Override
	protected void onCreateView(BaseRecyclerViewHolder holder, int viewType) {
		
	}

	@Override
	protected void convert(BaseRecyclerViewHolder holder, Object object, int position) {
		bindGroup(holder, (SetContentGroup)object , position);
	}

	
	protected void bindGroup(final BaseRecyclerViewHolder holder,final SetContentGroup data,final int position){
		 
		if(getItemViewType(position) == VIEW_TYPE_USED){
			
			final MyMenuRecyclerView recyclerView = (MyMenuRecyclerView) holder.getView(R.id.content_my_channel_list);
			// When loaded is false the grid is skipped, so ordinary rebinds leave its list and
			// edit state as they are.
			if(data.isLoaded()){
				recyclerView.setEdit(editMode);
				recyclerView.setAdapterData(data.getContents());			
				data.setLoaded(false);
			}
			
			View menuTips = holder.getView(R.id.content_my_channel_list_tips);
			// The tips follow the mode on every bind, not only when loaded. INVISIBLE keeps their
			// space in the layout.
			if(editMode){
				menuTips.setVisibility(View.VISIBLE);
			}else{
				menuTips.setVisibility(View.INVISIBLE);
			}
						
		}else{
			
			final RecommendMenuRecyclerView recyclerView = (RecommendMenuRecyclerView) holder.getView(R.id.content_recommend_channel_list);
			if(data.isLoaded()){
				recyclerView.setEdit(editMode);
				recyclerView.setAdapterData(data.getContents());			
				data.setLoaded(false);
			}			
			
		}

	}	
		
	
	//进入编辑模式，需要刷新数据
	public void setEditMode(boolean editMode){
		this.editMode = editMode;
		
		if(DeviceUtils.isListNotEmpty(groups)){
			for(int i = 0; i < groups.size(); i++){
				groups.get(i).setLoaded(true);
			}
		}
		
		notifyDataSetChanged();
	}





}
