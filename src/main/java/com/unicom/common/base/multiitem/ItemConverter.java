/*
 * Layout id and binding logic for one view type in MultiItemAdapter.
 */
package com.unicom.common.base.multiitem;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;

/**
 * 一种条目类型的布局与数据绑定
 */
public abstract class ItemConverter<T extends ViewTypeItem> {

    public abstract int getLayoutId();

    public abstract void convertItemData(BaseRecyclerViewHolder holder, T item);
}
