/*
 * Finds media renderers on the local network through a MediaControlPoint, lists them in a
 * DevicePickerDialog, connects to the one the user picks, and then either pushes a video URL with
 * playback commands or mirrors the phone screen. start builds the control point and the screen
 * on/off receiver. openPicker starts a background search and a countdown that reports failure if
 * nothing turns up. Control-point callbacks arrive on library threads and are posted to
 * mainHandler, which repaints the dialog and drives the mirror handshake. That handshake runs
 * through the mirror thread: capture grant, quality request, port request, then StartMirror, with
 * library callbacks reporting the result. The fields connected, currentDevice and modelChanged are
 * shared across all of these paths, and the capture grant is cached in CommonUtils statics so it
 * can be reused later.
 */
package com.unicom.common.screencontroler.iqiyi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.iqiyi.android.dlna.sdk.controlpoint.DeviceType;
import com.iqiyi.android.dlna.sdk.controlpoint.MediaControlPoint;
import com.iqiyi.android.dlna.sdk.controlpoint.NotifyMessageListener;
import com.tvos.androidmirror.AirPlayClientCallback;
import com.tvos.androidmirror.AirplayClientInterface;
import com.unicom.common.screencontroler.ScreenCastController;
import com.unicom.common.screencontroler.iqiyi.util.CommonUtils;
import com.unicom.common.screencontroler.iqiyi.util.MirrorRequest;
import com.unicom.common.screencontroler.iqiyi.util.PreferenceUtil;
import com.unicom.common.screencontroler.iqiyi.projection.ProjectionMessageType;
import com.unicom.common.screencontroler.iqiyi.projection.ScreenActionReceiver;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.ToastUtils;

import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.jmdns.ServiceInfo;

import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.DeviceList;
import org.cybergarage.upnp.Icon;
import org.cybergarage.upnp.IconList;
import org.cybergarage.upnp.device.DeviceChangeListener;
import org.cybergarage.upnp.ssdp.SSDPPacket;
import org.cybergarage.util.Debug;
import org.json.JSONException;
import org.json.JSONObject;

public class MirrorController {
    /**
     * Log tag used by every debug line in this class.
     */
    private final String tag = MirrorController.class.getSimpleName();

    /**
     * Created by registerScreenReceiver and set back to null by unregisterScreenReceiver, so a
     * second unregister does nothing.
     */
    private ScreenActionReceiver screenReceiver = null;

    //当前连接上的设备
    private Device currentDevice = null;

    //是否选择了镜像模式
    private boolean modelChanged = false;

    /**
     * Several paths cast this to Activity (runOnUiThread, getWindowManager,
     * startActivityForResult), so it must be an Activity for device selection and mirroring to
     * work.
     */
    private Context context;
    //控制点（管理器）
    private MediaControlPoint controlPoint;
    //是否已建立连接
    private boolean connected = false;
    //连接监听器
    private ConnectionListener listener;

    /**
     * Kept only to build the screen-capture intent in requestProjection.
     */
    private MediaProjectionManager projectionManager;

    /**
     * Only replaces the reference. The control point and the screen receiver that start set up
     * stay as they are, and unregisterScreenReceiver uses whatever context is current when it
     * runs.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The context must be stored before the other two calls, because registerScreenReceiver does
     * nothing without one. This does not begin searching; openPicker and onTryAgain call
     * controlPoint.start.
     */
    public void start(Context context) {
        this.context = context;
        if (LogUtil.DEBUG) {
            // Turns on the UPnP library's own debug output, but only in debug builds.
            Debug.on();
        }
        initControlPoint();

        registerScreenReceiver();
    }

    private void initControlPoint() {
        // A fresh control point is built on each call. The settings that follow fix the
        // device-loss tolerance, the search MX, and the device type that will be listed.
        controlPoint = new MediaControlPoint();
        //4秒不进行便宣告设备丢失
        controlPoint.setMaxDelayTolerateTime(4000L);
        //打开实时功能
        controlPoint.setOpenRealTimeFunction(true);
        //NMPR模式
        controlPoint.setNMPRMode(true);
        //控制点合法类型(合法才能控制)
        controlPoint.setFindDeviceType(DeviceType.MEDIA_QIYI);
        //打开外部应用模块
        controlPoint.setExternalApp(true);
        //设置超时时间(mx)
        controlPoint.setSearchMx(4000);

        //通知消息
        controlPoint.setReceiveNotifyMessageListener(new NotifyMessageListener() {
            // Runs on a library thread, so the text is handed to mainHandler and logged there
            // instead of being handled inline.
            @Override
            public void onReceiveMessage(String s) {
                // Message.obtain reuses a pooled message. The device callbacks below allocate new
                // ones instead; both kinds are consumed the same way.
                Message message = Message.obtain();
                message.what = MSG_NOTIFY;
                message.obj = s;
                postToMain(message);
            }
        });

        //设备添加、更新、删除事件监听
        controlPoint.addDeviceChangeListener(new DeviceChangeListener() {
            // The three callbacks tag the event in arg1 (0 added, 1 removed, 2 updated).
            // onDeviceEvent ignores that tag and repaints the whole list for any of them.
            @Override
            public void deviceRemoved(Device device) {
                if (device == null) {
                    LogUtil.debug(tag, "电视果，remove device is null");
                } else {
                    // controlPoint is set to null by releaseControlPoint, so callbacks that arrive
                    // after release are dropped instead of reaching the UI.
                    if (controlPoint == null) {
                        LogUtil.debug(tag, "电视果，remove device, but the mediaControlPoint is null");
                        return;
                    }
                    Message message = new Message();
                    message.what = MSG_DEVICE_CHANGED;
                    message.arg1 = 1;
                    message.obj = device;
                    postToMain(message);
                }
            }

            @Override
            public void deviceAdded(Device device) {
                if (device == null) {
                    LogUtil.debug(tag, "电视果，remove device is null");
                } else {
                    if (controlPoint == null) {
                        LogUtil.debug(tag, "电视果，remove device, but the mediaControlPoint is null");
                        return;
                    }
                    // The first icon's URL is only logged; it has no effect on the event that gets
                    // posted.
                    IconList iconList = device.getIconList();
                    if (iconList != null && iconList.size() > 0) {
                        Icon icon = iconList.getIcon(0);
                        LogUtil.debug(tag, "电视果，" +
                                " add device, icon url:" + icon.getURL());
                    }
                    Message message = new Message();
                    message.what = MSG_DEVICE_CHANGED;
                    message.arg1 = 0;
                    message.obj = device;
                    postToMain(message);
                }
            }

            @Override
            public void deviceUpdated(Device device) {
                if (device == null) {
                    LogUtil.debug(tag, "电视果，remove device is null");
                } else {
                    if (controlPoint == null) {
                        LogUtil.debug(tag, "电视果，remove device, but the mediaControlPoint is null");
                        return;
                    }
                    Message message = new Message();
                    message.what = MSG_DEVICE_CHANGED;
                    message.arg1 = 2;
                    message.obj = device;
                    postToMain(message);
                }
            }
        });
    }

