/*
 * Plain field holder with a getter and setter per field; Product extends it with an id. Every
 * value is stored as given: nothing here parses, validates or defaults a field beyond Java's own
 * null, 0 and false.
 */
package com.unicom.common.model.db;

/**
 * 产品与订购记录共有的产品信息
 */
public class ProductBase {

    private String productId;
    private String name;
    private String nick;
    /**
     * price and priceMark are Strings, so any arithmetic needs the caller to parse them.
     */
    private String price;
    private String priceMark;
    private String detail;
    private String type;
    private String spid;
    private String contentServiceID;
    private String freeServiceID;
    /**
     * contentLevel, freeLevel and orderMethod are ints that default to 0 when unset, which cannot
     * be told apart from an explicit 0.
     */
    private int contentLevel;
    private int freeLevel;
    private int orderMethod;
    private String cornerMark;
    /**
     * validTime and orderTime are stored as Strings, and no format is enforced here.
     */
    private String validTime;
    private String orderTime;
    private String broadcastH5;
    /**
     * privilegeList is held as a single String rather than a collection.
     */
    private String privilegeList;
    /**
     * The getter for status is isStatus, following the boolean bean pattern.
     */
    private boolean status;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceMark() {
        return priceMark;
    }

    public void setPriceMark(String priceMark) {
        this.priceMark = priceMark;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public String getContentServiceID() {
        return contentServiceID;
    }

    public void setContentServiceID(String contentServiceID) {
        this.contentServiceID = contentServiceID;
    }

    public String getFreeServiceID() {
        return freeServiceID;
    }

    public void setFreeServiceID(String freeServiceID) {
        this.freeServiceID = freeServiceID;
    }

    public int getContentLevel() {
        return contentLevel;
    }

    public void setContentLevel(int contentLevel) {
        this.contentLevel = contentLevel;
    }

    public int getFreeLevel() {
        return freeLevel;
    }

    public void setFreeLevel(int freeLevel) {
        this.freeLevel = freeLevel;
    }

    public int getOrderMethod() {
        return orderMethod;
    }

    public void setOrderMethod(int orderMethod) {
        this.orderMethod = orderMethod;
    }

    public String getCornerMark() {
        return cornerMark;
    }

    public void setCornerMark(String cornerMark) {
        this.cornerMark = cornerMark;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getBroadcastH5() {
        return broadcastH5;
    }

    public void setBroadcastH5(String broadcastH5) {
        this.broadcastH5 = broadcastH5;
    }

    public String getPrivilegeList() {
        return privilegeList;
    }

    public void setPrivilegeList(String privilegeList) {
        this.privilegeList = privilegeList;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
