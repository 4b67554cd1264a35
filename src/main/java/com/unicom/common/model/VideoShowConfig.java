/*
 * Defines integer layout codes for video lists and detail pages and turns a card style into one of
 * them. getVideoCardType prefers an explicit positive videoCardType. Otherwise it maps the
 * cardStyle string through ordered comparisons against literals and AppConstants.CartStatus
 * values, and falls back to VIDEO_SHOW_TYPE_FOUR_VIDEO. The codes are not contiguous: 230, 240,
 * 251, 252 and 280 sit beside 1 to 34, so a range check cannot stand in for comparing against the
 * constants.
 */
package com.unicom.common.model;

import com.unicom.common.utils.AppConstants;

public class VideoShowConfig {

    // 标签页筛选
    public static final int FILTER_TAG_LIST = 251;
    // 单个视频
    public static final int SINGLE_VIDEO = 252;

    // 默认显示
    public static final int VIDEO_SHOW_TYPE_DEFAULT = 1;
    // 搜索
    public static final int VIDEO_SHOW_TYPE_SEARCH = 2;
    // 四宫格
    public static final int VIDEO_SHOW_TYPE_FOUR_VIDEO = 3;
    // 3:4 只有一张海报,居中显示
    public static final int VIDEO_SHOW_TYPE_CENTER_POSTER = 4;
    // 六宫格 9:16，正方形
    public static final int VIDEO_SHOW_TYPE_SIX_VIDEO = 5;
    // 六宫格 正方形
    public static final int VIDEO_SHOW_TYPE_SIX_SQUARE_VIDEO = 6;
    // 轮播图
    public static final int VIDEO_SHOW_TYPE_SLIDER_VIDEO = 7;
    // 单列表 2:3
    public static final int VIDEO_SHOW_TYPE_CLASSIFY = 8;
    //单列表 正方形
    public static final int VIDEO_SHOW_TYPE_CLASSIFY_SQUARE_VIDEO = 9;
    // 单列表 2:3
    public static final int VIDEO_SHOW_TYPE_THREE_VIDEO = 10;
    // 六宫格 9:16 ，横屏
    public static final int VIDEO_SHOW_TYPE_SIX_LAND_VIDEO = 11;
    // 单列表 2:3 没有标题
    public static final int VIDEO_SHOW_TYPE_CLASSIFY_NOT_TITLE = 12;
    // 高分推荐，标题位置与单列表不一样
    public static final int VIDEO_SHOW_TYPE_HIGH_MARK = 13;
    // 排行榜
    public static final int VIDEO_SHOW_TYPE_NEWS = 14;
    // 双排列表，横屏
    public static final int VIDEO_SHOW_TYPE_TWO_LAND_VIDEO = 15;
    // 轮播图 支持配置比例
    public static final int VIDEO_SHOW_COLUMN_DETAILS_SLIDER = 16;

    // 列表详情，竖屏列表
    public static final int VIDEO_SHOW_COLUMN_DETAILS_PORT = 17;
    // 列表详情，横屏列表
    public static final int VIDEO_SHOW_COLUMN_DETAILS_LAND = 18;
    // 列表详情，直播
    public static final int VIDEO_SHOW_COLUMN_DETAILS_LAND_LIVE = 19;
    // 列表详情，视频
    public static final int VIDEO_SHOW_COLUMN_DETAILS_LAND_VOD = 20;
    // 列表详情，不带简介
    public static final int VIDEO_SHOW_COLUMN_DETAILS_LAND_NOT_DESC = 21;

    // 视频详情,简介
    public static final int VIDEO_SHOW_VIDEO_DETAILS_INTRO = 22;
    // 竖屏，排行榜
    public static final int VIDEO_SHOW_TYPE_RANKING_VIDEO = 23;
    // 横屏，带视频回看的列表 回看详情
    public static final int VIDEO_SHOW_TYPE_SEE_BACK_VIDEO = 24;
    // 视频剧集和网格
    public static final int VIDEO_SHOW_VIDEO_DETAILS_EPISODE_GRID = 25;
    // 直播回看介绍
    public static final int VIDEO_SHOW_VIDEO_DETAILS_LIVE = 26;

