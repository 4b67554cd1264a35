/*
 * Keeps app-wide info and UI flags in the "wo_app_info" preferences file, each mirrored in a
 * field. The constructor reads every key once with a default, and each getter returns the cached
 * field. Setters write the key first and then the field; two of them ignore empty input and change
 * neither. Fields are read only in the constructor, so a change made through one instance is not
 * seen by another instance already built over the same file.
 */
package com.unicom.common.model;

import android.content.Context;
import android.text.TextUtils;

import com.unicom.common.utils.SharedPreferencesUtils;

/**
 * @描述 app信息
 */
public class AppInfoPreferences {
    /**
     * Every read and write in this class goes through this wrapper over the "wo_app_info" file.
     */
    private SharedPreferencesUtils preferences;
    private String version; //版本
    private int versionNum; //版本code

    private boolean wifiAutoLink; //wifi环境自动播放
    private boolean networkAutoLink; //移动网络环境自动播放
    private boolean receiveNotice; //接收通知
    private String countId; //浏览唯一标识
    private boolean updateInstallInfo; //上传安装信息
    private boolean showNotice; //是否显示公告
    private boolean forceUpdate; //是否强制更新

    private String noticeTitle; //公告标题
    private String noticeContent; //公告内容
    private String noticeImage; //公告图片

    private boolean showOrderList; //首页展示订购列表
    private boolean showRecommendTips; //推荐页展示提示
    private boolean showColumnTips; //分栏提示

    /**
     * These initial values are replaced in the constructor by the stored values, whose default is
     * also "".
     */
    private String updateMovieKey = ""; //电影批量更新key
    private String updateMenuKey = ""; //menu更新key
    private String updateProgramKey = ""; //栏目更新key
    private String updateLiveInfoKey = ""; //直播信息更新key

    /**
     * Text flags rather than booleans. Both start as "1" and are read back with "1" as the default
     * when nothing is stored.
     */
    private String collectionDeleteGestureFirst = "1"; //收藏删除手势提示
    private String playRecordDeleteFirst = "1"; //播放记录删除手势提示

    private long lastUploadTime; //上次上报时间

    private boolean guangdongFreeFlowTips; //广东定向流量说明是否已阅读过

    private boolean installShouTing; //是否安装手厅

    private boolean redPack; //是否显示红包

    private String updatePrivilegeId; //视权特权ID

    private String updatePrivilegeName; //视权特权NAME

    private String updatePrivilegeIcon; //视权特权图标

    private boolean openVipSkin; //设置VIP皮肤是否开启

    /**
     * Stored under "user_privilege" and exposed through getUpdatePrivilege and setUpdatePrivilege,
     * whose names differ from the field.
     */
    private String userPrivilege = ""; //用户特权

    private String updateProductNotice; //产品列表信息

    /**
     * Kept under the key "last_epg_url", although the field and its accessors say IP.
     */
    private String lastEPGIP;

    private String channelName;//渠道

    private String updateAppTextNotice;//app文本

    private boolean portDiscoverTips;//竖屏发现提示

    private boolean portPersonalTips;//竖屏个人提示

    private boolean landscapePersonalTips;//横屏个人提示

    private boolean landscapeIndexTips;//横屏首页提示

    private String appType;//app类型

    private boolean defaultColumnStyle;//切换默认样式

