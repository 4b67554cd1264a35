/*
 * Adds the full menu list to BaseBean's status fields.
 */
package com.unicom.wotvvertical.model.network;

import com.unicom.common.model.network.BaseBean;

import java.util.ArrayList;

/**
 * queryMenus 的返回：全部菜单
 */
public class AllMenusData extends BaseBean {

    /**
     * Starts empty, so a reply without a menus field leaves an empty list rather than null.
     */
    private ArrayList<Menu> menus = new ArrayList<>();

    public ArrayList<Menu> getMenus() {
        return menus;
    }
}
