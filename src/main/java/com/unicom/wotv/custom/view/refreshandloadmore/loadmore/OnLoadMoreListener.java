/*
 * A one-method callback interface: loadMore takes no arguments and returns nothing.
 */
package com.unicom.wotv.custom.view.refreshandloadmore.loadmore;

public interface OnLoadMoreListener {

    void loadMore();
}
