/*
 * Holds one tab's name plus two int resource ids and two int text colours, one of each for the
 * default state and one for the selected state, read and written through plain accessors.
 */
package com.unicom.common.model;

/**
 * 自定义tag style
 */
public class TabStyle {
    private String tabName;

    /**
     * Both resource ids stay 0 until set.
     */
    private int defaultRes;
    private int selectedRes;

    /**
     * Both colours stay 0 until set.
     */
    private int defaultTxtColor;
    private int selectedTxtColor;

    public String getName() {
        return tabName;
    }

    public void setName(String tabName) {
        this.tabName = tabName;
    }

    public int getDefaultRes() {
        return defaultRes;
    }

    public void setDefaultRes(int defaultRes) {
        this.defaultRes = defaultRes;
    }

    public int getSelectedRes() {
        return selectedRes;
    }

    public void setSelectedRes(int selectedRes) {
        this.selectedRes = selectedRes;
    }

    public int getDefaultTxtColor() {
        return defaultTxtColor;
    }

    public void setDefaultTxtColor(int defaultTxtColor) {
        this.defaultTxtColor = defaultTxtColor;
    }

    public int getSelectedTxtColor() {
        return selectedTxtColor;
    }

    public void setSelectedTxtColor(int selectedTxtColor) {
        this.selectedTxtColor = selectedTxtColor;
    }
}
