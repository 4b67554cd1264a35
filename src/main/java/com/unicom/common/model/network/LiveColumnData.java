/*
 * Holds the list of live columns, keyed as columns, on top of BaseBean; the list is null when that
 * key is absent.
 */
package com.unicom.common.model.network;

import java.util.List;

public class LiveColumnData  extends BaseBean {

    private List<LiveColumnInfo> columns;

    public List<LiveColumnInfo> getColumns() {
        return columns;
    }

    public void setColumns(List<LiveColumnInfo> columns) {
        this.columns = columns;
    }
}
