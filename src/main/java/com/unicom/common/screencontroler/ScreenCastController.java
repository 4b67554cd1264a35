/*
 * Coordinates casting the current video to TV boxes through up to three backends, held in one
 * static instance. start creates the two discovery-based managers only on Wi-Fi, and the third
 * client only in test builds. onCastClick throttles taps and opens a device menu; both discoveries
 * fill its list through addDevice and post a menu refresh back to the UI thread. Playback commands
 * (switchVideo, changeDefinition, seek, setPlayState, volume) are sent to every controller that
 * exists. Callers must call start before any click, bindControlView before switchVideo, and detach
 * or release when leaving the screen.
 */
package com.unicom.common.screencontroler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.unicom.common.model.db.Video;
import com.unicom.common.screencontroler.a.HpplayManager;
import com.unicom.common.screencontroler.iqiyi.MirrorController;
import com.unicom.common.screencontroler.remotecontrolsdk.RemoteControlActivity;
import com.unicom.common.screencontroler.session.ScreenControlClient;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.ToastUtils;
import com.unicom.common.view.ScreenControlView;
import com.unicom.common.webpage.ScanCodeActivity;
import com.unicom.wotv.custom.model.VideoSource2;
import com.unicom.wotv.custom.view.dialog.AlertDialog2;
import com.unicom.wotv.custom.view.dialog.OnItemClickListener;
import com.unicom.wotvvertical.R2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cybergarage.upnp.DeviceList;

public class ScreenCastController {
    /**
     * Log tag shared by the discovery callbacks.
     */
    private final String tag = ScreenCastController.class.getSimpleName();
    private static ScreenCastController instance;

    private Context context;
    private HpplayManager castController;
    private MirrorController iqiyiController;
    private ScreenControlClient huaweiController;
    private ScreenControlDialog popupMenu;
    private ScreenControlView controlView;
    private View tipView;

    /**
     * Set by start and cleared by detach; callers read it through isStarted to know whether start
     * has to run again.
     */
    private boolean started = false;
    /**
     * Time of the last accepted cast tap in milliseconds; 0 means no tap yet, so the first tap is
     * never throttled.
     */
    private long lastClickTime = 0;

    private Video video;
    /**
     * Available sources of the current video; definition is the selected one, and getCurrentUrl
     * resolves a URL from the pair.
     */
    private List<VideoSource2> definitions;
    private int definition;

    /**
     * Written back by the control view's seek listener, so getSeekPosition reports the user's last
     * drag, not only the value given to setVideo.
     */
    private int seekPosition = 0;
    private boolean playing = false;
    private boolean seeking = false;
    /**
     * Rebuilt on every menu opening and filled by addDevice from the discovery callbacks;
     * copy-on-write lets the menu iterate it while results are still arriving.
     */
    private List<CastDevice> castDevices;

    private AlertDialog2 settingsDialog;

    private ScreenCastController() {
    }

