package com.unicom.wotvvertical.model.network;

/**
 * A column of the person centre as the server configures it.
 */
public class PersonCenterItem {
    private String column_id;
    private String column_name;
    private String logo1;
    private String content;

    public String getColumn_id() {
        return column_id;
    }

    public String getColumn_name() {
        return column_name;
    }

    public String getLogo1() {
        return logo1;
    }

    public String getContent() {
        return content;
    }
}
