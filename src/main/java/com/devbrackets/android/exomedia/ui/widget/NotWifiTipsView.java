/*
 * A player overlay shown when playback is not on Wi-Fi. It inflates its own layout and forwards
 * taps on its order, quality and standard-definition controls to a NotWifiListener, hiding itself
 * after every tap except the order-tips text. Construction also registers a connectivity receiver
 * on the view's context, and it stays registered until clear() is called. That receiver reports
 * Wi-Fi or mobile connections through the same listener, reports each network only once, and skips
 * the callback while the app process is not in the foreground.
 */
package com.devbrackets.android.exomedia.ui.widget;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.devbrackets.android.exomedia.R;
import com.devbrackets.android.exomedia.c.NetworkUtil;
import com.devbrackets.android.exomedia.c.ErrorLogger;
import com.unicom.wotv.custom.model.VideoSource2;

import java.util.List;

public class NotWifiTipsView  extends RelativeLayout{

    private TextView orderTipsView;
    private ImageView changeClearFreeView;
    private ImageView highQualityView;
    private ImageView superQualityView;
    private TextView goToOrderView;
    private ImageView goToOrderIconView;

    /**
     * Non-null exactly while the receiver is registered; clear() unregisters it and sets this to
     * null.
     */
    private ConnectivityChangeReceiver networkReceiver;

    /**
     * The last network reported: a Wi-Fi network's extra info, or the literal "mobile". A
     * disconnect does not reset it, so reconnecting to the same network is not reported again.
     */
    private String lastExtraInfo;
    /**
     * Passed unchanged to stillPlay; it stays null until setTargetVideoSourceInfo is called.
     */
    private VideoSource2 targetSourceInfo;

    /**
     * May be set or replaced at any time, because every callback site checks for null first.
     */
    public void setNotWifiListener(NotWifiListener notWifiListener) {
        this.notWifiListener = notWifiListener;
    }

    private NotWifiListener notWifiListener;

    public NotWifiTipsView(Context context) {
        super(context);
        setup(context);
    }