    /**
     * Performs one get per field up front. A caller needing values written by another instance
     * must build a new one.
     */
    public AppInfoPreferences(Context context) {
        preferences = new SharedPreferencesUtils(context,"wo_app_info");
        // Each read is cast to the type of its default, so a value stored under a key with another
        // type would make the cast throw.
        version = (String) preferences.get("version","");
        versionNum = (int) preferences.get("version_code", 0);
        wifiAutoLink = (boolean) preferences.get("auto_link",false);//默认为false
        networkAutoLink = (boolean) preferences.get("network_auto_link",false);//默认为false
        receiveNotice = (boolean) preferences.get("receive_notice",true);//默认为true
        countId = (String) preferences.get("count_id","");//默认为空
        updateInstallInfo = (boolean) preferences.get("is_update_install_info",false);//初始化为false
        showNotice = (boolean) preferences.get("is_show_notice",false);//初始化为false
        forceUpdate = (boolean) preferences.get("is_force_update",false);//初始化为false
        noticeTitle = (String) preferences.get("notice_title","");
        noticeContent =  (String) preferences.get("notice_content","");
        noticeImage = (String) preferences.get("notice_img","");
        // Only index_order, receive_notice and column_default_style default to true; every other
        // boolean here defaults to false.
        showOrderList = (boolean) preferences.get("index_order", true);
        showRecommendTips = (boolean) preferences.get("show_recommend_tips",false);
        showColumnTips = (boolean) preferences.get("show_column_tips",false);
        updateMovieKey = (String) preferences.get("movie_update_key","");//初始化为空
        updateMenuKey = (String) preferences.get("menu_update_key","");//初始化为空
        updateProgramKey = (String) preferences.get("program_update_key","");//初始化为空
        updateLiveInfoKey = (String) preferences.get("live_update_key","");//初始化为空
        collectionDeleteGestureFirst = (String) preferences.get("collection_delete_first", "1");
        playRecordDeleteFirst = (String) preferences.get("play_record_delete_first", "1");
        // The default is written as 0L so that it is a Long, which the cast to long can unbox; an
        // Integer there would throw ClassCastException.
        lastUploadTime = (long) preferences.get("last_upload_time",0L);
        guangdongFreeFlowTips = (boolean) preferences.get("guangdong_free_flow_tips",false);
        installShouTing = (boolean) preferences.get("is_install_shou_ting", false);
        redPack = (boolean) preferences.get("is_show_redpacket", false);
        openVipSkin = (boolean) preferences.get("is_show_vip_skin", false);

        updatePrivilegeId = (String) preferences.get("privilege_id","");
        updatePrivilegeName = (String) preferences.get("privilege_name","");
        updatePrivilegeIcon = (String) preferences.get("privilege_icon","");
        userPrivilege = (String) preferences.get("user_privilege","");

        updateProductNotice = (String) preferences.get("product_notice","");

        // Starts as "" when nothing is stored. The setter never turns it back into "", because it
        // skips empty input.
        lastEPGIP = (String) preferences.get("last_epg_url", "");

        channelName = (String) preferences.get("app_channel", "");

        updateAppTextNotice = (String) preferences.get("app_texts","");

        portDiscoverTips = (boolean) preferences.get("port_discover_tips", false);
        portPersonalTips = (boolean) preferences.get("port_personal_tips", false);
        landscapePersonalTips = (boolean) preferences.get("landscape_personal_tips", false);

        landscapeIndexTips = (boolean) preferences.get("landscape_index_tips", false);

        appType = (String) preferences.get("app_type", "");

        // A fresh install therefore uses the default column style until
        // setDefaultColumnStyle(false) is saved.
        defaultColumnStyle = (boolean) preferences.get("column_default_style", true);

    }


    public String getUpdateMenuKey() {
        return updateMenuKey;
    }

    /**
     * No null substitution here, unlike setVersion and setCountId; null is passed to preferences
     * as it is.
     */
    public void setUpdateMenuKey(String updateMenuKey) {
        // Writing the key before the field means that if put throws, the cached value stays as it
        // was.
        preferences.put("menu_update_key",updateMenuKey);
        this.updateMenuKey = updateMenuKey;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        // Null becomes "" before storing, so this setter never writes null to the key or the
        // field.
        if(version == null) {
            version = "";
        }
        preferences.put("version",version);
        this.version = version;
    }

    public int getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(int versionNum) {
        preferences.put("version_code",versionNum);
        this.versionNum = versionNum;
    }

    public boolean isWiFiAutoLink() {
        return wifiAutoLink;
    }

    public void setIsWiFiAutoLink(boolean flag) {
        // The stored key is auto_link. Changing it would make saved choices read back as the
        // default false.
        preferences.put("auto_link",flag);
        this.wifiAutoLink = flag;
    }

    public boolean isNetworkAutoLink() {
        return networkAutoLink;
    }

    public void setNetworkAutoLink(boolean networkAutoLink) {
        preferences.put("network_auto_link",networkAutoLink);
        this.networkAutoLink = networkAutoLink;
    }

    public boolean isReceiveNotice() {
        return receiveNotice;
    }

    public void setIsReceiveNotice(boolean isReceive) {
        preferences.put("receive_notice",isReceive);
        this.receiveNotice = isReceive;
    }

    public String getCountId() {
        // A stored text "null" is returned as "". Only the field is reset; the key keeps "null"
        // until setCountId writes a new value.
        if("null".equals(countId)) {
            countId = "";
        }
        return countId;
    }

