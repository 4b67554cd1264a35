/*
 * Opens a details page when the matching action arrives by passing the whole intent to a new
 * DeepLinkJumper with the flag true. Until AppManager.isInitConfig is set, matching broadcasts do
 * nothing.
 */
package com.unicom.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.unicom.common.AppManager;
import com.unicom.common.auth.DeepLinkJumper;

/**
 * 跳转到详情页的广播接收器
 */
public class OpenDetialsPageReceiver extends BroadcastReceiver {

    public static final String ACTION_OPEN_DETAILS_PAGE = "com.unicom.wotv.aciton.open.detialspage";//打开详情页的action

    public OpenDetialsPageReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_OPEN_DETAILS_PAGE.equals(intent.getAction())) {
            if (AppManager.isInitConfig) {
                DeepLinkJumper deepLinkJumper = new DeepLinkJumper();
                deepLinkJumper.openActivity(context, intent, true);
            }
        }
    }

}
