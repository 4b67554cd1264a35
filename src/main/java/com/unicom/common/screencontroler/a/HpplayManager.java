/*
 * Wraps the LinkManager casting SDK singleton. initSdk must run first to obtain and initialise it;
 * startCast then opens the SDK's device window for the current URL from ScreenCastController, and
 * the window callback records whether a device connected. That connected flag is shared by the
 * later methods: it gates mirror results, window dismissal, volume, seek and pause commands, and
 * markDisconnected or disconnect clear it. The class itself is the PlaybackListener passed to the
 * playback commands, but it ignores the results it receives.
 */
package com.unicom.common.screencontroler.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hpplay.callback.PlaybackListener;
import com.hpplay.callback.TransportCallBack;
import com.hpplay.callback.WindowPlayCallBack;
import com.hpplay.link.LinkManager;
import com.unicom.common.AppManager;
import com.unicom.common.SdkInitializer;
import com.unicom.common.screencontroler.ScreenCastController;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.ToastUtils;

/**
 * 乐播投屏
 */
public class HpplayManager implements PlaybackListener {
    private final String tag=HpplayManager.class.getSimpleName();

    /**乐播SDK AppID**/
    private final static String DEFAULT_APP_ID = "YOUR_HPPLAY_APP_ID";
    private final static String GD_IOT_APP_ID = "YOUR_GD_IOT_HPPLAY_APP_ID";

    /** 乐播接口类  */
    private LinkManager linkSdk;
    private Context context;

    /**
     * Time in milliseconds of the last accepted startCast call; 0 means none yet.
     */
    private long lastShowTime = 0;
    private boolean inSDK = false;


    public void setContext(Context context){
        this.context = context;
    }


    /**
     * 初始化乐播投屏SDK
     */
    public void initSdk(Context context) {
        this.context = context;
        linkSdk = LinkManager.getInstance();
        linkSdk.setDebug(LogUtil.DEBUG);

        //初始化SDK
        if (this.context != null) {
            // The app ID is chosen by the running process name: two known processes get fixed IDs,
            // and any other process uses the ID configured in SdkInitializer, falling back to
            // DEFAULT_APP_ID when that is empty.
            if ("com.unicom.woshipin".equals(AppManager.getInstance().getAppProcessName())) {
                linkSdk.initHpplayLink(this.context, DEFAULT_APP_ID);
            }else if("com.unicom.gd.iot".equals(AppManager.getInstance().getAppProcessName())){
                linkSdk.initHpplayLink(this.context, GD_IOT_APP_ID);
            }else {
                if (!TextUtils.isEmpty(SdkInitializer.getInstance().getHpplayId())) {//其他应用使用配置的AppID
                    linkSdk.initHpplayLink(this.context, SdkInitializer.getInstance().getHpplayId());
                } else {
                    linkSdk.initHpplayLink(this.context, DEFAULT_APP_ID);
                }
            }
        }

        //打印SDK传回的数据
        linkSdk.setTransportCallBack(new TransportCallBack() {
            @Override
            public void onTransportData(Object info) {
                // The payload is cast to String; this callback is registered even when context was
                // null and initialisation was skipped.
                String msg = (String) info;
                LogUtil.debug(tag, "乐播投屏SDK：" + msg);
            }
        });

    }

