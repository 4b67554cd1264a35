/*
 * Loads a scene's selected and unselected items from a SetContentManager and hands both lists to
 * the attached view.
 */
package com.unicom.wotvvertical.ui.index.indexmenu;

import android.text.TextUtils;

import com.unicom.common.cache.SetContentManager;
import com.unicom.common.model.db.SetContent;
import com.unicom.wotvvertical.mvp.BasePresenter;

import java.util.List;

public class MenuPresenterImpl extends BasePresenter<MenuContract.MenuView> implements MenuContract.MenuPresenter{

	/**
	 * Public so the activity can write the edited order back through the same manager.
	 */
	public SetContentManager setContentDao;

	public MenuPresenterImpl(){
		setContentDao = new SetContentManager();
	}

	@Override
	public void loadMenus(String sence) {
		// With an empty scene or no view, no callback is made.
		if(TextUtils.isEmpty(sence) || view == null){
			return;
		}
		List<SetContent> my = setContentDao.querySelectedSetContentsBySence(sence);
		List<SetContent> send = setContentDao.queryUnSelectedSetContentsBySence(sence);	
		view.loadCacheSuccess(my,send);
	}

	
}
