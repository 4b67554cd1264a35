/*
 * Carries a product type, meant to be TYPE_0YUAN (1) or TYPE_COMMON (2) though any int is
 * accepted, plus a UserOrderRecord that stays null until set. The type is given at construction
 * and both fields can be changed through setters.
 */
package com.unicom.common.event;

import com.unicom.common.model.db.UserOrderRecord;

public class OrderProductInfo {
    public static final int TYPE_0YUAN = 1;
    public static final int TYPE_COMMON = 2;
    private int productsType;
    private UserOrderRecord userOrderRecord;

    public OrderProductInfo(int productsType) {
        this.productsType = productsType;
    }

    public UserOrderRecord getUserOrderRecord() {
        return userOrderRecord;
    }

    public void setUserOrderRecord(UserOrderRecord userOrderRecord) {
        this.userOrderRecord = userOrderRecord;
    }

    public int getProductsType() {
        return productsType;
    }

    public void setProductsType(int productsType) {
        this.productsType = productsType;
    }
}
