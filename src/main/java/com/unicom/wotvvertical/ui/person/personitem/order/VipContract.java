/*
 * Declares the MVP contract for the VIP order screen. The presenter loads privileges, loads
 * orders, or loads all data at once. The view receives the privilege list, products with orders,
 * valid and invalid orders as separate lists, a loading flag, and visibility changes for each
 * position. Both interfaces are package-private, so only classes in this package can implement
 * them.
 */
package com.unicom.wotvvertical.ui.person.personitem.order;

import com.unicom.common.model.db.Product;
import com.unicom.common.model.db.UserOrderRecord;
import com.unicom.common.model.network.Privilege;
import com.unicom.wotvvertical.mvp.MvpView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务接口
 */

public class VipContract {
    interface View2 extends MvpView {
        /**
         * 显示权益
         */
        void showPrivileges(ArrayList<Privilege> privileges);

        /**
         * 显示套餐和订单
         */
        void showProductsAndOrders(List<Product> products, List<UserOrderRecord> orders);

        /**
         * 显示订单
         */
        void showOrders(List<UserOrderRecord> validOrders, List<UserOrderRecord> invalidOrders);

        /**
         * 显示正在加载或加载完成
         */
        void setLoading(boolean isLoadingData);

        /**
         * 设置是否要显示
         */
        void setItemVisible(int position, boolean isVisible);
    }

    interface Presenter extends com.unicom.wotvvertical.mvp.Presenter<VipContract.View2> {
        /**
         * 加载权益
         */
        void loadPrivileges();

        /**
         * 加载订单
         */
        void loadOrders();

        /**
         * 加载数据
         */
        void loadData();
    }
}
