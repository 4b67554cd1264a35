/*
 * Pairs a presenter that loads the sub-columns of one column ID with a view that receives them
 * through showSets, wrapped in a single CardItem.
 */
package com.unicom.wotvvertical.ui.index.tvbacktosee;

import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.mvp.MvpView;
import com.unicom.wotvvertical.mvp.Presenter;

public class TvBackToSeeContract {

    interface TvBackToSeePresenter extends Presenter<TvBackToSeeView> {

        /**
         * 加载栏目
         * @param setId 栏目ID
         */
        void loadSets(String setId);
    }


    interface TvBackToSeeView extends MvpView {

        /**
         * 显示子栏目
         * @param cardUi 包含子栏目的卡片
         */
        void showSets(CardItem cardUi);

    }
}