    public NotWifiTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public NotWifiTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    /**
     * Shared by all three constructors. Each view is cast from findViewById without a check, so
     * the layout must contain every id or registering the click listener throws.
     */
    private void setup(final Context context){
        LayoutInflater.from(context).inflate(R.layout.not_wifi_tips_view_layout, this);

        orderTipsView = (TextView) findViewById(R.id.order_tips);
        changeClearFreeView = (ImageView) findViewById(R.id.change_clear_free);
        highQualityView = (ImageView) findViewById(R.id.high_quality);
        superQualityView = (ImageView) findViewById(R.id.super_quality);
        goToOrderView = (TextView) findViewById(R.id.go_to_order);
        goToOrderIconView = (ImageView)findViewById(R.id.go_to_order_iv);

        // Unlike the other controls, this tap leaves the overlay visible.
        orderTipsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(notWifiListener != null){
                    notWifiListener.orderTipsClickListener();
                }
            }
        });

        changeClearFreeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(notWifiListener != null){
                    notWifiListener.changeClearFree();
                }
                // Hiding goes through the overridden setVisibility and happens even when no
                // listener is set.
                NotWifiTipsView.this.setVisibility(GONE);
            }
        });

        highQualityView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(notWifiListener != null){
                    // The listener gets whatever source was last given to
                    // setTargetVideoSourceInfo, possibly null.
                    notWifiListener.stillPlay(targetSourceInfo);
                }
                NotWifiTipsView.this.setVisibility(GONE);
            }
        });

        superQualityView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(notWifiListener != null){
                    notWifiListener.noMoreRemind();
                }
                NotWifiTipsView.this.setVisibility(GONE);
            }
        });

        goToOrderView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(notWifiListener != null){
                    notWifiListener.toOrder();
                }
                NotWifiTipsView.this.setVisibility(GONE);
            }
        });

        // The icon and the text next to it both lead to toOrder.
        goToOrderIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(notWifiListener != null){
                    notWifiListener.toOrder();
                }
                NotWifiTipsView.this.setVisibility(GONE);
            }
        });

        // Uses getContext(), so the receiver lives as long as that context unless clear() is
        // called.
        registerNetworkReceiver();
    }

    @Override
    public void setVisibility(int visibility) {
        // The drawable is chosen again on every show, so it tracks the network at that moment;
        // hiding passes straight through to the parent.
        if(visibility == VISIBLE){
            if(NetworkUtil.isUnicom234G(getContext())) {
                changeClearFreeView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_tips_standard));
            }else {
                changeClearFreeView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_tips_standard2));
            }
        }

        super.setVisibility(visibility);
    }

    public void setHighQualityVisible(boolean visible){
        highQualityView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSuperQualityVisible(boolean visible){
        superQualityView.setVisibility(visible ? VISIBLE : GONE);
    }

    private void registerNetworkReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        networkReceiver = new ConnectivityChangeReceiver();
        /*注册*/
        getContext().registerReceiver(networkReceiver, filter);
    }

    /**
     * Safe to call twice: the null check makes the second call a no-op. Without it the receiver
     * stays registered on the context.
     */
    public void clear(){
        if(networkReceiver != null){
            getContext().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    public interface NotWifiListener{
        void orderTipsClickListener();
        void changeClearFree();
        void stillPlay(VideoSource2 targetSourceInfo);
        void noMoreRemind();
        void toOrder();
        /**
         * Fired by the connectivity receiver with true for Wi-Fi and false for mobile.
         */
        void networkChange(boolean isWifi);
    }

    public void setTargetVideoSourceInfo(VideoSource2 targetVideoSourceInfo) {
        this.targetSourceInfo = targetVideoSourceInfo;
    }

    // 本应用进程不在前台时视为后台
    public static boolean isBackground(Context context) {
        // Returns true only when a process named after the package is found with importance other
        // than FOREGROUND. No match, a null process list (the loop throws and is caught), or any
        // other exception all fall through to false, i.e. treated as foreground.
        try {
            ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(context.getApplicationContext().getPackageName())) {
                    return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Deprecated
    private class NetworkChangeReceiver extends BroadcastReceiver {
        NotWifiTipsView tipsView;
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isWifi = false;
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if(wifiInfo != null){
                isWifi = wifiInfo.isConnected();
            }

            if(tipsView.notWifiListener != null){
                if(!isBackground(context)){
                    tipsView.notWifiListener.networkChange(isWifi);
                }
            }
        }
    }

    /**
     * An inner class, so it reads and updates the outer view's lastExtraInfo and notWifiListener
     * directly.
     */
    private class ConnectivityChangeReceiver extends BroadcastReceiver {
        /**
         * Used only for log text; types other than mobile and Wi-Fi yield an empty string.
         */
        private String getNetworkTypeName(int type) {
            String name = "";
            switch(type) {
                case ConnectivityManager.TYPE_MOBILE:
                    name = "移动网络数据";
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    name = "WIFI网络";
                    break;
                default:
                    break;
            }
            return name;
        }


        @Override
        public void onReceive(Context context, Intent intent) {
            // Every exception is caught and logged so that a bad broadcast never propagates out of
            // onReceive.
            try {
                String action = intent.getAction();
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    Parcelable parcelableExtra = intent
                            .getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    // A broadcast without the network-info extra is ignored entirely.
                    if (null != parcelableExtra) {
                        NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                        NetworkInfo.State state = networkInfo.getState();
                        boolean isConnected = state == NetworkInfo.State.CONNECTED;
                        ErrorLogger.e("player", "isConnected:" + isConnected);
                        if (networkInfo != null) {
                            // A network that is not both connected and available only gets a log
                            // entry; there is no callback and lastExtraInfo is left as it was.
                            if ((NetworkInfo.State.CONNECTED == networkInfo
                                    .getState()) && networkInfo.isAvailable()) {
                                // 判断当前网络类型，移动网络或无线网络
                                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                                    // 同一网络只通知一次
                                        if ((TextUtils.isEmpty(lastExtraInfo))||
                                                (!lastExtraInfo.equals(networkInfo.getExtraInfo()))) {
                                            // Example: with lastExtraInfo null, the first Wi-Fi
                                            // broadcast with extra info X stores X and notifies; a
                                            // repeat with X is skipped. A later mobile connection
                                            // stores "mobile" and notifies, and then X again
                                            // differs from "mobile" and notifies once more.
                                            lastExtraInfo = networkInfo.getExtraInfo();
                                            ErrorLogger.e("palyer", getNetworkTypeName(networkInfo.getType()) + "连上（移动网络）");
                                            if(notWifiListener != null){
                                                if(!isBackground(context)){
                                                    // lastExtraInfo was already updated above, so a
                                                    // change that arrives while the app is in the
                                                    // background is never reported later.
                                                    notWifiListener.networkChange(true);
                                                }
                                            }

                                        }
                                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                                    // 同一网络只通知一次
                                        if (TextUtils.isEmpty(lastExtraInfo) || (!"mobile".equals(lastExtraInfo))) {
                                            // All mobile connections share this one marker, so
                                            // switching between mobile networks produces no
                                            // callback.
                                            lastExtraInfo = "mobile";
                                            ErrorLogger.e("palyer", getNetworkTypeName(networkInfo.getType()) + "连上（移动网络）");
                                            if(notWifiListener != null){
                                                if(!isBackground(context)){
                                                    notWifiListener.networkChange(false);
                                                }
                                            }

                                        }
                                }
                            } else {
                                // 没有连接上网络
                                ErrorLogger.e("player", getNetworkTypeName(networkInfo.getType()) + "断开网络");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                ErrorLogger.e("player", e.getMessage(), e);
            }
        }
    }
}
