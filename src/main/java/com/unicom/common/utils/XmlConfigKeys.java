/*
 * Holds string constants that name three groups of stored settings: app-wide notices, update keys,
 * tips and feature switches; the signed-in user's identity and account fields; and two app
 * configuration entries. Each group starts with a constant whose value is a group name
 * (wo_app_info, wo_user_info, wo_app_config_info), followed by constants for the entries in that
 * group. The class has no behavior of its own. Every member is a public static final String, so
 * the values are compile-time constants copied into calling classes, and a changed value reaches a
 * caller only when that caller is recompiled.
 */
package com.unicom.common.utils;

public class XmlConfigKeys {
    /**
     * Of these constants, only the group-name values carry the wo_ prefix. Within this group every
     * entry value is distinct, so no two constants address the same entry.
     */
    public final static String XML_APP_INFO = "wo_app_info";
    public final static String XML_APP_INFO_NOTICE_TITLE = "notice_title";
    public final static String XML_APP_INFO_NOTICE_IMAGE = "notice_img";
    public final static String XML_APP_INFO_NOTICE_CONTENT = "notice_content";
    public final static String XML_APP_INFO_RECEIVE_NOTICE = "receive_notice";
    public final static String XML_APP_INFO_APP_CHANNEL = "app_channel";
    public final static String XML_APP_INFO_APP_TYPE = "app_type";
    public final static String XML_APP_INFO_VERSION = "version";
    public final static String XML_APP_INFO_VERSION_CODE = "version_code";
    public final static String XML_APP_INFO_LIVE_UPDATE_KEY = "live_update_key";
    public final static String XML_APP_INFO_FORCE_UPDATE = "is_force_update";
    public final static String XML_APP_INFO_SHOW_NOTICE = "is_show_notice";
    public final static String XML_APP_INFO_APP_TEXT_IFNO = "app_texts";
    public final static String XML_APP_INFO_UPDATE_INSTALL_INFO = "is_update_install_info";
    public final static String XML_APP_INFO_PRODUCT = "product_notice";
    public final static String XML_APP_INFO_AUTO_LINK = "auto_link";
    public final static String XML_APP_INFO_NETWORK_AUTO_LINK = "network_auto_link";
    public final static String XML_APP_INFO_LAST_EPG_URL = "last_epg_url";
    public final static String XML_APP_INFO_MENU_UPDATE_KEY = "menu_update_key";
    public final static String XML_APP_INFO_MOVIE_UPDATE_KEY = "movie_update_key";
    public final static String XML_APP_INFO_PROGRAM_UPDATE_KEY = "program_update_key";
    public final static String XML_APP_INFO_INDEX_LANDSCAPE_TIPS = "landscape_index_tips";
    public final static String XML_APP_INFO_PERSONAL_LANDSCAPE_TIPS = "landscape_personal_tips";
    public final static String XML_APP_INFO_DISCOVER_TIPS = "port_discover_tips";
    public final static String XML_APP_INFO_PERSONAL_PORT_TIPS = "port_personal_tips";
    public final static String XML_APP_INFO_INDEX_ORDER_LIST = "index_order";
    public final static String XML_APP_INFO_COUNT_ID = "count_id";
    public final static String XML_APP_INFO_PRIVILEGE = "user_privilege";
    public final static String XML_APP_INFO_PRIVILEGE_ID = "privilege_id";
    public final static String XML_APP_INFO_PRIVILEGE_NAME = "privilege_name";
    public final static String XML_APP_INFO_PRIVILEGE_ICON = "privilege_icon";
    public final static String XML_APP_INFO_PORT_COLUMN_DEFAULT_STYLE = "column_default_style";
    public final static String XML_APP_INFO_SHOW_RECOMMEND_TIPS = "show_recommend_tips";
    public final static String XML_APP_INFO_GD_FREE_FLOW = "guangdong_free_flow_tips";
    /**
     * Unlike the constant name, the value has no show prefix; the entry is read and written as
     * last_upload_time.
     */
    public final static String XML_APP_INFO_SHOW_LAST_UPLOAD_TIME = "last_upload_time";
    public final static String XML_APP_INFO_PLAY_RECORD_DELETE_FIRST = "play_record_delete_first";
    public final static String XML_APP_INFO_COLLECTION_DELETE_FIRST = "collection_delete_first";
    public final static String XML_APP_INFO_SHOW_COLUMN_TIPS = "show_column_tips";
    /**
     * This value and the next differ only by the _tips suffix, so they name two separate entries.
     */
    public final static String XML_APP_INFO_SHOW_RED_PACKET_PENDANT = "show_red_packet_pendant";
    public final static String XML_APP_INFO_SHOW_RED_PACKET_PENDANT_TIPS = "show_red_packet_pendant_tips";
    public final static String XML_APP_INFO_SHOU_TING = "is_install_shou_ting";
    public final static String XML_APP_INFO_SHOW_STREAM_FREE_ALERT = "stream_free_alert";
    public final static String XML_APP_INFO_SHOU_VIP_SKIN = "is_show_vip_skin";
    public final static String XML_APP_INFO_SHOU_RED_PACKET = "is_show_redpacket";

    /**
     * Starts the user group; within it every entry value is distinct, as in the app group above.
     */
    public final static String XML_LOGIN_INFO = "wo_user_info";
    public final static String XML_LOGIN_INFO_LOGIN_ID = "login_id";
    public final static String XML_LOGIN_INFO_LOGIN_TOKEN = "token";
    public final static String XML_LOGIN_INFO_USER_AVATAR = "user_avatar";
    public final static String XML_LOGIN_INFO_UID = "uid";
    public final static String XML_LOGIN_INFO_USER_NICK = "user_nickname";
    public final static String XML_LOGIN_INFO_LOGIN_TYPE = "login_type";
    public final static String XML_LOGIN_INFO_USER_SEX = "user_sex";
    public final static String XML_LOGIN_INFO_LOGIN_USER_KEY = "login_user_key";
    public final static String XML_LOGIN_INFO_USER_PROVINCE = "province";
    /**
     * The value is user_device_id rather than anything matching the constant name, so entries
     * under this constant are stored and looked up as user_device_id.
     */
    public final static String XML_LOGIN_INFO_LOGIN_USER_PHONE_NUMBER = "user_device_id";
    public final static String XML_LOGIN_INFO_LOGIN_STATUS = "login_status";
    public final static String XML_LOGIN_INFO_USER_CHARGE_STATUS = "user_charge_status";
    public final static String XML_LOGIN_INFO_BIND_OPEN_ID = "bind_open_id";
    public final static String XML_LOGIN_INFO_USER_INVITE_CODE = "user_invite_code";
    public final static String XML_LOGIN_INFO_BIND_WECHAT = "bind_wechat";
    public final static String XML_LOGIN_INFO_CDN_TYPE = "cdn_type";
    public final static String XML_LOGIN_INFO_130_PACKAGE_USER = "package_130";

    /**
     * The configuration group holds just the two entries that follow.
     */
    public final static String XML_APP_CONFIG = "wo_app_config_info";
    public final static String XML_APP_CONFIG_PORT = "config_is_vertical";
    /**
     * This entry value begins with wo_app like the group names, but it is an entry key inside
     * wo_app_config_info, not a group name.
     */
    public final static String XML_APP_CONFIG_DEBUG = "wo_app_debug_model";


}
