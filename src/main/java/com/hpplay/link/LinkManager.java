/*
 * Acts as the single entry point for device discovery, connection, screen mirroring, photo wall
 * and media push, handing the work to LinkConnectControl, CastDeviceBrowser, MirrorCast and the
 * photo tasks. One process-wide instance holds the current device, the connection control and the
 * key state. Most public methods return early, or return null or false, until initHpplayLink has
 * accepted a key for the app's package. The expected order is initHpplayLink, then
 * castServiceDiscovery and castConnectDevice, then mirror or push calls, with castDisconnectDevice
 * tearing the state down. Starting mirroring stops the photo wall first, and starting a media push
 * stops both mirroring and the photo wall.
 */
package com.hpplay.link;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.hpplay.callback.CastDeviceCallBack;
import com.hpplay.callback.CastServiceListener;
import com.hpplay.callback.DeviceCallBack;
import com.hpplay.callback.MirrorCallBack;
import com.hpplay.callback.PlaybackListener;
import com.hpplay.callback.ScreenCode;
import com.hpplay.callback.ScreenCodeCallBack;
import com.hpplay.callback.TransportCallBack;
import com.hpplay.callback.WindowPlayCallBack;
import com.hpplay.device.CastDeviceBrowser;
import com.hpplay.device.NetworkStateService;
import com.hpplay.mirr.MirrorCast;
import com.hpplay.mirr.util.MirrorSupport;
import com.hpplay.model.CastDeviceInfo;
import com.hpplay.model.MessageBean;
import com.hpplay.photo.PhotoCast;
import com.hpplay.stats.StatsAgent;
import com.hpplay.util.CastUtils;
import com.hpplay.util.DeviceListManager;
import com.hpplay.util.LogUtil;

import java.util.List;

/**
 * Most methods are synchronized on the singleton; nested calls such as castConnectDevice into
 * castDisconnectDevice run on the same thread, and the reentrant lock lets them through.
 */
public class LinkManager {

	/**
	 * Push-type codes passed as the pushType extra to HpplayLinkActivity and to control calls;
	 * ALL_PUSH, -1, is also the starting value of mTypePush.
	 */
	public static final int ONY_PUSH_VIDEO = 1;
	public static final int ONLY_MIRROR = 2;
	public static final int PUSH_PHOTO = 3;
	public static final int PUSH_VIDEO = 4;
	public static final int PUSH_MUSIC = 5;
	public static final int ALL_PUSH = -1;
	/**
	 * The single shared instance; whichever getInstance overload runs first decides which
	 * constructor builds it.
	 */
	private static LinkManager mHpplayLink;

	Context mContext;
	CastDeviceInfo mCastDeviceInfo;

	/**
	 * Connection control. castDisconnectDevice releases and nulls it and castConnectDevice fetches
	 * it again, so every method that uses it checks for null first.
	 */
	private LinkConnectControl mHpplayLinkControl;
	/**
	 * 添加最外层监听
	 */
	private ScreenCodeCallBack mScreenCodeCallBack;
	/**
	 * 禁用 推送类型
	 */
	private int mTypePush = -1;

	/**
	 * 添加扫描管理
	 */
	private CastDeviceBrowser mHpplayCastDevice;
	/**
	 * 添加镜像传输功能
	 */
	private MirrorCast mHpplayCast;
	/**
	 * 添加照片墙推送
	 */
	PhotoCast mPhotoCast;
	/**
	 * key是否为空或者关闭状态
	 **/
	private boolean isKeyNotOpen = true;
	/**
	 * apk是否开启照片墙
	 **/
	boolean isStartImage = false;
	/**
	 * Intent that initHpplayLink uses to start NetworkStateService.
	 */
	private Intent mIntent;

	/**
	 * Set by each showHpplayWindow overload and cleared by castDisconnectDevice.
	 */
	private WindowPlayCallBack mHpplayWindowPlayCallBack;

	/**
	 * 默认初始化
	 */
	public LinkManager() {

		// Only this constructor fetches the control. The ScreenCodeCallBack constructor leaves it
		// null, so guarded calls return early until castConnectDevice fetches it.
		mHpplayLinkControl = LinkConnectControl.getInstance();
	}

	/**
	 * 添加扫描的方式
	 * 
	 * @param sc
	 */
	public LinkManager(ScreenCodeCallBack sc) {

		mScreenCodeCallBack = sc;
	}

	/**
	 * 这里添加一个监听，处理webSocket来的二维码消息及拒绝等状态
	 * 
	 */
	public static synchronized LinkManager getInstance(ScreenCodeCallBack screencode) {

		// If the no-argument overload created the instance first, the callback passed here is
		// ignored, and sendScreenCode and connectRefuse stay silent.
		if (mHpplayLink == null) {
			mHpplayLink = new LinkManager(screencode);
		}
		return mHpplayLink;
	}

