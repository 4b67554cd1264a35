package com.unicom.common.model.network;

import java.util.List;

/**
 * Extends BaseBean with an "orders" list of UserOrderRecordInfos, stored as given and null until
 * set.
 */
public class UserOrderRecordData extends BaseBean {
    private List<UserOrderRecordInfos> orders;

    public List<UserOrderRecordInfos> getOrders() {
        return orders;
    }

    public void setOrders(List<UserOrderRecordInfos> orders) {
        this.orders = orders;
    }
}