    public void setCountId(String countId) {
        // Null is stored as "", but the text "null" is stored as it is and only masked later by
        // getCountId.
        if(countId == null) {
            countId = "";
        }
        preferences.put("count_id", countId);
        this.countId = countId;
    }

    public boolean isUpdateInstallInfo() {
        return updateInstallInfo;
    }

    public void setUpdateInstallInfo(boolean updateInstallInfo) {
        preferences.put("is_update_install_info",updateInstallInfo);
        this.updateInstallInfo = updateInstallInfo;
    }

    public boolean isShowNotice() {
        return showNotice;
    }

    public void setIsShowNotice(boolean show) {
        preferences.put("is_show_notice",show);
        this.showNotice = show;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setIsForceUpdate(boolean isForce) {
        preferences.put("is_force_update",isForce);
        this.forceUpdate = isForce;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        preferences.put("notice_title",noticeTitle);
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        preferences.put("notice_content",noticeContent);
        this.noticeContent = noticeContent;
    }

    public String getNoticeImage() {
        return noticeImage;
    }

    public void setNoticeImage(String noticeImage) {
        preferences.put("notice_img",noticeImage);
        this.noticeImage = noticeImage;
    }

    public String getUpdateMovieKey() {
        return updateMovieKey;
    }

    public void setUpdateMovieKey(String updateMovieKey) {
        preferences.put("movie_update_key",updateMovieKey);
        this.updateMovieKey = updateMovieKey;
    }

    public String getPlayRecordDeleteFirst() {
        return playRecordDeleteFirst;
    }

    public void setPlayRecordDeleteFirst(String playRecordDeleteFirst) {
        preferences.put("play_record_delete_first", playRecordDeleteFirst);
        this.playRecordDeleteFirst = playRecordDeleteFirst;
    }

    public String getCollectionDeleteGestureFirst() {
        return collectionDeleteGestureFirst;
    }

    public void setCollectionDeleteGestureFirst(String collectionDeleteGestureFirst) {
        preferences.put("collection_delete_first", collectionDeleteGestureFirst);
        this.collectionDeleteGestureFirst = collectionDeleteGestureFirst;
    }

    public boolean isShowOrderList() {
        return showOrderList;
    }

    public void setShowOrderList(boolean enable) {
        preferences.put("index_order", enable);
        this.showOrderList = enable;
    }

    public boolean isShowRecommendTips() {
        return showRecommendTips;
    }

    public void setShowRecommendTips(boolean show) {
        preferences.put("show_recommend_tips", show);
        this.showRecommendTips = show;
    }

    public boolean isShowColumnTips() {
        return showColumnTips;
    }

    public void setShowColumnTips(boolean showColumnTips) {
        preferences.put("show_column_tips", showColumnTips);
        this.showColumnTips = showColumnTips;
    }

    public long getLastUploadTime() {
        return lastUploadTime;
    }

    public void setLastUploadTime(long lastUploadTime) {
        // Any long is accepted, including 0, which is also what the constructor yields when no
        // time was ever saved.
        preferences.put("last_upload_time", lastUploadTime);
        this.lastUploadTime = lastUploadTime;
    }

    public boolean isGuangdongFreeFlowTips() {
        return guangdongFreeFlowTips;
    }

    public void setGuangdongFreeFlowTips(boolean guangdongFreeFlowTips) {
        preferences.put("guangdong_free_flow_tips", guangdongFreeFlowTips);
        this.guangdongFreeFlowTips = guangdongFreeFlowTips;
    }

    public boolean isInstallShouTing() {
        return installShouTing;
    }

    public void setInstallShouTing(boolean installShouTing) {
        preferences.put("is_install_shou_ting", installShouTing);
        this.installShouTing = installShouTing;
    }

    public boolean isRedPack() {
        return redPack;
    }

    public void setRedPack(boolean redPack) {
        // Key is_show_redpacket. Renaming it would make existing installs read the default false.
        preferences.put("is_show_redpacket", redPack);
        this.redPack = redPack;
    }

    public String getUpdateLiveInfoKey() {
        return updateLiveInfoKey;
    }

    public void setUpdateLiveInfoKey(String updateLiveInfoKey) {
        preferences.put("live_update_key", updateLiveInfoKey);
        this.updateLiveInfoKey = updateLiveInfoKey;
    }

    public String getUpdateProgramKey() {
        return updateProgramKey;
    }

    public void setUpdateProgramKey(String updateProgramKey) {
        preferences.put("program_update_key", updateProgramKey);
        this.updateProgramKey = updateProgramKey;
    }

    public boolean isOpenVipSkin() {
        return openVipSkin;
    }

    public void setOpenVipSkin(boolean openVipSkin) {
        preferences.put("is_show_vip_skin", openVipSkin);
        this.openVipSkin = openVipSkin;
    }

    public String getUpdatePrivilegeIcon() {
        return updatePrivilegeIcon;
    }

    public void setUpdatePrivilegeIcon(String updatePrivilegeIcon) {
        preferences.put("privilege_icon", updatePrivilegeIcon);
        this.updatePrivilegeIcon = updatePrivilegeIcon;
    }

    public String getUpdatePrivilegeName() {
        return updatePrivilegeName;
    }

    public void setUpdatePrivilegeName(String updatePrivilegeName) {
        preferences.put("privilege_name", updatePrivilegeName);
        this.updatePrivilegeName = updatePrivilegeName;
    }

    public String getUpdatePrivilegeId() {
        return updatePrivilegeId;
    }

    public void setUpdatePrivilegeId(String updatePrivilegeId) {
        preferences.put("privilege_id", updatePrivilegeId);
        this.updatePrivilegeId = updatePrivilegeId;
    }

    public String getUpdatePrivilege() {
        return userPrivilege;
    }

    public void setUpdatePrivilege(String userPrivilege) {
        preferences.put("user_privilege", userPrivilege);
        this.userPrivilege = userPrivilege;
    }

    public String getUpdateProductNotice() {
        return updateProductNotice;
    }

    public void setUpdateProductNotice(String updateProductNotice) {
        preferences.put("product_notice", updateProductNotice);
        this.updateProductNotice = updateProductNotice;
    }

    public String getLastEPGIP() {
        return lastEPGIP;
    }

    public void setLastEPGIP(String lastEPGIP) {
        // Empty or null input is ignored, and neither the key nor the field changes. For example,
        // setLastEPGIP("a") then setLastEPGIP("") leaves getLastEPGIP() returning "a".
        if(!TextUtils.isEmpty(lastEPGIP)) {
            preferences.put("last_epg_url", lastEPGIP);
            this.lastEPGIP = lastEPGIP;
        }
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        // Same rule as setLastEPGIP: an empty or null channel keeps the current one instead of
        // clearing it.
        if(!TextUtils.isEmpty(channelName)) {
            preferences.put("app_channel", channelName);
            this.channelName = channelName;
        }
    }

    public String getUpdateAppTextNotice() {
        return updateAppTextNotice;
    }

    public void setUpdateAppTextNotice(String updateAppTextNotice) {
        preferences.put("app_texts", updateAppTextNotice);
        this.updateAppTextNotice = updateAppTextNotice;
    }

    public boolean getPortDiscoverTips() {
        return portDiscoverTips;
    }

    public void setPortDiscoverTips(boolean portDiscoverTips) {
        preferences.put("port_discover_tips", portDiscoverTips);
        this.portDiscoverTips = portDiscoverTips;
    }

    public boolean getPortPersonalTips() {
        return portPersonalTips;
    }

    public void setPortPersonalTips(boolean portPersonalTips) {
        preferences.put("port_personal_tips", portPersonalTips);
        this.portPersonalTips = portPersonalTips;
    }

    public boolean getLandscapePersonalTips() {
        return landscapePersonalTips;
    }

    public void setLandscapePersonalTips(boolean landscapePersonalTips) {
        preferences.put("landscape_personal_tips", landscapePersonalTips);
        this.landscapePersonalTips = landscapePersonalTips;
    }

    public String getAppType() {
        return appType;
    }

    /**
     * No null check; setAppType(null) passes null straight to preferences, and getAppType returns
     * "" only until a value is stored.
     */
    public void setAppType(String appType) {
        preferences.put("app_type", appType);
        this.appType = appType;
    }

    public boolean isDefaultColumnStyle() {
        return defaultColumnStyle;
    }

    public void setDefaultColumnStyle(boolean defaultColumnStyle) {
        preferences.put("column_default_style", defaultColumnStyle);
        this.defaultColumnStyle = defaultColumnStyle;
    }

    public boolean isLandscapeIndexTips() {
        return landscapeIndexTips;
    }

    public void setLandscapeIndexTips(boolean landscapeIndexTips) {
        preferences.put("landscape_index_tips", landscapeIndexTips);
        this.landscapeIndexTips = landscapeIndexTips;
    }
}