    // 横屏列表，直播
    public static final int VIDEO_SHOW_TYPE_LAND_LIVE = 280;

    // 横屏列表，带视频图、标题、简介、开播中或更新集
    public static final int VIDEO_SHOW_TYPE_LAND_VOD = 27;
    // 赛事
    public static final int VIDEO_SHOW_VIDEO_FOOTBALL_MATCH = 28;
    //一行四列的列表视频，视频的宽高比为16:9
    public static final int VIDEO_SHOW_TYPE_FOUR_VIDEO_360 = 29;
    //独立布局 视频详情 剧集
    public static final int VIDEO_SHOW_VIDEO_DETAILS_EPISODE = 240;
    //独立布局 视频详情 简介第二种样式
    public static final int VIDEO_SHOW_VIDEO_DETAILS_INTRO_2 = 230;

    // 列表详情，默认视屏
    public static final int VIDEO_SHOW_COLUMN_DETAILS_DEFAULT_LIVE = 30;
    // 教育专区详情轮播
    public static final int VIDEO_SHOW_COLUMN_EDUCATION_SLIDER = 31;
    // 教育专区详情海报
    public static final int VIDEO_SHOW_COLUMN_EDUCATION_CENTER_POSTER = 32;

    // 一行两列视频，宽高比为16:9
    public static final int VIDEO_SHOW_TYPE_LAND_VIDEO = 33;
    // 主题视频
    public static final int VIDEO_SHOW_TYPE_THEME_VIDEO = 34;

    /**
     * This string code is read by getVideoCardType only when videoCardType is not positive.
     */
    protected String cardStyle; // 影片的样式
    /**
     * It is 0 by default, and any value above 0 overrides cardStyle.
     */
    private int videoCardType;// 分类采用的样式

    public String getCardStyle() {
        return cardStyle;
    }

    public void setCardStyle(String cardStyle) {
        this.cardStyle = cardStyle;
    }


