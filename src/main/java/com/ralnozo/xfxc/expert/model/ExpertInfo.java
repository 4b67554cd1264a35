/*
 * Holds one expert's profile as Strings: ID, name, head photo, group, position, expertise, host
 * company, range and personal introduction, each with a plain getter and setter. Every field
 * starts as an empty string, so a new object returns "" rather than null until a setter is called;
 * the setters do not check their arguments, so null can still be stored.
 */
package com.ralnozo.xfxc.expert.model;

public class ExpertInfo {

    private String expertID = "";             //专家ID
    private String expertName = "";            //姓名
    private String expertHeadPhoto = "";      //头像
    private String expertGroup = "";            //组别
    private String expertPosition = "";   //职务
    private String expertExpertise = "";   //擅长的领域
    private String expertHostCompany = "";    //所属公司
    /**
     * The only field without a description; this class just stores and returns it.
     */
    private String expertRange = "";
    private String expertDetail = "";       //个人简介



    /**
     * Leaves every field at its empty-string default; the object is filled through the setters.
     */
    public ExpertInfo(){}

    public String getExpertID() {
        return expertID;
    }

    public void setExpertID(String expertID) {
        this.expertID = expertID;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public String getExpertHeadPhoto() {
        return expertHeadPhoto;
    }

    public void setExpertHeadPhoto(String expertHeadPhoto) {
        this.expertHeadPhoto = expertHeadPhoto;
    }

    public String getExpertGroup() {
        return expertGroup;
    }

    public void setExpertGroup(String expertGroup) {
        this.expertGroup = expertGroup;
    }

    public String getExpertPosition() {
        return expertPosition;
    }

    public void setExpertPosition(String expertPosition) {
        this.expertPosition = expertPosition;
    }

    public String getExpertExpertise() {
        return expertExpertise;
    }

    public void setExpertExpertise(String expertExpertise) {
        this.expertExpertise = expertExpertise;
    }

    public String getExpertHostCompany() {
        return expertHostCompany;
    }

    public void setExpertHostCompany(String expertHostCompany) {
        this.expertHostCompany = expertHostCompany;
    }

    public String getExpertRange() {
        return expertRange;
    }

    public void setExpertRange(String expertRange) {
        this.expertRange = expertRange;
    }

    public String getExpertDetail() {
        return expertDetail;
    }

    public void setExpertDetail(String expertDetail) {
        this.expertDetail = expertDetail;
    }
}
