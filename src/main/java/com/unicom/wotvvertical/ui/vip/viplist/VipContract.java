/*
 * Pairs a view that replaces, appends or updates card lists (or shows an empty state) with a
 * presenter that loads a whole list by cid or one card's page by id, page number and refresh flag.
 */
package com.unicom.wotvvertical.ui.vip.viplist;

import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.mvp.MvpView;

import java.util.List;

public class VipContract {

    interface View2 extends MvpView {
        //整个列表刷新后不需要分页的
        void showList(List<CardItem> dataList);
        //追加分页后的列表
        void appendList(List<CardItem> dataList);
        //单个CardItem
        void showCard(CardItem cardItem);
        //分页到最后一页，没有数据了
        void showEmpty();
    }

    interface Presenter extends com.unicom.wotvvertical.mvp.Presenter<VipContract.View2> {
        //整个列表刷新后不需要分页的
        void loadList(String cid);
        //单个CardItem刷新
        void loadPage(String cardId, boolean isRefreash, int pageNum);

    }
}