	public static synchronized LinkManager getInstance() {

		if (mHpplayLink == null) {
			mHpplayLink = new LinkManager();

		}
		return mHpplayLink;

	}

	/**
	 * @param c
	 *            上下文
	 * @param key
	 *            一定要调用此接口进行相关的初始化，这里初始化不会返回任何东西
	 */
	public synchronized void initHpplayLink(Context c, String key) {

		if (c != null) {
			// Only the application context is kept, so the singleton holds no Activity; a null
			// context leaves any earlier context in place.
			mContext = c.getApplicationContext();
		}

		// A key is accepted only when it equals the value CastUtils derives from this app's
		// package name. A different key, an empty or null key, or a null context keeps the manager
		// closed, while an exception during the check opens it.
		if (key != null && !TextUtils.isEmpty(key) && c != null) {
			try {

				// 需要判断当前的key包名是否为当前包名
				if (key.equals(CastUtils.getKeyForPackage(c.getPackageName()))) {
					isKeyNotOpen = false;
				} else {
					isKeyNotOpen = true;
				}
			} catch (Exception e) {
				// 有异常默认开启
				isKeyNotOpen = false;
			}

		} else {

			isKeyNotOpen = true;

		}

		if (mContext != null) {
			// TV mode sets the global toutong flag, which the mirror methods accept in place of
			// the API-level test.
			if (CastUtils.isTvMode(mContext))
				CastUtils.toutong = true;
		}

		// Statistics start only for an accepted key, but the init task, the network service and
		// the mirror service below run either way.
		if (!isKeyNotOpen) {
			StatsAgent.init(mContext, key);
		}
		// The task object is not kept; constructing it is the whole call.
		new LinkInitTask(this, null, 1);

		if (mContext != null) {

			mIntent = new Intent();
			mIntent.setClass(c, NetworkStateService.class);
			mContext.startService(mIntent);

		}

		/**
		 * 启动镜像服务*/
		if (MirrorSupport.isSupported() || CastUtils.canStartMirrorService(mContext)) {
			// The mirror service starts on its own thread and only from API level 19 up.
			if (Build.VERSION.SDK_INT >= 19) {
				new Thread(new MirrorStartRunnable(this)).start();
			}
		}

	}

	/**
	 * apk禁用某些类型
	 */

	public int getPushType() {

		return mTypePush;
	}

	/**
	 * 禁用类型
	 */
	public void setPushType(int type) {

		mTypePush = type;
	}

	/**
	 * @method name:setDebug
	 * @param isDebug
	 *            是否开启debug模式
	 */
	public void setDebug(boolean isDebug) {

		LogUtil.setDebug(isDebug);
	}

	/**
	 * @method name:showHpplayWindow
	 * @description 显示投屏窗口
	 * @param activity
	 *            activity界面上下文
	 */
	public synchronized void showHpplayWindow(Activity activity, WindowPlayCallBack lpc) {

		// Each showHpplayWindow overload does nothing while the key is closed or without an
		// Activity. The callback is stored so getHpplayWindowPlayCallBack can hand it back later.
		if (!isKeyNotOpen) {
			if (activity != null) {
				mHpplayWindowPlayCallBack = lpc;
				Intent intent = new Intent(activity, HpplayLinkActivity.class);
				/**
				 * 添加外部禁用类型传递过去
				 */
				intent.putExtra("pushType", LinkManager.ONLY_MIRROR);
				// Mirror-only mode with media type -1, and no URL is passed.
				intent.putExtra("mediaType", -1);
				activity.startActivity(intent);
			}
		}
	}

	public synchronized void showHpplayWindow(Activity activity, String playurl, WindowPlayCallBack lpc, int mediaType) {

		if (!isKeyNotOpen) {
			if (activity != null) {
				mHpplayWindowPlayCallBack = lpc;
				Intent intent = new Intent(activity, HpplayLinkActivity.class);
				// Passes the URL and media type together with ALL_PUSH, so no push type is
				// restricted.
				intent.putExtra("playurl", playurl);
				intent.putExtra("mediaType", mediaType);
				/**
				 * 添加外部禁用类型传递过去
				 */
				intent.putExtra("pushType", LinkManager.ALL_PUSH);
				activity.startActivity(intent);
			}
		}
	}

