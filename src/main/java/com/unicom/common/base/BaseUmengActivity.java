/*
 * Adds Umeng analytics and sharing on top of the base activity, and skips both for app type
 * "0002". Analytics resume and pause follow the lifecycle, the share API is fetched in onCreate or
 * lazily in getShareAPI, activity results are forwarded to it, and onDestroy releases it.
 */
package com.unicom.common.base;

import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.unicom.common.AppManager;

public class BaseUmengActivity extends BaseCommonActivity {

    //友盟分享
    private UMShareAPI mShareAPI = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app type is read again on each lifecycle call rather than cached.
        if(!"0002".equals(AppManager.getInstance().getAppInfo().getAppType()))
            mShareAPI = UMShareAPI.get(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!"0002".equals(AppManager.getInstance().getAppInfo().getAppType()))
            MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(!"0002".equals(AppManager.getInstance().getAppInfo().getAppType()))
            MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Release runs only if the share API was actually obtained.
        if (mShareAPI != null) {
            mShareAPI.release();
        }
        super.onDestroy();
    }

    /**
     * Returns null for app type "0002", so callers must check the result.
     */
    protected UMShareAPI getShareAPI() throws NullPointerException{
        if("0002".equals(AppManager.getInstance().getAppInfo().getAppType()))
            return null;
        if(mShareAPI == null){
            mShareAPI = UMShareAPI.get(mContext);
        }
        return mShareAPI;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(!"0002".equals(AppManager.getInstance().getAppInfo().getAppType())){
            // Results reach the share API only if it was obtained in onCreate or through
            // getShareAPI.
            if (mShareAPI != null)
                mShareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }
}
