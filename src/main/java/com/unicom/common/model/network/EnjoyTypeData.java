/*
 * Wraps a list of EnjoyTypeItem under data, alongside the status and message inherited from
 * BaseBean; data is null until set.
 */
package com.unicom.common.model.network;

import java.util.List;

/**
 * 兴趣类型列表返回
 */
public class EnjoyTypeData extends BaseBean {

    private List<EnjoyTypeItem> data;

    public List<EnjoyTypeItem> getData() {
        return data;
    }

    public void setData(List<EnjoyTypeItem> data) {
        this.data = data;
    }
}
