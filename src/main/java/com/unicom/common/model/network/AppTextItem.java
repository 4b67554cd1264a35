/*
 * Describes one system text item, holding a name, an int type, and either a single text or a list
 * of TestBean entries. TestBean has only getters, so its fields cannot be set through methods from
 * outside it.
 */
package com.unicom.common.model.network;

import java.util.List;

/**
 * 系统文本：text为单个文本，或textBeenList为一组带时间段的文本
 */
public class AppTextItem {

    private String name;
    private int type;
    private String text;
    /**
     * Null until set, as it stays when an item carries only text, so callers must check it before
     * iterating.
     */
    private List<TestBean> textBeenList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<TestBean> getTextBeenList() {
        return textBeenList;
    }

    public void setTextBeenList(List<TestBean> textBeenList) {
        this.textBeenList = textBeenList;
    }

    /**
     * 在startTime到endTime之间对内容cid生效的文本
     */
    public static class TestBean {
        /**
         * All four fields are Strings, so any comparison against the time window is done by code
         * outside this class, which does no parsing.
         */
        private String cid;
        private String startTime;
        private String endTime;
        private String message;

        public String getCid() {
            return cid;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getMessage() {
            return message;
        }
    }
}