    public int getVideoCardType() {
        // The default result is 3 (VIDEO_SHOW_TYPE_FOUR_VIDEO), which is also returned when
        // cardStyle matches no branch.
        int style = VIDEO_SHOW_TYPE_FOUR_VIDEO;
        // For example, videoCardType 17 returns 17 whatever cardStyle is, while 0 or a negative
        // value falls through to the string mapping.
        if (videoCardType > 0) {
            style = videoCardType;
        } else {
            if ("1".equals(cardStyle)) {// 默认样式，水平滑动
                // The style "1" gives the same 3 as the default.
                style = VIDEO_SHOW_TYPE_FOUR_VIDEO;
            } else if (AppConstants.CartStatus.CART_2.equals(cardStyle)) {//每行显示一个视频
                style = VIDEO_SHOW_TYPE_CENTER_POSTER;
            } else if (AppConstants.CartStatus.CART_3.equals(cardStyle)) {//视频为3列，样式为正方形
                style = VIDEO_SHOW_TYPE_CLASSIFY_SQUARE_VIDEO;
            } else if (AppConstants.CartStatus.CART_4.equals(cardStyle)) {// 视频为2:3比例的样式(每行显示3个视频，显示两行)
                style = VIDEO_SHOW_TYPE_THREE_VIDEO;
            } else if (AppConstants.CartStatus.CART_5.equals(cardStyle)) {// 六宫格：默认为正方形
                style = VIDEO_SHOW_TYPE_SIX_SQUARE_VIDEO;
            } else if (AppConstants.CartStatus.CART_6.equals(cardStyle)) {// 横屏列表，直播
                // This maps to 280, a code outside the 1 to 34 run.
                style = VIDEO_SHOW_TYPE_LAND_LIVE;
            } else if (AppConstants.CartStatus.CART_7.equals(cardStyle)
                    || AppConstants.CartStatus.CART_15.equals(cardStyle)) {// 轮播图
                // CART_7 and CART_15 share the slider layout 7.
                style = VIDEO_SHOW_TYPE_SLIDER_VIDEO;
            } else if (AppConstants.CartStatus.CART_8.equals(cardStyle)) {
                // CART_8, CART_11 and CART_14 all give VIDEO_SHOW_TYPE_SIX_VIDEO (5).
                style = VIDEO_SHOW_TYPE_SIX_VIDEO;
            } else if (AppConstants.CartStatus.CART_9.equals(cardStyle)
                    || AppConstants.CartStatus.CART_16.equals(cardStyle)) {// 视频列表 竖屏 2:3 带标题
                // CART_9 and CART_16 share layout 13.
                style = VIDEO_SHOW_TYPE_HIGH_MARK;
            } else if (AppConstants.CartStatus.CART_10.equals(cardStyle)) {
                // This gives 3, the same as the default.
                style = VIDEO_SHOW_TYPE_FOUR_VIDEO;
            } else if (AppConstants.CartStatus.CART_11.equals(cardStyle)) {// 视频为3:4的样式
                style = VIDEO_SHOW_TYPE_SIX_VIDEO;
            } else if (AppConstants.CartStatus.CART_12.equals(cardStyle)) {// 视频为16:9的样式
                style = VIDEO_SHOW_TYPE_SIX_LAND_VIDEO;
            } else if (AppConstants.CartStatus.CART_13.equals(cardStyle)) {
                // 保持默认样式
            } else if (AppConstants.CartStatus.CART_14.equals(cardStyle)) {// 视频为3:4的样式(上下无间距)
                style = VIDEO_SHOW_TYPE_SIX_VIDEO;
            } else if (AppConstants.CartStatus.CART_17.equals(cardStyle)) {// 一行四列的列表视频，视频的宽高比为16:9
                style = VIDEO_SHOW_TYPE_FOUR_VIDEO_360;
            } else if (AppConstants.CartStatus.CART_18.equals(cardStyle)) {
                style = VIDEO_SHOW_COLUMN_EDUCATION_SLIDER;
            } else if (AppConstants.CartStatus.CART_19.equals(cardStyle)) {
                // 保持默认样式
            } else if (AppConstants.CartStatus.CART_20.equals(cardStyle)) {
                style = VIDEO_SHOW_COLUMN_EDUCATION_CENTER_POSTER;
            } else if (AppConstants.CartStatus.CART_25.equals(cardStyle)) {// 横屏列表，一行两列，海报是16:9
                style = VIDEO_SHOW_TYPE_LAND_VIDEO;
            } else if (AppConstants.CartStatus.CART_26.equals(cardStyle)) {// 主题视频
                style = VIDEO_SHOW_TYPE_THEME_VIDEO;
            } else if ("23".equals(cardStyle)) {// 排行榜
                // The styles "23", "24" and "28" are compared as literals, not as CartStatus
                // constants. For example, cardStyle "24" with videoCardType 0 returns 24
                // (VIDEO_SHOW_TYPE_SEE_BACK_VIDEO).
                style = VIDEO_SHOW_TYPE_RANKING_VIDEO;
            } else if ("24".equals(cardStyle)) {// 带视频回看的列表
                style = VIDEO_SHOW_TYPE_SEE_BACK_VIDEO;
            } else if ("28".equals(cardStyle)) {// 赛事
                style = VIDEO_SHOW_VIDEO_FOOTBALL_MATCH;
            }
        }
        // Branches are tested in order and the first match wins. CART_13 and CART_19 match without
        // assigning anything, so they return 3.
        return style;
    }


    /**
     * Setting 0 or a negative value brings back the cardStyle mapping.
     */
    public void setVideoCardType(int videoCardType) {
        this.videoCardType = videoCardType;
    }


}
