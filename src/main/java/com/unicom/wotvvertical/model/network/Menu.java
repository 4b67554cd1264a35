/*
 * Gson-filled bean that gives read-only access to a menu's id, name and columns.
 */
package com.unicom.wotvvertical.model.network;

import java.util.ArrayList;

/**
 * queryMenus 返回的一个菜单及其栏目
 */
public class Menu {

    private String menuId;
    private String menuName;
    /**
     * Starts empty, so a reply without columns yields an empty list rather than null.
     */
    private ArrayList<Column> columns = new ArrayList<>();

    public String getMenuId() {
        return menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public ArrayList<Column> getColumns() {
        return columns;
    }
}
