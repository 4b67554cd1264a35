/*
 * Response bean that holds the PersonCenterItem list under data, next to the fields inherited from
 * BaseBean; the list is null until set.
 */
package com.unicom.wotvvertical.model.network;

import com.unicom.common.model.network.BaseBean;

import java.util.List;

public class PersonCenterData extends BaseBean {
    private List<PersonCenterItem> data;

    public List<PersonCenterItem> getData() {
        return data;
    }

    public void setData(List<PersonCenterItem> data) {
        this.data = data;
    }
}