    /** 点击展示*/
    public void startCast() {
        //判断上次点击时间 筛选
        if (0 != lastShowTime && System.currentTimeMillis() - lastShowTime < 3000) {
            // Reached when a call comes within 3000 ms of the last accepted one; e.g. after an
            // accepted call at 10000 ms, one at 12000 ms lands here (2000 < 3000), while one at
            // 13500 ms is accepted.
            if (context!=null){
                ToastUtils.showPortToast(context,"投屏点击太频繁,请稍后重试");
            }
        } else {
            // The timestamp is taken before the context and URL checks, so an attempt that then
            // fails on an empty URL still starts a new 3-second window.
            lastShowTime = System.currentTimeMillis();
            if (context!=null) {
                if(TextUtils.isEmpty(ScreenCastController.getInstance().getCurrentUrl())){
                    if (context!=null){
                        ToastUtils.showPortToast(context,"请传入有效的播放地址");
                    }
                }else {
                    // context must be an Activity here or the cast throws, and initSdk must
                    // already have set linkSdk.
                    linkSdk.showHpplayWindow((Activity) context, ScreenCastController.getInstance().getCurrentUrl(), new WindowPlayCallBack() {

                        /**设备连接状态 返回是否成功连接到设备
                         * @param isSuccess：设备是否连接成功
                         *
                         */

                        @Override
                        public void onIsConnect(final boolean isSuccess) {
                            LogUtil.debug(tag, "是否成功连接到电视 " + isSuccess);
                            // This is the only place connected can become true; the window is
                            // dismissed whether or not the connection succeeded.
                            connected = isSuccess;
                            linkSdk.dismissHpplayWindow();
                            if (!connected) {
                                try {
                                    // The failure toast is posted with runOnUiThread so it runs on
                                    // the UI thread whichever thread delivers the callback.
                                    if (context!=null){
                                        ((Activity)context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showPortToast(context,"无法连接到此设备哦！");
                                            }
                                        });

                                    }
                                }catch (Exception e){
                                    CrashLogger.getInstance().saveCatchLog(tag,e);
                                }
                            }
                        }

                        /** 设备播放结果返回
                         * @param isSuccess ：设备是否播放成功
                         */
                        @Override
                        public void onIsPlaySuccess(boolean isSuccess) {
                            LogUtil.debug(tag, "是否成功推送地址到电视 " + isSuccess);
                            //收起窗口
                            linkSdk.dismissHpplayWindow();
                        }

                        @Override
                        public void onHpplayWindowDismiss() {
                            LogUtil.debug(tag, "SDK界面退出 ");
                        }
                    }, 4);
                }
            }
        }
    }

    /**
     * 处理屏幕共享后返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void handleMirrorResult(int requestCode, int resultCode, Intent data) {
        // Forwards the screen-mirroring activity result only while a device is connected.
        if (null != linkSdk && connected) {
            linkSdk.castStartMirrorResult(requestCode, resultCode, data);
        }
    }

    public void dismissWindow() {
        //收起窗口
        if (null != linkSdk &&connected) {
            linkSdk.dismissHpplayWindow();
        }
    }

    public LinkManager getLinkSdk(){
        return this.linkSdk;
    }

    /**
     * Shared connection flag, set by onIsConnect and cleared by markDisconnected and disconnect.
     */
    private boolean connected = false;
    public boolean isConnected(){
        return this.connected ;
    }

    /**
     * Results of the playback commands arrive here and are discarded.
     */
    @Override
    public void onResultDate(Object o, int i) {

    }

    /**
     * Sent whether or not connected is set, using the same URL that startCast uses; linkSdk must
     * already exist.
     */
    public void startMediaPlay() {
        /** 播放拉流地址**/
        linkSdk.castStartMediaPlay(this, 10, ScreenCastController.getInstance().getCurrentUrl(), 4, 13);
    }

    /**
     * 音量减
     */
    public void volumeDown(){
        /** 控制设备音量**/
        if(connected) {
            linkSdk.castDeviceVolume(this, 6, false);
        }
    }

    /**
     * 音量加
     */
    public void volumeUp(){
        /** 控制设备音量**/
        if(connected) {
            linkSdk.castDeviceVolume(this, 8, true);
        }
    }

    /**
     * 快进、后退
     */
    public void seekTo(int position){
        /** 视频快进**/
        if(connected && position>0) {
            // position is in milliseconds and is sent as whole seconds by integer division, e.g.
            // 65500 becomes 65; zero or negative positions are ignored.
            linkSdk.castSeek(this, 2, position/1000);
        }
    }

    public void setPaused(boolean isPause){
        if(connected) {
            // Pausing sends false and resuming sends true as the play-control flag.
            if (isPause) {
                linkSdk.castPlayControl(this, 5, false);
            } else {
                /** 接着播放**/
                linkSdk.castPlayControl(this, 4, true);
            }
        }
    }

    public void stopPlay(){
        /** 停止播放**/
        try{
            // Any exception is discarded, including one from a null linkSdk before initSdk.
            linkSdk.stopPlay(this, 7);
        }catch (Exception e){

        }

    }

    public void markDisconnected(){
        // Clears only the local flag without telling the SDK, so the later volume, seek and pause
        // calls do nothing.
        connected = false;
    }

    public void disconnect(){
        try{
            /** 该函数 可单独调用执行断开SDK与音视频连接*/
            connected = false;
            // connected is cleared before this call, so it stays false even if
            // castDisconnectDevice throws.
            linkSdk.castDisconnectDevice();
        }catch (Exception e){

        }

    }

}
