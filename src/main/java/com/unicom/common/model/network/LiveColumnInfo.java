/*
 * Holds one column of live content: its id and name, a count and a list of LiveVideo rows, all set
 * and read through plain accessors.
 */
package com.unicom.common.model.network;

import com.unicom.common.model.db.LiveVideo;

import java.util.List;

public class LiveColumnInfo {
    private String columnId;
    private String columnName;
    /**
     * Kept apart from contents, and nothing here keeps it equal to contents.size().
     */
    private int total;
    private List<LiveVideo> contents;



    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<LiveVideo> getContents() {
        return contents;
    }

    /**
     * The list is stored as given, not copied, so later changes to it show through getContents.
     */
    public void setContents(List<LiveVideo> contents) {
        this.contents = contents;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }
}
