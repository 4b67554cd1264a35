/*
 * Holds the app-wide state that other code reaches through one shared instance: the context, the
 * HTTP helper, the config and authentication managers, the user session, the action recorders and
 * the stored preferences. initConfig must run first to store the context, register crash logging
 * and build the user session. initSDKOnMainCourse then builds the OkHttp client and the objects
 * that capture httpClient, so their getters return null until it has run. A one-minute timer
 * counts minutes spent in the background. When that countdown runs out, it records a
 * usage-duration action, syncs it and may end the process. reLogin posts the stored phone to log
 * in again, updates the session and then starts authentication.
 */
package com.unicom.common;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.unicom.common.auth.AuthenticationManager;
import com.unicom.common.auth.InitConfigManager;
import com.unicom.common.auth.TextCacheManager;
import com.unicom.common.base.callback.SuccessNotifier;
import com.unicom.common.cache.CacheKeys;
import com.unicom.common.cache.DatabaseManager;
import com.unicom.common.cache.JsonCacheManager;
import com.unicom.common.cache.UserActionRecorder;
import com.unicom.common.cache.UserActionStore;
import com.unicom.common.cache.UserActionSyncManager;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.callback2.LoginCallback;
import com.unicom.common.callback2.TimeCallback;
import com.unicom.common.model.AppConfigPreferences;
import com.unicom.common.model.AppInfoPreferences;
import com.unicom.common.model.UserSession;
import com.unicom.common.model.network.LoginData;
import com.unicom.common.model.network.RRSInfo;
import com.unicom.common.model.network.TimeData;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.StorageManageUtils;
import com.unicom.wotv.custom.http.OkHttpUtils;
import com.unicom.wotv.custom.http.callback.StringCallback;
import com.unicom.wotv.custom.http.https.HttpsUtils;
import com.unicom.wotv.custom.http.log.LoggerInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class AppManager {

	/**
	 * Created by getInstance on first call and returned unchanged after that.
	 */
	private static AppManager instance;

	/**
	 * Static, so it tells any caller whether initConfig has stored a context yet.
	 */
	public static boolean isInitConfig = false;// 是否调用了initConfig方法

	private final String className = AppManager.class.getSimpleName();
	private boolean showLogoutDialog = false; // 是否显示注销登录对话框
	private Context appContext;
	/**
	 * 当前网络名字: mobile为蜂窝网络; wifi为wifi网络;
	 */
	private String connectionNetName = "mobile";
	/**
	 * 网络请求封装
	 */
	private HttpRequestHelper httpClient;
	private InitConfigManager initConfig;
	/**
	 * 认证管理器
	 */
	private AuthenticationManager authentication;

	private static UserSession user;

	private RRSInfo rrsInfo;

	private UserActionRecorder userActionDbHandler;
	private UserActionSyncManager syncLocalDataToRemote;

	// 文本信息操作工具类
	private TextCacheManager textInfoUtils;

	/**
	 * Static minute counter read and written only by the timer task: reset to 5 while in the
	 * foreground, it counts down in the background and is parked at -1 once the upload has fired.
	 */
	private static int backgroundCountdown = 5; // 后台倒计时数值

	private Timer activeTimer;
	private TimerTask activeTimerTask;

	/**
	 * Both preference objects are static and built lazily from appContext at first access, so they
	 * need initConfig to have run first.
	 */
	private static AppInfoPreferences appInfo;
	private static AppConfigPreferences appCommonConfig;

	private String userIp;

	/**
	 * 图像选择文件列表集合
	 */
	public static List<String> mSelectedImage;

	private AppManager() {
	}

	/**
	 * 实例化
	 *
	 * @return
	 */
	public static AppManager getInstance() {
		// Creates the instance only while the field is null; every later call returns that same
		// object.
		if (instance == null) {
			synchronized (AppManager.class) {
				instance = new AppManager();
			}
		}
		return instance;
	}

	public Context getApplicationContext() {
		return appContext;
	}

	protected String appProcessName = "com.unicom.woshipin";

	/**
	 * 初始化
	 */
	public void initConfig(Context context, String process) {
		// The context must be stored before initCrashHandler and initUser, since both read
		// appContext.
		isInitConfig = true;
		this.appContext = context;
		this.appProcessName = process;
		initCrashHandler();
		initUser(appContext);
	}

	/**
	 * 在主题完成之后进行初始化配置
	 */
	public void initSDKOnMainCourse() {
		// True for three app type codes: those skip the duration timer and LogUtil init, switch
		// the image loader to white mode, and pass the flag on to the HTTP and database setup.
		boolean isColumn = false;
		// 以下应用类型不启动时长统计
		if ("0004".equals((AppManager.getInstance().getAppInfo().getAppType()))
                || "0007".equals((AppManager.getInstance().getAppInfo().getAppType())) || "0006".equals((AppManager.getInstance().getAppInfo().getAppType()))) {
			isColumn = true;
		}
		if (!isColumn) {
			initActiveTimer();
			LogUtil.init(appContext);
		} else {
			ImageLoader.getInstance().setIsWhite(true);
		}
		// Must run before initDataHandlers and the two managers below, because each of them
		// captures httpClient when it is built.
		initHttpClient(isColumn);
		initDataHandlers(getApplicationContext(), isColumn);
		//实例化系统配置初始化工具类
		initConfig = new InitConfigManager(httpClient);
		//实例化认证工具类
		authentication = new AuthenticationManager(getApplicationContext(), httpClient);
	}

	/**
	 * 获取系统配置初始化管理工具
	 *
	 * @return InitConfigManager
	 */
	public InitConfigManager getInitConfig() {
		return initConfig;
	}

	public String getAppProcessName() {
		return appProcessName;
	}

	public void setAppProcessName(String appProcessName) {
		this.appProcessName = appProcessName;
	}

	/**
	 * 获取图像选择文件列表集合
	 *
	 * @return
	 */
	public List<String> getSelectedImage() {
		// Shared static list created on first request, so callers never get null.
		if (mSelectedImage == null) {
			mSelectedImage = new ArrayList<>();
		}
		return mSelectedImage;
	}

	/**
	 * 开启崩溃捕获
	 */
	protected void initCrashHandler() {
		// Crash logs go to the "Log" storage folder; a setup failure is only printed, so startup
		// goes on.
		try {
			CrashLogger crashHandler = CrashLogger.getInstance();
			// 注册crashHandler
			crashHandler.init(StorageManageUtils.getFileFolder("Log"),
                    appContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initDataHandlers(Context context, final boolean isColumn) {
		// isColumn is passed through so the database setup can differ for those app types.
		DatabaseManager.getInstance().initDaoConfig(context, isColumn);
		userActionDbHandler = new UserActionRecorder();
		syncLocalDataToRemote = new UserActionSyncManager(httpClient, context);

	}

	private void initUser(Context context) {
		user = new UserSession(context);
	}

	private void initHttpClient(final boolean isColumn) {
		HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(null,
				null, null);
		// Both connect and read timeouts are 10 seconds; hostname checks go to the platform's
		// default verifier.
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
				.connectTimeout(10000L, TimeUnit.MILLISECONDS)
				.readTimeout(10000L, TimeUnit.MILLISECONDS)
				.hostnameVerifier(new HostnameVerifier() {
					@Override
					public boolean verify(String hostname, SSLSession session) {
						return HttpsURLConnection.getDefaultHostnameVerifier()
								.verify(hostname, session);
					}
				}).sslSocketFactory(sslParams.sSLSocketFactory,
						sslParams.trustManager);
		// Request logging is added only in debug builds and only when the app type is not one of
		// the isColumn types.
		if (LogUtil.DEBUG && !isColumn) {
			builder.addInterceptor(new LoggerInterceptor("TAG"));
		}
		// The global client is installed before HttpRequestHelper is created, so that helper's
		// requests use these settings.
		OkHttpUtils.initClient(builder.build());
		httpClient = new HttpRequestHelper(className);
	}

	public AppInfoPreferences getAppInfo() {
		if (appInfo == null) {
			appInfo = new AppInfoPreferences(appContext);
		}
		return appInfo;
	}

	public UserSession getUser() {
		// Rebuilds the session from appContext if it is still null, for example when this is
		// called before initConfig.
		if (user == null) {
			initUser(appContext);
		}
		return user;
	}

	public AppConfigPreferences getAppCommonConfig() {
		if (appCommonConfig == null) {
			appCommonConfig = new AppConfigPreferences(appContext);
		}
		return appCommonConfig;
	}

	public UserActionRecorder getUserActionDBHandler() {
		return userActionDbHandler;
	}

	public UserActionSyncManager getSyncLocalDataToRemote() {
		return syncLocalDataToRemote;
	}

	public AuthenticationManager getAuthentication() {
		return authentication;
	}

	public RRSInfo getRrsInfo() {
		return rrsInfo;
	}

	public void setRrsInfo(RRSInfo rrsInfo) {
		this.rrsInfo = rrsInfo;
	}

	/**
	 * 设置静态的rrs地址，
	 */
	public void getDefaultRrsInfo() {
		// Reads cached JSON under KEY_RRS_INFO and applies it only when both free and orient
		// entries are present. Otherwise, including on a parse error, the current rrsInfo stays as
		// it was.
		try {
			JsonCacheManager jsonCacheManager = new JsonCacheManager();
			String rrsJsonData = jsonCacheManager
					.queryCacheData(CacheKeys.KEY_RRS_INFO);
			if (!TextUtils.isEmpty(rrsJsonData)) {
				Gson gson = new Gson();
				RRSInfo rrsInfo = gson.fromJson(rrsJsonData, RRSInfo.class);
				if (rrsInfo.getFreeRRS() != null
						&& rrsInfo.getOrientRRS() != null) {
					setRrsInfo(rrsInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取文本信息操作工具类对象
	 *
	 * @return TextCacheManager
	 */
	public TextCacheManager getTextInfoUtils() {
		if (textInfoUtils == null) {
			textInfoUtils = new TextCacheManager();
		}
		return textInfoUtils;
	}

	public String getConnectionNetName() {
		return connectionNetName;
	}

	public void setConnectionNetName(String connectionNetName) {
		this.connectionNetName = connectionNetName;
	}

	public void setUserIP(String userIP) {
		this.userIp = userIP;
	}

	public String getUserIP() {
		return userIp;
	}

	/**
	 * 初始化定时器
	 */
	public void initActiveTimer() {
		// 每隔一分钟检测一次后台时间，统计数初始为5分钟
		if (activeTimer == null || activeTimerTask == null) {
			// Rebuilds only the missing piece. After stopTimer clears both, a call creates a fresh
			// timer and task.
			if (activeTimer == null) {
				activeTimer = new Timer();
			}
			if (activeTimerTask == null) {
				activeTimerTask = new TimerTask() {
					public void run() {
						// If the app stays in the background from the start, the ticks see 5, 4,
						// 3, 2, 1 and 0. The sixth tick, about five minutes after the first, sets
						// -1 and uploads. The guard then keeps the value at -1, so the upload runs
						// once until the foreground resets it to 5.
						if (DeviceUtils.isBackground(appContext)) {
							LogUtil.d(className, "统计 关闭倒计时:"
									+ backgroundCountdown);

							if (backgroundCountdown == 0) {
								backgroundCountdown = -1; // 处理一次，后台倒计时数值设为-1
								LogUtil.d(className, "统计时长关闭");
								uploadData(false);
							}
							// 统计数保护
							if (backgroundCountdown >= 0) {
								backgroundCountdown = backgroundCountdown - 1;
							}
						} else {
							backgroundCountdown = 5;
						}
					}
				};
			}
			try {
				// The first run comes at once, then every 60000 ms. Scheduling a task that is
				// already scheduled throws, and that exception is caught here.
				activeTimer.schedule(activeTimerTask, 0, 60000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void stopTimer() {
		// Both fields are cancelled and set to null so that initActiveTimer can build new ones.
		if (activeTimer != null) {
			activeTimer.cancel();
			activeTimer = null;
			activeTimerTask.cancel();
			activeTimerTask = null;
		}
	}

	/**
	 * 统计使用时长开始
	 */
	public void woCountStartTime() {
		try {
			httpClient.get("http://tv.media-portal.example:8090/video/1.1.2/serverTimeServlet",
					new TimeCallback() {
						@Override
						public void onBefore(Request request, int id) {
							super.onBefore(request, id);
							// The client clock is stored first as a fallback. onResponse replaces
							// it with server time only when the status is "0" and starttime is not
							// empty, so an error keeps the client value.
							long startTime = System.currentTimeMillis(); // 记录客户端时间
							DateUtils.setAppStartServerTime(startTime);
						}

						@Override
						public void onError(Call call, Exception e, int id) {
							LogUtil.d("login", "count start time fail");
						}

						@Override
						public void onResponse(TimeData response, int id) {
							LogUtil.d("login", "count start time success");
							if (response != null) {
								try {
									if ("0".equals(response.getStatus())
											&& !TextUtils.isEmpty(response
												.getStarttime())) {
										// 使用服务器时间
										long startTime = DateUtils
												.strTimeToLongTime(response
														.getStarttime());
										DateUtils.setAppStartServerTime(startTime);
										LogUtil.d("login",
												"count start time success:"
														+ response
																.getStarttime());
									}
								} catch (Exception e) {
									CrashLogger.getInstance().saveCatchLog(
                                            className, e);
								}
							}
						}

						@Override
						public void onAfter(int id) {
							super.onAfter(id);
						}
					});
		} catch (Exception e) {
			CrashLogger.getInstance().saveCatchLog(className, e);
		}
	}

	/**
	 * 上传数据数据
	 */
	public void uploadData(final boolean showLogoutDialog) {
		try {
			UserActionStore actionStore = new UserActionStore();
			// Whole seconds by integer division, for example 125900 ms gives 125.
			final long durationS = DateUtils.getAppUseTime() / (1000);
			LogUtil.d("exit", "count end time success:" + durationS);
			// 上传一个带开始时间的结束时间
			actionStore.insertUserAction(104,
					durationS + "", DateUtils.getDataByTimeStamp(DateUtils.getAppStartServerTime()),
					DateUtils.getDataByTimeStamp(DateUtils.currentTimeMillis()));
            try {
                syncLocalDataToRemote.syncDataToRemote(true,
									 new UserActionSyncManager.OnFinishListener() {
										 @Override
										 public void onFinish() {
											 exitIfBackground(showLogoutDialog);
										 }
									 },
									 true);
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(className, e);
            }

		} catch (Exception e) {
			CrashLogger.getInstance().saveCatchLog(className, e);
		}
	}

	private void exitIfBackground(boolean showLogoutDialog) {
		// The exit path runs only when neither the stored flag nor the argument asks for the
		// logout dialog. It stops the timer and ends the process only if the app is still in the
		// background.
		if (!(this.showLogoutDialog || showLogoutDialog)) {
			stopTimer();
			// 已经跳走了成功了，没有跳走强制关闭。
			if (appContext != null
					&& DeviceUtils.isBackground(appContext)) {
				System.exit(0);
			}
		}
		// The stored flag is cleared after one check, so it holds back a single exit.
		if (this.showLogoutDialog) {
			this.showLogoutDialog = false;
		}
	}

	/**
	 * 用于统计SDK请求的回复结果
	 *
	 * @param url
	 * @param content
	 */
	public void defaultHttpGet(String url, final String content) {
		// Logs the caller's content prefix followed by the raw response. Failures go only to the
		// crash log.
		httpClient.get(url, new StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {
				CrashLogger.getInstance().saveCatchLog(className, e);
			}

			@Override
			public void onResponse(String response, int id) {
				LogUtil.e("recommend", content + response);
			}
		});
	}

	/**
	 * 设置是否注销登录
	 */
	public void setShowLogoutDialog(boolean showLogoutDialog) {
		this.showLogoutDialog = showLogoutDialog;
	}

	public boolean isShowLogoutDialog() {
		return showLogoutDialog;
	}

	/**
	 * 是否切换了字母横竖屏显示
	 */
	private boolean changeDirection = false;

	public boolean isChangeDirection() {
		return changeDirection;
	}

	public void setChangeDirection(boolean changeDirection) {
		this.changeDirection = changeDirection;
	}

	/**
	 * 重新登录的循环次数
	 */
	private final int retryLimit = 5;
	private int loginRetryCount = 0;

	public void reLogin(final SuccessNotifier notifier) {
		// The check is "greater than" and the count goes up before each post. Counts 0 through 5
		// pass, so six calls in a row without a status "0" reply are allowed, and the seventh is
		// blocked until a success resets the count.
		if (loginRetryCount > retryLimit) {
			LogUtil.e(className, "循环"+retryLimit+"次执行，不允许再执行！");
			return;
		}
		try {
			String[] keys = {"method", "phone",
					"verification_code",
					"message_code",
					"wechat",
					"token"};
			// Values pair with keys by index: method "5", the stored phone, and the other four
			// left empty.
			String[] values = {"5", getInstance().getUser().getUserPhone(), "",
					"", "", ""};
			loginRetryCount ++;
			httpClient.post("http://tv.media-portal.example:8090/video/user/2/login", keys, values,
					new LoginCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							CrashLogger.getInstance().saveCatchLog(className, e);
						}

						@Override
						public void onResponse(final LoginData response,
								int id) {
							try {
								// The session changes only on status "0". Token, uid and login id
								// are copied only when not empty, phone when not null, and the
								// WeChat binding every time.
								if (response != null
										&& "0".equals(response
												.getStatus())) {
									loginRetryCount = 0;
									if (!TextUtils.isEmpty(response.getToken())) {
										getUser().setUserToken(response.getToken());
									}
									if (!TextUtils.isEmpty(response.getUid())) {
										getUser().setUid(
												response.getUid());
									}
									if (!TextUtils.isEmpty(response.getUserId())) {
										getUser().setLoginId(response.getUserId());
									}
									getUser().setBindWechat(response.getBindWechat());
									if (response.getPhone() != null) {
										getUser().setUserPhone(response.getPhone());
									}

									// 判断是否转省，如果转省，重置系统文本
									if (!TextUtils.isEmpty(response.getProvince())) {
										if (!response.getProvince()
												.equals(getUser().getProvince())) {
											getUser().setProvince(response.getProvince());
											getInitConfig().resetSystemText(
                                                    true);
										}
									}
									if (notifier != null) {
										notifier.onSuccess();
									}
								}
							} catch (Exception e) {
								CrashLogger.getInstance().saveCatchLog(className, e);
							}
						}

						@Override
						public void onAfter(int id) {
							super.onAfter(id);
							// startAuthentication sits in onAfter, so it does not depend on the
							// status check made in onResponse.
							getAuthentication().startAuthentication();
						}
					});

		} catch (Exception e) {
			CrashLogger.getInstance().saveCatchLog(className, e);
		}
	}
}
