package com.ralnozo.xfxc.wotv;

import com.unicom.wotvvertical.ui.main.PortMainActivity;

/**
 * 宿主应用中的沃视频页面：首页消息页的视频入口打开它，显示沃视频竖版主页面（首页、发现、VIP、我的）
 */
public class WOTVFragmentActivity extends PortMainActivity {
}