    /**
     * Builds the dialog once and reuses it. Position -1 (the OK button) dismisses it, and the
     * other button opens the system settings screen. Any exception while building or showing the
     * dialog is ignored.
     */
    private void showSettingsTips() {
        try {
            if (settingsDialog == null) {
                settingsDialog = new AlertDialog2(context.getString(R2.StringRes.play_video_tips_title), context.getString(R2.StringRes.control_screen_tips),
                        context.getString(R2.StringRes.play_video_tips_ok), new String[]{context.getString(R2.StringRes.play_video_to_setting)},
                        null, context, AlertDialog2.DialogType.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object object, int position) {
                        if (position == -1) {
                            if (settingsDialog.isShowing()) {
                                settingsDialog.dismiss();
                            }
                        } else {
                            context.startActivity(new Intent(Settings.ACTION_SETTINGS));
                        }
                    }
                });
            }
            if (!settingsDialog.isShowing()) {
                settingsDialog.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Creates the instance lazily; release sets it back to null, so the next call builds a fresh
     * controller with no controllers or context.
     */
    public static ScreenCastController getInstance() {
        if (instance == null) {
            synchronized (CrashLogger.class) {
                instance = new ScreenCastController();
            }
        }
        return instance;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * The context is kept and later cast to Activity for runOnUiThread and startActivityForResult,
     * so it must be an Activity. Off Wi-Fi, castController and iqiyiController stay null, and
     * every later command skips those backends.
     */
    public void start(Context context) {
        this.context = context;
        started = true;
        if (DeviceUtils.isUsingWifi(this.context)) {
            castController = new HpplayManager();
            castController.initSdk(this.context);
            iqiyiController = new MirrorController();
            iqiyiController.start(this.context);
        }
        if (LogUtil.IS_TEST_VERSION) {
            // The test-build client is created once and only re-attached on later starts, unlike
            // the two Wi-Fi managers, which are recreated on each start.
            if (huaweiController == null) {
                huaweiController = new ScreenControlClient();
            }
            huaweiController.attachContext(this.context);
        }
    }

    /**
     * 显示投屏菜单
     */
    private void showCastMenu() {
        // A fresh list drops the results of any earlier opening, so each menu shows only devices
        // found by this search.
        castDevices = new CopyOnWriteArrayList<>();
        if (popupMenu == null) {
            // The dialog and its click listener are built once per context; detach nulls
            // popupMenu, so the next opening builds them against the new context.
            popupMenu = new ScreenControlDialog(context);
            popupMenu.setOnDeviceClickListener(new ScreenControlDialog.OnDeviceClickListener() {
                @Override
                public void onClick(CastDevice device) {
                    if (controlView != null) {
                        // Play-status updates are turned off before dispatch, and only a direct
                        // connection to a found upnp device turns them back on and marks playing.
                        controlView.setCanUpdatePlayStatu(false);
                    }
                    int type = device.getType();
                    switch (type) {
                        case CastDevice.TYPE_HPPLAY_DEVICE:
                            castController.startCast();
                            break;
                        case CastDevice.TYPE_HPPLAY_NONE:
                            castController.startCast();
                            break;
                        case CastDevice.TYPE_SCAN:
                            if (context != null) {
                                Intent intent = new Intent(context, ScanCodeActivity.class);
                                ((Activity) context).startActivityForResult(intent, ScanCodeActivity.COMMON_REQUEST_QR_CODE);
                            }
                            break;
                        case CastDevice.TYPE_IQIYI_DEVICE:
                            iqiyiController.connectDevice(device.getUpnpDevice());
                            if (controlView != null) {
                                controlView.setCanUpdatePlayStatu(true);
                                controlView.setPlaying(true);
                            }
                            break;
                        case CastDevice.TYPE_IQIYI_NONE:
                            iqiyiController.openPicker(true);
                            break;
                        default:
                            break;
                    }
                    if (controlView != null) {
                        controlView.show();
                    }
                }
            });
        }
        if (popupMenu != null && !popupMenu.isShowing()) {
            // The dialog receives the same list object that the discovery callbacks fill
            // afterwards through addDevice.
            popupMenu.setDevices(castDevices);
            popupMenu.show();
        }
        // Search starts after the menu is shown, so entries appear as results arrive.
        searchDevices();
    }

    /**
     * 投屏点击
     */
    public void onCastClick() {
        if (context == null) return;

        // Throttles taps to one per 3000 ms. For example, an accepted tap at 10000 followed by a
        // tap at 12000 gives 2000 < 3000, so a toast is shown and lastClickTime stays 10000; the
        // next tap is accepted from 13000. Math.abs also throttles when the clock has moved
        // backwards within 3000 ms.
        if (0 != lastClickTime && Math.abs(System.currentTimeMillis() - lastClickTime) < 3000) {
            if (context != null) {
                ToastUtils.showPortToast(context, "投屏点击太频繁,请稍后重试");
            }
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // Test builds open the menu even off Wi-Fi, because the scan entry needs no network
        // discovery.
        if (LogUtil.IS_TEST_VERSION || DeviceUtils.isUsingWifi(context)) {
            showCastMenu();
        } else {
            showSettingsTips();
        }
    }

    private void searchDevices() {
        // The scan entry is added first, so in test builds it sits ahead of any discovered device.
        if (LogUtil.IS_TEST_VERSION) {
            addScanItem();
        }
        searchCastDevices();
        searchTvDevices();
    }

    /**
     * 搜索乐播设备
     */
    private void searchCastDevices() {
        // castController is null when start ran off Wi-Fi, in which case this discovery is
        // skipped.
        if (castController != null) {
            castController.getLinkSdk().castServiceDiscovery(context, new com.hpplay.callback.CastServiceListener() {

                @Override
                public void onNoneCastDeviceService() {
                    LogUtil.e(tag, "乐播投屏没有搜索到设备！");
                    // Discovery is stopped in both callbacks, so each search yields one batch of
                    // results.
                    castController.getLinkSdk().castServiceStopDiscovery();
                    CastDevice device = new CastDevice();
                    device.setType(CastDevice.TYPE_HPPLAY_NONE);
                    device.setTitle("乐播同屏伴侣");
                    device.setIconRes(R2.Drawable2.tv_hpplay_icon);
                    addDevice(device);
                    if (context != null) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshMenu();
                            }
                        });
                    }
                }

                @Override
                public void onCastDeviceServiceAvailable(List<com.hpplay.model.CastDeviceInfo> list) {
                    // An empty result is treated like no service and adds the same placeholder.
                    if (list.size() <= 0) {
                        LogUtil.e(tag, "乐播投屏搜索设备失败");
                        CastDevice device = new CastDevice();
                        device.setType(CastDevice.TYPE_HPPLAY_NONE);
                        device.setTitle("乐播同屏伴侣");
                        device.setIconRes(R2.Drawable2.tv_hpplay_icon);
                        addDevice(device);
                    } else {
                        for (int i = 0; i < list.size(); i++) {
                            LogUtil.e(tag, "乐播投屏 deviceName:" + list.get(i).getHpplayLinkName());
                            // Discovered entries get no title, only the SDK device object and an
                            // icon.
                            CastDevice device = new CastDevice();
                            device.setType(CastDevice.TYPE_HPPLAY_DEVICE);
                            device.setHpplayDevice(list.get(i));
                            device.setIconRes(R2.Drawable2.tv_hpplay_icon);
                            addDevice(device);
                        }
                    }
                    if (context != null) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshMenu();
                            }
                        });
                    }
                    castController.getLinkSdk().castServiceStopDiscovery();
                }
            });
        }
    }

    /**
     * 搜索电视果设备
     */
    private void searchTvDevices() {
        if (iqiyiController != null) {
            // The listener is replaced on each search, so only the latest menu's callbacks add
            // devices.
            iqiyiController.setListener(new MirrorController.ConnectionListener() {

                @Override
                public void onSuccess(DeviceList list) {
                    if (list != null && list.size() > 0) {
                        LogUtil.e(tag, "电视果搜索设备成功");
                        for (int i = 0; i < list.size(); i++) {
                            CastDevice device = new CastDevice();
                            device.setType(CastDevice.TYPE_IQIYI_DEVICE);
                            device.setUpnpDevice(list.get(i));
                            addDevice(device);
                        }
                    } else {
                        LogUtil.e(tag, "电视果搜索设备失败1");
                        CastDevice device = new CastDevice();
                        device.setType(CastDevice.TYPE_IQIYI_NONE);
                        device.setTitle("电视果同屏伴侣");
                        device.setIconRes(-1);
                        addDevice(device);
                    }
                    if (context != null) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshMenu();
                            }
                        });
                    }
                }

                @Override
                public void onFail() {
                    LogUtil.e(tag, "电视果搜索设备失败2");
                    CastDevice device = new CastDevice();
                    device.setType(CastDevice.TYPE_IQIYI_NONE);
                    device.setTitle("电视果同屏伴侣");
                    device.setIconRes(-1);
                    addDevice(device);
                    if (context != null) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshMenu();
                            }
                        });
                    }
                }
            });
            // Called after setListener so the listener is already in place.
            iqiyiController.openPicker(false);
        }
    }

    /**
     * Runs only when the test-build client exists, and refreshes the menu directly on the caller's
     * thread.
     */
    private void addScanItem() {
        if (huaweiController != null) {
            CastDevice device = new CastDevice();
            device.setType(CastDevice.TYPE_SCAN);
            device.setTitle("扫描星云IPTV二维码");
            device.setIconRes(R2.Drawable2.tv_huawei_scan);
            addDevice(device);
            refreshMenu();
        }
    }

    public ScreenControlClient getHuaweiController() {
        return huaweiController;
    }

    /**
     * 添加设备
     *
     * @param device 投屏设备
     */
    private synchronized void addDevice(CastDevice device) {
        if (device == null || castDevices == null) return;

        boolean addFlag = true;
        for (int i = 0; i < castDevices.size(); i++) {
            if (castDevices.get(i).getType() == device.getType()) {
                if (CastDevice.TYPE_HPPLAY_DEVICE == device.getType()) {
                    if (!TextUtils.isEmpty(device.getHpplayDevice().getTvMac()) && device.getHpplayDevice().getTvMac().equals(castDevices.get(i).getHpplayDevice().getTvMac())) {
                        addFlag = false;
                    }
                } else if (CastDevice.TYPE_IQIYI_DEVICE == device.getType()) {

                    if (device.getUpnpDevice().getDeviceName() == castDevices.get(i).getUpnpDevice().getDeviceName()) {
                        addFlag = false;
                    }
                } else {
                    addFlag = false;
                }
            }
        }
        // A real device replaces its backend's placeholder. For example, [SCAN, HPPLAY_NONE] plus
        // a new HPPLAY_DEVICE becomes [SCAN, HPPLAY_DEVICE].
        if (addFlag) {
            if (CastDevice.TYPE_HPPLAY_DEVICE == device.getType()) {
                int index = -1;
                for (int i = 0; i < castDevices.size(); i++) {
                    if (CastDevice.TYPE_HPPLAY_NONE == castDevices.get(i).getType()) {
                        index = i;
                    }
                }
                if (index > -1) {
                    castDevices.remove(index);
                }
            } else if (CastDevice.TYPE_IQIYI_DEVICE == device.getType()) {
                int index = -1;
                for (int i = 0; i < castDevices.size(); i++) {
                    if (CastDevice.TYPE_IQIYI_NONE == castDevices.get(i).getType()) {
                        index = i;
                    }
                }
                if (index > -1) {
                    castDevices.remove(index);
                }
            }
            castDevices.add(device);
        }
    }

    /**
     * Becomes a no-op after detach, which clears context and popupMenu.
     */
    private void refreshMenu() {
        if (context != null) {
            if (popupMenu != null) {
                popupMenu.refreshSelectionState();
            }
        }
    }

    /**
     * Unlike detach, this also drops the singleton, so the next getInstance starts from scratch.
     */
    public void release() {
        if (castController != null) {
            castController.stopPlay();
            castController.disconnect();
        }
        if (iqiyiController != null) {
            iqiyiController.destroy();
        }
        if (huaweiController != null) {
            huaweiController.disconnectXmpp();
        }
        instance = null;
    }

    /**
     * Picks the source whose definition matches, else the first source. For example, sources with
     * definitions 2 and 4 and definition 3 give the URL of the definition 2 source. Returns an
     * empty string only when there are no sources.
     */
    public String getCurrentUrl() {
        if (DeviceUtils.isListNotEmpty(definitions)) {
            for (int i = 0; i < definitions.size(); i++) {
                if (definitions.get(i).getVideoDefinition() == definition) {
                    return definitions.get(i).getVideoUrl();
                }
            }
            // no source with the current definition: fall back to the first one
            return definitions.get(0).getVideoUrl();
        }
        return "";
    }

    /**
     * No fallback here: an empty result means the video has no source at that definition, which
     * changeDefinition treats as a refusal.
     */
    private String getUrlByDefinition(int definition) {
        if (DeviceUtils.isListNotEmpty(definitions)) {
            for (int i = 0; i < definitions.size(); i++) {
                if (definitions.get(i).getVideoDefinition() == definition) {
                    return definitions.get(i).getVideoUrl();
                }
            }
        }
        return "";
    }

    public Video getVideo() {
        return video;
    }

    public int getSeekPosition() {
        return seekPosition;
    }

    public boolean isSeeking() {
        return seeking;
    }

    public void setSeeking(boolean seeking) {
        this.seeking = seeking;
    }

    /**
     * 绑定控制控件
     *
     * @param controlView 控制控件
     * @param duration    播放总时长
     * @param position    播放位置
     */
    public void bindControlView(ScreenControlView controlView, String title, int duration, int position, int minVolume, int mixVolume) {
        this.controlView = controlView;
        if (this.controlView != null) {
            this.controlView.setTitle(title);
            this.controlView.setSeekbar(duration, position);
            this.controlView.setVoiceSeekbar(mixVolume, minVolume);
            this.controlView.setOnPlayStatusChangeListener(new ScreenControlView.PlayStatusListener() {
                @Override
                public void changePlayStatus(boolean play) {
                    playing = play;
                }

                @Override
                public void changeSeek(int seekPosition) {
                    ScreenCastController.this.seekPosition = seekPosition;
                }
            });
        }
    }

    /**
     * 设置Video
     *
     * @param video        视频对象
     * @param definitions  支持清晰度
     * @param seekPosition 当前播放位置
     * @param definition   当前清晰度
     */
    public void setVideo(Video video, List<VideoSource2> definitions, int seekPosition, int definition) {
        this.video = video;
        this.definitions = definitions;
        this.seekPosition = seekPosition;
        this.definition = definition;
        if (controlView != null) {
            controlView.initDefinition(definitions, definition);
            controlView.startVideoAliveTimer();
        }
    }

    public void setTipView(View tipView) {
        this.tipView = tipView;
    }

    /**
     * 设置遥控器是否可见
     *
     * @param flag 是否可见
     */
    public void setRemoteButtonVisible(boolean flag) {
        if (tipView != null) {
            if (flag) {
                tipView.setVisibility(View.VISIBLE);
                tipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (context != null) {
                            Intent intent = new Intent(context, RemoteControlActivity.class);
                            intent.putExtra("isHuawei", true);
                            context.startActivity(intent);
                        }
                    }
                });
            } else {
                tipView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 切换剧集
     *
     * @param video       视频对象
     * @param definitions 支持的清晰度
     * @param title       视频名称
     * @param videoLength 视频时长
     * @param position    播放位置
     * @param definition  当前清晰度
     */
    public void switchVideo(Video video, List<VideoSource2> definitions, String title, int videoLength, int position, int definition) {
        this.video = video;
        this.definitions = definitions;
        this.definition = definition;
        controlView.setTitle(title);
        controlView.setSeekbar(videoLength, position);
        if (!TextUtils.isEmpty(getCurrentUrl())) {
            if (castController != null) {
                castController.startMediaPlay();
            }
            if (iqiyiController != null) {
                iqiyiController.pushVideo();
            }
            if (huaweiController != null) {
                if (video != null) {
                    huaweiController.castVideo(video);
                }
            }
        }
    }

    /**
     * 改变清晰度
     *
     * @param definition 新清晰度
     */
    public boolean changeDefinition(int definition) {
        boolean ret = true;
        if (this.definition != definition) {
            if (!TextUtils.isEmpty(getUrlByDefinition(definition))) {
                this.definition = definition;
                if (castController != null) {
                    castController.startMediaPlay();
                }
                if (iqiyiController != null) {
                    iqiyiController.pushVideo();
                }
                if (huaweiController != null) {
                    if (video != null) {
                        huaweiController.castVideo(video);
                    }
                }
            } else {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * The list is replaced before changeDefinition runs, so the lookup uses the new sources; the
     * same definition as before causes no re-send, and the result is ignored.
     */
    public void setDefinitions(List<VideoSource2> definitions, int definition) {
        this.definitions = definitions;
        changeDefinition(definition);
    }

    /**
     * 拖动
     *
     * @param pos 目标位置
     */
    public void seek(int pos) {
        if (castController != null) {
            castController.seekTo(pos);
        }
        if (iqiyiController != null) {
            iqiyiController.seekTo(pos);
        }
        if (huaweiController != null) {
            huaweiController.seekTo(pos);
        }
    }

    /**
     * 暂停/播放
     *
     * @param pause 暂停标志
     */
    public void setPlayState(boolean pause) {
        if (castController != null) {
            castController.setPaused(pause);
        }
        // Resume on this backend pushes the video again rather than calling a resume method.
        if (iqiyiController != null) {
            if (pause) {
                iqiyiController.pausePlayback();
            } else {
                iqiyiController.pushVideo();
            }
        }
        if (huaweiController != null) {
            if (pause) {
                huaweiController.pause();
            } else {
                huaweiController.resume();
            }
        }
    }

    public void volumeUp() {
        if (castController != null) {
            castController.volumeUp();
        }
        if (iqiyiController != null) {
            iqiyiController.volumeUp();
        }
        if (huaweiController != null) {
            huaweiController.volumeUp();
        }
    }

    public void volumeDown() {
        if (castController != null) {
            castController.volumeDown();
        }
        if (iqiyiController != null) {
            iqiyiController.volumeDown();
        }
        if (huaweiController != null) {
            huaweiController.volumeDown();
        }
    }

    /**
     * Stops only the first SDK's discovery; the other backend's search is not stopped here.
     */
    public void stopDiscovery() {
        if (castController != null) {
            castController.dismissWindow();
            castController.getLinkSdk().castServiceStopDiscovery();
        }
    }

    /**
     * Drops every reference to the screen's context and views so they can be collected, while
     * keeping the singleton and its controllers for the next start. The cleared device list and
     * the nulled popupMenu make the next menu opening rebuild both.
     */
    public void detach() {
        if (castController != null) {
            castController.markDisconnected();
            castController.setContext(null);
        }
        if (iqiyiController != null) {
            iqiyiController.disconnect();
            iqiyiController.setContext(null);
        }
        if (huaweiController != null) {
            huaweiController.clearCallbacks();
            huaweiController.setContext(null);
        }
        if (context != null) context = null;
        if (castDevices != null) castDevices.clear();
        if (popupMenu != null) popupMenu = null;
        if (controlView != null) {
            controlView.stopVideoAliveTimer();
            controlView = null;
        }
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
            tipView = null;
        }
        started = false;
        playing = false;
    }

    /**
     * Only the upnp-side controller acts when the screen stops.
     */
    public void onStop() {
        if (iqiyiController != null) {
            iqiyiController.resumeMirror();
        }
    }

    /**
     * Forwarded to all three backends with unchanged arguments, including the scan result
     * requested from the menu.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (castController != null) {
            castController.handleMirrorResult(requestCode, resultCode, data);
        }
        if (iqiyiController != null) {
            iqiyiController.onActivityResult(requestCode, resultCode, data);
        }
        if (huaweiController != null) {
            huaweiController.onActivityResult(requestCode, resultCode, data);
        }
    }
}
