/*
 * Aggregates the whole initialization reply into one object on top of BaseBean. The parts are an
 * ad page, version info, a text or image notice, new-video notices, scroll-bar items, a festival
 * event, notice switches, a start-up image, alert parameters, user info, RRS info and a privilege
 * list. Each part is only held and handed out through plain accessors, with no checks.
 */
package com.unicom.common.model.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InitMessageData extends BaseBean implements Serializable {

    /**
     * A fixed ID lets serialized copies survive compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Gson reads the ad page from adsInfo, not from the field name.
     */
    @SerializedName("adsInfo")
    private InitMessageADPage initMessageADPage;

    @SerializedName("versionInfo")
    private InitMessageAppVersionInfo initMessageAppVersionInfo;

    /**
     * The notice comes from textOrImageNotice and the new-video list from newVideoNotice.
     */
    @SerializedName("textOrImageNotice")
    private InitMessageNoticeInfo initMessageNoticeInfo;

    @SerializedName("newVideoNotice")
    private InitMessageAllUpdateMovie initMessageAllUpdateMovie;

    /**
     * The scroll-bar list stays null when scrollBar is absent; it has no initializer.
     */
    @SerializedName("scrollBar")
    private List<InitMessageScrollBarItem> initMessageScrollBarItems;

    /**
     * event has no annotation, so its key is event. The same holds for appStart, systemParams and
     * userInfo.
     */
    private InitFestivalEvent event;

    /**
     * The notice switches come from the key notice, not from noticeEvent.
     */
    @SerializedName("notice")
    private InitNoticeEvent noticeEvent;

    private InitAppStartGitImg appStart;

    private InitAlertParams systemParams;

    private UserInfo userInfo;

    /**
     * RRS data comes from the key rrs.
     */
    @SerializedName("rrs")
    private RRSInfo rrsInfo;

    /**
     * Unlike the scroll-bar list, this list starts empty, so a new instance never returns null
     * here unless the setter is given null.
     */
    private ArrayList<Privilege> privilegeList = new ArrayList<>();

    public ArrayList<Privilege> getPrivilegeList() {
        return privilegeList;
    }

    public void setPrivilegeList(ArrayList<Privilege> privilegeList) {
        this.privilegeList = privilegeList;
    }

    public InitMessageADPage getInitMessageADPage() {
        return initMessageADPage;
    }

    public void setInitMessageADPage(InitMessageADPage initMessageADPage) {
        this.initMessageADPage = initMessageADPage;
    }

    public InitMessageAppVersionInfo getInitMessageAppVersionInfo() {
        return initMessageAppVersionInfo;
    }

    public void setInitMessageAppVersionInfo(InitMessageAppVersionInfo initMessageAppVersionInfo) {
        this.initMessageAppVersionInfo = initMessageAppVersionInfo;
    }

    public InitMessageNoticeInfo getInitMessageNoticeInfo() {
        return initMessageNoticeInfo;
    }

    public void setInitMessageNoticeInfo(InitMessageNoticeInfo initMessageNoticeInfo) {
        this.initMessageNoticeInfo = initMessageNoticeInfo;
    }

    public InitMessageAllUpdateMovie getInitMessageAllUpdateMovie() {
        return initMessageAllUpdateMovie;
    }

    public void setInitMessageAllUpdateMovie(InitMessageAllUpdateMovie initMessageAllUpdateMovie) {
        this.initMessageAllUpdateMovie = initMessageAllUpdateMovie;
    }

    public List<InitMessageScrollBarItem> getInitMessageScrollBarItems() {
        return initMessageScrollBarItems;
    }

    public void setInitMessageScrollBarItems(List<InitMessageScrollBarItem> initMessageScrollBarItems) {
        this.initMessageScrollBarItems = initMessageScrollBarItems;
    }

    public InitFestivalEvent getEvent() {
        return event;
    }

    public void setEvent(InitFestivalEvent event) {
        this.event = event;
    }

    public InitNoticeEvent getNoticeEvent() {
        return noticeEvent;
    }

    public void setNoticeEvent(InitNoticeEvent noticeEvent) {
        this.noticeEvent = noticeEvent;
    }

    public RRSInfo getRrsInfo() {
        return rrsInfo;
    }

    public void setRrsInfo(RRSInfo rrsInfo) {
        this.rrsInfo = rrsInfo;
    }

    public InitAppStartGitImg getAppStart() {
        return appStart;
    }

    public void setAppStart(InitAppStartGitImg appStart) {
        this.appStart = appStart;
    }

    public InitAlertParams getSystemParams() {
        return systemParams;
    }

    public void setSystemParams(InitAlertParams systemParams) {
        this.systemParams = systemParams;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
