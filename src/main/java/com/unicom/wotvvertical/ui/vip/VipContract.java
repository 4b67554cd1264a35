/*
 * Defines the VIP page contract: the presenter loads the VIP column list, and the view receives it
 * or is told to hide loading.
 */
package com.unicom.wotvvertical.ui.vip;

import com.unicom.common.model.db.SetContent;
import com.unicom.wotvvertical.mvp.MvpView;
import com.unicom.wotvvertical.mvp.Presenter;

import java.util.List;

public class VipContract {
    interface  MenuView extends MvpView {
        void hideLoading();
        void showSetContents(List<SetContent> setContentList);
    }

    interface MenuPresenter extends Presenter<MenuView> {
        void loadSetContents();
    }
}
