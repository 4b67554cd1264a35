/*
 * Shows an editable two-section channel menu for the "home" scene. The presenter reads the
 * selected and unselected items, and the view wraps them in two SetContentGroup entries: index 0
 * is the selected section and index 1 is the rest. Both live in the list that MenuAdapter renders.
 * The grids inside each section post SetContentEvent on EventBus, type 1 after a drag and type 2
 * when a tapped item moves across sections, and this class adds that item to the other group.
 * Turning edit mode off after a change writes positions and show flags back through the
 * presenter's SetContentManager, and finish reports whether anything was saved.
 */
package com.unicom.wotvvertical.ui.index.indexmenu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.common.event.SetContentEvent;
import com.unicom.common.model.db.SetContent;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.mvp.MVPBaseActivity;
import com.unicom.wotvvertical.model.SetContentGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexMenuActivity extends MVPBaseActivity<MenuContract.MenuView, MenuPresenterImpl> implements View.OnClickListener, MenuContract.MenuView {
	
	ImageView backButton;
    TextView titleView;
    TextView editorView;
	RecyclerView menuView;
		
	private MenuAdapter adapter;
	/**
	 * The adapter is built over this same list object, so items appended here show after
	 * notifyDataSetChanged; the field must not be reassigned.
	 */
	private List<SetContentGroup> groups = new ArrayList<>();
	
	boolean editing = false;
	
	/**
	 * Set by any drag or cross-section event; it gates the database write when edit mode is turned
	 * off.
	 */
	boolean dataChanged = false;
	
	/**
	 * Number of saves done on this screen; finish turns any non-zero count into RESULT_OK.
	 */
	private int changeCount = 0;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_port_index_menu;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		// Registered before any data loads so events from the child grids are received; it is
		// unregistered in onDestroy.
		EventBus.getDefault().register(this);
		
		initViews();
				
		// initViews must run first, because the presenter may call loadCacheSuccess right away,
		// which appends to the list the adapter already holds.
		mPresenter.loadMenus("home");
	}
	
	
	private void initViews(){
		backButton = (ImageView)findViewById(R.id.top_back);
		titleView = (TextView) findViewById(R.id.top_titleName);
		editorView = (TextView) findViewById(R.id.top_editor);
		menuView = (RecyclerView) findViewById(R.id.menu_recyclerview);
		backButton.setOnClickListener(this);
		editorView.setOnClickListener(this);
		titleView.setText(getString(R.string.port_edit_menu_title));
		
		LinearLayoutManager layoutmanager = new LinearLayoutManager(this);		
		menuView.setLayoutManager(layoutmanager);
		menuView.setHasFixedSize(true);
		menuView.setNestedScrollingEnabled(false);
		adapter = new MenuAdapter(mContext,groups);
		menuView.setAdapter(adapter);
		
		
	}
	
	@Override
	public void onClick(View v) {
		
		if(v.getId() == R.id.top_back){
			
			finish();
		
		}else if(v.getId() == R.id.top_editor){
			
			editing = !editing;
			
			if(editing){
				//进入编辑模式
				editorView.setText(getString(R.string.port_common_top_top_editor_finish));
				

				
			}else{
				//取消编辑模式
				editorView.setText(getString(R.string.port_common_top_top_editor));
				
				//取消编辑模式后，保存排序到数据库
				if(dataChanged){
					// The order is written only when an event has marked the data as changed.
					saveChanges();
					dataChanged = true;
				}			
			}
			
			// Marks every group as loaded so both grids receive the new mode on the next bind.
			adapter.setEditMode(editing);
			
		}
		
	}
	

	@Override
	public void finish(){
		
		//处理结果传递给上一个activity
		if(changeCount > 0){
			// Any save in this session tells the caller that the menu changed.
			setResult(RESULT_OK); 
		}else{
			setResult(RESULT_CANCELED); 
		}
		
		super.finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);

	}
	
	
	
	private void saveChanges(){
		
		// With no groups, or no presenter or manager, nothing is written and the count stays
		// unchanged.
		if(groups.size() < 1 || mPresenter == null || mPresenter.setContentDao == null){
			//当前我的频道或者推荐频道数据异常
			return;
		}
		
		// Counted before the loops, so finish reports RESULT_OK even when both sections are empty.
		changeCount++;
		
		//更新我的频道的栏目
		if(DeviceUtils.isListNotEmpty(groups.get(0).getContents())){
			// Each selected item gets its index as position and is marked shown; for example, [A,
			// B, C] stores positions 0, 1, 2.
			for(int i = 0; i <groups.get(0).getContents().size(); i++){
				groups.get(0).getContents().get(i).setPosition(i);
				groups.get(0).getContents().get(i).setIsShow(true);
				mPresenter.setContentDao.updateSetContent(groups.get(0).getContents().get(i));
			}
		}
		
		//更新推荐频道栏目
		if(DeviceUtils.isListNotEmpty(groups.get(1).getContents())){
			// Unselected items are numbered from 0 within their own section and marked hidden, so
			// positions in the two sections overlap; for example, [D, E] stores 0 and 1.
			for(int i = 0; i <groups.get(1).getContents().size(); i++){
				groups.get(1).getContents().get(i).setPosition(i);
				groups.get(1).getContents().get(i).setIsShow(false);
				mPresenter.setContentDao.updateSetContent(groups.get(1).getContents().get(i));
			}
		}	
	}
	
	/**
	 * Delivered on the main thread, so the groups and the adapter are only touched from the UI
	 * thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(SetContentEvent event) {
		
		if(event != null){
			
			// Type 2 is a tap that moves an item across sections. The sending grid has already
			// removed it from its own list, so this handler only appends it to the other group.
			if(event.getType() == 2){
				
				if(groups.size() < 1){
					//当前我的频道或者推荐频道数据异常
					return;
				}
				
				dataChanged = true;
										
				// isDelete true means the item left the selected section and goes to the
				// recommended one.
				if(event.isDelete()){
					
					//从我的频道删除栏目
					if(event.getSetContent() != null){
						
						if(groups.get(1).getContents() == null){
							List<SetContent> contents = new ArrayList<>();
							groups.get(1).setContents(contents);
						}
						groups.get(1).getContents().add(event.getSetContent());			
						// Setting loaded makes MenuAdapter push this group's list into its grid on
						// the next bind.
						groups.get(1).setLoaded(true);
						
					}
					
					
				}else{
					
					//从推荐频道中添加栏目
					if(event.getSetContent() != null){
						
						if(groups.get(0).getContents() == null){
							List<SetContent> contents = new ArrayList<>();
							groups.get(0).setContents(contents);
						}
						groups.get(0).getContents().add(event.getSetContent());
						groups.get(0).setLoaded(true);
					}
					
				}	
				
				adapter.notifyDataSetChanged();
				
			}else if(event.getType() == 1){
				
				// Type 1 is a drag inside one section; the list order has already changed, so only
				// the flag is set.
				dataChanged = true;			
			}
					
		}
		
	}


	@Override
	protected void onDestroy() {	
		EventBus.getDefault().unregister(this);	
		super.onDestroy();
	}

	@Override
	public void loadCacheSuccess(List<SetContent> my, List<SetContent> scend) {
		
		SetContentGroup myGroup = new SetContentGroup();
		SetContentGroup scendGroup = new SetContentGroup();
		// A null or empty list leaves the group with no contents and not loaded, so its grid gets
		// no data on the first bind.
		if(DeviceUtils.isListNotEmpty(my)){		
			myGroup.setContents(my);
			myGroup.setLoaded(true);
		}
		if(DeviceUtils.isListNotEmpty(scend)){
			scendGroup.setContents(scend);
			scendGroup.setLoaded(true);
		}
			
		// The order matters: MenuAdapter and saveChanges both treat index 0 as the selected
		// section and index 1 as the recommended one.
		groups.add(myGroup);
		groups.add(scendGroup);
	}

		
	@Override
	public void reLogin(String reason) {
		dismissDialog();
		showLogoutDialog(reason);
	}


}
