/*
 * Pairs a description string with a selected flag, both changed only through plain accessors; the
 * flag starts false.
 */
package com.unicom.common.model;

public class InfoItem {
    private String infoDes;
    // 是否选中
    private boolean isSelected;

    public String getInfoDes() {
        return infoDes;
    }

    public void setInfoDes(String infoDes) {
        this.infoDes = infoDes;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
