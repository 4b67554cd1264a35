/*
 * A four-column grid of the selected items on the menu screen. In edit mode, dragging reorders the
 * list in place and posts a type 1 SetContentEvent. Tapping an unlocked item removes it and posts
 * a type 2 event, so the activity can add the item to the recommended section. The adapter is
 * created on the first setAdapterData call that has a non-null list, and later calls only refresh
 * it. The drag, tap and bind code all read the flag set by setEdit.
 */
package com.unicom.wotvvertical.ui.index.indexmenu;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.View;

import com.unicom.common.base.recyclerview.BaseAdapter;
import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.common.event.SetContentEvent;
import com.unicom.common.model.db.SetContent;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.view.CircleImageView;
import com.unicom.wotvvertical.R;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyMenuRecyclerView extends RecyclerView{
	
	/**
	 * Null until setAdapterData receives a non-null list; after that it is the list that drags
	 * reorder and taps shrink in place.
	 */
	private List<SetContent> menuList;
	
	private MyMenuAdapter adapter;
	
	boolean editable = false;//当前是否是编辑状态
	
	public MyMenuRecyclerView(Context context) {
		super(context);
		initTouchHelper(context);
	}
	
	public MyMenuRecyclerView(Context context,@Nullable AttributeSet attrs) {
		super(context,attrs);
		initTouchHelper(context);
	}
	
	public MyMenuRecyclerView(Context context,@Nullable AttributeSet attrs,int defStyleAttr) {
		super(context,attrs,defStyleAttr);
		initTouchHelper(context);
	}
	
	
	private void initTouchHelper(Context context){
		
		
		// Drag is allowed in all four directions for the grid; the swipe flags are 0, so swiping
		// is disabled.
		ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
			
			@Override
			public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
				
				//编辑状态才可移动item
				if(editable){
					int fromPosition = viewHolder.getAdapterPosition();
					int toPosition = target.getAdapterPosition();
			         //逐个交换到目标位置
			        if (fromPosition < toPosition) {
			            for (int i = fromPosition; i < toPosition; i++) {
			            	
			                Collections.swap(menuList, i, i+1);
			            }
			        } else {
			            for (int i = fromPosition; i > toPosition; i--) {
			            
			                Collections.swap(menuList, i, i-1);
			            }
			        }
			        adapter.notifyItemMoved(fromPosition, toPosition);
			        
			        //发送事件告知我的频道拖动了栏目，更改了栏目顺序
			        EventBus.getDefault().post(new SetContentEvent(1));
	
			        return true;
				}else{
					return false;
				}

			}
			
			@Override
			public void onSwiped(ViewHolder viewHolder, int direction) {
				
				
				
			}

		};
        //创建ItemTouchHelper
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        //关联到RecyclerView上
		itemTouchHelper.attachToRecyclerView(this);
		
		// Set here so that every constructor gets the four-column grid.
		setLayoutManager(new GridLayoutManager(context,4));
	}
	
	private void initAdapter(List<SetContent> datas){
		
		if(datas != null){
			
			this.menuList = datas;
			
			adapter = new MyMenuAdapter(getContext(), menuList);
			setAdapter(adapter);
			
			
			//添加点击删除事件，编辑状态下点击删除事件才生效
			adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
				
				@Override
				public void onItemClick(View itemView, int position) {
							
					//当前处于编辑模式下点击了“我的频道”中的栏目将其删除,并把该栏目显示在推荐频道中，推荐频道没有删除按钮
					if(editable){
						
						// Locked items, where getIsLocked() is 1, stay in place, and positions
						// outside the list are ignored.
						if(position >= 0 && position < menuList.size() && menuList.get(position).getIsLocked() != 1){
							
							// The tapped item goes into the event before it is removed from this
							// list.
							SetContentEvent event = new SetContentEvent(true, menuList.get(position));
							event.setType(2);
							EventBus.getDefault().post(event);
			
							menuList.remove(position);
							adapter.notifyDataSetChanged();
						}
										
					}
										
				}
			});
			
		}

	}
	
	
	
	
	/**
	 * The first non-null list builds the adapter. After that the argument is ignored and only a
	 * refresh runs, so the grid keeps the list object it first received.
	 */
	public void setAdapterData(List<SetContent> datas){
		
		if(menuList == null){
			initAdapter(datas);
		}else{
			adapter.notifyDataSetChanged();
		}
		
	}
	
	

	//设置可编辑
	public void setEdit(boolean editable){
		
		// The flag is only stored here; the items redraw when the caller refreshes, as MenuAdapter
		// does through setAdapterData.
		this.editable = editable;		
		
	}
	
	
	private class MyMenuAdapter extends SimpleRecyclerViewAdapter{
		
		MyMenuAdapter(Context context,List<SetContent> datas) {
			super(context,R.layout.list_item_menu_edit, datas);
			
		}
		
		
		@Override
		protected void onCreateView(BaseRecyclerViewHolder holder, int viewType) {
			
		}
		
		@Override
		protected void convert(BaseRecyclerViewHolder holder, Object object, int position) {
			bindItem(holder,(SetContent)object,position);
			
		}
		
		protected void bindItem(BaseRecyclerViewHolder holder,SetContent data,int position) {
		   
			
			holder.setText(R.id.menu_name, data.getName());
			ImageLoader.getInstance().loadImageView(context, data.getIcon(), (CircleImageView)holder.getView(R.id.menu_logo), 1, 1, false);
			
			
			// The remove button shows only in edit mode and never on locked items.
			if(editable && data.getIsLocked() != 1){
				holder.setImageResource(R.id.close_btn, R.drawable.z_icon_yichu);
				holder.setVisible(R.id.close_btn, true);
			}else{
				holder.setVisible(R.id.close_btn, false);
			}
			
			
				
		}

	}
	
}