	public synchronized void showHpplayWindow(Activity activity, String playurl, int playPosition, WindowPlayCallBack lpc, int mediaType) {

		if (!isKeyNotOpen) {
			if (activity != null) {
				mHpplayWindowPlayCallBack = lpc;
				Intent intent = new Intent(activity, HpplayLinkActivity.class);
				intent.putExtra("playurl", playurl);
				// Adds a start position and limits the window to video push.
				intent.putExtra("start_position", playPosition);
				intent.putExtra("pushType", LinkManager.ONY_PUSH_VIDEO);
				intent.putExtra("mediaType", mediaType);
				activity.startActivity(intent);
			}
		}
	}

	public WindowPlayCallBack getHpplayWindowPlayCallBack() {
		return mHpplayWindowPlayCallBack;
	}

	/**
	 * @method：dismissHpplayWindow
	 * @description 隐藏投屏弹窗
	 */
	public synchronized void dismissHpplayWindow() {

		if (!isKeyNotOpen || HpplayLinkActivity.instance != null) {
			try {
				// Any exception from dismissing the window is printed and swallowed.
				HpplayLinkActivity.instance.dismissWindow();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * @method name:sendScreenCode
	 * @description 返回二维码的结果到当前的扫描接口，getInstance时一定要传递监听
	 * @param screenCode
	 */
	public synchronized void sendScreenCode(ScreenCode screenCode) {

		if (mScreenCodeCallBack != null) {
			// The code is dropped without notice when the instance was built without a
			// ScreenCodeCallBack.
			mScreenCodeCallBack.onAuthorizationCode(screenCode);
		}
	}

	/**
	 * @method name:connectRefuse
	 * @description 拒绝连接
	 * @param reason
	 */
	public synchronized void connectRefuse(int reason) {

		if (mScreenCodeCallBack != null) {
			mScreenCodeCallBack.onConnectRefuse(reason);
		}
	}

	/**
	 * @method name:castServiceDiscovery
	 * @description 启动服务扫描
	 */
	public synchronized void castServiceDiscovery(Context c, CastServiceListener mCastServiceListener) {

		if (c == null) {
			return;
		}
		// The context is stored before the key check, so even a call that returns early still
		// updates it.
		mContext = c.getApplicationContext();
		/***
		 * 首先判对当前的网络
		 */

		if (isKeyNotOpen) {

			return;

		}

		/**
		 * 添加扫描判断 p2p
		 */

		if (!CastUtils.isP2pConnected(mContext)) {

			// Discovery needs either a P2P connection or enabled Wi-Fi; otherwise it returns
			// without any callback.
			if (!CastUtils.isWifiEnabled((WifiManager) c.getSystemService(Context.WIFI_SERVICE))) {

				return;
			}

		}

		// While a browse is already running, the current list is reported instead of starting
		// another one. It goes through the listener when one is given, or else through one of two
		// broadcasts, one for a non-empty list and one for an empty list.
		if (DeviceListManager.isBrowsing) {
			if (mCastServiceListener != null) {
				if (DeviceListManager.getInstance().getDeviceList().size() > 0) {
					// 回调界面没有扫描的可以直接连接
					mCastServiceListener.onCastDeviceServiceAvailable(DeviceListManager.getInstance().getDeviceList());
				} else {
					mCastServiceListener.onNoneCastDeviceService();
				}
			} else {
				if (DeviceListManager.getInstance().getDeviceList().size() > 0) {
					// 发送广播有设备
					CastUtils.sendBroadcast("com.hpplaysdk.happycast.UPDATE_DEVICE");
				} else {
					CastUtils.sendBroadcast("com.hpplaysdk.happycast.notedevice");
				}
			}
		} else {
			if (mHpplayCastDevice == null) {
				// The browser is created once, with the first listener. Later calls reuse it and
				// its original listener until castServiceStopDiscovery nulls it.
				mHpplayCastDevice = new CastDeviceBrowser(c, mCastServiceListener);
			}
			mHpplayCastDevice.startBrowse();
		}

	}

	/**
	 * @method name:castServiceStopDiscovery
	 * @description 停止启动服务扫描
	 */
	public synchronized void castServiceStopDiscovery() {

		if (isKeyNotOpen) {
			return;
		}
		/**
		 * 添加停止服务
		 */
		if (mHpplayCastDevice != null && DeviceListManager.isBrowsing) {
			// Stops only while a browse is running; nulling the browser lets the next discovery
			// build a new one with a new listener.
			mHpplayCastDevice.stopBrowse();
			mHpplayCastDevice = null;
		}
	}

	/**
	 * @method name:getBrowseDeviceList
	 * @description 获取扫描到列表
	 * @return 设备列表
	 */
	public List<CastDeviceInfo> getBrowseDeviceList() {

		if (isKeyNotOpen) {
			// Returns null, not an empty list, while the key is closed, so callers must check for
			// it.
			return null;
		}

		return DeviceListManager.getInstance().getDeviceList();

	}

	/**
	 * 返回传递进来的context
	 *
	 * @return
	 */
	public Context getContext() {

		if (isKeyNotOpen) {
			return null;
		}

		return mContext;
	}

	/**
	 * @param device
	 *            需要连接的设备
	 * @param mCastDeviceCallBack
	 *            连接的状态及结果返回
	 * @method name: castConnectDevice
	 * @description 投屏连接设备
	 */
	public synchronized void castConnectDevice(CastDeviceInfo device, CastDeviceCallBack mCastDeviceCallBack) {

		// A null device is ignored.
		if (isKeyNotOpen || device == null) {

			return;

		}

		LogUtil.logInfo("HpplayLinkControl", "castConnectDevice");

		if (mCastDeviceInfo == null) {

			// With no current device, castDisconnectDevice runs first to clear any leftovers. It
			// releases and nulls the control, which is why the control is fetched again before
			// connecting.
			castDisconnectDevice();
			if (null == mHpplayLinkControl) {
				mHpplayLinkControl = LinkConnectControl.getInstance();
			}
			// The device is assigned only after the disconnect, which would otherwise clear it
			// again.
			mCastDeviceInfo = device;
			mHpplayLinkControl.connect(this.mContext, mCastDeviceInfo, mCastDeviceCallBack);

		} else {
			// 判定连接和上次不是一个设备
			if (mCastDeviceInfo.getDeviceIp().equals(device.getDeviceIp())
					&& mCastDeviceInfo.getHpplayLinkName().equals(device.getHpplayLinkName())) {
			} else {

				// A different IP or name triggers a full disconnect and reconnect. The same IP and
				// name leave the current connection as it is, and the new callback goes unused.
				castDisconnectDevice();

				if (null == mHpplayLinkControl) {
					mHpplayLinkControl = LinkConnectControl.getInstance();
				}

				mCastDeviceInfo = device;
				mHpplayLinkControl.connect(this.mContext, mCastDeviceInfo, mCastDeviceCallBack);

			}

		}
	}

	/**
	 * 获取当前连接的设备
	 * 
	 * @return
	 */
	public CastDeviceInfo getCastDeviceInfo() {
		if (isKeyNotOpen) {
			return null;
		}
		return mCastDeviceInfo;
	}

	public LinkConnectControl getHpplayLinkConnectControl() {
		return mHpplayLinkControl;
	}

	/**
	 * @param activity
	 *            启动镜像界面
	 * @param mcr
	 *            镜像状态回调
	 * @method name:castStartMirror
	 * @description 启动镜像功能
	 */
	public synchronized void castStartMirror(Activity activity, MirrorCallBack mcr) {

		if (isKeyNotOpen) {
			return;
		}

		// Because && binds tighter than ||, this reads as toutong OR both bracketed clauses
		// together. At API 21 and up the first bracketed clause is always true, so the test passes
		// when toutong is set or the API level is at least 21. The same test guards every mirror
		// method.
		if (CastUtils.toutong || (!Build.MODEL.contains("HUAWEI") || Build.VERSION.SDK_INT >= 20)
				&& Build.VERSION.SDK_INT >= 21) {

			// 镜像已启动则不再启动
			if (CastUtils.isMirroring) {
				// A mirror that is already running is left alone, and mcr gets no call.
				return;
			}

			// 需要已连接设备
			if (mCastDeviceInfo != null) {
				// 照片墙与镜像冲突
				if (isStartImage) {
					// The photo wall and mirroring conflict, so the photo wall is stopped first.
					stopPhotoPlay(null, 0);
				}
				// 创建相关镜像服务
				if (mHpplayCast == null) {
					// MirrorCast is built lazily and reused until castStopMirror nulls it.
					mHpplayCast = new MirrorCast();
				}
				mHpplayCast.startMirror(activity, mCastDeviceInfo, mcr);
			}
		}
	}

	public synchronized void castStartMirror(Activity activity, MirrorCallBack mcr, int width,
			int height, int bitrate) {

		if (isKeyNotOpen) {
			return;
		}

		if (CastUtils.toutong || (!Build.MODEL.contains("HUAWEI") || Build.VERSION.SDK_INT >= 20)
				&& Build.VERSION.SDK_INT >= 21) {

			// 镜像已启动则不再启动
			if (CastUtils.isMirroring) {
				return;
			}

			// 需要已连接设备
			if (mCastDeviceInfo != null) {
				// 照片墙与镜像冲突
				if (isStartImage) {
					stopPhotoPlay(null, 0);
				}
				// 创建相关镜像服务
				if (mHpplayCast == null) {
					// The size and bitrate take effect only when this line creates the MirrorCast;
					// an existing one keeps the settings it was built with.
					mHpplayCast = new MirrorCast(width, height, bitrate);
				}
				mHpplayCast.startMirror(activity, mCastDeviceInfo, mcr);
			}
		}
	}

	/**
	 * @param activity
	 *            界面上下文
	 * @param mcr
	 *            回调
	 * @param mDevice
	 *            投屏设备
	 * @param mCastDeviceCallBack
	 *            连接回调
	 * */
	public synchronized void castStartMirror(Activity activity, MirrorCallBack mcr, CastDeviceInfo mDevice,
			CastDeviceCallBack mCastDeviceCallBack) {
		if (isKeyNotOpen) {
			return;
		}

		if (CastUtils.toutong || (!Build.MODEL.contains("HUAWEI") || Build.VERSION.SDK_INT >= 20)
				&& Build.VERSION.SDK_INT >= 21) {
			// This overload connects and mirrors in one call and does not check whether mirroring
			// is already running.
			if (mDevice != null) {
				// 照片墙与镜像冲突
				if (isStartImage) {
					stopPhotoPlay(null, 0);
				}
				// 创建相关镜像服务
				if (mHpplayCast == null) {
					mHpplayCast = new MirrorCast();
				}
				// Both branches do the same thing: take the given device, connect when both the
				// control and the context exist, then start mirroring even if the connect was
				// skipped.
				if (null == mCastDeviceInfo) {
					mCastDeviceInfo = mDevice;
					// 连接设备
					if (mHpplayLinkControl != null && mContext != null) {
						mHpplayLinkControl.connect(mContext, mCastDeviceInfo, mCastDeviceCallBack);
					}
					mHpplayCast.startMirror(activity, mCastDeviceInfo, mcr);
				} else {
					mCastDeviceInfo = mDevice;
					// 连接设备
					if (mHpplayLinkControl != null && mContext != null) {
						mHpplayLinkControl.connect(mContext, mCastDeviceInfo, mCastDeviceCallBack);
					}
					mHpplayCast.startMirror(activity, mCastDeviceInfo, mcr);
				}
			}
		}

	}

	/**
	 * @method name:castStartMirrorResult
	 * @description 返回中启镜界面的回调，支持Android 5.0以上
	 * @param requestCode
	 *            Activity.requestCode;
	 * @param resultCode
	 *            Activity.resultCode;
	 * @param data
	 *            <code Activity.intent></code>
	 */
	public synchronized void castStartMirrorResult(int requestCode, int resultCode, Intent data) {

		if (isKeyNotOpen) {
			return;
		}

		if (CastUtils.toutong || (!Build.MODEL.contains("HUAWEI") || Build.VERSION.SDK_INT >= 20)
				&& Build.VERSION.SDK_INT >= 21) {

			if (mCastDeviceInfo != null) {
				// Only request code 1 with RESULT_OK and non-null data reaches MirrorCast; a
				// cancelled result or any other request code is dropped here.
				if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
					if (mHpplayCast != null && data != null) {
						mHpplayCast.onMirrorResult(requestCode, resultCode, data);
					}

				}
			}
		}
	}

	/**
	 * @method name:castStopMirror
	 * @description 停止当前镜像
	 */
	public synchronized void castStopMirror() {

		if (isKeyNotOpen) {
			return;
		}

		if (CastUtils.toutong || (!Build.MODEL.contains("HUAWEI") || Build.VERSION.SDK_INT >= 20)
				&& Build.VERSION.SDK_INT >= 21) {

			// Stops only when a device is set and the global mirroring flag is on. The MirrorCast
			// is then dropped, so the next start builds a new one.
			if (mCastDeviceInfo != null && CastUtils.isMirroring) {
				if (mHpplayCast == null) {
					mHpplayCast = new MirrorCast();
				}
				mHpplayCast.stopMirror();
				mHpplayCast = null;

			}
		}
	}

	/**
	 * 返回当前镜像状态
	 * 
	 * @return
	 */
	public boolean getMirrorState() {

		// Read straight from the global flag and not gated by the key.
		return CastUtils.isMirroring;
	}

	/**
	 * @param mHpplaybacklistener
	 *            结果回调
	 * @param playType
	 *            推送类型
	 * @param url
	 *            url地址
	 * @method name:startPhotoPlay
	 * @description 开启照片墙
	 */
	public synchronized void startPhotoPlay(PlaybackListener mHpplaybacklistener,
			int playType, String url) {

		// 异步推送图片
		new PhotoPlayTask(this, mHpplaybacklistener, playType, url);

	}

	/**
	 * @param mHpplaybacklistener
	 *            结果回调
	 * @param playType
	 *            推送类型
	 * @method name:stopPhotoPlay
	 * @description 停止照片墙推送
	 */
	public synchronized void stopPhotoPlay(PlaybackListener mHpplaybacklistener,
			int playType) {
		// Unlike most actions, the photo calls do not check the key here, and the task object is
		// not kept.
		new PhotoStopTask(this, mHpplaybacklistener, playType);
	}

	public synchronized void quitPhotoPlay(PlaybackListener mHpplaybacklistener,
			int playType) {
		// castDisconnectDevice uses this to close the photo wall.
		new PhotoQuitTask(this, mHpplaybacklistener, playType);
	}


	/**
	 * @param mDeviceCallBack
	 *            建立连接webview
	 */
	public synchronized void castDeviceCallback(
			DeviceCallBack mDeviceCallBack) {

		if (isKeyNotOpen) {
			return;
		}

		// Without a control, for example after castDisconnectDevice, the callback is dropped
		// rather than saved for later.
		if (mHpplayLinkControl != null) {
			mHpplayLinkControl.setDeviceCallBack(mDeviceCallBack);
		}
	}

	public synchronized void setTransportCallBack(TransportCallBack mTransportCallBack) {

		if (isKeyNotOpen) {
			return;
		}

		if (mHpplayLinkControl != null) {
			mHpplayLinkControl.setTransportCallBack(mTransportCallBack);
		}
	}

	/**
	 * 设置是否后台播放
	 * */
	public void setIsBackgroundPlay(PlaybackListener mFMplaybacklistener, int devType,
			boolean playType) {
		if (!isKeyNotOpen && mHpplayLinkControl != null) {
			mHpplayLinkControl.setBackgroundPlay(mFMplaybacklistener, devType, playType);
		}

	}

	public void castStartMediaPlay(PlaybackListener sucessCallBack,
			int pushType, final String videoUrl, int videoType) {

		// Delegates with a start position of 0.
		castStartMediaPlay(sucessCallBack, pushType, videoUrl, 0, videoType);
	}

	/**
	 * @param pushType
	 *            推送类型
	 * @param videoUrl
	 *            音视频的url地址
	 * @param videoPosition
	 *            开始播放的位置
	 * @param videoType
	 *            媒体类型
	 */
	public synchronized void castStartMediaPlay(PlaybackListener sucessCallBack,
			final int pushType, final String videoUrl, final int
														   videoPosition, final int videoType) {

		// Returns silently, with no callback, when the key is closed or the control is null.
		if (isKeyNotOpen || mHpplayLinkControl == null) {
			return;
		}

		// 推送音视频时先停止镜像
		if (CastUtils.isMirroring) {
			// A media push and mirroring do not run together: an active mirror is stopped first,
			// then an active photo wall.
			castStopMirror();

		}

		if (isStartImage) {
			// 照片墙与镜像冲突
			stopPhotoPlay(null, 0);
		}
		// 音乐类型且支持时走单独的推送
		if (videoType == 5 && mHpplayLinkControl.supportsMusicPush()) {
			// Media type 5, the same value as PUSH_MUSIC, takes the music path only if the control
			// supports it; otherwise music goes through pushMedia like video. Both paths then call
			// setBackgroundPlay with the same arguments.
			mHpplayLinkControl.pushMusic(sucessCallBack, pushType, videoUrl, videoPosition);
			mHpplayLinkControl.setBackgroundPlay(sucessCallBack, 9, true);

		} else {
			mHpplayLinkControl.pushMedia(sucessCallBack, pushType, videoUrl, videoPosition);
			mHpplayLinkControl.setBackgroundPlay(sucessCallBack, 9, true);
		}
	}

	/**
	 * @param pushType
	 *            开启类型
	 * @method name:stopPlay
	 * @description 停止当前播放的音视频
	 */
	public synchronized void stopPlay(PlaybackListener sucessCallBack,
			int pushType) {

		if (isKeyNotOpen || mHpplayLinkControl == null) {
			return;
		}

		mHpplayLinkControl.stopPlay(sucessCallBack, pushType);
	}

	/**
	 * @method name:castDeviceVolume
	 * @description 音量加减
	 * @param pushType 音量类型
	 * @param flg 音量是否开启
	 */
	public synchronized void castDeviceVolume(
			PlaybackListener sucessCallBack, int pushType, boolean flg) {

		if (isKeyNotOpen || mHpplayLinkControl == null) {
			return;
		}

		// This overload passes a flag to changeVolume, while the int overload below passes a
		// progress value to setVolume.
		mHpplayLinkControl.changeVolume(sucessCallBack, pushType, flg);
	}

	/**
	 * @param devType
	 *            当前推送的音视频类型
	 * @param videoUrl
	 *            当前音频的url
	 * @method name:castMediaPlayIsNext
	 * @description 播放下一首
	 */
	public synchronized void castMediaPlayIsNext(PlaybackListener sucessCallBack,
			int devType, String videoUrl, String nextUrl) {

		if (isKeyNotOpen || mHpplayLinkControl == null) {
			return;
		}

		mHpplayLinkControl.playNext(sucessCallBack, devType, videoUrl, nextUrl);
	}

	/**
	 * @param sucessCallBack
	 *            建立回调接口
	 * @param devType
	 *            播放的类型
	 * @param progress
	 *            音量
	 * @return void
	 */
	public void castDeviceVolume(PlaybackListener sucessCallBack,
			int devType, int progress) {

		if (isKeyNotOpen || mHpplayLinkControl == null) {
			return;
		}

		mHpplayLinkControl.setVolume(sucessCallBack, devType, progress);
	}

	/**
	 * 播放暂停控制
	 * 
	 * @param pauseCallBack
	 * @param pushType
	 * @param falsePlay
	 * */
	public synchronized void castPlayControl(PlaybackListener pauseCallBack,
			int pushType, boolean falsePlay) {

		if (isKeyNotOpen || mHpplayLinkControl == null) {
			return;
		}

		mHpplayLinkControl.controlPlay(pauseCallBack, pushType, falsePlay);
	}

	public synchronized void castSeek(PlaybackListener pauseCallBack,
			int pushType, int progress) {

		if (isKeyNotOpen || mHpplayLinkControl == null) {
			return;
		}

		mHpplayLinkControl.seek(pauseCallBack, pushType, progress);
	}

	public synchronized void setRemoteControl(PlaybackListener sucessCallBack,
			int pushType, String keyEvent) {

		if (isKeyNotOpen || mHpplayLinkControl == null) {
			return;
		}

		mHpplayLinkControl.sendRemoteKey(sucessCallBack, pushType, keyEvent);
	}

	/**
	 * 判定是否连接
	 * 
	 * @return
	 */
	public boolean isConnect() {
		// False when the key is closed or no control exists, as after castDisconnectDevice.
		if (isKeyNotOpen) {
			return false;
		}

		if (mHpplayLinkControl != null)
			return mHpplayLinkControl.isConnected();

		return false;
	}
	public boolean isHasWebPush() {
		if (isKeyNotOpen) {
			return false;
		}

		if (mHpplayLinkControl != null)
			return mHpplayLinkControl.hasWebPush();

		return false;
	}


	/**
	 * 把数据发送到push中的内容
	 *
	 * @param SucessCallBack
	 *            对象
	 * @param pushType
	 *            推送类型
	 * @param beans
	 * @param dataType
	 *            数据类型
	 */
	public synchronized void sendOtherBeantoJSon(PlaybackListener SucessCallBack,
			int pushType, List<MessageBean> beans, int dataType) {

		// Each send method and web-push setter below follows the same pattern: it returns without
		// a callback while the key is closed or the control is null, and otherwise forwards its
		// arguments unchanged.
		if (isKeyNotOpen || mHpplayLinkControl == null) {
			return;
		}

		mHpplayLinkControl.sendOtherBeans(SucessCallBack, pushType, beans, dataType);
	}

	/**
	 * 把数据发送到push中的内容
	 *
	 * @param SucessCallBack
	 * @param pushType
	 * @param bean
	 */
	public synchronized void sendOtherSingleBeantoJSon(
			PlaybackListener SucessCallBack, int pushType, MessageBean bean, int dataType) {

		if (isKeyNotOpen || mHpplayLinkControl == null) {
			return;
		}

		mHpplayLinkControl.sendOtherBean(SucessCallBack, pushType, bean, dataType);
	}

	/**
	 * 用户发送的弹幕
	 *
	 * @param SucessCallBack 返回对象
	 * @param pushType
	 *            消息存在的类型
	 * @param beans
	 *            消息实体
	 * @param dataType 数据类型
	 */
	public synchronized void sendUserBeantoJSon(PlaybackListener SucessCallBack,
			int pushType, List<MessageBean> beans, int dataType) {

		if (isKeyNotOpen || mHpplayLinkControl == null) {
			return;
		}

		mHpplayLinkControl.sendUserBeans(SucessCallBack, pushType, beans, dataType);
	}

	/**
	 * 把数据发送到push中的内容
	 *
	 * @param SucessCallBack
	 * @param pushType
	 * @param bean
	 */
	public synchronized void sendUserSingleBeantoJSon(
			PlaybackListener SucessCallBack, int pushType, MessageBean bean, int dataType) {

		if (isKeyNotOpen || mHpplayLinkControl == null) {
			return;
		}

		mHpplayLinkControl.sendUserBean(SucessCallBack, pushType, bean, dataType);
	}

	// 是否显示弹幕
	public synchronized void setWebPushVisibility(
			PlaybackListener SucessCallBack, int pushType, boolean isshow) {

		if (isKeyNotOpen || mHpplayLinkControl == null) {
			return;
		}

		mHpplayLinkControl.setWebPushVisibility(SucessCallBack, pushType, isshow);
	}

	// 暂停和开始弹幕
	public synchronized void setWebPushPlay(PlaybackListener SucessCallBack,
			int pushType, boolean isPause) {

		if (isKeyNotOpen || mHpplayLinkControl == null) {
			return;
		}

		mHpplayLinkControl.setWebPushPlay(SucessCallBack, pushType, isPause);
	}

	// 是否发送到底部
	public synchronized void setWebPushIsBottom(
			PlaybackListener SucessCallBack, int pushType, boolean isBottom) {

		if (isKeyNotOpen || mHpplayLinkControl == null) {
			return;
		}

		mHpplayLinkControl.setWebPushIsBottom(SucessCallBack, pushType, isBottom);
	}

	// 设置行数
	public synchronized void setWebPushMaxLine(PlaybackListener SucessCallBack,
			int pushType, int num) {

		if (isKeyNotOpen || mHpplayLinkControl == null) {
			return;
		}

		mHpplayLinkControl.setWebPushMaxLine(SucessCallBack, pushType, num);
	}

	// 设置透明度
	public synchronized void setWebPushAlpha(PlaybackListener SucessCallBack,
			int pushType, int alphaNum) {

		if (isKeyNotOpen || mHpplayLinkControl == null) {
			return;
		}

		mHpplayLinkControl.setWebPushAlpha(SucessCallBack, pushType, alphaNum);
	}

	// 设置快慢
	public synchronized void setWebPushSpeed(PlaybackListener SucessCallBack,
			int pushType, float speed) {

		if (isKeyNotOpen || mHpplayLinkControl == null) {
			return;
		}

		mHpplayLinkControl.setWebPushSpeed(SucessCallBack, pushType, speed);
	}

	// 设置是否重叠
	public synchronized void setWebPushOverlap(
			PlaybackListener SucessCallBack, int pushType, boolean isOverLap) {

		if (isKeyNotOpen || mHpplayLinkControl == null) {
			return;
		}

		mHpplayLinkControl.setWebPushOverlap(SucessCallBack, pushType, isOverLap);
	}

	// 设置字体大小
	public synchronized void setWebPushSize(PlaybackListener SucessCallBack,
			int pushType, int size) {

		if (isKeyNotOpen || mHpplayLinkControl == null) {
			return;
		}

		mHpplayLinkControl.setWebPushSize(SucessCallBack, pushType, size);
	}

	// 断开连接
	public synchronized void castDisconnectDevice() {

		if (isKeyNotOpen) {

			return;
		}

		LogUtil.logInfo("HpplayLinkControl", "castDisconnectDevice");

		// A missing context counts as non-TV, so discovery is stopped. In TV mode the browse keeps
		// running after the disconnect.
		if (mContext == null || !CastUtils.isTvMode(mContext)) {// 当前不是TV 模式时停止扫描
			castServiceStopDiscovery();
		}

		/** 添加自动停止镜像功能 */
		if (mCastDeviceInfo != null && CastUtils.isMirroring) {
			// This runs before mCastDeviceInfo is cleared below, because castStopMirror only stops
			// while a device is still set.
			castStopMirror();
		}
		/** 添加关闭照片墙 */
		if (mPhotoCast != null || isStartImage) {
			// Either a PhotoCast or the photo-wall flag triggers the quit.
			quitPhotoPlay(null, 0);
		}

		// Clearing the device makes the next castConnectDevice take its first-connection path.
		mCastDeviceInfo = null;
		mHpplayWindowPlayCallBack = null;
		if (mHpplayLinkControl != null) {
			// After release the control is nulled, so every guarded call returns early until
			// castConnectDevice fetches it again.
			mHpplayLinkControl.release();
			mHpplayLinkControl = null;
		}

	}

}
