/*
 * Holds one address-book entry, either a person or a department, with string fields defaulting to
 * empty text so getters return non-null values unless a setter was given null. setNickname strips
 * spaces as it stores, and isContainSimilar does a search match over name, department, phone and
 * index letter. The other members are plain getters and setters with no checks.
 */
package com.ralnozo.xfxc.contacts.model;

import android.annotation.SuppressLint;

public class Contact {
    private String id = "";
    private String serverimg = "";
    private String localimg = "";
    private String company = "";
    private String departname = "";
    /**
     * Zero marks a department in CompanyContactViewHolder; since an int defaults to zero, a
     * contact whose user id is never set is shown as a department.
     */
    private int userid;
    private String position = "";
    private String subdate = "";
    private String fixed = "";
    private String phone = "";
    private String nickname = "";
    private String mail = "";
    /**
     * Member count shown on department rows.
     */
    private int departCount;
    private String letter = "";
    private String treeID = "";
    private String remark = "";
    private String annotation = "";

    private int seq;

    private String isread = "0";

    // 标识是否被选中
    private boolean isSelectGroup = false;
    private String sortKey = "";



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServerimg() {
        return serverimg;
    }

    public void setServerimg(String serverimg) {
        this.serverimg = serverimg;
    }

    public String getLocalimg() {
        return localimg;
    }

    public void setLocalimg(String localimg) {
        this.localimg = localimg;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDepartname() {
        return departname;
    }

    public void setDepartname(String departname) {
        this.departname = departname;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSubdate() {
        return subdate;
    }

    public void setSubdate(String subdate) {
        this.subdate = subdate;
    }

    public String getFixed() {
        return fixed;
    }

    public void setFixed(String fixed) {
        this.fixed = fixed;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        try {
            // Removes every plain space character; a null argument throws inside the try, is
            // printed, and null is stored anyway.
            nickname=nickname.replaceAll(" ","");
        }catch (Exception e) {
            e.printStackTrace();
        }
        this.nickname = nickname;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public int getDepartCount() {
        return departCount;
    }

    public void setDepartCount(int departCount) {
        this.departCount = departCount;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getTreeID() {
        return treeID;
    }

    public void setTreeID(String treeID) {
        this.treeID = treeID;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getAnnotation() {
        return annotation;
    }

    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public boolean isSelectGroup() {
        return isSelectGroup;
    }

    public void setSelectGroup(boolean selectGroup) {
        isSelectGroup = selectGroup;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    @SuppressLint("DefaultLocale")
    public boolean isContainSimilar(String desc){

        try {
            // Spaces are stripped from the query before matching, so "a b" matches a stored "ab".
            desc=desc.replaceAll(" ","");
            // Matching is case-sensitive substring search, except that letter is also compared in
            // upper and lower case, e.g. query "A" matches letter "a" through toUpperCase. An
            // empty query matches every contact, since any string contains the empty string.
            if (nickname.contains(desc)||nickname.replaceAll(" ","").contains(desc)
                    ||departname.contains(desc)
                    ||phone.contains(desc)
                    ||letter.contains(desc)
                    ||letter.toUpperCase().contains(desc)
                    ||letter.toLowerCase().contains(desc)
                    ){

                return true;
            }
        }catch (Exception e) {
            // A null query or a null field throws here, is printed, and the method reports no
            // match.
            e.printStackTrace();
        }

        return false;
    }
}
