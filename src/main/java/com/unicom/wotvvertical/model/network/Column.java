/*
 * Read-only bean for the column's id, name and style as Gson fills them, plus a selection flag.
 */
package com.unicom.wotvvertical.model.network;

/**
 * 菜单下的一个栏目（queryMenus 返回）；selected 只在选片页面本地使用
 */
public class Column {

    private String column_id;
    private String column_name;
    private String column_style;
    /**
     * Defaults to false. setSelected is its only setter, and nothing here clears the flags of
     * other columns.
     */
    private boolean selected;

    public String getColumn_id() {
        return column_id;
    }

    public String getColumn_name() {
        return column_name;
    }

    public String getColumn_style() {
        return column_style;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