    /**
     * mainHandler is set to null by destroy in mirror mode, and any message posted after that is
     * silently discarded.
     */
    private void postToMain(Message message) {
        Handler handler = mainHandler;
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    /**
     * Single-thread scheduler that runs the search countdown. It is created on demand and shut
     * down and set to null by stopSearchTimer.
     */
    ScheduledExecutorService scheduler;
    protected TimerTask searchTask;
    /**
     * Counts down in one-second steps. The task runs at 0 s (4→3), 1 s (3→2), 2 s (2→1) and 3 s
     * (1→0), and at about 4 s it sees 0 and reports the result.
     */
    private int searchCountdown = 4;
    /**
     * Set while a countdown is active, so repeated calls to startSearchTimer do not stack timers.
     */
    private boolean searching = false;

    /**
     * 开始搜索计时器
     */
    private void startSearchTimer() {
        // A second call during an active search returns here without resetting the countdown.
        if (searching) {
            return;
        }
        searching = true;
        // If a scheduler and a task already exist, the running countdown is left as it is. Callers
        // that want a fresh countdown call stopSearchTimer first, which clears both.
        if (scheduler != null && searchTask != null) {
            return;
        }
        // Resets to four seconds only when a new task is about to be scheduled.
        searchCountdown = 4;

        if (scheduler == null) {
            scheduler = Executors.newScheduledThreadPool(1);
        }
        if (searchTask == null) {
            searchTask = new TimerTask() {
                @Override
                public void run() {
                    // Checked before the decrement, so the zero case runs on the fifth execution
                    // rather than the fourth.
                    if (searchCountdown == 0) {
                        // Called from inside the scheduled task. shutdown lets this run finish,
                        // and cancel plus the null fields stop any further runs.
                        stopSearchTimer();
                        if (context != null) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        // Failure is reported only if the control point still has
                                        // no devices. If devices arrived in time, onDeviceEvent
                                        // has already stopped this timer.
                                        if (controlPoint != null &&
                                                (controlPoint.getDeviceList() == null || controlPoint.getDeviceList().size() == 0)) {
                                            listener.onFail();
                                            if (devicePicker != null) {
                                                devicePicker.setSearching(false);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                    // After the zero case this drops to -1, but the task has been cancelled by
                    // then, so it never runs again.
                    searchCountdown -= 1;
                }
            };
            // Initial delay 0 and fixed delay 1000 ms: the first tick is immediate and later ticks
            // are one second apart after each run finishes.
            try {
                scheduler.scheduleWithFixedDelay(searchTask, 0,
                        1000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
            }
        }
    }

    //停止搜索计时器
    private synchronized void stopSearchTimer() {
        if (scheduler != null) {
            scheduler.shutdown();
            if (searchTask != null) {
                searchTask.cancel();
                searchTask = null;
            }
            scheduler = null;
        }
        // Cleared even when no scheduler exists, so the next startSearchTimer is never blocked by
        // a stale flag.
        searching = false;
    }

    /**
     * Created anew by every openPicker call. onDeviceEvent and the connect paths expect openPicker
     * to have run first.
     */
    private DevicePickerDialog devicePicker;

    /**
     * Always builds the dialog and starts a search; newTask only decides whether the dialog is
     * shown now. A new listener is attached each time, and it captures this controller's fields.
     */
    public void openPicker(boolean newTask) {
        if (context != null) {
            // 创建设备选择dialog
            devicePicker = new DevicePickerDialog(context);
            //监听设备被选取或者取消事件
            devicePicker.setListener(new DevicePickerDialog.DevicePickerListener() {
                @Override
                public void onModelChange(boolean isHighMode) {
                    // Decides what happens after a successful connect: true starts mirroring,
                    // false pushes the current video URL.
                    modelChanged = isHighMode;
                }

                @Override
                public void onCancel() {
                    // Also stops the mirror status tick, so a pending MSG_TICK does not keep
                    // cycling after the user backs out.
                    if (devicePicker != null && devicePicker.isShowing()) {
                        stopTick(true);
                        devicePicker.dismiss();
                    }
                }

                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    if (devicePicker != null && devicePicker.isShowing()) {
                        devicePicker.dismiss();
                    }
                    // setCurrentDevice talks to the device over the network, so it runs on its own
                    // thread and not on the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (controlPoint == null) {
                                LogUtil.debug(tag, "电视果，" + " Click device list item, but mediaControlPoint is null");
                                return;
                            }
                            DeviceList deviceList = controlPoint.getDeviceList();
                            if (deviceList == null) {
                                LogUtil.debug(tag, "电视果，" + " Click device list item, but deviceList is null");
                                return;
                            } else {
                                final Device device = deviceList.getDevice(position);
                                if (device == null) {
                                    LogUtil.debug(tag, "电视果，" + " Click device list item, but device is null");
                                    return;
                                }
                                // The second argument is passed through to the control point
                                // unchanged, the same as in connectDevice and the mirror
                                // handshake.
                                controlPoint.setCurrentDevice(device, true);
                                if (context != null) {
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The device is read back from the control point, not
                                            // taken from the clicked item, so connected becomes
                                            // true only if the control point actually accepted it.
                                            currentDevice = controlPoint.getCurrentDevice();
                                            if (currentDevice != null) {
                                                connected = true;
                                                devicePicker.setSelectedUuid(currentDevice.getUUID());
                                                LogUtil.debug(tag, "电视果，成功连接设备：" + currentDevice.getFriendlyName());
                                                // This is the point where the two modes split.
                                                // Mirror mode always asks for high quality here,
                                                // whatever the quality field held before.
                                                if (modelChanged) {
                                                    startMirror(true);
                                                } else {
                                                    pushVideo();
                                                }
                                            } else {
                                                connected = false;
                                                LogUtil.debug(tag, "电视果，" + " CurrentDevice is null");
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }).start();
                }

                @Override
                public void onTryAgain() {
                    if (devicePicker != null && controlPoint != null) {
                        if (connected && controlPoint.getCurrentDevice() != null) {
                            devicePicker.showDevices(controlPoint.getDeviceList());
                        } else {
                            devicePicker.setSearching(true);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (controlPoint != null) {
                                        // controlPoint.start runs on a worker thread; each retry
                                        // calls it again on the same instance.
                                        controlPoint.start();
                                    }
                                }
                            }).start();
                            // stopSearchTimer clears searching and the scheduler, so the
                            // startSearchTimer that follows passes both guards and begins a full
                            // four-second countdown.
                            stopSearchTimer();
                            startSearchTimer();
                        }
                    }
                }
            });
            // The dialog is shown only when the caller asks for it, and only if it is not already
            // on screen.
            if (devicePicker != null && !devicePicker.isShowing() && newTask) {
                devicePicker.show();
            }
            // Discovery starts whether or not the dialog is visible; results still flow through
            // onDeviceEvent into the dialog.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (controlPoint != null) {
                        controlPoint.start();
                    }
                }
            }).start();
            // Restarts the countdown with the same stop-then-start pair that onTryAgain uses.
            stopSearchTimer();
            startSearchTimer();
        }
    }

    /**
     * 连接设备
     *
     * @param device 要连接的设备
     */
    public void connectDevice(final Device device) {
        // A null device together with a non-null context shows a toast and stops here. Otherwise
        // the flow matches a click in the picker, but with a device supplied by the caller.
        if (device == null && context != null) {
            ToastUtils.showPortToast(context, "无效的设备");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (controlPoint != null) {
                    // Network call made off the UI thread, as in onItemClick.
                    controlPoint.setCurrentDevice(device, true);
                    if (context != null) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again because destroy can release the control point
                                // between the worker thread and this UI callback.
                                if (controlPoint != null) {
                                    currentDevice = controlPoint.getCurrentDevice();
                                    if (currentDevice != null) {
                                        connected = true;
                                        devicePicker.setSelectedUuid(currentDevice.getUUID());
                                        LogUtil.debug(tag, "电视果，成功连接设备：" + currentDevice.getFriendlyName());
                                        if (modelChanged) {
                                            startMirror(true);
                                        } else {
                                            pushVideo();
                                        }
                                    } else {
                                        connected = false;
                                        LogUtil.debug(tag, "电视果，" + " CurrentDevice is null");
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Uses the no-argument Handler constructor, so it binds to the Looper of the thread that
     * builds this controller, and that thread must have one. Everything here runs on that thread.
     */
    private Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DEVICE_CHANGED:
                    // arg1 carries the add, remove or update tag set by the device listener.
                    onDeviceEvent((Device) msg.obj, msg.arg1);
                    break;
                case MSG_NOTIFY:
                    if (msg.obj != null) {
                        LogUtil.debug(tag, "电视果，" + " Receive DMR NOTIFY:" + (String) msg.obj);
                    }
                    break;
                // "-1" or "" means the device reported no mirror port. Mirroring starts either way;
                // only the port override on the mirror library differs.
                case 13: {//获取端口号
                    // The reply from requestMirrorPort arrives here. If that request failed or was
                    // skipped, msg.obj is null.
                    String mirrorPort = CommonUtils.getResultString((String) msg.obj, "mirror_port");
                    // "-1" and empty are both treated as no port, and mirroring then starts on the
                    // library's default port.
                    if ("-1".equals(mirrorPort) || TextUtils.isEmpty(mirrorPort)) {
                        LogUtil.debug(tag, "电视果，获取mirror端口号失败或者是老电视果=====");
                        mirrorHandler.sendEmptyMessage(MSG_START_MIRROR);
                    } else {
                        LogUtil.debug(tag, "电视果，新电视果mirrorPort=======" + mirrorPort);
                        // Integer.parseInt is not guarded here, so this branch expects a numeric
                        // port in the reply.
                        AirplayClientInterface.getInstance().setMirrorPort(Integer.parseInt(mirrorPort));
                        mirrorHandler.sendEmptyMessage(MSG_START_MIRROR);
                    }
                    break;
                }
                // Posted by MirrorCallback when the library reports that mirroring started.
                case MSG_MIRROR_READY:
                    onMirrorStarted();
                    break;
                case MSG_MIRROR_STOPPED:
                    onMirrorExited();
                    break;
                // Self-rescheduling status cycle; see tick.
                case MSG_TICK:
                    tick();
                    break;
                // Posted by sendQualityMessage once the quality request finishes, whatever its
                // result.
                case 14:
                    onDeviceChosen();
                    break;
                case -1: {
                    LogUtil.debug(tag, "电视果， 没有搜索到设备");
                }
                break;
            }
        }
    };

    /**
     * 获取控制点
     */
    public MediaControlPoint getControlPoint() {
        // Null before start and after releaseControlPoint.
        return controlPoint;
    }

    /**
     * Sets connected to false before stopping the control point, so no command method sees a
     * connected state while the control point shuts down. Calling it again does nothing.
     */
    private void releaseControlPoint() {
        if (controlPoint != null) {
            connected = false;
            controlPoint.stop();
            controlPoint = null;
        }
    }

    /**
     * 注册屏幕事件监听器
     */
    private void registerScreenReceiver() {
        // Screen on and off are passed to the control point as the phone's sleep state: screen off
        // sends true, screen on sends false.
        screenReceiver = new ScreenActionReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(Intent.ACTION_SCREEN_ON)) {
                    if (controlPoint != null) {
                        controlPoint.NotifyDmcSleep(false);
                    }
                } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                    if (controlPoint != null) {
                        controlPoint.NotifyDmcSleep(true);
                    }
                }
            }
        };
        // With no context the receiver object is still created, but it is never registered.
        if (context != null) {
            screenReceiver.register(context);
        }
    }

    /**
     * 注销屏幕事件监听器
     */
    private void unregisterScreenReceiver() {
        // Both fields are required, because unregister needs the same kind of context that
        // register used.
        if (screenReceiver != null && context != null) {
            screenReceiver.unregister(context);
            screenReceiver = null;
        }
    }

    /**
     * Returns 0 when there is no control point or no list.
     */
    private int getDeviceCount() {
        int count = 0;
        if (controlPoint != null) {
            DeviceList devices = controlPoint.getDeviceList();
            if (devices != null) {
                count = devices.size();
            }
        }
        return count;
    }

    /**
     * Returns null when the device or its SSDP packet is missing; otherwise returns the sender
     * address of that packet.
     */
    private String getRemoteAddress(Device device) {
        String address = null;
        if (device != null) {
            SSDPPacket ssdpPacket = device.getSSDPPacket();
            if (ssdpPacket != null) {
                address = ssdpPacket.getRemoteAddress();
            }
        }
        return address;
    }

    /**
     * A null device reports failure. Any real event stops the countdown, reports the full current
     * list to the listener and repaints the dialog, so removals and updates are handled the same
     * way as additions.
     */
    private void onDeviceEvent(Device device, int what) {
        if (device == null) {
            if (listener != null) {
                listener.onFail();
            }
        } else {
            device.getUUID();

            // The first device event ends the search timer, so the timeout can no longer call
            // onFail.
            stopSearchTimer();
            if (controlPoint != null) {
                if (listener != null) {
                    listener.onSuccess(controlPoint.getDeviceList());
                }
                // devicePicker must already exist here, which means openPicker has to run before
                // discovery delivers events.
                devicePicker.showDevices(controlPoint.getDeviceList());
            }
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Needs both a current device and connected. An empty URL only shows a toast, and the message
     * is still sent.
     */
    public void pushVideo() {
        if (currentDevice != null && connected) {
            if (TextUtils.isEmpty(ScreenCastController.getInstance().getCurrentUrl()) && context != null) {
                ToastUtils.showPortToast(context, "请传入有效的播放地址");
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (controlPoint != null) {
                        // The JSON is built by string concatenation. For example, a seek position
                        // of 120 ends the payload with "history":"120"}}, so the resume point is
                        // sent as a string.
                        String msg = "{\"type\":\"control\",\"control\":\"pushnetvideo\",\"version\":\"1.0\",\"value\":{\"url\":\""
                                + ScreenCastController.getInstance().getCurrentUrl()
                                + "\",\"title\":\"" + "TEST"
                                + "\",\"session\":\"" + "46842154848641"
                                + "\",\"source\":\"" + "woshipin"
                                + "\",\"history\":\""
                                + ScreenCastController.getInstance().getSeekPosition() //断点续播的位置
                                + "\"}}";
                        // The overload that takes a string returns the device's reply text, which
                        // is only logged.
                        String msgResult = controlPoint.sendMessage(msg, true);
                        if (LogUtil.DEBUG) {
                            lastMessage = "play: " + msgResult;
                            LogUtil.debug(tag, "电视果，" + lastMessage);
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Holds the most recent command result for debug logging. It is written by whichever worker
     * thread finished last.
     */
    private String lastMessage;

    public void pausePlayback() {
        if (currentDevice != null && connected) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (controlPoint != null) {
                        // The overload that takes a predefined message returns only a success
                        // flag.
                        boolean workResult = controlPoint.sendMessage(ProjectionMessageType.PAUSE);
                        if (LogUtil.DEBUG) {
                            lastMessage = "pause: " + workResult;
                            LogUtil.debug(tag, "电视果，" + lastMessage);
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * This checks only currentDevice, not connected, so playback can still be stopped after
     * disconnect has cleared connected.
     */
    public void stopPlayback() {
        if (currentDevice != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (controlPoint != null) {
                        boolean workResult = controlPoint.sendMessage(ProjectionMessageType.STOP);
                        // Unlike the other commands, this logs only when the send succeeded.
                        if (workResult && LogUtil.DEBUG) {
                            lastMessage = "stop: " + workResult;
                            LogUtil.debug(tag, "电视果，" + lastMessage);
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * position is inserted into time_stamp as a string; for example, 90 becomes "time_stamp":"90".
     */
    public void seekTo(final int position) {
        if (currentDevice != null && connected) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (controlPoint != null) {
                        String msg = "{\"type\":\"seek\",\"version\":\"reserved\",\"control\":\"unknown\",value:{\"time_stamp\":\"" + position + "\"}}";
                        String msgResult = controlPoint.sendMessage(msg, true);
                        if (LogUtil.DEBUG) {
                            lastMessage = "seek: " + msgResult;
                            LogUtil.debug(tag, "电视果，" + lastMessage);
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Sends a relative step forward from a predefined message, with no position argument.
     */
    public void seekForward() {
        if (currentDevice != null && connected) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (controlPoint != null) {
                        boolean workResult = controlPoint.sendMessage(ProjectionMessageType.SEEK_FORWARD);
                        if (LogUtil.DEBUG) {
                            lastMessage = "seekRight: " + workResult;
                            LogUtil.debug(tag, "电视果，" + lastMessage);
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Backward counterpart of seekForward.
     */
    public void seekBackward() {
        if (currentDevice != null && connected) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (controlPoint != null) {
                        boolean workResult = controlPoint.sendMessage(ProjectionMessageType.SEEK_BACKWARD);
                        if (LogUtil.DEBUG) {
                            lastMessage = "seekLeft: " + workResult;
                            LogUtil.debug(tag, "电视果，" + lastMessage);
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Each call sends one volume-up step.
     */
    public void volumeUp() {
        if (currentDevice != null && connected) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (controlPoint != null) {
                        boolean workResult = controlPoint.sendMessage(ProjectionMessageType.VOLUME_UP);
                        if (LogUtil.DEBUG) {
                            lastMessage = "voiceUp: " + workResult;
                            LogUtil.debug(tag, "电视果，" + lastMessage);
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Each call sends one volume-down step.
     */
    public void volumeDown() {
        if (currentDevice != null && connected) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (controlPoint != null) {
                        boolean workResult = controlPoint.sendMessage(ProjectionMessageType.VOLUME_DOWN);
                        if (LogUtil.DEBUG) {
                            lastMessage = "voiceDown: " + workResult;
                            LogUtil.debug(tag, "电视果，" + lastMessage);
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Sends a sync query and reads value.play_position from the reply. The result only goes into
     * lastMessage and the debug log, because nothing is returned to the caller.
     */
    public void getPosition() {
        if (currentDevice != null && connected) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (controlPoint != null) {
                        String result = null;
                        String msgResult = controlPoint.sendMessage("{\"type\":\"sync\",\"control\":\"phone_sync\",\"version\":\"1.0\"}", true);
                        // A reply that is not JSON, or that lacks value or play_position, is
                        // recorded by CrashLogger, and result stays null.
                        try {
                            JSONObject object = new JSONObject(msgResult);
                            JSONObject value = object.getJSONObject("value");
                            result = value.getString("play_position");
                        } catch (JSONException e) {
                            CrashLogger.getInstance().saveCatchLog(tag, e);
                        }
                        if (LogUtil.DEBUG) {
                            lastMessage = "getPosInfo: " + result;
                            LogUtil.debug(tag, "电视果，" + lastMessage);
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Same sync query as getPosition, but reads value.play_state.
     */
    public void getPlayState() {
        if (currentDevice != null && connected) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (controlPoint != null) {
                        String result = null;
                        String msgResult = controlPoint.sendMessage("{\"type\":\"sync\",\"control\":\"phone_sync\",\"version\":\"1.0\"}", true);
                        try {
                            JSONObject object = new JSONObject(msgResult);
                            JSONObject value = object.getJSONObject("value");
                            result = value.getString("play_state");
                        } catch (JSONException e) {
                            CrashLogger.getInstance().saveCatchLog(tag, e);
                        }
                        if (LogUtil.DEBUG) {
                            lastMessage = "getPlayState: " + result;
                            LogUtil.debug(tag, "电视果，" + lastMessage);
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Same sync query again, reading value.play_duration.
     */
    public void getDuration() {
        if (currentDevice != null && connected) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (controlPoint != null) {
                        String result = null;
                        String msgResult = controlPoint.sendMessage("{\"type\":\"sync\",\"control\":\"phone_sync\",\"version\":\"1.0\"}", true);
                        try {
                            JSONObject object = new JSONObject(msgResult);
                            JSONObject value = object.getJSONObject("value");
                            result = value.getString("play_duration");
                        } catch (JSONException e) {
                            CrashLogger.getInstance().saveCatchLog(tag, e);
                        }
                        if (LogUtil.DEBUG) {
                            lastMessage = "getDuration: " + result;
                            LogUtil.debug(tag, "电视果，" + lastMessage);
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * name is concatenated as is into new_name inside the rename payload.
     */
    public void rename(final String name) {
        if (currentDevice != null && connected) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (controlPoint != null) {
                        String msg = "{\"type\":\"rename\",\"version\":\"reserved\",\"control\":\"unknown\",value:{\"new_name\":\"" + name + "\"}}";
                        String msgResult = controlPoint.sendMessage(msg, true);
                        if (LogUtil.DEBUG) {
                            lastMessage = "rename: " + msgResult;
                            LogUtil.debug(tag, "电视果，" + lastMessage);
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Subscribes to the device's private service; the result is only logged.
     */
    public void subscribeService() {
        if (currentDevice != null && connected) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (controlPoint != null) {
                        boolean subscribeResult = controlPoint.subscribePrivateService();
                        if (LogUtil.DEBUG) {
                            lastMessage = "subscribe: " + subscribeResult;
                            LogUtil.debug(tag, "电视果，" + lastMessage);
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Like stopPlayback, this does not need connected, so it can unsubscribe after
     * disconnect.
     */
    public void unsubscribeService() {
        if (currentDevice != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (controlPoint != null) {
                        boolean unsubscribeResult = controlPoint.unsubscribePrivateService();
                        if (LogUtil.DEBUG) {
                            lastMessage = "unsubscribe:" + unsubscribeResult;
                            LogUtil.debug(tag, "电视果，" + lastMessage);
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Only CODE_NONE is read in this class: requestProjection treats a cached result code of 0 as
     * no stored capture grant.
     */
    private static final int CODE_ERROR = -1;
    private static final int CODE_NONE = 0;
    private static final int CODE_OK = 1;
    private static final int CODE_PENDING = 2;
    /**
     * Puts the control-point message ids at 1001 and 1002, apart from the mirror ids 1003 to 1008.
     */
    private static final int MSG_BASE = 1000;
    private static final int MSG_DEVICE_CHANGED = MSG_BASE + 1;
    private static final int MSG_NOTIFY = MSG_BASE + 2;

    private final String threadName = "com.tvguoapp.mirror.thread";
    /**
     * Created lazily in startMirror and stopped by destroy in mirror mode. It keeps blocking
     * control-point requests off the UI thread.
     */
    private HandlerThread mirrorThread;
    /**
     * Bound to mirrorThread's looper. It exists only after startMirror has run.
     */
    private MirrorHandler mirrorHandler;
    // Mirror related stuff
    private MirrorCallback mirrorCallback;
    /**
     * MSG_MIRROR_READY and MSG_MIRROR_STOPPED go to mainHandler. MSG_START_MIRROR,
     * MSG_PROJECTION_GRANTED and MSG_PORT_REQUEST go to mirrorHandler.
     */
    private final int MSG_MIRROR_READY = 1003;
    private final int MSG_MIRROR_STOPPED = 1004;
    private final int MSG_START_MIRROR = 1005;
    private final int MSG_PROJECTION_GRANTED = 1006;

    //获取镜像端口
    private final int MSG_PORT_REQUEST = 1007;
    private final int MSG_TICK = 1008;
    /**
     * Request code for the screen-capture prompt; onActivityResult compares against it.
     */
    private final int REQUEST_PROJECTION = 1;
    private String mirrorUuid = ""; // 保存当前镜像模式的投屏对象
    /**
     * The capture grant that StartMirror needs. It is filled either from the CommonUtils cache or
     * from onActivityResult.
     */
    private Intent projectionIntent;

    private int resultCode;
    /**
     * Screen density read in startMirror and passed to StartMirror.
     */
    private int screenDpi;


    /**
     * Runs the blocking steps of the mirror handshake in the order they are posted: the grant
     * leads to the quality request, the port request follows, and the start message finally
     * launches the library.
     */
    class MirrorHandler extends Handler {

        public MirrorHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PROJECTION_GRANTED) {
                // The reply to this request posts message 14 to mainHandler, which continues with
                // onDeviceChosen.
                sendQualityMessage();
            } else if (msg.what == MSG_PORT_REQUEST) {
                // Posts message 13 with the reply to mainHandler, which then posts
                // MSG_START_MIRROR back to this handler.
                requestMirrorPort();
            } else if (msg.what == MSG_START_MIRROR) {
                LogUtil.debug(tag, "电视果，开始镜像startMirrorTime====="
                        + System.currentTimeMillis());
                // Without a device or a context the start is skipped silently, and no mirror
                // callback follows.
                if (currentDevice != null && context != null) {
                    AirplayClientInterface.getInstance().StartMirror(context.getApplicationContext(), screenDpi,
                            resultCode, projectionIntent, mirrorUuid, CommonUtils.extractHost(currentDevice.getLocation()));
                }
            }
        }
    }

    /**
     * 发送画质设置
     */
    private void sendQualityMessage() {
        // quality "high" sends "1"; any other value sends "2". So startMirror(true) requests "1"
        // and startMirror(false) requests "2".
        String param = buildRequest(1, "high".equals(quality) ? "1" : "2");
        String msgResult = null;

        try {
            if (currentDevice != null && controlPoint != null) {
                // If the control point lost its current device, it is set again before sending, so
                // the request goes to the device being mirrored.
                if (controlPoint.getCurrentDevice() == null) {
                    controlPoint.setCurrentDevice(currentDevice, true);
                }
                msgResult = controlPoint.sendMessage(param, true);
            }
        } catch (Exception e) {
            Log.e(tag, e.getMessage());
        }
        LogUtil.debug(tag, "电视果，" + " setTypeMsgResult====" + msgResult);

        // Posted even when the request failed or threw, so the handshake continues to the port
        // request in any case.
        mainHandler.sendEmptyMessage(14);
    }

    /**
     * reqMode 1 builds a quality request carrying value, and 2 builds a port request. Any other
     * mode leaves type unset. versionCode is filled only when a context exists.
     */
    private String buildRequest(int reqMode, String value) {
        MirrorRequest request = new MirrorRequest();
        //版本号
        if (context != null) {
            request.versionCode = CommonUtils.getVersionCode(context);
        }
        if (reqMode == 1) {
            request.type = "setmirrorquality";
            request.value.quality = value;
        } else if (reqMode == 2) {
            request.type = "getmirrorport";
        }
        // Serialised with Gson, and the resulting string is sent as is by the caller.
        return new Gson().toJson(request);
    }

    /**
     * 获取mirror的端口号
     */
    private void requestMirrorPort() {
        // The value argument is ignored for mode 2.
        String param = buildRequest(2, "");
        String msgResult = null;
        try {
            if (currentDevice != null && controlPoint != null) {
                if (controlPoint.getCurrentDevice() == null) {
                    controlPoint.setCurrentDevice(currentDevice, true);
                }
                msgResult = controlPoint.sendMessage(param, true);
                LogUtil.debug(tag, "电视果，" + " msgResult22====" + msgResult);
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }

        // The reply is forwarded even when it is null, and the main-thread handler treats an
        // unreadable port the same as none.
        mainHandler.sendMessage(mainHandler.obtainMessage(13, msgResult));
    }

    /**
     * 根据用户选择进行镜像操作
     */
    private void onDeviceChosen() {
        // The dialog is closed once the quality step is done, before the port request.
        if (devicePicker != null && devicePicker.isShowing()) {
            devicePicker.dismiss();
        }

        if (currentDevice != null) {
            // Starts the status cycle that runs until onMirrorStarted, onMirrorExited, a denied
            // grant or a cancel stops it.
            beginMirrorTick();
            // Saved before the port request so StartMirror receives this device's UUID.
            mirrorUuid = currentDevice.getUUID();
            mirrorHandler.sendEmptyMessage(MSG_PORT_REQUEST);
        }
    }


    /**
     * 0 means idle. 1, 2 and 3 form the cycle that tick advances while mirroring is being set up.
     */
    private int mirrorStep = 0;

    /**
     * 开始镜像状态轮转
     */
    private void beginMirrorTick() {
        mirrorStep = 1;
        tick();
    }


    /**
     * Clearing the step and removing queued MSG_TICK messages both matter: otherwise a pending
     * tick would restart the cycle.
     */
    private void stopTick(boolean reset) {
        mirrorStep = 0;
        mainHandler.removeMessages(MSG_TICK);
    }

    /**
     * 每200毫秒循环切换镜像状态
     */
    private void tick() {
        // Advances 1→2→3→1. For example, beginMirrorTick sets 1, this call moves it to 2, and the
        // later ticks at 200 ms and 400 ms move it to 3 and then back to 1.
        if (mirrorStep == 1) {
            mirrorStep = 2;
        } else if (mirrorStep == 2) {
            mirrorStep = 3;
        } else if (mirrorStep == 3) {
            mirrorStep = 1;
        }
        // Only a step of 1 to 3 schedules the next tick, so once stopTick sets the step to 0 the
        // cycle ends.
        if (mirrorStep == 1 || mirrorStep == 2 || mirrorStep == 3) {
            mainHandler.sendEmptyMessageDelayed(MSG_TICK, 200);
        }
    }

    private void stopPushMirror() {
        LogUtil.debug(tag, "电视果，" +" ------------------StopPushMirror()--------------------");
        // The library later reports completion through onStopMirrorCompleted, which leads to
        // onMirrorExited.
        AirplayClientInterface.getInstance().StopMirror();
    }

    /**
     * Copies the grant into CommonUtils statics, so a later startMirror or resumeMirror can reuse
     * it without prompting the user again.
     */
    private void onMirrorStarted() {
        mirroring = true;
        stopTick(false);
        CommonUtils.pendingIntent = projectionIntent;
        CommonUtils.pendingCode = resultCode;
    }

    /**
     * Clears currentDevice and mirrorUuid, so the command methods that check currentDevice do
     * nothing until a new device is chosen.
     */
    private void onMirrorExited() {
        LogUtil.debug(tag, "电视果，" + " -------------------exitMirrorSuccess--------------------------");
        mirroring = false;
        currentDevice = null;
        mirrorUuid = "";
        stopTick(true);
    }

    /**
     * Library callbacks arrive off the main thread and are only turned into mainHandler messages.
     * A failed request and a completed stop both end in onMirrorExited.
     */
    private class MirrorCallback implements AirPlayClientCallback {
        @Override
        public void onAirplayServiceResolved(Map<String, ServiceInfo> map) {
            //不需要进行任何处理
        }

        @Override
        public void onRequireMirrorSuccess() {
            LogUtil.debug(tag, "电视果，" + " 设备onRequireMirrorSuccess----------------------------");
            mainHandler.sendEmptyMessage(MSG_MIRROR_READY);
        }

        @Override
        public void onRequireMirrorFailed() {
            LogUtil.error(tag, "电视果，" + " 设备onRequireMirrorFailed----------------------------");
            mainHandler.sendEmptyMessage(MSG_MIRROR_STOPPED);
        }

        @Override
        public void onStopMirrorCompleted() {
            LogUtil.error(tag, "电视果，" + " 设备onStopMirrorCompleted()---------------------------");
            mainHandler.sendEmptyMessage(MSG_MIRROR_STOPPED);
        }

        @Override
        public void onMirrorDisconnected() {
            // Only logs; mirroring, currentDevice and the tick are left as they are.
            LogUtil.error(tag, "电视果，" + " 设备onMirrorDisconnected----------------------------");
        }
    }

    /**
     * While true, requestProjection does nothing, so a second startMirror cannot restart an active
     * session.
     */
    private boolean mirroring = false;
    private String quality = "low";// 画质：high 高清，low 低清

    /**
     * 开始镜像
     */
    public void startMirror(boolean highQuality) {
        // The mirror thread must exist before requestProjection, because the cached-grant path
        // posts to mirrorHandler right away.
        if (mirrorThread == null) {
            mirrorThread = new HandlerThread(threadName);
            mirrorThread.start();
            mirrorHandler = new MirrorHandler(mirrorThread.getLooper());
        }

        // A new callback object is registered on every call. destroy unregisters only the most
        // recent one.
        mirrorCallback = new MirrorCallback();
        //注册镜像初始化回调接口
        AirplayClientInterface.getInstance().RegisterCallback(mirrorCallback);

        // The metrics are filled only when a context exists.
        DisplayMetrics displayMatrics = new DisplayMetrics();// 获取屏幕信息
        if (context != null) {
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMatrics);
        }
        screenDpi = displayMatrics.densityDpi;
        // The two branches differ only in quality, resolution and bitrate: high uses 1080 with
        // bitrate 6, and low uses 720 with bitrate 2.
        if (highQuality) {
            quality = "high";
            AirplayClientInterface.getInstance().setMirrorMode(0);
            AirplayClientInterface.getInstance().setResolution(1080);
            AirplayClientInterface.getInstance().setBitrate(6);
            //获取屏幕录制权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                requestProjection();
            } else {
                if (context != null) {
                    ToastUtils.showPortToast(context, "系统版本过低，无法使用镜像");
                }
            }
        } else {
            quality = "low";
            AirplayClientInterface.getInstance().setMirrorMode(0);
            AirplayClientInterface.getInstance().setResolution(720);
            AirplayClientInterface.getInstance().setBitrate(2);
            //获取屏幕录制权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                requestProjection();
            } else {
                if (context != null) {
                    ToastUtils.showPortToast(context, "系统版本过低，无法使用镜像");
                }
            }
        }
    }

    /**
     * 请求录制权限
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void requestProjection() {
        // The grant cached by onMirrorStarted is loaded first. The user is prompted only when no
        // grant is stored.
        resultCode = CommonUtils.pendingCode;
        projectionIntent = CommonUtils.pendingIntent;

        if (!mirroring) {
            // CODE_NONE or no intent means nothing is cached. The system capture prompt is opened,
            // and its result reaches onActivityResult only if the host Activity forwards it.
            if (resultCode == CODE_NONE || projectionIntent == null) {
                if (context != null) {
                    projectionManager = (MediaProjectionManager)
                            context.getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    try {
                        ((Activity) context).startActivityForResult(
                                projectionManager.createScreenCaptureIntent(), REQUEST_PROJECTION);
                    } catch (ActivityNotFoundException e) {
                        CrashLogger.getInstance().saveCatchLog(tag, e);
                    }
                }
            } else {
                // With a cached grant, the device UUID is saved to preferences and the handshake
                // goes straight to the quality step on the mirror thread.
                if (currentDevice != null) {
                    if (context != null) {
                        PreferenceUtil.getInstance(context).setCastedDeviceUUID(currentDevice.getUUID());
                    }
                    mirrorHandler.sendEmptyMessage(MSG_PROJECTION_GRANTED);
                }
            }
        }
    }

    /**
     * The host Activity has to forward its own onActivityResult here. The result is ignored unless
     * the request code matches and a device is still connected.
     */
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent projectionIntent) {
        if (requestCode == REQUEST_PROJECTION && connected) {
            // Activity.RESULT_OK stores the new grant, which onMirrorStarted later copies into the
            // cache. Any other result stops the status tick.
            if (resultCode == Activity.RESULT_OK) {
                this.resultCode = resultCode;
                this.projectionIntent = projectionIntent;

                if (currentDevice != null) {
                    if (context != null) {
                        PreferenceUtil.getInstance(context).setCastedDeviceUUID(currentDevice.getUUID());
                    }
                    mirrorHandler.sendEmptyMessage(MSG_PROJECTION_GRANTED);
                }
            } else {
                stopTick(true);
            }
        }
    }

    /**
     * Acts only in mirror mode with a live connection. If the library still reports a mirror
     * device UUID, the cached grant is reloaded and the started state is restored. Otherwise the
     * session is treated as ended.
     */
    public void resumeMirror() {
        if (connected && modelChanged) {
            String uuid = AirplayClientInterface.getInstance().GetMirrorDeviceUUID();
            //有镜像设备时恢复镜像状态，否则按退出处理
            if (!CommonUtils.isNullString(uuid)) {
                resultCode = CommonUtils.pendingCode;
                projectionIntent = CommonUtils.pendingIntent;
                mirrorUuid = uuid;
                currentDevice = findDevice(uuid);
                onMirrorStarted();
            } else {
                onMirrorExited();
            }
        }
    }

    /**
     * 关闭选择框、停止搜索、注销接收器
     */
    public void disconnect() {
        // Closes the dialog and drops the connected flag, search timer and screen receiver. The
        // control point keeps running and currentDevice is kept.
        if (devicePicker != null && devicePicker.isShowing()) {
            devicePicker.dismiss();
        }
        connected = false;
        stopSearchTimer();
        unregisterScreenReceiver();
    }

    /**
     * 关闭镜像、注销接受器、停止控制点等
     */
    public void destroy() {
        // Push mode stops playback and releases the control point on a worker thread. Mirror mode
        // unregisters the callback, stops the mirror, releases the control point, quits the mirror
        // looper and clears mainHandler. After destroy in mirror mode
        // mainHandler is null, so do not start this instance again.
        try {
            if (!modelChanged) {
                // Captured before the thread starts, because currentDevice is set to null further
                // down while that thread may not have run yet.
                final boolean hasDevice = currentDevice != null;
                connected = false;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (hasDevice && controlPoint != null) {
                                // Stop and unsubscribe go to the device before the control point
                                // is released, in that order on one worker thread.
                                controlPoint.sendMessage(ProjectionMessageType.STOP);
                                controlPoint.unsubscribePrivateService();
                            }
                            // Runs even when no device was connected, so push mode always stops
                            // the control point.
                            releaseControlPoint();
                        } catch (Exception e) {
                            CrashLogger.getInstance().saveCatchLog(tag, e);
                        }
                    }
                }).start();
            } else {
                // 注销回调接口
                AirplayClientInterface.getInstance().UnregisterCallback(mirrorCallback);
                // The callback is unregistered before the stop, so the stop-completed callback
                // does not post back into a handler that is about to be cleared.
                stopPushMirror();
                releaseControlPoint();
                if (mirrorThread != null && mirrorThread.getLooper() != null) {
                    // Quitting the looper ends mirrorThread. Messages still queued on
                    // mirrorHandler are discarded.
                    mirrorThread.getLooper().quit();
                    mirrorThread = null;
                }
                if (mainHandler != null) {
                    // Queued ticks and device events are dropped before the handler reference is
                    // cleared.
                    mainHandler.removeCallbacksAndMessages(null);
                    mainHandler = null;
                }
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
        // Cleared in both modes, so any later command call does nothing.
        currentDevice = null;
        mirrorUuid = "";
        unregisterScreenReceiver();
    }

    /**
     * 根据uuid查找设备，目前始终返回null
     *
     * @param uuid 设备的唯一标识
     * @return Device
     */
    private Device findDevice(String uuid) {
        if (controlPoint != null && controlPoint.getDeviceList() != null) {
            controlPoint.getDeviceList().size();
        }
        return null;
    }

    /**
     * 刷新设备列表将列表render到屏幕上
     */
    private void refreshDeviceList() {
        // Passes mirrorUuid so the dialog can mark the device currently used for mirroring.
        if (devicePicker != null && controlPoint != null) {
            devicePicker.updateDevices(controlPoint.getDeviceList(), mirrorUuid); //根据uuid判断设备
        }
    }

    /**
     * Replaces any previous listener. The device callbacks and the search timeout call it, the
     * latter on the UI thread.
     */
    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    /**
     * onSuccess receives the full current device list after each device event. onFail is called
     * for a null device event, or when the countdown ends and no devices were found.
     */
    public interface ConnectionListener {
        void onSuccess(DeviceList deviceList);

        void onFail();
    }
}
