/*
 * Splash activity that starts the app's libraries, shows a loading animation, then chooses between
 * the ad screen and MainActivity. A background thread waits a second, requests the ad list and
 * reads the first entry into an AdBanner. With no image address, an empty response or any
 * exception, it goes to MainActivity after another second. When ImageUtils.getBitmapBoolean is
 * false, it stores the banner in AdStore and opens ADActivity. The Back key ends the whole
 * process.
 */
package com.ralnozo.xfxc.load;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mapapi.SDKInitializer;
import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.network.CrashHandler;
import com.ralnozo.selectphoto.util.PhotoHelper;
import com.ralnozo.xfxc.util.ImageUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class Load extends BaseActivity {
    private RelativeLayout waitLoadLayout;
    private ImageView mSplashItem_iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhotoHelper.init(getApplicationContext());
        //Initialize the Baidu map SDK
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.load);
        // If another activity sits below this one in the task, the splash closes instead of
        // running the ad flow again; the SDK setup and setContentView above have already run by
        // then.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        CrashHandler.getInstance().init(getApplicationContext());
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        // Session cookies are dropped before the ad request starts.
        CookieManager.getInstance().removeSessionCookie();
        //初始化组件
        waitLoadLayout = (RelativeLayout) findViewById(R.id.splash_loading_layout);
        mSplashItem_iv= (ImageView)findViewById(R.id.splash_loading_item);
        waitLoadLayout.setVisibility(View.VISIBLE);
        requestAdData();
        startLoadView();
    }
    /**
     * 跳转到主页
     */
    private void toMain() {
        // The one-second wait runs on a new thread so the caller is not blocked, and the
        // navigation itself runs back on the UI thread.
        new Thread(new Runnable() {

            public void run() {
                SystemClock.sleep(1000);
                runOnUiThread(new Runnable() {
                    public void run() {
                        Intent intent = new Intent();
                        intent.setClass(Load.this,
                                MainActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    }
                });
            }
        }).start();
    }

    //Advertising picture
    private void requestAdData() {
        new Thread(new Runnable() {

            public void run() {
                try {
                    SystemClock.sleep(1000);
                    String result = ApiClient.sendUrl("Home/AdvertsList?Position=1&type=Android");
                    if(!TextUtils.isEmpty(result)){
                        JSONObject jsonObject = new JSONObject(result);
                        // Only the first element of options is used; an empty array makes
                        // getJSONObject throw, and the catch below then calls toMain.
                        jsonObject = jsonObject.getJSONArray("options").getJSONObject(0);
                        final AdBanner ad_Banner = new AdBanner();
                        // Asmt_Adds, Asmt_ComID, Asmt_Type and Asmt_URL are read with get*, so a
                        // missing one throws and falls back to MainActivity; the opt* fields
                        // default to 0 or an empty string.
                        ad_Banner.setAsm_Add(jsonObject.getString("Asmt_Adds"));
                        ad_Banner.setAsm_ComID(jsonObject.getInt("Asmt_ComID"));
                        ad_Banner.setAsm_Type(jsonObject.getInt("Asmt_Type"));
                        ad_Banner.setAsm_URl(jsonObject.getString("Asmt_URL"));
                        ad_Banner.setAsmt_IsBrowser(jsonObject.optInt("Asmt_IsBrowser"));
                        ad_Banner.setAsmt_Params(jsonObject.optString("Asmt_Params"));
                        ad_Banner.setAsmt_Times(jsonObject.optInt("Asmt_Times"));
                        ad_Banner.setAsmt_Title(jsonObject.optString("Asmt_Title"));
                        ad_Banner.setAsmt_Agent(jsonObject.optInt("Asmt_Agent"));
                        ad_Banner.setAsmt_AgentIP(jsonObject.optString("Asmt_AgentIP"));
                        ad_Banner.setAsmt_AgentPort(jsonObject.optString("Asmt_AgentPort"));
                        if(TextUtils.isEmpty(ad_Banner.getAsm_Add())){
                            toMain();
                        }else{
                            // When this is true, MainActivity opens after the toMain delay while
                            // this thread still calls ImageUtils.getBitmap with the address, and
                            // the ad is not shown on this run.
                            if(ImageUtils.getBitmapBoolean(ad_Banner.getAsm_Add())){
                                toMain();
                                ImageUtils.getBitmap(ad_Banner.getAsm_Add());
                            }else{
                                SystemClock.sleep(1000);
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        Intent intent = new Intent();
                                        intent.setClass(Load.this,
                                                ADActivity.class);
                                        // The banner is stored on the UI thread just before
                                        // startActivity, so ADActivity's onCreate finds it in
                                        // AdStore.
                                        AdStore.setAd_Banner(ad_Banner);
                                        startActivity(intent);
                                        finish();
                                        overridePendingTransition(0, 0);
                                    }
                                });
                            }
                        }
                    }else{
                        toMain();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    toMain();
                }
            }
        }).start();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // The analytics agent is told the process is ending before System.exit kills it, so
            // Back on the splash quits the app rather than only closing this screen.
            MobclickAgent.onKillProcess(this);
            finish();
            System.exit(0);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void startLoadView() {
        Animation animation= AnimationUtils.loadAnimation(this,R.anim.splash_loading);
        // Attaches the splash_loading animation to the loading image shown while the ad request
        // runs.
        mSplashItem_iv.setAnimation(animation);
    }
}
