/*
 * Pairs the menu view and presenter: loadMenus takes a scene name, and the view receives that
 * scene's selected and unselected items in one callback.
 */
package com.unicom.wotvvertical.ui.index.indexmenu;

import com.unicom.common.model.db.SetContent;
import com.unicom.wotvvertical.mvp.MvpView;
import com.unicom.wotvvertical.mvp.Presenter;

import java.util.List;

public class MenuContract {

    interface MenuView extends MvpView {
    	
    	void loadCacheSuccess(List<SetContent> my,List<SetContent> send);
    	
    	
    }

    interface MenuPresenter extends Presenter<MenuView> {
    	
        void loadMenus(String sence);
    

    }
	
}
