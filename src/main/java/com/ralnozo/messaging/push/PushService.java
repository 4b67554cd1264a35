package com.ralnozo.messaging.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.ScreenObserver;
import com.ralnozo.xfxc.ScreenObserver.ScreenStateListener;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.network.CrashHandler;
import com.ralnozo.network.HttpUploadClient;
import com.ralnozo.xfxc.database.MessageRepository;
import com.ralnozo.xfxc.util.BadgeManager;
import com.ralnozo.xfxc.util.NoticeFlagStore;
import com.ralnozo.xfxc.customserver.ChatMessage;
import com.ralnozo.xfxc.customserver.CustomServiceInfo;
import com.ralnozo.xfxc.customserver.CustomServiceListDetail;
import com.ralnozo.xfxc.customserver.CustomServiceManager;
import com.ralnozo.xfxc.customserver.allchat.MultAllAudioChatActivity;
import com.ralnozo.xfxc.customserver.allchat.MultAllDealAudioRequestActivity;
import com.ralnozo.xfxc.customserver.allchat.MultAllDealVideoRequestActivity;
import com.ralnozo.xfxc.customserver.allchat.MultAllVideoChatActivity;
import com.ralnozo.xfxc.customserver.audio.MultAudioChatActivity;
import com.ralnozo.xfxc.customserver.audio.MultDealAudioRequestActivity;
import com.ralnozo.xfxc.customserver.audio.SingleAudioChatActivity;
import com.ralnozo.xfxc.customserver.audio.SingleDealAudioRequestActivity;
import com.ralnozo.xfxc.customserver.video.MultDealVideoRequestActivity;
import com.ralnozo.xfxc.customserver.video.MultVidoeChatActivity;
import com.ralnozo.xfxc.customserver.video.SingleDealVideoRequestActivity;
import com.ralnozo.xfxc.customserver.video.SingleVidoeChatActivity;
import com.ralnozo.xfxc.friend.FriendNewActivity;
import com.ralnozo.xfxc.friend.FriendStore;
import com.ralnozo.xfxc.group.GroupManager;
import com.ralnozo.xfxc.group.items.GroupBaseInfo;
import com.ralnozo.xfxc.notice.NoticeActicity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every member except the lifecycle callbacks and mScreenObserver is static, so the connection,
 * streams and caches are reachable from activities through the public static send methods. Those
 * methods use context, sqliteUtil and manager, so they rely on onCreate having run first; before
 * that, their failures end in the catch blocks and the calls report no success.
 */
public class PushService extends Service
{
	// 长连接的属性定义
	private static final String HEART_BROADCAST = "heart_broadcast";
	/**
	 * Replaced by each initSocket thread and cleared by closeSocket only while it still refers to
	 * the connection being closed. Every send path checks it, through isEffectiveSocket or
	 * directly, before writing to out.
	 */
	private static Socket socket;
	/**
	 * UTF-8 reader over the current socket's input; only the pushRUnnable loop reads from it.
	 */
	private static BufferedReader in = null;
	/**
	 * Auto-flushing UTF-8 writer over the socket's output, reassigned together with socket and in.
	 * Its auto-flush only reacts to println and format, so every send method calls flush after
	 * print to push the packet out at once.
	 */
	private static PrintWriter out = null;
	/**
	 * Built once by initRunnable and reused: each new connection starts a fresh Thread on this
	 * same object, and the loop reads the static socket and in, so it works on whichever
	 * connection is current.
	 */
	private static Runnable pushRUnnable;

	// 上下文信息与通知管理
	private static Context context;
	/**
	 * System notification service used by every show*Notify method; all of them post under id
	 * 1001, so each new notification replaces the one shown before.
	 */
	private static NotificationManager manager;
	/**
	 * Partial wake lock held from a screen-on event until the next screen-off event or until
	 * onDestroy releases it.
	 */
	private static WakeLock wakeLock;

	// 运行状态与当前聊天用户
	public static boolean isRunning = false;
	/**
	 * The peer the user is chatting with; combinList compares it with the sender to hold back
	 * notifications for that conversation while MainActivity.isScreenOn is true. This class only
	 * reads it.
	 */
	public static String userID = "";

	// sqlite数据库操作类
	private static MessageRepository sqliteUtil;
	/**
	 * Created lazily as a CopyOnWriteArrayList, so the reader thread can iterate it while
	 * activities add or remove listeners without a ConcurrentModificationException.
	 */
	private static List<PushDataListener> pushDataListeners;

	// 会话列表
	public static List<CustomServiceInfo> customServiceIMInfos = new ArrayList<CustomServiceInfo>();
	/**
	 * Fires a heartbeat every 3000 ms. It is replaced by each startHeartBeat and cancelled by
	 * cancleHeartBeat, which init calls before starting a new one.
	 */
	private static Timer heartbeatTimer;
	/**
	 * Heartbeats sent without a reply: the timer increments it, a MSG_HEART_BEAT_SUCCESS packet in
	 * parseContent resets it to 0, and cancleHeartBeat zeroes it. It is volatile because the timer
	 * thread and the reader thread both write it.
	 */
	private static volatile int heartConnectCount = 0;
	public static int noReadCount = 0;
	/**
	 * Reports screen on and off to the listener registered in onCreate; onDestroy stops it.
	 */
	private ScreenObserver mScreenObserver;

	@Override
	public void onCreate()
	{
		super.onCreate();
		// The application context is kept in the static field, which the static methods then use
		// for system services, intents and the database.
		context = this.getApplicationContext();
		sqliteUtil = new MessageRepository(context);
		manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mScreenObserver = new ScreenObserver(this);
		// Screen-on reacquires the wake lock and reconnects if the socket is missing or was never
		// connected; screen-off only releases the lock and leaves the connection and heartbeat
		// running.
		mScreenObserver.requestScreenStateUpdate(new ScreenStateListener()
		{

			@Override
			public void onScreenOn()
			{
				startWakeLock();
				// 启动心跳
				try
				{
					// Socket.isConnected stays true after a once-connected socket is closed, so a
					// closed socket does not trigger init here; isEffectiveSocket additionally
					// checks isClosed and isOutputShutdown.
					if (socket == null || !socket.isConnected())
					{
						init();
					}
				}
				catch (Throwable e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onScreenOff()
			{
				cancleWakeLock();
			}
		});

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// Reconnects only when there is no socket or it never connected. init returns at once when
		// no user is logged in, so starting the service while logged out opens no connection.
		try
		{

			// 启动心跳
			if (socket == null || !socket.isConnected())
			{
				init();
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}

		// 初始化Context上下文和数据库
		context = this.getApplicationContext();
		// context and sqliteUtil are assigned again on every start command; init above has already
		// run with the values onCreate stored.
		sqliteUtil = new MessageRepository(context);
		// The conversation list is reset only when isRunning is false; otherwise the list
		// combinList has built is kept across start commands.
		if (!PushService.isRunning)
		{
			customServiceIMInfos = new ArrayList<CustomServiceInfo>();
		}

		// Starts the companion Service2 on every start command; onDestroy stops it again.
		Intent serviceIntent = new Intent(context, Service2.class);
		context.startService(serviceIntent);

		return super.onStartCommand(intent, Service.START_STICKY, startId);
	}

	/**
	 * @description 判断socket是否有效
	 * @return
	 */
	private synchronized static boolean isEffectiveSocket()
	{
		// Returns true only for a socket that is open, connected and whose output is not shut
		// down. In any other state it calls init and still returns false, because init connects on
		// another thread; the caller skips this send, and a later call can see the new socket. The
		// lock is the class monitor shared with init and combinList.
		boolean result = false;
		try
		{
			if (socket == null || !socket.isConnected() || socket.isOutputShutdown() || socket.isClosed())
			{
				// init only launches the close and connect threads and restarts the timer, so this
				// call does not wait for the new connection.
				init();
			}
			else
			{
				result = true;
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * @description 判断socket是否有效
	 * @return
	 */
	private synchronized static boolean isEffectiveSocket(String mType)
	{
		// Login, logout and heartbeat packets only test the current socket and never call init,
		// because they are sent from initSocket, closeSocket and the heartbeat timer, and
		// reconnecting from inside them would start yet another connection while one is being
		// opened or closed. Every other type goes through isEffectiveSocket(), which reconnects on
		// failure.
		boolean result = false;
		try
		{
			if (MessageProtocol.MSG_HEART_BEAT.equals(mType) || MessageProtocol.MSG_LOGOUT.equals(mType) || MessageProtocol.MSG_LOGIN.equals(mType))
			{
				if (socket != null && socket.isConnected() && !socket.isOutputShutdown() && !socket.isClosed())
				{
					result = true;
				}
			}
			else
			{
				result = isEffectiveSocket();
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * @description 开启长连接线程
	 */
	private synchronized static void init()
	{
		// Order matters here: the user must be loaded before company data is requested, the old
		// socket is detached before a new one is opened, and the heartbeat is restarted last so
		// its counter starts from 0 for the new connection.
		try
		{
			// 填充登录用户
			if (!AccountSession.isLogin())
			{
				// Fills the in-memory session from shared preferences when it is empty; if that
				// still leaves no user, the method returns without touching the socket or the
				// heartbeat.
				AccountSession.getLoginUserFromSharedPreferences(context);
			}
			// 已登录，获取HOST信息
			if (AccountSession.isLogin())
			{
				BaseActivity.getLoginCompanyData(context);
			}
			else
			{// 未登录，不启动Socket
				return;
			}

			// 初始化变量
			closeSocket(false);
			// closeSocket and initSocket each run on their own thread, so the old socket is
			// captured before this point and the new one assigned later. initRunnable must run
			// before initSocket, whose thread starts pushRUnnable; after the first call it leaves
			// the existing Runnable as it is.
			initRunnable();

			// 开启Socket连接
			initSocket();

			// 初始化心跳包
			cancleHeartBeat();
			// cancleHeartBeat has just reset heartConnectCount to 0, so a reconnect begins with a
			// full allowance of three missed beats.
			startHeartBeat();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * @description 启动WakeLock保持CPU运行
	 */
	private static void startWakeLock()
	{
		// Creates a new PARTIAL_WAKE_LOCK tagged with this class name and acquires it without a
		// timeout, so the CPU stays on until cancleWakeLock releases it.
		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, PushService.class.getName());
		wakeLock.acquire();
	}

	/**
	 * @description 停止WakeLock
	 */
	private static void cancleWakeLock()
	{
		// A call with no lock held does nothing, and clearing the field makes a repeated call do
		// nothing as well.
		if (wakeLock != null)
		{
			wakeLock.release();
			wakeLock = null;
		}
	}

	/**
	 * @description 初始化线程类
	 */
	private static void initRunnable()
	{
		try
		{
			// The null check keeps a single Runnable for the whole process; every connection
			// reuses it.
			if (pushRUnnable == null)
			{
				pushRUnnable = new Runnable(){
					@Override
					public void run()
					{
						try
						{
							// Each read returns at most 20480 characters, and whatever one read
							// returns is handed to parseContent as one unit, regardless of where
							// packets begin or end.
							char[] buffer = new char[20480];
							// The loop has no condition of its own; it leaves only through the
							// break after end of stream or through an exception reaching the catch
							// below.
							while (true)
							{
								// socket and in are the static fields, read again on every pass,
								// so this loop follows the current connection.
								if (!socket.isClosed() && socket.isConnected() && !socket.isInputShutdown())
								{
									int len = in.read(buffer, 0, buffer.length);
									if (len != -1)
									{
										// Builds a string from the whole buffer and keeps the
										// first len characters, so leftovers from an earlier,
										// longer read are cut off; e.g. a 10-character read
										// followed by a 4-character read yields only those 4
										// characters.
										String content = new String(buffer).substring(0, len);
										// The content is parsed first; then the same raw text,
										// separators included, goes to every registered listener
										// on this reader thread.
										parseContent(content);
										if (pushDataListeners != null)
										{
											for (PushDataListener listener : pushDataListeners)
											{
												listener.pushData(content);
											}
										}
									}
									else
									{
										// read returned -1, so the server closed its side; init
										// opens a new connection whose thread starts the Runnable
										// again, and this thread ends.
										init();
										break;
									}
								}
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				};
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Removes every notification this app has posted, not only id 1001; a null manager, before
	 * onCreate, is skipped.
	 */
	public static void cancleNotify()
	{
		try
		{
			if (manager != null)
			{
				manager.cancelAll();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy()
	{
		// Teardown order: clear the badge, stop the screen callbacks and Service2, release the
		// wake lock, then closeSocket(true), whose thread sends a logout packet before closing,
		// and finally stop the heartbeat timer.
		try
		{
			BadgeManager.setBadgeCount(context, 0, null);
			mScreenObserver.stopScreenStateUpdate();
			// 关闭其他的服务
			stopService(new Intent(PushService.this, Service2.class));
			// 停止后台
			cancleWakeLock();

			// 关闭网络服务
			closeSocket(true);

			// 停止心跳包
			cancleHeartBeat();

			// 清除通知栏
			if (manager != null)
			{
				// Cancels the shared id 1001 used by all show*Notify methods and drops any
				// foreground state, removing its notification.
				manager.cancel(1001);
				stopForeground(true);
			}

			// 清除当前用户
			customServiceIMInfos = new ArrayList<CustomServiceInfo>();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		// Binding is not supported; other components use the static methods instead.
		return null;
	}

	/**
	 * @description 开启心跳Timer
	 */
	private static void startHeartBeat()
	{
		// Any running timer is cancelled first, so only one heartbeat timer is kept in
		// heartbeatTimer after this call.
		try
		{
			if (heartbeatTimer != null)
			{
				cancleHeartBeat();
			}

			heartbeatTimer = new Timer();
			heartbeatTimer.scheduleAtFixedRate(new TimerTask(){

				@Override
				public void run()
				{
					// Timeline with no replies: ticks at 3 s, 6 s and 9 s send beats and raise the
					// count to 1, 2 and 3; the tick at 12 s sees 3 and calls init, which cancels
					// this timer, zeroes the count and starts a new timer. A heartbeat reply in
					// between resets the count and restarts the wait.
					if (heartConnectCount >= 3)
					{
						init();
						// After a reconnect the cached friend and group lists are flagged as
						// stale; combinList holds back notifications while either flag is set.
						FriendStore.isNeedRefresh = true;
						GroupManager.isNeedRefresh = true;
					}
					else
					{
						heartConnectCount++;
						// Goes through sendMessage with an empty oldToken; insertSqlite writes no
						// row for the heartbeat type, and isEffectiveSocket(String) does not
						// reconnect for it, so with a dead socket nothing is written and only the
						// count grows.
						sendMessage(MessageProtocol.MSG_HEART_BEAT, "", "", "", "");
					}
					showToast("心跳包" + heartConnectCount);
				}
			}, 3000L, 3000L);
		}
		catch (Exception e)
		{
			showToast("心跳包计时器异常");
			e.printStackTrace();
		}
	}

	private static void showToast(final String content)
	{
		// 调试提示，当前不显示
	}

	/**
	 * @description 停止心跳Timer
	 */
	private static void cancleHeartBeat()
	{
		// Timer.cancel lets a task that is already running finish but schedules no further runs;
		// this is also reached from inside the timer's own task when it calls init, which Timer
		// allows.
		try
		{
			if (heartbeatTimer != null)
			{
				heartbeatTimer.cancel();
			}
			heartbeatTimer = null;
			// Zeroing the counter here is what gives a new connection its full three missed beats.
			heartConnectCount = 0;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * @description 关闭连接
	 */
	private static void closeSocket(final boolean isNeedExitAccount)
	{
		// The connection open now is the one closed: init() opens the next one at once, on another
		// thread, and its socket and streams must stay.
		final Socket closing = socket;
		// Runs on a new thread so that callers, such as onDestroy on the main thread or init under
		// the class lock, do not wait for the logout write and the close.
		new Thread(new Runnable(){

			@Override
			public void run()
			{
				try
				{
					if (isNeedExitAccount)
					{
						// The logout packet goes out through sendMessage, which writes to whatever
						// socket is current at that moment, before the captured socket is closed.
						sendMessage(MessageProtocol.MSG_LOGOUT, "", "", "", "");
					}

					if (closing != null)
					{
						// Closing the socket also makes a read blocked on it in the reader thread
						// end with an exception.
						closing.close();
					}
					// If initSocket's thread has already stored a new connection, this comparison
					// fails and the new socket, in and out stay untouched.
					if (socket == closing)
					{
						socket = null;
						in = null;
						out = null;
					}
				}
				catch (Exception e)
				{
					showToast("关闭socket异常");
					// The same guarded clearing runs when close throws, so a failed close still
					// detaches the old connection's fields.
					if (socket == closing)
					{
						socket = null;
						in = null;
						out = null;
					}
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * IM
	 * 
	 * @description socket初始化
	 */
	private static void initSocket()
	{
		// Connecting happens off the calling thread because Android rejects network operations on
		// the main thread, and init can be reached from there.
		new Thread(new Runnable(){
			@Override
			public void run()
			{
				try
				{
					String url = "http://api.server.example/";
					// Reloads the company data when MessageProtocol.HOST is empty or PORT is 0, so
					// the Socket below receives a host and port.
					if (TextUtils.isEmpty(MessageProtocol.HOST)
							|| MessageProtocol.PORT == 0
							|| TextUtils.isEmpty(url))
					{
						BaseActivity.getLoginCompanyData(context);
					}
					// 初始化套接字，设置访问服务的主机和端口号
					socket = new Socket(MessageProtocol.HOST, MessageProtocol.PORT);
					// Enables TCP keep-alive probes in addition to the application heartbeat.
					socket.setKeepAlive(true);
					in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "utf-8"));// 获取socket的输入流，用来接收从服务端发送过来的数据
					out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), "utf-8")), true);// 获取socket的输出流，用来向服务端发送数据
					// The reader starts only after in and out exist, since its loop reads in on
					// its first pass.
					new Thread(pushRUnnable).start();

					CustomServiceManager.isNeedGetOfflineData = true;
					// The login packet carries the user ID and the session's socket token; it
					// passes through isEffectiveSocket(String), which for MSG_LOGIN only checks
					// this new socket and never reconnects. parseContent skips login replies.
					// CustomServiceManager.isNeedGetOfflineData is set on every successful connect
					// just before it.
					sendMessage(MessageProtocol.MSG_LOGIN, AccountSession.getLoginUser().getID(), "", "", "");
					showToast("初始化socket");
				}
				catch (Exception e)
				{
					showToast("初始化socket失败");
					Date nowDate = new Date(System.currentTimeMillis());
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
					// Writes the failure message to a log file whose name is socketTest_ followed
					// by the current time in yyyy-MM-dd_HH:mm:ss form.
					CrashHandler.saveTestLogToFile("socketTest_" + formatter.format(nowDate), e.getMessage());
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * @description 插入Sqlite
	 * @param mType
	 * @param toUserID
	 * @param content
	 * @return
	 */
	public static String insertSqlite(String mType, String fromUserID, String toUserID, String content, String time, boolean isGroupChat)
	{
		// Builds a ChatMessage marked as the user's own, stores it under a new token and returns
		// that token; callers later swap it for the server token through sqliteUtil.updateMessage.
		// A type not mapped below returns an empty string with no row, which is how login, logout
		// and heartbeat packets pass through sendMessage without a database entry.
		String token = "";
		try
		{
			// A random UUID without hyphens: 32 hexadecimal characters.
			token = UUID.randomUUID().toString().replaceAll("-", "");
			ChatMessage myInfo = new ChatMessage();
			myInfo.setToken(token);
			myInfo.setMySelf(true);
			// mType.equals is called on the argument, so a null mType throws after the token was
			// made; the catch then returns that token although no row was written.
			if (mType.equals(MessageProtocol.MSG_SEND_GROUP_NICKNAME))
			{
				myInfo.setMes_Type(ChatMessage.GROUP_MESSAGE_NICKNAME);// 实际文本类型
				myInfo.setContent(content);
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_GROUP_ADD))
			{
				myInfo.setMes_Type(ChatMessage.GROUP_MESSAGE_ADD);// 实际文本类型
				myInfo.setContent(content);
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_GROUP_LEAVE))
			{
				myInfo.setMes_Type(ChatMessage.GROUP_MESSAGE_LEAVE);// 实际文本类型
				myInfo.setContent(content);
			}
			else if (MessageProtocol.MSG_SEND_GROUP_MESSAGE.equals(mType))
			{// 文本消息
				myInfo.setContent(content);
				myInfo.setMes_Type(ChatMessage.GROUP_MESSAGE_TYPE);
			}
			else if (MessageProtocol.MSG_SEND_TEXT.equals(mType))
			{// 文本消息 新通知
				myInfo.setContent(content);
				myInfo.setMes_Type(ChatMessage.TEXT_TYPE);
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_TEXT_VIDEO_START))
			{// 视频通话请求
				myInfo.setMes_Type(ChatMessage.TEXT_VIDEO_START_TYPE);// 即时通讯
				myInfo.setContent(content);
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_TEXT_VIDEO_END))
			{// 取消视频通话请求
				myInfo.setMes_Type(ChatMessage.TEXT_VIDEO_END_TYPE);// 即时通讯
				myInfo.setContent(content);
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_TEXT_AUDIO_START))
			{// 语音通话请求
				myInfo.setMes_Type(ChatMessage.TEXT_AUDIO_START_TYPE);// 即时通讯
				myInfo.setContent(content);
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_TEXT_AUDIO_END))
			{// 取消语音通话请求
				myInfo.setMes_Type(ChatMessage.TEXT_AUDIO_END_TYPE);// 即时通讯
				myInfo.setContent(content);
			}
			else if (MessageProtocol.MSG_SEND_IMAGE.equals(mType))
			{// 上传图片
				// content is "localPath" or "localPath,originalPath"; e.g. "a.jpg,b.jpg" sets both
				// paths, while "a.jpg" sets no original path.
				String[] imageUrls = content.split(",");
				myInfo.setLocalImageURL(imageUrls[0]);
				if (imageUrls.length > 1)
				{
					myInfo.setLocalImageOriginalURL(imageUrls[1]);
				}
				myInfo.setMes_Type(ChatMessage.IMAGE_TYPE);
			}
			else if (MessageProtocol.MSG_SEND_VOICE.equals(mType))
			{// 上传语音
				myInfo.setLocalVoiceURL(content);
				myInfo.setMes_Type(ChatMessage.VOICE_TYPE);
				// time must hold the voice length as an integer string; a non-numeric value
				// throws, no row is stored, and the token made above is still returned.
				myInfo.setVoiceTime(Integer.valueOf(time));

			}
			else if (MessageProtocol.MSG_SEND_VIDEO.equals(mType))
			{// 上传视频
				myInfo.setLocalVideoUrl(content);
				myInfo.setMes_Type(ChatMessage.VIDEO_TYPE);
			}
			else if (MessageProtocol.MSG_SEND_FILE.equals(mType))
			{// 上传文件
				myInfo.setLocalFileUrl(content);
				myInfo.setMes_Type(ChatMessage.FILE_TYPE);
				// For files, time carries the file size text.
				myInfo.setFileSize(time);
			}
			else if (MessageProtocol.MSG_SEND_LOCATION.equals(mType))
			{// 上传位置
				myInfo.setLocalLocationURL(content);
				myInfo.setMes_Type(ChatMessage.LOCATION_TYPE);
				// time carries "lat,lon,name" with an optional fourth address part; e.g.
				// "31.2,121.5,Office" gives lat 31.2, lon 121.5, name Office and no address. Fewer
				// than three parts throws and no row is stored.
				String[] strings = time.split(",");
				myInfo.setLat(Double.valueOf(strings[0]));// 经纬度
				myInfo.setLon(Double.valueOf(strings[1]));// 经纬度
				myInfo.setLocationName(strings[2]);// 显示名
				if (strings.length > 3)
				{
					myInfo.setLocationAddress(strings[3]);// 具体地址
				}
			}
			else if (MessageProtocol.MSG_SEND_WEB_SHARE.equals(mType))
			{
				myInfo.setContent(content);
				myInfo.setMes_Type(ChatMessage.WEB_SHARE_TYPE);
				// For web shares time is stored as the title; for system messages below it is
				// stored with setSystemUrl.
				myInfo.setWebShareTitle(time);
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_SYSTEM_MESSAGE))
			{// 系统通知
				myInfo.setMes_Type(ChatMessage.SYSTEM_MESSAGE);// 即时通讯
				myInfo.setContent(content);
				myInfo.setSystemUrl(time);
			}
			else
			{
				return "";
			}

			// A formatter is created per call because SimpleDateFormat instances are not
			// thread-safe and this method runs on many callers' threads.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date nowDate = new Date();
			myInfo.setMes_Date(formatter.format(nowDate));
			myInfo.setTimeStamp(System.currentTimeMillis());
			myInfo.setFromid(fromUserID);
			CustomServiceInfo customServiceInfo = new CustomServiceInfo(isGroupChat);
			// toUserID must be a decimal integer string; otherwise no row is inserted but the
			// token is still returned.
			customServiceInfo.setUserId(Integer.valueOf(toUserID));
			customServiceInfo.setChatInfo(myInfo);
			// Rows are stored as a CustomServiceInfo wrapping one ChatMessage, keyed by the peer
			// or group ID and the group flag.
			sqliteUtil.insertMessage(customServiceInfo);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return token;
	}

	/**
	 * @description 转发插入Sqlite
	 * @param mType
	 * @param toUserID
	 * @param localContent
	 * @param serverContent
	 * @param time
	 * @param isGroupChat
	 * @return
	 */
	private static String insertForwardSqlite(String mType, String fromUserID, String toUserID, String localContent, String serverContent, String time, boolean isGroupChat)
	{
		// Same mapping as insertSqlite, for content that already exists on the server: media types
		// store both the local path and the server URL, so the later send can skip uploading. Text
		// types use localContent only and ignore serverContent.
		String token = "";
		try
		{
			token = UUID.randomUUID().toString().replaceAll("-", "");
			ChatMessage myInfo = new ChatMessage();
			myInfo.setToken(token);
			myInfo.setMySelf(true);
			if (mType.equals(MessageProtocol.MSG_SEND_GROUP_NICKNAME))
			{
				myInfo.setMes_Type(ChatMessage.GROUP_MESSAGE_NICKNAME);// 实际文本类型
				myInfo.setContent(localContent);
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_GROUP_ADD))
			{
				myInfo.setMes_Type(ChatMessage.GROUP_MESSAGE_ADD);// 实际文本类型
				myInfo.setContent(localContent);
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_GROUP_LEAVE))
			{
				myInfo.setMes_Type(ChatMessage.GROUP_MESSAGE_LEAVE);// 实际文本类型
				myInfo.setContent(localContent);
			}
			else if (MessageProtocol.MSG_SEND_GROUP_MESSAGE.equals(mType))
			{// 文本消息
				myInfo.setContent(localContent);
				myInfo.setMes_Type(ChatMessage.GROUP_MESSAGE_TYPE);
			}
			else if (MessageProtocol.MSG_SEND_TEXT.equals(mType))
			{// 文本消息 新通知
				myInfo.setContent(localContent);
				myInfo.setMes_Type(ChatMessage.TEXT_TYPE);
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_TEXT_VIDEO_START))
			{// 视频通话请求
				myInfo.setMes_Type(ChatMessage.TEXT_VIDEO_START_TYPE);// 即时通讯
				myInfo.setContent(localContent);
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_TEXT_VIDEO_END))
			{// 取消视频通话请求
				myInfo.setMes_Type(ChatMessage.TEXT_VIDEO_END_TYPE);// 即时通讯
				myInfo.setContent(localContent);
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_TEXT_AUDIO_START))
			{// 语音通话请求
				myInfo.setMes_Type(ChatMessage.TEXT_AUDIO_START_TYPE);// 即时通讯
				myInfo.setContent(localContent);
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_TEXT_AUDIO_END))
			{// 取消语音通话请求
				myInfo.setMes_Type(ChatMessage.TEXT_AUDIO_END_TYPE);// 即时通讯
				myInfo.setContent(localContent);
			}
			else if (MessageProtocol.MSG_SEND_IMAGE.equals(mType))
			{// 上传图片
				// Both strings use the "first,original" form and are split separately; e.g.
				// localContent "a.jpg" with serverContent "s1.jpg,s2.jpg" sets a server original
				// URL but no local one.
				String[] localContents = localContent.split(",");
				String[] serverContents = serverContent.split(",");
				myInfo.setLocalImageURL(localContents[0]);
				myInfo.setServiceImageURL(serverContents[0]);
				if (localContents.length > 1)
				{
					myInfo.setLocalImageOriginalURL(localContents[1]);
				}
				if (serverContents.length > 1)
				{
					myInfo.setServiceImageOriginalURL(serverContents[1]);
				}
				myInfo.setMes_Type(ChatMessage.IMAGE_TYPE);
			}
			else if (MessageProtocol.MSG_SEND_VOICE.equals(mType))
			{// 上传语音
				myInfo.setLocalVoiceURL(localContent);
				myInfo.setServiceVoiceUrl(serverContent);
				myInfo.setMes_Type(ChatMessage.VOICE_TYPE);
				myInfo.setVoiceTime(Integer.valueOf(time));
			}
			else if (MessageProtocol.MSG_SEND_VIDEO.equals(mType))
			{// 上传视频
				myInfo.setLocalVideoUrl(localContent);
				myInfo.setServiceVideoUrl(serverContent);
				myInfo.setMes_Type(ChatMessage.VIDEO_TYPE);
			}
			else if (MessageProtocol.MSG_SEND_FILE.equals(mType))
			{// 上传文件
				myInfo.setLocalFileUrl(localContent);
				myInfo.setServiceFileUrl(serverContent);
				myInfo.setMes_Type(ChatMessage.FILE_TYPE);
				myInfo.setFileSize(time);
			}
			else if (MessageProtocol.MSG_SEND_LOCATION.equals(mType))
			{// 上传位置
				myInfo.setLocalLocationURL(localContent);
				myInfo.setServiceLocationUrl(serverContent);
				myInfo.setMes_Type(ChatMessage.LOCATION_TYPE);
				String[] strings = time.split(",");
				myInfo.setLat(Double.valueOf(strings[0]));// 经纬度
				myInfo.setLon(Double.valueOf(strings[1]));// 经纬度
				myInfo.setLocationName(strings[2]);// 显示名
				if (strings.length > 3)
				{
					myInfo.setLocationAddress(strings[3]);// 具体地址
				}
			}
			else if (MessageProtocol.MSG_SEND_WEB_SHARE.equals(mType))
			{
				myInfo.setContent(localContent);
				myInfo.setMes_Type(ChatMessage.WEB_SHARE_TYPE);
				myInfo.setWebShareTitle(time);
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_SYSTEM_MESSAGE))
			{// 系统通知
				myInfo.setMes_Type(ChatMessage.SYSTEM_MESSAGE);// 即时通讯
				myInfo.setContent(localContent);
				myInfo.setSystemUrl(time);
			}
			else
			{
				return "";
			}

			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date nowDate = new Date();
			myInfo.setMes_Date(formatter.format(nowDate));
			myInfo.setTimeStamp(System.currentTimeMillis());
			myInfo.setFromid(fromUserID);
			CustomServiceInfo customServiceInfo = new CustomServiceInfo(isGroupChat);
			customServiceInfo.setUserId(Integer.valueOf(toUserID));
			customServiceInfo.setChatInfo(myInfo);
			sqliteUtil.insertMessage(customServiceInfo);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return token;
	}

	/*************************************************************************************************************** 群发信息
	 ***************************************************************************************************************/

	/**
	 * @description 发送指定群组信息
	 * @param mType
	 *            消息类型
	 * @param fromUserID
	 *            发送人ID
	 * @param toUserID
	 *            接收群ID
	 * @param content
	 *            发送内容，文件URL地址
	 * @param time
	 *            附加内容或语音消息的播放时长
	 * @param none
	 *            附加参数
	 */
	public static SendMessageResult sendGroupMessage(String mType, String fromUserID, String toUserID, String content, String time, String none)
	{
		// Delegates with an empty oldToken, so a new local row is written for every type
		// insertSqlite maps.
		return sendGroupMessage(mType, fromUserID, toUserID, content, time, none, "");
	}

	/**
	 * @description 转发群消息并插入sqlite
	 * @param mType
	 * @param fromUserID
	 * @param toUserID
	 * @param localContent
	 * @param serverContent
	 * @param time
	 * @param none
	 * @return
	 */
	public static SendMessageResult sendForwardGroupMessage(String mType, String fromUserID, String toUserID, String localContent, String serverContent, String time, String none)
	{
		// With no serverContent the item has never been uploaded, so this falls back to the normal
		// send path, which uploads localContent. Otherwise only the server record and the socket
		// notice are created from the existing URLs.
		SendMessageResult result;
		if (TextUtils.isEmpty(serverContent))
		{
			result = sendGroupMessage(mType, fromUserID, toUserID, localContent, time, none);
		}
		else
		{
			result = new SendMessageResult();
			boolean isMySend = false;
			try
			{
				String strToken = "";
				// strToken starts empty, so this branch always runs and a new forward row is
				// written.
				if (TextUtils.isEmpty(strToken))
				{
					strToken = insertForwardSqlite(mType, fromUserID, toUserID, localContent, serverContent, time, true);
				}
				// result结果赋值
				result.setLocalToken(strToken);
				// The server URL is known before any request, so it is reported even if the send
				// below fails.
				result.setServerUrl(serverContent);

				// Without a usable socket nothing is sent to the HTTP API either; the local row
				// remains and success stays false.
				if (isEffectiveSocket())
				{
					String strSend = "";
					if (MessageProtocol.MSG_SEND_IMAGE.equals(mType))
					{
						String[] serverContents = serverContent.split(",");
						// Images use the POST variant with the thumbnail URL and, when present,
						// the original URL as the last argument; e.g. serverContent "s1,s2" sends
						// s1 and s2, and "s1" sends s1 and an empty string.
						String sendResultString = ApiClient.sendGroupMessagePost(mType, fromUserID, toUserID, serverContents[0], time, serverContents.length > 1 ? serverContents[1] : "");
						if (!TextUtils.isEmpty(sendResultString))
						{
							JSONObject sendResult = new JSONObject(sendResultString);
							String token = sendResult.getString("token");
							String serDate = sendResult.getString("serDate");
							long timeStamp = sendResult.getLong("TimeStmp");
							// token, serDate and TimeStmp are required keys; a missing one throws
							// before flag is read, so success stays false.
							isMySend = sendResult.getBoolean("flag");

							// A DELETE token is passed back in result; the row keeps its local
							// token and no socket notice is sent.
							if ("DELETE".equals(token))
							{
								result.setResult(token);
								strSend = "";
							}
							else
							{
								// Swaps the local token for the server token and stores the server
								// URL, server date and timestamp on the row inserted above.
								sqliteUtil.updateMessage(strToken, token, serverContent, serDate, timeStamp);

								// The socket carries only a short notice built from sender, group,
								// server token and none; receiving clients fetch the message
								// itself over HTTP, as parseMessage does for incoming notices.
								strSend = MessageProtocol.getSendGroupString(fromUserID, toUserID, token, none);
								result.setServerToken(token);
								result.setSerDate(serDate);
								result.setTimeStamp(timeStamp);
							}
						}
						else
						{
							strSend = "";
							isMySend = false;
						}
					}
					else if (MessageProtocol.MSG_SEND_VOICE.equals(mType))
					{
						String sendResultString = ApiClient.sendGroupMessage(mType, fromUserID, toUserID, serverContent, time);
						if (!TextUtils.isEmpty(sendResultString))
						{
							JSONObject sendResult = new JSONObject(sendResultString);
							String token = sendResult.getString("token");
							String serDate = sendResult.getString("serDate");
							long timeStamp = sendResult.getLong("TimeStmp");
							isMySend = sendResult.getBoolean("flag");

							if ("DELETE".equals(token))
							{
								result.setResult(token);
							}
							else
							{
								sqliteUtil.updateMessage(strToken, token, serverContent, serDate, timeStamp);

								strSend = MessageProtocol.getSendGroupString(fromUserID, toUserID, token, none);
								result.setServerToken(token);
								result.setSerDate(serDate);
								result.setTimeStamp(timeStamp);
							}
						}
					}
					else if (MessageProtocol.MSG_SEND_VIDEO.equals(mType))
					{
						// 后台数据库WEB接口插入数据
						String sendResultString = ApiClient.sendGroupMessage(mType, fromUserID, toUserID, serverContent, time);
						if (!TextUtils.isEmpty(sendResultString))
						{
							JSONObject sendResult = new JSONObject(sendResultString);
							String token = sendResult.getString("token");
							String serDate = sendResult.getString("serDate");
							long timeStamp = sendResult.getLong("TimeStmp");
							isMySend = sendResult.getBoolean("flag");

							if ("DELETE".equals(token))
							{
								result.setResult(token);
							}
							else
							{
								sqliteUtil.updateMessage(strToken, token, serverContent, serDate, timeStamp);

								strSend = MessageProtocol.getSendGroupString(fromUserID, toUserID, token, none);
								result.setServerToken(token);
								result.setSerDate(serDate);
								result.setTimeStamp(timeStamp);
							}
						}
					}
					else if (MessageProtocol.MSG_SEND_FILE.equals(mType))
					{
						String sendResultString = ApiClient.sendGroupMessage(mType, fromUserID, toUserID, serverContent, time);
						if (!TextUtils.isEmpty(sendResultString))
						{
							JSONObject sendResult = new JSONObject(sendResultString);
							String token = sendResult.getString("token");
							String serDate = sendResult.getString("serDate");
							long timeStamp = sendResult.getLong("TimeStmp");
							isMySend = sendResult.getBoolean("flag");

							if ("DELETE".equals(token))
							{
								result.setResult(token);
							}
							else
							{
								sqliteUtil.updateMessage(strToken, token, serverContent, serDate, timeStamp);

								strSend = MessageProtocol.getSendGroupString(fromUserID, toUserID, token, none);
								result.setServerToken(token);
								result.setSerDate(serDate);
								result.setTimeStamp(timeStamp);
							}
						}
					}
					else if (MessageProtocol.MSG_SEND_LOCATION.equals(mType))
					{
						// 后台数据库WEB接口插入数据
						String sendResultString = ApiClient.sendGroupMessage(mType, fromUserID, toUserID, serverContent, time);
						if (!TextUtils.isEmpty(sendResultString))
						{
							JSONObject sendResult = new JSONObject(sendResultString);
							String token = sendResult.getString("token");
							String serDate = sendResult.getString("serDate");
							long timeStamp = sendResult.getLong("TimeStmp");
							isMySend = sendResult.getBoolean("flag");

							if ("DELETE".equals(token))
							{
								result.setResult(token);
							}
							else
							{
								sqliteUtil.updateMessage(strToken, token, serverContent, serDate, timeStamp);

								strSend = MessageProtocol.getSendGroupString(fromUserID, toUserID, token, none);
								result.setServerToken(token);
								result.setSerDate(serDate);
								result.setTimeStamp(timeStamp);
							}
						}
					}

					// 添加Socket发送
					if (!TextUtils.isEmpty(strSend))
					{
						// Every packet is prefixed with MSG_BASE_SPLITE, the separator
						// parseContent splits on; flush is needed because print alone does not
						// trigger the writer's auto-flush.
						out.print(MessageProtocol.MSG_BASE_SPLITE + strSend);
						out.flush();
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// isMySend only ever becomes true from a server reply's flag, so any path without a
			// reply reports false.
			result.setSuccess(isMySend);
		}
		return result;
	}

	/**
	 * 
	 * @description 发送指定群组信息
	 * @param mType
	 *            消息类型
	 * @param fromUserID
	 *            发送人ID
	 * @param toUserID
	 *            接收群ID
	 * @param content
	 *            发送内容，文件URL地址
	 * @param time
	 *            附加内容或语音消息的播放时长
	 * @param none
	 *            附加参数
	 * @param oldToken
	 *            重新发送的Token，若有值则重新发送，否则保存新的数据
	 */
	public static SendMessageResult sendGroupMessage(String mType, String fromUserID, String toUserID, String content, String time, String none, String oldToken)
	{
		// Steps: store or reuse the local row, confirm the socket, create the server record
		// (uploading files first), update the row with the server token, then notify over the
		// socket. Group control types skip HTTP and send a raw packet; since they never read a
		// server flag, they report false.
		SendMessageResult result = new SendMessageResult();
		boolean isMySend = false;
		try
		{
			String strToken = "";
			// A non-empty oldToken marks a resend: the existing row is reused and no new row is
			// inserted.
			if (TextUtils.isEmpty(oldToken))
			{
				strToken = insertSqlite(mType, fromUserID, toUserID, content, time, true);
			}
			else
			{
				strToken = oldToken;
			}

			// result结果赋值
			result.setLocalToken(strToken);
			if (isEffectiveSocket())
			{
				String strSend = "";
				// Text-like types need no upload; their server record is created straight from
				// content, and the row update passes an empty URL.
				if (MessageProtocol.MSG_SEND_TEXT.equals(mType) || MessageProtocol.MSG_SEND_GROUP_MESSAGE.equals(mType) || MessageProtocol.MSG_SEND_WEB_SHARE.equals(mType) || MessageProtocol.MSG_SEND_GROUP_NICKNAME.equals(mType) || MessageProtocol.MSG_SEND_GROUP_ADD.equals(mType) || MessageProtocol.MSG_SEND_GROUP_LEAVE.equals(mType) || MessageProtocol.MSG_SEND_SYSTEM_MESSAGE.equals(mType))
				{
					// 文本信息，后台接口插入
					String sendResultString = ApiClient.sendGroupMessage(mType, fromUserID, toUserID, content, time);
					if (!TextUtils.isEmpty(sendResultString))
					{
						JSONObject sendResult = new JSONObject(sendResultString);
						String token = sendResult.getString("token");
						String serDate = sendResult.getString("serDate");
						long timeStamp = sendResult.getLong("TimeStmp");
						isMySend = sendResult.getBoolean("flag");

						if ("DELETE".equals(token))
						{
							result.setResult(token);
						}
						else
						{
							sqliteUtil.updateMessage(strToken, token, "", serDate, timeStamp);

							strSend = MessageProtocol.getSendGroupString(fromUserID, toUserID, token, none);
							result.setServerToken(token);
							result.setSerDate(serDate);
							result.setTimeStamp(timeStamp);
						}
					}
				}
				else if (MessageProtocol.MSG_SEND_IMAGE.equals(mType))
				{
					// content is "thumbnailPath" or "thumbnailPath,originalPath"; each file is
					// uploaded by its own request.
					String[] contents = content.split(",");
					String localImageUrl = contents[0];
					String originalImageUrl = "";
					if (contents.length > 1)
					{
						originalImageUrl = contents[1];
					}

					// sendPicture handles every media upload in this class, including voice,
					// video, file and location payloads; an empty return is treated as a failed
					// upload and stops this send.
					String strResult = HttpUploadClient.sendPicture(localImageUrl);
					String originalImageResult = "";
					if (!TextUtils.isEmpty(originalImageUrl))
					{
						originalImageResult = HttpUploadClient.sendPicture(originalImageUrl);
					}

					// The send continues only if the thumbnail uploaded and, when an original was
					// given, that one uploaded too; e.g. "a.jpg,b.jpg" with b failing stops here,
					// while "a.jpg" alone needs only a.
					boolean isFlagOriginalImageResult = true;
					if (!TextUtils.isEmpty(originalImageUrl) && TextUtils.isEmpty(originalImageResult))
					{
						isFlagOriginalImageResult = false;
					}

					if (!TextUtils.isEmpty(strResult) && isFlagOriginalImageResult)
					{
						String sendResultString = ApiClient.sendGroupMessagePost(mType, fromUserID, toUserID, strResult, time, originalImageResult);
						if (!TextUtils.isEmpty(sendResultString))
						{
							JSONObject sendResult = new JSONObject(sendResultString);
							String token = sendResult.getString("token");
							String serDate = sendResult.getString("serDate");
							long timeStamp = sendResult.getLong("TimeStmp");
							isMySend = sendResult.getBoolean("flag");

							if ("DELETE".equals(token))
							{
								result.setResult(token);
							}
							else
							{
								// The row stores both server URLs joined by a comma, the same
								// "first,original" form the local content uses; with no original
								// the stored value is the thumbnail URL followed by a lone comma.
								sqliteUtil.updateMessage(strToken, token, strResult + "," + originalImageResult, serDate, timeStamp);

								strSend = MessageProtocol.getSendGroupString(fromUserID, toUserID, token, none);
								result.setServerToken(token);
								result.setSerDate(serDate);
								result.setTimeStamp(timeStamp);
								result.setServerUrl(strResult);
								result.setServerOriginalUrl(originalImageResult);
							}
						}
					}
				}
				else if (MessageProtocol.MSG_SEND_VOICE.equals(mType))
				{
					// The voice file at content is uploaded, and the server record is created from
					// the returned URL with time as the voice length.
					String strResult = HttpUploadClient.sendPicture(content);
					if (!TextUtils.isEmpty(strResult))
					{
						String sendResultString = ApiClient.sendGroupMessage(mType, fromUserID, toUserID, strResult, time);
						if (!TextUtils.isEmpty(sendResultString))
						{
							JSONObject sendResult = new JSONObject(sendResultString);
							String token = sendResult.getString("token");
							String serDate = sendResult.getString("serDate");
							long timeStamp = sendResult.getLong("TimeStmp");
							isMySend = sendResult.getBoolean("flag");

							if ("DELETE".equals(token))
							{
								result.setResult(token);
							}
							else
							{
								sqliteUtil.updateMessage(strToken, token, strResult, serDate, timeStamp);

								strSend = MessageProtocol.getSendGroupString(fromUserID, toUserID, token, none);
								result.setServerToken(token);
								result.setSerDate(serDate);
								result.setTimeStamp(timeStamp);
								result.setServerUrl(strResult);
							}
						}
					}
				}
				else if (MessageProtocol.MSG_SEND_VIDEO.equals(mType))
				{
					String strResult = HttpUploadClient.sendPicture(content);
					if (!TextUtils.isEmpty(strResult))
					{
						String sendResultString = ApiClient.sendGroupMessage(mType, fromUserID, toUserID, strResult, time);
						if (!TextUtils.isEmpty(sendResultString))
						{
							JSONObject sendResult = new JSONObject(sendResultString);
							String token = sendResult.getString("token");
							String serDate = sendResult.getString("serDate");
							long timeStamp = sendResult.getLong("TimeStmp");
							isMySend = sendResult.getBoolean("flag");

							if ("DELETE".equals(token))
							{
								result.setResult(token);
							}
							else
							{
								sqliteUtil.updateMessage(strToken, token, strResult, serDate, timeStamp);

								strSend = MessageProtocol.getSendGroupString(fromUserID, toUserID, token, none);
								result.setServerToken(token);
								result.setSerDate(serDate);
								result.setTimeStamp(timeStamp);
								result.setServerUrl(strResult);
							}
						}
					}
				}
				else if (MessageProtocol.MSG_SEND_FILE.equals(mType))
				{
					String strResult = HttpUploadClient.sendPicture(content);
					if (!TextUtils.isEmpty(strResult))
					{
						String sendResultString = ApiClient.sendGroupMessage(mType, fromUserID, toUserID, strResult, time);
						if (!TextUtils.isEmpty(sendResultString))
						{
							JSONObject sendResult = new JSONObject(sendResultString);
							String token = sendResult.getString("token");
							String serDate = sendResult.getString("serDate");
							long timeStamp = sendResult.getLong("TimeStmp");
							isMySend = sendResult.getBoolean("flag");

							if ("DELETE".equals(token))
							{
								result.setResult(token);
							}
							else
							{
								sqliteUtil.updateMessage(strToken, token, strResult, serDate, timeStamp);

								strSend = MessageProtocol.getSendGroupString(fromUserID, toUserID, token, none);
								result.setServerToken(token);
								result.setSerDate(serDate);
								result.setTimeStamp(timeStamp);
								result.setServerUrl(strResult);
							}
						}
					}
				}
				else if (MessageProtocol.MSG_SEND_LOCATION.equals(mType))
				{
					// For locations, content is a local file path uploaded like the other media,
					// and time carries the coordinate text.
					String strResult = HttpUploadClient.sendPicture(content);
					if (!TextUtils.isEmpty(strResult))
					{
						String sendResultString = ApiClient.sendGroupMessage(mType, fromUserID, toUserID, strResult, time);
						if (!TextUtils.isEmpty(sendResultString))
						{
							JSONObject sendResult = new JSONObject(sendResultString);
							String token = sendResult.getString("token");
							String serDate = sendResult.getString("serDate");
							long timeStamp = sendResult.getLong("TimeStmp");
							isMySend = sendResult.getBoolean("flag");

							if ("DELETE".equals(token))
							{
								result.setResult(token);
							}
							else
							{
								sqliteUtil.updateMessage(strToken, token, strResult, serDate, timeStamp);

								strSend = MessageProtocol.getSendGroupString(fromUserID, toUserID, token, none);
								result.setServerToken(token);
								result.setSerDate(serDate);
								result.setTimeStamp(timeStamp);
								result.setServerUrl(strResult);
							}
						}
					}
				}
				else if (MessageProtocol.MSG_UPDATE_GROUP.equals(mType))
				{
					// Group control packets are built by hand: type, sender ID and group ID each
					// formed by StrText to LOGIN_ID_LEN, a comma, then none.
					strSend = mType + MessageProtocol.StrText(fromUserID, MessageProtocol.LOGIN_ID_LEN) + MessageProtocol.StrText(toUserID, MessageProtocol.LOGIN_ID_LEN) + "," + none;
				}
				else if (MessageProtocol.MSG_DELETE_GROUP.equals(mType))
				{
					strSend = mType + MessageProtocol.StrText(fromUserID, MessageProtocol.LOGIN_ID_LEN) + MessageProtocol.StrText(toUserID, MessageProtocol.LOGIN_ID_LEN) + "," + none;
				}
				else if (MessageProtocol.MSG_REMOVE_GROUP_MEMBER.equals(mType))
				{
					strSend = mType + MessageProtocol.StrText(fromUserID, MessageProtocol.LOGIN_ID_LEN) + MessageProtocol.StrText(toUserID, MessageProtocol.LOGIN_ID_LEN) + "," + none;
				}
				else if (MessageProtocol.MSG_GROUP_BACK_TEXT.equals(mType))
				{
					// Recall packets put content between the group ID and the comma.
					strSend = mType + MessageProtocol.StrText(fromUserID, MessageProtocol.LOGIN_ID_LEN) + MessageProtocol.StrText(toUserID, MessageProtocol.LOGIN_ID_LEN) + content + "," + none;
				}

				if (!TextUtils.isEmpty(strSend))
				{
					out.print(MessageProtocol.MSG_BASE_SPLITE + strSend);
					out.flush();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		result.setSuccess(isMySend);
		return result;
	}

	/*************************************************************************************************************** 私信信息
	 ***************************************************************************************************************/
	/**
	 * @description 发送指定用户信息
	 * @param mType
	 *            消息类型
	 * @param fromUserID
	 *            发送人ID
	 * @param toUserID
	 *            接收人ID
	 * @param content
	 *            发送内容，文件URL地址
	 * @param time
	 *            附加内容或语音消息的播放时长
	 */
	public static SendMessageResult sendMessage(String mType, String fromUserID, String toUserID, String content, String time)
	{
		// Delegates with an empty oldToken, so a row is inserted for each type insertSqlite maps
		// and none for control types.
		return sendMessage(mType, fromUserID, toUserID, content, time, "");
	}

	/**
	 * @description 转发消息并插入Sqlite
	 * @param mType
	 * @param fromUserID
	 * @param toUserID
	 * @param localContent
	 * @param serverContent
	 * @param time
	 * @return
	 */
	public static SendMessageResult sendForwardMessage(String mType, String fromUserID, String toUserID, String localContent, String serverContent, String time)
	{
		// Private-chat counterpart of sendForwardGroupMessage: rows use the group flag false and
		// notices come from MessageProtocol.getSendString without the none field. Only image,
		// voice, video, file and location have branches; any other type with serverContent gets a
		// row but no server call, and success stays false.
		SendMessageResult result;
		if (TextUtils.isEmpty(serverContent))
		{
			result = sendMessage(mType, fromUserID, toUserID, localContent, time, "");
		}
		else
		{
			result = new SendMessageResult();
			boolean isMySend = false;
			try
			{
				String strToken = "";
				if (TextUtils.isEmpty(strToken))
				{
					strToken = insertForwardSqlite(mType, fromUserID, toUserID, localContent, serverContent, time, false);
				}

				// result结果赋值
				result.setLocalToken(strToken);
				result.setServerUrl(serverContent);
				if (isEffectiveSocket())
				{
					String strSend = "";
					if (MessageProtocol.MSG_SEND_IMAGE.equals(mType))
					{
						String[] serverContents = serverContent.split(",");
						// sendMessagePost receives the thumbnail URL and either the original URL
						// or an empty string.
						String sendResultString = ApiClient.sendMessagePost(mType, fromUserID, toUserID, serverContents[0], time, serverContents.length > 1 ? serverContents[1] : "");
						if (!TextUtils.isEmpty(sendResultString))
						{
							JSONObject sendResult = new JSONObject(sendResultString);
							String token = sendResult.getString("token");
							String serDate = sendResult.getString("serDate");
							long timeStamp = sendResult.getLong("TimeStmp");
							isMySend = sendResult.getBoolean("flag");

							if ("DELETE".equals(token))
							{
								result.setResult(token);
								strSend = "";
							}
							else
							{
								sqliteUtil.updateMessage(strToken, token, serverContent, serDate, timeStamp);

								strSend = MessageProtocol.getSendString(fromUserID, toUserID, token);
								result.setServerToken(token);
								result.setSerDate(serDate);
								result.setTimeStamp(timeStamp);
							}
						}
						else
						{
							strSend = "";
							isMySend = false;
						}
					}
					else if (MessageProtocol.MSG_SEND_VOICE.equals(mType))
					{
						String sendResultString = ApiClient.sendMessage(mType, fromUserID, toUserID, serverContent, time);
						if (!TextUtils.isEmpty(sendResultString))
						{
							JSONObject sendResult = new JSONObject(sendResultString);
							String token = sendResult.getString("token");
							String serDate = sendResult.getString("serDate");
							long timeStamp = sendResult.getLong("TimeStmp");
							isMySend = sendResult.getBoolean("flag");

							if ("DELETE".equals(token))
							{
								result.setResult(token);
							}
							else
							{
								sqliteUtil.updateMessage(strToken, token, serverContent, serDate, timeStamp);

								strSend = MessageProtocol.getSendString(fromUserID, toUserID, token);
								result.setServerToken(token);
								result.setSerDate(serDate);
								result.setTimeStamp(timeStamp);
							}
						}
					}
					else if (MessageProtocol.MSG_SEND_VIDEO.equals(mType))
					{
						// 后台数据库WEB接口插入数据
						String sendResultString = ApiClient.sendMessage(mType, fromUserID, toUserID, serverContent, time);
						if (!TextUtils.isEmpty(sendResultString))
						{
							JSONObject sendResult = new JSONObject(sendResultString);
							String token = sendResult.getString("token");
							String serDate = sendResult.getString("serDate");
							long timeStamp = sendResult.getLong("TimeStmp");
							isMySend = sendResult.getBoolean("flag");

							if ("DELETE".equals(token))
							{
								result.setResult(token);
							}
							else
							{
								sqliteUtil.updateMessage(strToken, token, serverContent, serDate, timeStamp);

								strSend = MessageProtocol.getSendString(fromUserID, toUserID, token);
								result.setServerToken(token);
								result.setSerDate(serDate);
								result.setTimeStamp(timeStamp);
							}
						}
					}
					else if (MessageProtocol.MSG_SEND_FILE.equals(mType))
					{
						// 后台数据库WEB接口插入数据
						String sendResultString = ApiClient.sendMessage(mType, fromUserID, toUserID, serverContent, time);
						if (!TextUtils.isEmpty(sendResultString))
						{
							JSONObject sendResult = new JSONObject(sendResultString);
							String token = sendResult.getString("token");
							String serDate = sendResult.getString("serDate");
							long timeStamp = sendResult.getLong("TimeStmp");
							isMySend = sendResult.getBoolean("flag");

							if ("DELETE".equals(token))
							{
								result.setResult(token);
							}
							else
							{
								sqliteUtil.updateMessage(strToken, token, serverContent, serDate, timeStamp);

								strSend = MessageProtocol.getSendString(fromUserID, toUserID, token);
								result.setServerToken(token);
								result.setSerDate(serDate);
								result.setTimeStamp(timeStamp);
							}
						}
					}
					else if (MessageProtocol.MSG_SEND_LOCATION.equals(mType))
					{
						// 后台数据库WEB接口插入数据
						String sendResultString = ApiClient.sendMessage(mType, fromUserID, toUserID, serverContent, time);
						if (!TextUtils.isEmpty(sendResultString))
						{
							JSONObject sendResult = new JSONObject(sendResultString);
							String token = sendResult.getString("token");
							String serDate = sendResult.getString("serDate");
							long timeStamp = sendResult.getLong("TimeStmp");
							isMySend = sendResult.getBoolean("flag");

							if ("DELETE".equals(token))
							{
								result.setResult(token);
							}
							else
							{
								sqliteUtil.updateMessage(strToken, token, serverContent, serDate, timeStamp);

								strSend = MessageProtocol.getSendString(fromUserID, toUserID, token);
								result.setServerToken(token);
								result.setSerDate(serDate);
								result.setTimeStamp(timeStamp);
							}
						}
					}

					// 添加Socket发送
					if (!TextUtils.isEmpty(strSend))
					{
						out.print(MessageProtocol.MSG_BASE_SPLITE + strSend);
						out.flush();
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			result.setSuccess(isMySend);
		}
		return result;
	}

	/**
	 * 发送语音流
	 * 
	 * @description
	 * @param mType
	 * @param fromUserID
	 * @param toUserID
	 * @param content
	 */
	public static SendMessageResult sendAudioChatMessage(String mType, String fromUserID, String toUserID, String content)
	{
		// Sends call signalling straight over the socket, with no database row and no HTTP call.
		// The result's success is false in every case, so callers cannot tell from it whether the
		// write happened.
		SendMessageResult result = new SendMessageResult();
		try
		{
			if (isEffectiveSocket())
			{
				String strSend = "";
				if (MessageProtocol.MSG_SEND_AUDIO_CHAT.equals(mType) || MessageProtocol.MSG_AGREE_AUDIO_CHAT.equals(mType) || MessageProtocol.MSG_REFUSE_AUDIO_CHAT.equals(mType) || MessageProtocol.MSG_CLOSE_AUDIO_CHAT.equals(mType))
				{
					// Control types carry only the type and the two IDs formed by StrText.
					strSend = mType + MessageProtocol.StrText(fromUserID, MessageProtocol.LOGIN_ID_LEN) + MessageProtocol.StrText(toUserID, MessageProtocol.LOGIN_ID_LEN);
				}
				else if (MessageProtocol.MSG_AUDIO_CREAT_MESSAGE.equals(mType))
				{
					// Session and ICE payloads append content unchanged after the receiver ID.
					strSend = mType + MessageProtocol.StrText(fromUserID, MessageProtocol.LOGIN_ID_LEN) + MessageProtocol.StrText(toUserID, MessageProtocol.LOGIN_ID_LEN) + content;
				}
				else if (MessageProtocol.MSG_AUDIO_ICE_MESSAGE.equals(mType))
				{
					strSend = mType + MessageProtocol.StrText(fromUserID, MessageProtocol.LOGIN_ID_LEN) + MessageProtocol.StrText(toUserID, MessageProtocol.LOGIN_ID_LEN) + content;
				}

				if (!TextUtils.isEmpty(strSend))
				{
					out.print(MessageProtocol.MSG_BASE_SPLITE + strSend);
					out.flush();
				}
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
		result.setSuccess(false);
		return result;
	}

	/**
	 * @description 发送Video消息 服务器直连视频请求
	 * @param mType
	 * @param fromUserID
	 * @param toUserID
	 * @return
	 */
	public static SendMessageResult sendVideoChatMessage(String mType, String fromUserID, String toUserID, String content)
	{
		// Same framing as sendAudioChatMessage for video signalling; it goes through
		// isEffectiveSocket(), so a dead socket starts a reconnect, and it also reports false in
		// every case.
		SendMessageResult result = new SendMessageResult();
		try
		{
			if (isEffectiveSocket())
			{
				String strSend = "";
				if (MessageProtocol.MSG_SEND_VIDEO_CHAT.equals(mType) || MessageProtocol.MSG_AGREE_VIDEO_CHAT.equals(mType) || MessageProtocol.MSG_REFUSE_VIDEO_CHAT.equals(mType) || MessageProtocol.MSG_CLOSE_VIDEO_CHAT.equals(mType))
				{
					strSend = mType + MessageProtocol.StrText(fromUserID, MessageProtocol.LOGIN_ID_LEN) + MessageProtocol.StrText(toUserID, MessageProtocol.LOGIN_ID_LEN);
				}
				else if (MessageProtocol.MSG_CREAT_MESSAGE.equals(mType))
				{// 信令 发
					strSend = mType + MessageProtocol.StrText(fromUserID, MessageProtocol.LOGIN_ID_LEN) + MessageProtocol.StrText(toUserID, MessageProtocol.LOGIN_ID_LEN) + content;
				}
				else if (MessageProtocol.MSG_ICE_MESSAGE.equals(mType))
				{// 信令 收
					strSend = mType + MessageProtocol.StrText(fromUserID, MessageProtocol.LOGIN_ID_LEN) + MessageProtocol.StrText(toUserID, MessageProtocol.LOGIN_ID_LEN) + content;
				}

				if (!TextUtils.isEmpty(strSend))
				{
					out.print(MessageProtocol.MSG_BASE_SPLITE + strSend);
					out.flush();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		result.setSuccess(false);
		return result;
	}

	/***********************************************************
	 * 公共部分
	 ***************************************************************************************************************/

	/**
	 * @description 发送群视频消息
	 * @param mType
	 * @param fromUserID
	 * @param fromUserID2
	 * @param mGroupID
	 * @param mGroupID2
	 * @param content
	 * @param none
	 * @return
	 */
	public static SendMessageResult sendVideoMultChatMessage(String mType, String fromUserID, String fromUserID2, String mGroupID, String mGroupID2, String content, String none)
	{
		// Checks the socket directly instead of through isEffectiveSocket, so a dead connection
		// makes the call write nothing and start no reconnect. Success is false in every case.
		SendMessageResult result = new SendMessageResult();
		try
		{
			if (socket != null && socket.isConnected() && !socket.isOutputShutdown())
			{
				String strSend = "";
				if (MessageProtocol.MSG_SEND_VIDEO_MULT_CHAT.equals(mType) || MessageProtocol.MSG_AGREE_VIDEO_MULT_CHAT.equals(mType) || MessageProtocol.MSG_REFUSE_VIDEO_MULT_CHAT.equals(mType) || MessageProtocol.MSG_CLOSE_VIDEO_MULT_CHAT.equals(mType))
				{
					// Group call packets put none right after the group ID and content after it
					// with no separator; the deal* refusals pass guid as none and memberIDs as
					// content, so a refusal reads type, own ID, group, GUID, members.
					strSend = mType + MessageProtocol.StrText(fromUserID, MessageProtocol.LOGIN_ID_LEN) + MessageProtocol.StrText(mGroupID, MessageProtocol.LOGIN_ID_LEN) + none + content;
				}
				else if (MessageProtocol.MSG_SEND_ALL_VIDEO_MULT_CHAT.equals(mType) || MessageProtocol.MSG_AGREE_ALL_VIDEO_MULT_CHAT.equals(mType) || MessageProtocol.MSG_REFUSE_ALL_VIDEO_MULT_CHAT.equals(mType) || MessageProtocol.MSG_CLOSE_ALL_VIDEO_MULT_CHAT.equals(mType))
				{
					// The All variants have no group field: type, sender, none, content.
					strSend = mType + MessageProtocol.StrText(fromUserID, MessageProtocol.LOGIN_ID_LEN) + none + content;
				}
				else if (MessageProtocol.MSG_INVITE_VIDEO_MULT_CHAT.equals(mType))
				{
					// Invitations insert a comma between none and content.
					strSend = mType + MessageProtocol.StrText(fromUserID, MessageProtocol.LOGIN_ID_LEN) + MessageProtocol.StrText(mGroupID, MessageProtocol.LOGIN_ID_LEN) + none + "," + content;
				}
				else if (MessageProtocol.MSG_INVITE_ALL_VIDEO_MULT_CHAT.equals(mType))
				{
					strSend = mType + MessageProtocol.StrText(fromUserID, MessageProtocol.LOGIN_ID_LEN) + none + "," + content;
				}

				if (!TextUtils.isEmpty(strSend))
				{
					out.print(MessageProtocol.MSG_BASE_SPLITE + strSend);
					out.flush();
				}
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
		result.setSuccess(false);
		return result;
	}

	/**
	 * @description 发送群语音消息
	 * @param mType
	 * @param fromUserID
	 * @param fromUserID2
	 * @param mGroupID
	 * @param mGroupID2
	 * @param content
	 * @param none
	 * @return
	 */
	public static SendMessageResult sendAudioMultChatMessage(String mType, String fromUserID, String fromUserID2, String mGroupID, String mGroupID2, String content, String none)
	{
		// Audio counterpart of sendVideoMultChatMessage with the same four layouts;
		// MSG_AUDIOING_MULT_CHAT shares the group layout.
		SendMessageResult result = new SendMessageResult();
		try
		{
			if (socket != null && socket.isConnected() && !socket.isOutputShutdown())
			{
				String strSend = "";
				if (MessageProtocol.MSG_SEND_AUDIO_MULT_CHAT.equals(mType) || MessageProtocol.MSG_AGREE_AUDIO_MULT_CHAT.equals(mType) || MessageProtocol.MSG_REFUSE_AUDIO_MULT_CHAT.equals(mType) || MessageProtocol.MSG_CLOSE_AUDIO_MULT_CHAT.equals(mType) || MessageProtocol.MSG_AUDIOING_MULT_CHAT.equals(mType))
				{
					strSend = mType + MessageProtocol.StrText(fromUserID, MessageProtocol.LOGIN_ID_LEN) + MessageProtocol.StrText(mGroupID, MessageProtocol.LOGIN_ID_LEN) + none + content;
				}
				else if (MessageProtocol.MSG_SEND_ALL_AUDIO_MULT_CHAT.equals(mType) || MessageProtocol.MSG_AGREE_ALL_AUDIO_MULT_CHAT.equals(mType) || MessageProtocol.MSG_REFUSE_ALL_AUDIO_MULT_CHAT.equals(mType) || MessageProtocol.MSG_CLOSE_ALL_AUDIO_MULT_CHAT.equals(mType))
				{
					strSend = mType + MessageProtocol.StrText(fromUserID, MessageProtocol.LOGIN_ID_LEN) + none + content;
				}
				else if (MessageProtocol.MSG_INVITE_AUDIO_MULT_CHAT.equals(mType))
				{
					strSend = mType + MessageProtocol.StrText(fromUserID, MessageProtocol.LOGIN_ID_LEN) + MessageProtocol.StrText(mGroupID, MessageProtocol.LOGIN_ID_LEN) + none + "," + content;
				}
				else if (MessageProtocol.MSG_INVITE_ALL_AUDIO_MULT_CHAT.equals(mType))
				{
					strSend = mType + MessageProtocol.StrText(fromUserID, MessageProtocol.LOGIN_ID_LEN) + none + "," + content;
				}

				if (!TextUtils.isEmpty(strSend))
				{
					out.print(MessageProtocol.MSG_BASE_SPLITE + strSend);
					out.flush();
				}
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
		result.setSuccess(false);
		return result;
	}

	/**
	 * @description 发送指定用户信息
	 * @param mType
	 *            消息类型
	 * @param fromUserID
	 *            发送人ID
	 * @param toUserID
	 *            接收人ID
	 * @param content
	 *            发送内容，文件URL地址
	 * @param none
	 *            附加内容
	 */
	public static SendMessageResult sendAssistantMessage(String mType, String fromUserID, String toUserID, String content, String none)
	{
		// Sends like sendMessage but writes and updates no local database row, and takes its extra
		// value as none where sendMessage takes time. Control types such as login or heartbeat
		// have no branch here, so they write nothing.
		SendMessageResult result = new SendMessageResult();
		boolean isMySend = false;
		try
		{
			if (isEffectiveSocket(mType))
			{
				String strSend = "";
				if (MessageProtocol.MSG_SEND_TEXT.equals(mType) || MessageProtocol.MSG_SEND_WEB_SHARE.equals(mType) || MessageProtocol.MSG_SEND_TEXT_AUDIO_END.equals(mType) || MessageProtocol.MSG_SEND_TEXT_AUDIO_START.equals(mType) || MessageProtocol.MSG_SEND_TEXT_VIDEO_END.equals(mType) || MessageProtocol.MSG_SEND_TEXT_VIDEO_START.equals(mType) || MessageProtocol.MSG_SEND_SYSTEM_MESSAGE.equals(mType))
				{
					// 文本信息，后台接口插入
					String sendResultString = ApiClient.sendMessage(mType, fromUserID, toUserID, content, none);
					if (!TextUtils.isEmpty(sendResultString))
					{
						JSONObject sendResult = new JSONObject(sendResultString);
						String token = sendResult.getString("token");
						String serDate = sendResult.getString("serDate");
						long timeStamp = sendResult.getLong("TimeStmp");
						isMySend = sendResult.getBoolean("flag");

						if ("DELETE".equals(token))
						{
							result.setResult(token);
							strSend = "";
						}
						else
						{
							strSend = MessageProtocol.getSendString(fromUserID, toUserID, token);
							result.setServerToken(token);
							result.setSerDate(serDate);
							result.setTimeStamp(timeStamp);
						}
					}
					else
					{
						strSend = "";
						isMySend = false;
					}
				}
				else if (MessageProtocol.MSG_SEND_IMAGE.equals(mType))
				{
					String[] contents = content.split(",");
					String localImageUrl = contents[0];
					String originalImageUrl = "";
					if (contents.length > 1)
					{
						originalImageUrl = contents[1];
					}

					String strResult = HttpUploadClient.sendPicture(localImageUrl);
					String originalImageResult = "";
					if (!TextUtils.isEmpty(originalImageUrl))
					{
						originalImageResult = HttpUploadClient.sendPicture(originalImageUrl);
					}

					boolean isFlagOriginalImageResult = true;
					if (!TextUtils.isEmpty(originalImageUrl) && TextUtils.isEmpty(originalImageResult))
					{
						isFlagOriginalImageResult = false;
					}

					if (!TextUtils.isEmpty(strResult) && isFlagOriginalImageResult)
					{
						// none is passed in the position where sendMessage passes time.
						String sendResultString = ApiClient.sendMessagePost(mType, fromUserID, toUserID, strResult, none, originalImageResult);
						if (!TextUtils.isEmpty(sendResultString))
						{
							JSONObject sendResult = new JSONObject(sendResultString);
							String token = sendResult.getString("token");
							String serDate = sendResult.getString("serDate");
							long timeStamp = sendResult.getLong("TimeStmp");
							isMySend = sendResult.getBoolean("flag");

							if ("DELETE".equals(token))
							{
								result.setResult(token);
							}
							else
							{
								strSend = MessageProtocol.getSendString(fromUserID, toUserID, token);
								result.setServerToken(token);
								result.setSerDate(serDate);
								result.setTimeStamp(timeStamp);
								result.setServerUrl(strResult);
								result.setServerOriginalUrl(originalImageResult);
							}
						}
					}
				}
				else if (MessageProtocol.MSG_SEND_VOICE.equals(mType))
				{
					String strResult = HttpUploadClient.sendPicture(content);
					if (!TextUtils.isEmpty(strResult))
					{
						String sendResultString = ApiClient.sendMessage(mType, fromUserID, toUserID, strResult, none);
						if (!TextUtils.isEmpty(sendResultString))
						{
							JSONObject sendResult = new JSONObject(sendResultString);
							String token = sendResult.getString("token");
							String serDate = sendResult.getString("serDate");
							long timeStamp = sendResult.getLong("TimeStmp");
							isMySend = sendResult.getBoolean("flag");

							if ("DELETE".equals(token))
							{
								result.setResult(token);
							}
							else
							{
								strSend = MessageProtocol.getSendString(fromUserID, toUserID, token);
								result.setServerToken(token);
								result.setSerDate(serDate);
								result.setTimeStamp(timeStamp);
								result.setServerUrl(strResult);
							}
						}
					}
				}
				else if (MessageProtocol.MSG_SEND_VIDEO.equals(mType))
				{
					String strResult = HttpUploadClient.sendPicture(content);
					if (!TextUtils.isEmpty(strResult))
					{
						String sendResultString = ApiClient.sendMessage(mType, fromUserID, toUserID, strResult, none);
						if (!TextUtils.isEmpty(sendResultString))
						{
							JSONObject sendResult = new JSONObject(sendResultString);
							String token = sendResult.getString("token");
							String serDate = sendResult.getString("serDate");
							long timeStamp = sendResult.getLong("TimeStmp");
							isMySend = sendResult.getBoolean("flag");

							if ("DELETE".equals(token))
							{
								result.setResult(token);
							}
							else
							{
								strSend = MessageProtocol.getSendString(fromUserID, toUserID, token);
								result.setServerToken(token);
								result.setSerDate(serDate);
								result.setTimeStamp(timeStamp);
								result.setServerUrl(strResult);
							}
						}
					}
				}
				else if (MessageProtocol.MSG_SEND_FILE.equals(mType))
				{
					String strResult = HttpUploadClient.sendPicture(content);
					if (!TextUtils.isEmpty(strResult))
					{
						String sendResultString = ApiClient.sendMessage(mType, fromUserID, toUserID, strResult, none);
						if (!TextUtils.isEmpty(sendResultString))
						{
							JSONObject sendResult = new JSONObject(sendResultString);
							String token = sendResult.getString("token");
							String serDate = sendResult.getString("serDate");
							long timeStamp = sendResult.getLong("TimeStmp");
							isMySend = sendResult.getBoolean("flag");

							if ("DELETE".equals(token))
							{
								result.setResult(token);
							}
							else
							{
								strSend = MessageProtocol.getSendString(fromUserID, toUserID, token);
								result.setServerToken(token);
								result.setSerDate(serDate);
								result.setTimeStamp(timeStamp);
								result.setServerUrl(strResult);
							}
						}
					}
				}
				else if (MessageProtocol.MSG_SEND_LOCATION.equals(mType))
				{
					String strResult = HttpUploadClient.sendPicture(content);
					if (!TextUtils.isEmpty(strResult))
					{
						String sendResultString = ApiClient.sendMessage(mType, fromUserID, toUserID, strResult, none);
						if (!TextUtils.isEmpty(sendResultString))
						{
							JSONObject sendResult = new JSONObject(sendResultString);
							String token = sendResult.getString("token");
							String serDate = sendResult.getString("serDate");
							long timeStamp = sendResult.getLong("TimeStmp");
							isMySend = sendResult.getBoolean("flag");

							if ("DELETE".equals(token))
							{
								result.setResult(token);
							}
							else
							{
								strSend = MessageProtocol.getSendString(fromUserID, toUserID, token);
								result.setServerToken(token);
								result.setSerDate(serDate);
								result.setTimeStamp(timeStamp);
								result.setServerUrl(strResult);
							}
						}
					}
				}

				if (!TextUtils.isEmpty(strSend))
				{
					out.print(MessageProtocol.MSG_BASE_SPLITE + strSend);
					out.flush();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		result.setSuccess(isMySend);
		return result;
	}

	/**
	 * @description 发送指定用户信息
	 * @param mType
	 *            消息类型
	 * @param fromUserID
	 *            发送人ID
	 * @param toUserID
	 *            接收人ID
	 * @param content
	 *            发送内容，文件URL地址
	 * @param time
	 *            附加内容或语音消息的播放时长
	 * @param oldToken
	 *            重新发送的Token，若有值则重新发送，否则保存新的数据
	 */
	public static SendMessageResult sendMessage(String mType, String fromUserID, String toUserID, String content, String time, String oldToken)
	{
		// Main private-chat path, also used for control packets: login, heartbeat and logout,
		// friend operations, recall and typing notices. Chat types follow the same store, upload,
		// create, update, notify order as sendGroupMessage, with getSendString building the
		// notice.
		SendMessageResult result = new SendMessageResult();
		boolean isMySend = false;
		try
		{
			String strToken = "";
			if (TextUtils.isEmpty(oldToken))
			{
				strToken = insertSqlite(mType, fromUserID, toUserID, content, time, false);
			}
			else
			{
				strToken = oldToken;
			}
			// result结果赋值
			result.setLocalToken(strToken);
			if (isEffectiveSocket(mType))
			{
				String strSend = "";
				if (MessageProtocol.MSG_LOGIN.equals(mType))
				{// 登录包，附带Socket token
					// The login packet is the type, the user ID formed by StrText and the
					// session's socket token, with no separator between them.
					strSend = mType + MessageProtocol.StrText(fromUserID, MessageProtocol.LOGIN_ID_LEN) + AccountSession.getLoginUser().getSocketToken();
				}
				else if (MessageProtocol.MSG_HEART_BEAT.equals(mType))
				{// 心跳包
					// The heartbeat packet is the bare type; the reply handled in parseContent
					// resets heartConnectCount.
					strSend = mType;
				}
				else if (MessageProtocol.MSG_SEND_TEXT.equals(mType) || MessageProtocol.MSG_SEND_WEB_SHARE.equals(mType) || MessageProtocol.MSG_SEND_TEXT_AUDIO_END.equals(mType) || MessageProtocol.MSG_SEND_TEXT_AUDIO_START.equals(mType) || MessageProtocol.MSG_SEND_TEXT_VIDEO_END.equals(mType) || MessageProtocol.MSG_SEND_TEXT_VIDEO_START.equals(mType) || MessageProtocol.MSG_SEND_SYSTEM_MESSAGE.equals(mType))
				{
					// 文本信息，后台接口插入
					String sendResultString = ApiClient.sendMessage(mType, fromUserID, toUserID, content, time);
					if (!TextUtils.isEmpty(sendResultString))
					{
						JSONObject sendResult = new JSONObject(sendResultString);
						String token = sendResult.getString("token");
						String serDate = sendResult.getString("serDate");
						long timeStamp = sendResult.getLong("TimeStmp");
						isMySend = sendResult.getBoolean("flag");

						if ("DELETE".equals(token))
						{
							result.setResult(token);
						}
						else
						{
							// Text rows get an empty server URL; only the token, server date and
							// timestamp change.
							sqliteUtil.updateMessage(strToken, token, "", serDate, timeStamp);

							strSend = MessageProtocol.getSendString(fromUserID, toUserID, token);
							result.setServerToken(token);
							result.setSerDate(serDate);
							result.setTimeStamp(timeStamp);
						}
					}
				}
				else if (MessageProtocol.MSG_SEND_IMAGE.equals(mType))
				{
					String[] contents = content.split(",");
					String localImageUrl = contents[0];
					String originalImageUrl = "";
					if (contents.length > 1)
					{
						originalImageUrl = contents[1];
					}

					String strResult = HttpUploadClient.sendPicture(localImageUrl);
					String originalImageResult = "";
					if (!TextUtils.isEmpty(originalImageUrl))
					{
						originalImageResult = HttpUploadClient.sendPicture(originalImageUrl);
					}

					boolean isFlagOriginalImageResult = true;
					if (!TextUtils.isEmpty(originalImageUrl) && TextUtils.isEmpty(originalImageResult))
					{
						isFlagOriginalImageResult = false;
					}

					if (!TextUtils.isEmpty(strResult) && isFlagOriginalImageResult)
					{
						String sendResultString = ApiClient.sendMessagePost(mType, fromUserID, toUserID, strResult, time, originalImageResult);
						if (!TextUtils.isEmpty(sendResultString))
						{
							JSONObject sendResult = new JSONObject(sendResultString);
							String token = sendResult.getString("token");
							String serDate = sendResult.getString("serDate");
							long timeStamp = sendResult.getLong("TimeStmp");
							isMySend = sendResult.getBoolean("flag");

							if ("DELETE".equals(token))
							{
								result.setResult(token);
							}
							else
							{
								// Stored as the thumbnail and original server URLs joined by a
								// comma, as in sendGroupMessage.
								sqliteUtil.updateMessage(strToken, token, strResult + "," + originalImageResult, serDate, timeStamp);

								strSend = MessageProtocol.getSendString(fromUserID, toUserID, token);
								result.setServerToken(token);
								result.setSerDate(serDate);
								result.setTimeStamp(timeStamp);
								result.setServerUrl(strResult);
								result.setServerOriginalUrl(originalImageResult);
							}
						}
					}
				}
				else if (MessageProtocol.MSG_SEND_VOICE.equals(mType))
				{
					String strResult = HttpUploadClient.sendPicture(content);
					if (!TextUtils.isEmpty(strResult))
					{
						String sendResultString = ApiClient.sendMessage(mType, fromUserID, toUserID, strResult, time);
						if (!TextUtils.isEmpty(sendResultString))
						{
							JSONObject sendResult = new JSONObject(sendResultString);
							String token = sendResult.getString("token");
							String serDate = sendResult.getString("serDate");
							long timeStamp = sendResult.getLong("TimeStmp");
							isMySend = sendResult.getBoolean("flag");

							if ("DELETE".equals(token))
							{
								result.setResult(token);
							}
							else
							{
								sqliteUtil.updateMessage(strToken, token, strResult, serDate, timeStamp);

								strSend = MessageProtocol.getSendString(fromUserID, toUserID, token);
								result.setServerToken(token);
								result.setSerDate(serDate);
								result.setTimeStamp(timeStamp);
								result.setServerUrl(strResult);
							}
						}
					}
				}
				else if (MessageProtocol.MSG_SEND_VIDEO.equals(mType))
				{
					String strResult = HttpUploadClient.sendPicture(content);
					if (!TextUtils.isEmpty(strResult))
					{
						String sendResultString = ApiClient.sendMessage(mType, fromUserID, toUserID, strResult, time);
						if (!TextUtils.isEmpty(sendResultString))
						{
							JSONObject sendResult = new JSONObject(sendResultString);
							String token = sendResult.getString("token");
							String serDate = sendResult.getString("serDate");
							long timeStamp = sendResult.getLong("TimeStmp");
							isMySend = sendResult.getBoolean("flag");

							if ("DELETE".equals(token))
							{
								result.setResult(token);
							}
							else
							{
								sqliteUtil.updateMessage(strToken, token, strResult, serDate, timeStamp);

								strSend = MessageProtocol.getSendString(fromUserID, toUserID, token);
								result.setServerToken(token);
								result.setSerDate(serDate);
								result.setTimeStamp(timeStamp);
								result.setServerUrl(strResult);
							}
						}
					}
				}
				else if (MessageProtocol.MSG_SEND_FILE.equals(mType))
				{
					String strResult = HttpUploadClient.sendPicture(content);
					if (!TextUtils.isEmpty(strResult))
					{
						String sendResultString = ApiClient.sendMessage(mType, fromUserID, toUserID, strResult, time);
						if (!TextUtils.isEmpty(sendResultString))
						{
							JSONObject sendResult = new JSONObject(sendResultString);
							String token = sendResult.getString("token");
							String serDate = sendResult.getString("serDate");
							long timeStamp = sendResult.getLong("TimeStmp");
							isMySend = sendResult.getBoolean("flag");

							if ("DELETE".equals(token))
							{
								result.setResult(token);
							}
							else
							{
								sqliteUtil.updateMessage(strToken, token, strResult, serDate, timeStamp);

								strSend = MessageProtocol.getSendString(fromUserID, toUserID, token);
								result.setServerToken(token);
								result.setSerDate(serDate);
								result.setTimeStamp(timeStamp);
								result.setServerUrl(strResult);
							}
						}
					}
				}
				else if (MessageProtocol.MSG_SEND_LOCATION.equals(mType))
				{
					String strResult = HttpUploadClient.sendPicture(content);
					if (!TextUtils.isEmpty(strResult))
					{
						String sendResultString = ApiClient.sendMessage(mType, fromUserID, toUserID, strResult, time);
						if (!TextUtils.isEmpty(sendResultString))
						{
							JSONObject sendResult = new JSONObject(sendResultString);
							String token = sendResult.getString("token");
							String serDate = sendResult.getString("serDate");
							long timeStamp = sendResult.getLong("TimeStmp");
							isMySend = sendResult.getBoolean("flag");

							if ("DELETE".equals(token))
							{
								result.setResult(token);
							}
							else
							{
								sqliteUtil.updateMessage(strToken, token, strResult, serDate, timeStamp);

								strSend = MessageProtocol.getSendString(fromUserID, toUserID, token);
								result.setServerToken(token);
								result.setSerDate(serDate);
								result.setTimeStamp(timeStamp);
								result.setServerUrl(strResult);
							}
						}
					}
				}
				else if (MessageProtocol.MSG_LOGOUT.equals(mType))
				{// 注销
					// Logout is the bare type; closeSocket sends it before closing.
					strSend = mType;
				}
				else if (MessageProtocol.MSG_ADD_FRIEND.equals(mType))
				{
					strSend = mType + MessageProtocol.StrText(fromUserID, MessageProtocol.LOGIN_ID_LEN) + MessageProtocol.StrText(toUserID, MessageProtocol.LOGIN_ID_LEN);
				}
				else if (MessageProtocol.MSG_CONFIRM_FRIEND.equals(mType))
				{
					strSend = mType + MessageProtocol.StrText(fromUserID, MessageProtocol.LOGIN_ID_LEN) + MessageProtocol.StrText(toUserID, MessageProtocol.LOGIN_ID_LEN);
				}
				else if (MessageProtocol.MSG_DELETE_FRIEND.equals(mType))
				{
					strSend = mType + MessageProtocol.StrText(fromUserID, MessageProtocol.LOGIN_ID_LEN) + MessageProtocol.StrText(toUserID, MessageProtocol.LOGIN_ID_LEN);
				}
				else if (MessageProtocol.MSG_BACK_TEXT.equals(mType))
				{
					// Recall and typing packets append content directly after the receiver ID.
					strSend = mType + MessageProtocol.StrText(fromUserID, MessageProtocol.LOGIN_ID_LEN) + MessageProtocol.StrText(toUserID, MessageProtocol.LOGIN_ID_LEN) + content;
				}
				else if (MessageProtocol.MSG_INPUTTING.equals(mType))
				{
					strSend = mType + MessageProtocol.StrText(fromUserID, MessageProtocol.LOGIN_ID_LEN) + MessageProtocol.StrText(toUserID, MessageProtocol.LOGIN_ID_LEN) + content;
				}

				if (!TextUtils.isEmpty(strSend))
				{
					out.print(MessageProtocol.MSG_BASE_SPLITE + strSend);
					out.flush();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Control packets never read a server flag, so they report false even when written.
		result.setSuccess(isMySend);
		return result;
	}

	/**
	 * 
	 * @description 解析数据
	 * @param socketContents
	 *            收到的socket数据
	 */
	public static void parseContent(String socketContents)
	{
		// An exception in any branch ends the loop, so the items after it in this read are not
		// handled.
		try
		{
			// Removes the separator that is expected at the very start, so split below yields no
			// leading empty item; e.g. SEP A SEP B becomes A SEP B and then [A, B]. If the text
			// does not begin with the separator, the first separator inside it is removed instead,
			// joining the first two items. Both calls treat MSG_BASE_SPLITE as a regular
			// expression.
			socketContents = socketContents.replaceFirst(MessageProtocol.MSG_BASE_SPLITE, "");

			// 分割接收到的数据集合
			String splitTag = MessageProtocol.MSG_BASE_SPLITE;
			String[] contentItems = socketContents.split(splitTag);

			String content;
			// 进行消息包解析
			for (int i = 0; i < contentItems.length; i++)
			{
				content = contentItems[i];
				// Login replies need no handling.
				if (content.startsWith(MessageProtocol.MSG_LOGIN))
				{
					continue;
				}
				else if (content.startsWith(MessageProtocol.MSG_KICK_OUT))
				{// 被踢掉
					// kickOut is called only when isRunning is false; in both cases this service
					// and Service2 are stopped, and onDestroy then sends a logout and closes the
					// socket.
					if (!PushService.isRunning)
					{
						BaseActivity.kickOut(context);
					}
					// 关闭其他的服务
					Intent chatServiceIntent = new Intent(context, PushService.class);
					context.stopService(chatServiceIntent);

					// 关闭其他的服务
					Intent chatServiceIntent2 = new Intent(context, Service2.class);
					context.stopService(chatServiceIntent2);
					continue;
				}
				// 心跳回应
				else if (content.startsWith(MessageProtocol.MSG_HEART_BEAT_SUCCESS))
				{
					// Any heartbeat reply clears the missed count, so the timer keeps sending
					// beats instead of reconnecting.
					heartConnectCount = 0;
					continue;
				}
				// 处理私信信息
				else if (content.startsWith(MessageProtocol.MSG_SEND_TEXT_SUCCESS))
				{
					// With isRunning true the in-memory conversation list is discarded before each
					// private notice, so combinList starts from an empty list.
					if (PushService.isRunning)
					{
						customServiceIMInfos = new ArrayList<CustomServiceInfo>();
					}
					parseMessage(content, MessageProtocol.MSG_SEND_TEXT_SUCCESS);
				}
				// 添加朋友信息
				else if (content.startsWith(MessageProtocol.MSG_ADD_FRIEND_SUCCESS))
				{
					// The sender ID is the 20 characters from offset 4, trimmed. The user lookup
					// is an HTTP call on this reader thread, so no further packets are read until
					// it returns; a failed lookup gives null, and showAddFriendNotify's catch then
					// drops the notification.
					String friendID = MessageProtocol.trimmedSubstring(content, 4, 20);
					UserInfo userInfo = getLoginUserByID(friendID);
					showAddFriendNotify(userInfo);
				}
				else if (content.startsWith(MessageProtocol.MSG_NOTICE_SUCCESS))// 公告调度
				{
					// The notice ID is the 20 characters from offset 56; the title from the HTTP
					// reply becomes the notification text, also fetched on the reader thread.
					String result = ApiClient.sendUrl("Home/DetailGonggao?gid=" + MessageProtocol.trimmedSubstring(content, 56, 20));
					if (!TextUtils.isEmpty(result))
					{
						showNoticeNotify(new JSONObject(result).getString("title"));
					}

				}
				else if (content.startsWith(MessageProtocol.MSG_CONFIRM_FRIEND_SUCCESS))// 提示音
				{
					// A friend confirmation only plays the default notification sound.
					Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
					RingtoneManager.getRingtone(context, defaultUri).play();
				}
				else if (content.startsWith(MessageProtocol.MSG_DELETE_FRIEND_SUCCESS))
				{
					// 不处理
				}
				// Socket被挤掉,重新连接
				else if (content.startsWith(MessageProtocol.MSG_FORMAT_ERROR))
				{
					// A format error reconnects and returns at once, so items after it in this
					// read are dropped.
					init();
					return;
				}
				// 处理群信息
				else if (content.startsWith(MessageProtocol.MSG_GROUP_TEXT_SUCCESS))
				{
					parseMessage(content, MessageProtocol.MSG_GROUP_TEXT_SUCCESS);
				}
				// 回调其他人加入群
				else if (content.startsWith(MessageProtocol.MSG_UPDATE_GROUP_SUCCESS))
				{
					GroupManager.isNeedRefresh = true;
				}
				// 移除群
				else if (content.startsWith(MessageProtocol.MSG_DELETE_GROUP_SUCCESS))
				{
					// The group ID is at offset 24; all local messages of that group are deleted
					// and the group list is marked stale.
					String mGroupID = MessageProtocol.trimmedSubstring(content, 24, 20);
					sqliteUtil.deleteALLMessageByID(mGroupID, true);
					GroupManager.isNeedRefresh = true;
				}
				// 回调其他删除群
				else if (content.startsWith(MessageProtocol.MSG_REMOVE_GROUP_MEMBER_SUCCESS))
				{
					// Messages are deleted only when the removal came from someone else; a removal
					// sent by the logged-in user leaves local data unchanged here.
					String fromID = MessageProtocol.trimmedSubstring(content, 4, 20);
					// 服务器主动请求，非本人
					if (!TextUtils.equals(fromID, AccountSession.getLoginUser().getID()))
					{
						String mGroupID = MessageProtocol.trimmedSubstring(content, 24, 20);
						sqliteUtil.deleteALLMessageByID(mGroupID, true);
						GroupManager.isNeedRefresh = true;
					}
				}
				else if (content.startsWith(MessageProtocol.MSG_SEND_VIDEO_CHAT_SUCCESS))// 视频请求
				{
					// Single-call requests carry only the caller ID at offset 4.
					String fromUserID = MessageProtocol.trimmedSubstring(content, 4, 20);
					dealVideoRequest(fromUserID);
				}
				else if (content.startsWith(MessageProtocol.MSG_SEND_AUDIO_CHAT_SUCCESS))// 语音请求
				{
					String fromUserID = MessageProtocol.trimmedSubstring(content, 4, 20);
					dealAudioRequest(fromUserID);
				}
				else if (content.startsWith(MessageProtocol.MSG_SEND_VIDEO_MULT_CHAT_SUCCESS))// 群视频请求
				{
					// Group call layout: sender at 4 (20 characters), group at 24 (20), session
					// GUID at 44 (32), member IDs from 76 to the end.
					String fromUserID = MessageProtocol.trimmedSubstring(content, 4, 20);
					String mGroupID = MessageProtocol.trimmedSubstring(content, 24, 20);
					String guid = MessageProtocol.trimmedSubstring(content, 44, 32);
					String memberIDs = MessageProtocol.trimmedSubstring(content, 76, content.length() - 76);
					dealMultVideoRequest(fromUserID, mGroupID, memberIDs, guid);
				}
				else if (content.startsWith(MessageProtocol.MSG_INVITE_VIDEO_MULT_CHAT_SUCCESS))// 群视频请求
				{
					String fromUserID = MessageProtocol.trimmedSubstring(content, 4, 20);
					String mGroupID = MessageProtocol.trimmedSubstring(content, 24, 20);
					String guid = MessageProtocol.trimmedSubstring(content, 44, 32);
					String memberIDs = MessageProtocol.trimmedSubstring(content, 76, content.length() - 76);
					// An invitation adds the inviter to the member list; e.g. members "3,5" from
					// inviter 7 become "3,5,7".
					memberIDs = memberIDs + "," + fromUserID;
					dealMultVideoRequest(fromUserID, mGroupID, memberIDs, guid);
				}
				else if (content.startsWith(MessageProtocol.MSG_SEND_AUDIO_MULT_CHAT_SUCCESS))// 群语音请求 1450 发人ID 入群ID GUID 成员id
				{
					String fromUserID = MessageProtocol.trimmedSubstring(content, 4, 20);
					String mGroupID = MessageProtocol.trimmedSubstring(content, 24, 20);
					String guid = MessageProtocol.trimmedSubstring(content, 44, 32);
					String memberIDs = MessageProtocol.trimmedSubstring(content, 76, content.length() - 76);
					dealMultAudioRequest(fromUserID, mGroupID, memberIDs, guid);
				}
				else if (content.startsWith(MessageProtocol.MSG_INVITE_AUDIO_MULT_CHAT_SUCCESS))// 群语音请求 1454 发人ID 入群ID GUID 成员id
				{
					String fromUserID = MessageProtocol.trimmedSubstring(content, 4, 20);
					String mGroupID = MessageProtocol.trimmedSubstring(content, 24, 20);
					String guid = MessageProtocol.trimmedSubstring(content, 44, 32);
					String memberIDs = MessageProtocol.trimmedSubstring(content, 76, content.length() - 76);
					memberIDs = memberIDs + "," + fromUserID;
					dealMultAudioRequest(fromUserID, mGroupID, memberIDs, guid);
				}
				else if (content.startsWith(MessageProtocol.MSG_SEND_ALL_VIDEO_MULT_CHAT_SUCCESS))// 云群视频请求 1510 发人ID GUID 成员id
				{
					// Layout without a group: sender at 4, GUID at 24 (32 characters), members
					// from 56 to the end.
					String fromUserID = MessageProtocol.trimmedSubstring(content, 4, 20);
					String guid = MessageProtocol.trimmedSubstring(content, 24, 32);
					String memberIDs = MessageProtocol.trimmedSubstring(content, 56, content.length() - 56);
					dealAllMultVideoRequest(fromUserID, memberIDs, guid);
				}
				else if (content.startsWith(MessageProtocol.MSG_INVITE_ALL_VIDEO_MULT_CHAT_SUCCESS))// 云群视频请求 1514 发人ID GUID 成员id
				{
					String fromUserID = MessageProtocol.trimmedSubstring(content, 4, 20);
					String guid = MessageProtocol.trimmedSubstring(content, 24, 32);
					String memberIDs = MessageProtocol.trimmedSubstring(content, 56, content.length() - 56);
					memberIDs = memberIDs + "," + fromUserID;
					dealAllMultVideoRequest(fromUserID, memberIDs, guid);
				}
				else if (content.startsWith(MessageProtocol.MSG_SEND_ALL_AUDIO_MULT_CHAT_SUCCESS))// 云群语音请求 1550 发人ID GUID 成员id
				{
					String fromUserID = MessageProtocol.trimmedSubstring(content, 4, 20);
					String guid = MessageProtocol.trimmedSubstring(content, 24, 32);
					String memberIDs = MessageProtocol.trimmedSubstring(content, 56, content.length() - 56);
					dealAllMultAudioRequest(fromUserID, memberIDs, guid);
				}
				else if (content.startsWith(MessageProtocol.MSG_INVITE_ALL_AUDIO_MULT_CHAT_SUCCESS))// 云群语音请求 1554 发人ID GUID 成员id
				{
					String fromUserID = MessageProtocol.trimmedSubstring(content, 4, 20);
					String guid = MessageProtocol.trimmedSubstring(content, 24, 32);
					String memberIDs = MessageProtocol.trimmedSubstring(content, 56, content.length() - 56);
					memberIDs = memberIDs + "," + fromUserID;
					dealAllMultAudioRequest(fromUserID, memberIDs, guid);
				}
				else if (content.startsWith(MessageProtocol.MSG_OA_NOTICE))// OA审批调度
				{
					// Characters 24 to 33 become the notification title and the rest the body,
					// because showOANotify uses its first argument as title and its second as
					// text.
					String time = MessageProtocol.trimmedSubstring(content, 24, 10);
					String userID = MessageProtocol.trimmedSubstring(content, 34, content.length() - 34);
					showOANotify(time, userID);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/***************************************************************************************************************/

	private static boolean isAlreadyCommunicate()
	{
		// True when any call screen is open, covering request and in-call screens for single,
		// group and All calls, video and audio; every incoming call request is refused while it
		// holds.
		return BaseActivity.isExistActivity(MultDealVideoRequestActivity.class) // 群视频响应
				|| BaseActivity.isExistActivity(MultVidoeChatActivity.class) // 群视频沟通
				|| BaseActivity.isExistActivity(SingleDealVideoRequestActivity.class) // 单视频响应
				|| BaseActivity.isExistActivity(SingleVidoeChatActivity.class) // 单视频沟通
				|| BaseActivity.isExistActivity(MultDealAudioRequestActivity.class) // 群语音请求
				|| BaseActivity.isExistActivity(MultAudioChatActivity.class) // 群语音通话
				|| BaseActivity.isExistActivity(SingleDealAudioRequestActivity.class) // 单语音请求
				|| BaseActivity.isExistActivity(SingleAudioChatActivity.class) // 单语音通话
				|| BaseActivity.isExistActivity(MultAllVideoChatActivity.class) // 云群视频通话主动方
				|| BaseActivity.isExistActivity(MultAllDealVideoRequestActivity.class) // 云群视频通话被动方
				|| BaseActivity.isExistActivity(MultAllAudioChatActivity.class) // 云群语音主动方
				|| BaseActivity.isExistActivity(MultAllDealAudioRequestActivity.class);// 云群语音被动方
	}

	// 处理服务器请求发视频
	public static void dealVideoRequest(String fromUserID)
	{
		// A busy user's client refuses automatically; otherwise the caller is looked up among
		// friends, then over HTTP, and the call screen opens in passive mode. When both lookups
		// return null, neither a screen nor a refusal follows.
		try
		{
			if (isAlreadyCommunicate())
			{
				CustomServiceManager.sendMessageResult(CustomServiceManager.VIDEO_TYPE, MessageProtocol.MSG_REFUSE_VIDEO_CHAT, AccountSession.getLoginUser().getID(), fromUserID, null, false);
			}
			else
			{
				UserInfo userInfo = FriendStore.getFriendUser(fromUserID);
				if (userInfo == null)
				{
					userInfo = getLoginUserByID(fromUserID);
				}
				if (userInfo != null)
				{
					// The caller is handed over through a static field of
					// SingleDealVideoRequestActivity, and its ID also travels as the toUserId
					// extra.
					SingleDealVideoRequestActivity.loginUser = userInfo;
					Intent chatServiceIntent = new Intent(context, SingleVidoeChatActivity.class);
					// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
					// application context, not from an activity.
					chatServiceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					chatServiceIntent.putExtra("isSendVideo", false); // 是否是主动视频
					chatServiceIntent.putExtra("toUserId", SingleDealVideoRequestActivity.loginUser.getID());
					context.startActivity(chatServiceIntent);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// 处理服务器请求发语音
	public static void dealAudioRequest(String fromUserID)
	{
		try
		{
			if (isAlreadyCommunicate())
			{
				CustomServiceManager.sendMessageResult(CustomServiceManager.AUDIO_TYPE, MessageProtocol.MSG_REFUSE_AUDIO_CHAT, AccountSession.getLoginUser().getID(), fromUserID, null, false);
			}
			else
			{
				UserInfo userInfo = FriendStore.getFriendUser(fromUserID);
				if (userInfo == null)
				{
					userInfo = getLoginUserByID(fromUserID);
				}
				if (userInfo != null)
				{
					SingleDealAudioRequestActivity.loginUser = userInfo;
					Intent chatServiceIntent = new Intent(context, SingleAudioChatActivity.class);
					// FLAG_ACTIVITY_NO_USER_ACTION is added, which suppresses the onUserLeaveHint
					// callback of the activity being left.
					chatServiceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
					chatServiceIntent.putExtra("isSendVideo", false); // 是否是主动视频
					chatServiceIntent.putExtra("toUserId", SingleDealAudioRequestActivity.loginUser.getID());
					context.startActivity(chatServiceIntent);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// 处理服务器请求发语音
	private static void dealMultAudioRequest(String fromUserID, String mGroupID, String memberIDs, String guid)
	{
		// Both the caller and the group must resolve, from cache or over HTTP, before the screen
		// opens; the refusal path needs neither lookup.
		try
		{
			if (isAlreadyCommunicate())
			{
				sendAudioMultChatMessage(MessageProtocol.MSG_REFUSE_AUDIO_MULT_CHAT, AccountSession.getLoginUser().getID(), "", mGroupID, "", memberIDs, guid);
			}
			else
			{
				UserInfo userInfo = FriendStore.getFriendUser(fromUserID);
				if (userInfo == null)
				{
					userInfo = getLoginUserByID(fromUserID);
				}
				GroupBaseInfo memberGroupInfo = GroupManager.getGroupBaseInfo(mGroupID);
				if (memberGroupInfo == null)
				{
					memberGroupInfo = getGroupBaseInfoByID(mGroupID);
				}
				if (userInfo != null && memberGroupInfo != null)
				{
					// The GUID and member list pass through static fields of MultAudioChatActivity
					// and are set before startActivity, so they are in place when the activity is
					// created.
					MultAudioChatActivity.Guid = guid;
					MultAudioChatActivity.memberIDs = memberIDs;
					MultDealAudioRequestActivity.loginUser = userInfo;
					Intent chatServiceIntent = new Intent(context, MultAudioChatActivity.class);
					chatServiceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
					chatServiceIntent.putExtra("isSendVideo", false); // 是否是主动视频
					chatServiceIntent.putExtra("multID", mGroupID);
					context.startActivity(chatServiceIntent);
				}
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	// 处理服务器请求发语音
	private static void dealAllMultAudioRequest(String fromUserID, String memberIDs, String guid)
	{
		// Variant without a group: only the caller must resolve, and the refusal carries no group
		// ID.
		try
		{
			if (isAlreadyCommunicate())
			{
				sendAudioMultChatMessage(MessageProtocol.MSG_REFUSE_ALL_AUDIO_MULT_CHAT, AccountSession.getLoginUser().getID(), "", "", "", memberIDs, guid);
			}
			else
			{
				UserInfo userInfo = FriendStore.getFriendUser(fromUserID);
				if (userInfo == null)
				{
					userInfo = getLoginUserByID(fromUserID);
				}
				if (userInfo != null)
				{
					MultAllAudioChatActivity.Guid = guid;
					MultAllAudioChatActivity.memberIDs = memberIDs;
					MultAllDealAudioRequestActivity.loginUser = userInfo;
					Intent chatServiceIntent = new Intent(context, MultAllAudioChatActivity.class);
					chatServiceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
					chatServiceIntent.putExtra("isSendVideo", false); // 是否是主动视频
					context.startActivity(chatServiceIntent);
				}
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	// 处理服务器请求发视频
	private static void dealMultVideoRequest(String fromUserID, String mGroupID, String memberIDs, String guid)
	{
		// Video counterpart of dealMultAudioRequest: caller and group must both resolve, and the
		// GUID and members pass through static fields of MultVidoeChatActivity.
		try
		{
			if (isAlreadyCommunicate())
			{
				sendVideoMultChatMessage(MessageProtocol.MSG_REFUSE_VIDEO_MULT_CHAT, AccountSession.getLoginUser().getID(), "", mGroupID, "", memberIDs, guid);
			}
			else
			{
				UserInfo userInfo = FriendStore.getFriendUser(fromUserID);
				if (userInfo == null)
				{
					userInfo = getLoginUserByID(fromUserID);
				}
				GroupBaseInfo memberGroupInfo = GroupManager.getGroupBaseInfo(mGroupID);
				if (memberGroupInfo == null)
				{
					memberGroupInfo = getGroupBaseInfoByID(mGroupID);
				}
				if (userInfo != null && memberGroupInfo != null)
				{
					MultVidoeChatActivity.Guid = guid;
					MultVidoeChatActivity.memberIDs = memberIDs;
					MultDealVideoRequestActivity.loginUser = userInfo;
					Intent chatServiceIntent = new Intent(context, MultVidoeChatActivity.class);
					chatServiceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
					chatServiceIntent.putExtra("isSendVideo", false); // 是否是主动视频
					chatServiceIntent.putExtra("multID", mGroupID);
					context.startActivity(chatServiceIntent);
				}
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	// 处理服务器请求发视频
	private static void dealAllMultVideoRequest(String fromUserID, String memberIDs, String guid)
	{
		// Video variant without a group; only the caller must resolve before
		// MultAllVideoChatActivity opens.
		try
		{
			if (isAlreadyCommunicate())
			{
				sendVideoMultChatMessage(MessageProtocol.MSG_REFUSE_ALL_VIDEO_MULT_CHAT, AccountSession.getLoginUser().getID(), "", "", "", memberIDs, guid);
			}
			else
			{
				UserInfo userInfo = FriendStore.getFriendUser(fromUserID);
				if (userInfo == null)
				{
					userInfo = getLoginUserByID(fromUserID);
				}
				if (userInfo != null)
				{
					MultAllVideoChatActivity.Guid = guid;
					MultAllVideoChatActivity.memberIDs = memberIDs;
					MultAllDealVideoRequestActivity.loginUser = userInfo;
					Intent chatServiceIntent = new Intent(context, MultAllVideoChatActivity.class);
					chatServiceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
					chatServiceIntent.putExtra("isSendVideo", false); // 是否是主动视频
					context.startActivity(chatServiceIntent);
				}
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @description 通过用户ID获取用户信息
	 * @param userID
	 *            用户ID
	 * @return 返回用户信息
	 */
	public static UserInfo getLoginUserByID(String userID)
	{
		// Blocking HTTP lookup that returns null on an empty reply, a null options value or a
		// failure before the object is built. A key missing after the object is created leaves a
		// partly filled, non-null UserInfo.
		UserInfo userInfo = null;
		try
		{
			String resultString = ApiClient.sendUrl("Admin/GetInfo?userid=" + userID + "&uuid=" + AccountSession.getLoginUser().getID());
			if (!TextUtils.isEmpty(resultString))
			{
				JSONObject bankLogoObject = new JSONObject(resultString);
				if (!(bankLogoObject.isNull("options")))
				{
					JSONObject loginuser = bankLogoObject.getJSONObject("options");
					userInfo = new UserInfo();
					userInfo.setGender(loginuser.getInt("Gender"));
					userInfo.setHeadImg(loginuser.getString("HeadImg"));
					userInfo.setID(loginuser.getString("ID"));
					userInfo.setLoginName(loginuser.getString("Account"));
					userInfo.setNickName(loginuser.getString("NickName"));
					userInfo.setRemark(loginuser.getString("Remark"));
					// Display alone is optional and becomes 0 when absent.
					userInfo.setDisplay(loginuser.optInt("Display"));
					userInfo.setSignature(loginuser.getString("Signature"));
					userInfo.setLoginToken(loginuser.getString("Token"));
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return userInfo;
	}

	/**
	 * 
	 * @description 通过群ID获取群信息及成员
	 * @param groupID
	 *            群ID
	 * @return 返回群信息
	 */
	public static GroupBaseInfo getGroupBaseInfoByID(String groupID)
	{
		// Each options entry overwrites groupBaseInfo, so the last entry is returned; e.g. two
		// entries return the second. A false flag, an empty reply or an empty array returns null.
		GroupBaseInfo groupBaseInfo = null;
		try
		{
			String resultString = ApiClient.sendUrl("Chat/GetGroupMemberList?groupid=" + groupID + "&userid=" + AccountSession.getLoginUser().getID());
			if (!TextUtils.isEmpty(resultString))
			{
				JSONObject serviceObject = new JSONObject(resultString);
				if (serviceObject.getBoolean("flag"))
				{
					JSONArray jsonArray = serviceObject.getJSONArray("options");
					JSONObject inJsonObject;

					for (int i = 0; i < jsonArray.length(); i++)
					{
						inJsonObject = jsonArray.getJSONObject(i).getJSONObject("_groupinfo");
						groupBaseInfo = new GroupBaseInfo();

						groupBaseInfo.setGroupMainID(inJsonObject.getString("T_User_id"));
						groupBaseInfo.setGroupNum(inJsonObject.getString("login"));
						groupBaseInfo.setId(inJsonObject.getString("id"));
						groupBaseInfo.setMaxPeople(inJsonObject.getInt("maxPeople"));
						groupBaseInfo.setNickName(inJsonObject.getString("nickname"));
						groupBaseInfo.setRemark(inJsonObject.getString("remark"));
						groupBaseInfo.setServerHeadImg(inJsonObject.getString("headimg"));
						groupBaseInfo.setSignature(inJsonObject.getString("signature"));
						// gtype and gState are optional; when missing or null, the GroupBaseInfo
						// defaults stay.
						if (inJsonObject.has("gtype") && !inJsonObject.isNull("gtype"))
						{
							groupBaseInfo.setGtype(inJsonObject.getInt("gtype"));
						}
						if (inJsonObject.has("gState") && !inJsonObject.isNull("gState"))
						{
							groupBaseInfo.setNotDisturb(inJsonObject.getBoolean("gState"));
						}
						List<UserInfo> userInfos = new ArrayList<UserInfo>();
						JSONArray groupMemberArray = jsonArray.getJSONObject(i).getJSONArray("loguserList");
						for (int j = 0; j < groupMemberArray.length(); j++)
						{
							JSONObject groupMemberObject = groupMemberArray.getJSONObject(j);
							UserInfo userInfo = new UserInfo();
							userInfo.setGender(groupMemberObject.getInt("Gender"));
							userInfo.setHeadImg(groupMemberObject.getString("HeadImg"));
							userInfo.setID(groupMemberObject.getString("ID"));
							userInfo.setLoginName(groupMemberObject.getString("Account"));
							userInfo.setLoginToken(groupMemberObject.getString("Token"));
							userInfo.setNickName(groupMemberObject.getString("NickName"));
							userInfo.setRemark(groupMemberObject.getString("Remark"));
							userInfo.setDisplay(groupMemberObject.optInt("Display"));
							userInfo.setSignature(groupMemberObject.getString("Signature"));
							userInfos.add(userInfo);
						}
						groupBaseInfo.setMemberUsers(userInfos);
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return groupBaseInfo;
	}

	@SuppressLint("SimpleDateFormat")
	private static void parseMessage(String content, String mType)
	{
		// Reads sender (offset 4), receiver or group (offset 24) and message token (offset 44, 32
		// characters); an empty token ignores the notice. Unknown friends or groups are fetched
		// over HTTP on the reader thread and added to the caches before the message fetch, so
		// combinList can find names and avatars.
		try
		{
			// 获取传送内容
			String fromID = MessageProtocol.trimmedSubstring(content, 4, 20);
			String toID = MessageProtocol.trimmedSubstring(content, 24, 20);
			String token = MessageProtocol.trimmedSubstring(content, 44, 32);
			if (!TextUtils.isEmpty(token))
			{
				// 判断是否是好友或已知群,不是则去网络获取该数据,然后加入该数据
				boolean isGroup = mType.equals(MessageProtocol.MSG_GROUP_TEXT_SUCCESS);
				if (isGroup)
				{
					if (GroupManager.getGroupBaseInfo(toID) == null)
					{
						// Flagging the group list stale also holds back notifications in
						// combinList until that flag is cleared.
						GroupManager.isNeedRefresh = true;
						GroupBaseInfo memberGroupInfo = getGroupBaseInfoByID(toID);
						if (memberGroupInfo != null)
						{
							GroupManager.getGroupBaseInfos().add(memberGroupInfo);
						}
					}
				}
				else
				{
					if (!FriendStore.isFriend(fromID))
					{
						// 获取最新好友列表
						FriendStore.isNeedRefresh = true;
						UserInfo userInfo = getLoginUserByID(fromID);
						if (userInfo != null)
						{
							FriendStore.getFriendUsers().add(userInfo);
						}
					}
				}

				// The message list is fetched on its own thread so the reader can continue;
				// combinList is synchronized, so items from concurrent fetches are merged one at a
				// time.
				new Thread(new Runnable(){

					@Override
					public void run()
					{
						try
						{
							JSONObject json;
							// 是否群消息
							boolean isGroup = mType.equals(MessageProtocol.MSG_GROUP_TEXT_SUCCESS);
							// 是否是自己
							boolean isMine = fromID.equals(AccountSession.getLoginUser().getID());
							// 网络接口同步数据,从服务器获取该数据
							String result;
							if (isGroup)
							{
								// Group chats fetch by group and user ID rather than by token;
								// isUp is the inverse of isRunning and isour says whether the
								// logged-in user sent it.
								result = ApiClient.sendUrl("Chat/GetGroupLyByUidAndGid?gid=" + toID + "&uid=" + AccountSession.getLoginUser().getID() + "&isUp=" + (PushService.isRunning ? false : true)
										+ "&isour=" + isMine);
							}
							else
							{
								result = ApiClient.sendUrl("Chat/GetLeaveMessageListByToken?token=" + token + "&isUp=" + (PushService.isRunning ? false : true) + "&isour=" + isMine);
							}

							if (!TextUtils.isEmpty(result))
							{
								json = new JSONObject(result);
								JSONArray jsonArray = json.getJSONArray("options");

								JSONObject inJsonObject;
								for (int i = 0; i < jsonArray.length(); i++)
								{
									inJsonObject = jsonArray.getJSONObject(i);
									combinList(inJsonObject, isGroup);
								}
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}).start();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static synchronized void combinList(JSONObject json, boolean isGroupChat)
	{
		try
		{
			// For groups FriendID holds the group ID and UserID the member who wrote it. For
			// private chats FriendID is the other side unless it equals the logged-in user, in
			// which case UserID is the partner and the message is the user's own.
			String fromID = json.getString("FriendID");
			String userID = json.getString("UserID");
			String mType = json.getString("Type");
			String mContent = json.getString("StrText");
			// Length is reused per type: voice length, file size, location text, web share title
			// or system link.
			String roomNum = json.getString("Length");
			String strDate = json.getString("ServerDate");
			// yuantu is optional and defaults to an empty original image URL.
			String originalImgUrl = json.has("yuantu") ? json.getString("yuantu") : "";
			long timeStamp = json.getLong("TimeStmp");
			boolean isMySend;
			if (isGroupChat)
			{
				isMySend = userID.equals(AccountSession.getLoginUser().getID());
			}
			else
			{
				if (fromID.equals(AccountSession.getLoginUser().getID()))
				{
					fromID = userID;
					isMySend = true;
				}
				else
				{
					isMySend = false;
				}
			}

			// 查找是否已存在该会话
			int count = -1;
			// Linear search by numeric ID and group flag; fromID must parse as an integer, or the
			// whole item is dropped by the catch.
			for (int i = 0; i < customServiceIMInfos.size(); i++)
			{
				if (customServiceIMInfos.get(i).isTheSameObject(Integer.valueOf(fromID), isGroupChat))
				{
					count = i;
					break;
				}
			}

			CustomServiceInfo customInfo;
			// The conversation is moved to the front: e.g. [A, B, C] with a message for C becomes
			// [C, A, B]; a new conversation is inserted at index 0.
			if (count >= 0)
			{
				customInfo = customServiceIMInfos.get(count);
				customServiceIMInfos.remove(count);
			}
			else
			{
				customInfo = new CustomServiceInfo(isGroupChat);
			}

			if (customServiceIMInfos.size() > 0)
			{
				customServiceIMInfos.add(0, customInfo);
			}
			else
			{
				customServiceIMInfos.add(customInfo);
			}

			UserInfo userInfo;
			if (isGroupChat)
			{
				GroupBaseInfo memberGroupInfo = GroupManager.getGroupBaseInfo(fromID);
				if (memberGroupInfo != null)
				{
					customInfo.setNotDisturb(memberGroupInfo.isNotDisturb());
					// 设置头像等信息
					customInfo.setLocalHeadphoto(memberGroupInfo.getLocalHeadImg());
					customInfo.setServiceHeadphoto(memberGroupInfo.getServerHeadImg());
					customInfo.setNickName(memberGroupInfo.getNickName());
				}
			}
			else
			{
				// 确定好友
				userInfo = FriendStore.getFriendUser(fromID);
				if (userInfo != null)
				{
					// 设置头像等信息
					customInfo.setLocalHeadphoto(userInfo.getLocalHeadImg());
					customInfo.setServiceHeadphoto(userInfo.getServiceHeadImg());
					customInfo.setNickName(userInfo.getNickName());
				}
			}
			customInfo.setUserId(Integer.valueOf(fromID));
			// The message is appended to the conversation's history, creating the list on first
			// use.
			List<ChatMessage> tempChats = customInfo.getChatInfos();
			if (tempChats == null)
			{
				tempChats = new ArrayList<ChatMessage>();
			}
			ChatMessage tempServiceMessage = new ChatMessage();

			// A type not listed here leaves the message with ChatMessage's default type and no
			// content.
			if (mType.equals(MessageProtocol.MSG_SEND_GROUP_NICKNAME))
			{
				tempServiceMessage.setMes_Type(ChatMessage.GROUP_MESSAGE_NICKNAME);// 实际文本类型
				tempServiceMessage.setContent(mContent);
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_GROUP_ADD))
			{
				tempServiceMessage.setMes_Type(ChatMessage.GROUP_MESSAGE_ADD);// 实际文本类型
				tempServiceMessage.setContent(mContent);
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_GROUP_LEAVE))
			{
				tempServiceMessage.setMes_Type(ChatMessage.GROUP_MESSAGE_LEAVE);// 实际文本类型
				tempServiceMessage.setContent(mContent);
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_GROUP_MESSAGE))
			{// 文本消息
				tempServiceMessage.setMes_Type(ChatMessage.GROUP_MESSAGE_TYPE);
				tempServiceMessage.setContent(mContent);
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_TEXT))
			{// 文本消息
				tempServiceMessage.setMes_Type(ChatMessage.TEXT_TYPE);
				tempServiceMessage.setContent(mContent);
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_TEXT_VIDEO_START))
			{
				tempServiceMessage.setMes_Type(ChatMessage.TEXT_VIDEO_START_TYPE);// 即时通讯
				tempServiceMessage.setContent(mContent);
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_TEXT_VIDEO_END))
			{
				tempServiceMessage.setMes_Type(ChatMessage.TEXT_VIDEO_END_TYPE);// 即时通讯
				tempServiceMessage.setContent(mContent);
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_TEXT_AUDIO_START))
			{
				tempServiceMessage.setMes_Type(ChatMessage.TEXT_AUDIO_START_TYPE);// 即时通讯
				tempServiceMessage.setContent(mContent);
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_TEXT_AUDIO_END))
			{
				tempServiceMessage.setMes_Type(ChatMessage.TEXT_AUDIO_END_TYPE);// 即时通讯
				tempServiceMessage.setContent(mContent);
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_IMAGE))
			{
				tempServiceMessage.setMes_Type(ChatMessage.IMAGE_TYPE);
				tempServiceMessage.setServiceImageURL(mContent);
				tempServiceMessage.setServiceImageOriginalURL(originalImgUrl);
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_VOICE))
			{
				tempServiceMessage.setMes_Type(ChatMessage.VOICE_TYPE);
				tempServiceMessage.setServiceVoiceUrl(mContent);
				tempServiceMessage.setVoiceTime(Integer.valueOf(roomNum));
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_FILE))
			{
				tempServiceMessage.setMes_Type(ChatMessage.FILE_TYPE);
				tempServiceMessage.setServiceFileUrl(mContent);
				tempServiceMessage.setFileParamFromUrl(mContent);
				tempServiceMessage.setFileSize(roomNum);
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_VIDEO))
			{
				tempServiceMessage.setMes_Type(ChatMessage.VIDEO_TYPE);
				tempServiceMessage.setServiceVideoUrl(mContent);
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_LOCATION))
			{
				tempServiceMessage.setMes_Type(ChatMessage.LOCATION_TYPE);
				tempServiceMessage.setServiceLocationUrl(mContent);
				// Same "lat,lon,name[,address]" text as insertSqlite expects; fewer than three
				// parts throws and the item is dropped.
				String[] strings = roomNum.split(",");
				tempServiceMessage.setLat(Double.valueOf(strings[0]));// 经纬度
				tempServiceMessage.setLon(Double.valueOf(strings[1]));// 经纬度
				tempServiceMessage.setLocationName(strings[2]);// 显示名
				if (strings.length > 3)
				{
					tempServiceMessage.setLocationAddress(strings[3]);// 具体地址
				}
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_WEB_SHARE))
			{
				tempServiceMessage.setMes_Type(ChatMessage.WEB_SHARE_TYPE);
				tempServiceMessage.setContent(mContent);
				tempServiceMessage.setWebShareTitle(roomNum);
			}
			else if (mType.equals(MessageProtocol.MSG_SEND_SYSTEM_MESSAGE))
			{// 系统通知
				tempServiceMessage.setMes_Type(ChatMessage.SYSTEM_MESSAGE);// 即时通讯
				tempServiceMessage.setContent(mContent);
				tempServiceMessage.setSystemUrl(roomNum);
			}

			// In groups the message sender is the member, not the group.
			if (isGroupChat)
			{
				tempServiceMessage.setFromid(userID);
			}
			else
			{
				tempServiceMessage.setFromid(fromID);
			}
			tempServiceMessage.setMes_Date(strDate);
			tempServiceMessage.setTimeStamp(timeStamp);
			tempServiceMessage.setMySelf(isMySend);
			// Own messages count as sent and read; any other message adds one to the
			// conversation's unread count.
			if (isMySend)
			{
				tempServiceMessage.setSendType(ChatMessage.SEND_SUCCESS);
				tempServiceMessage.setRead(true);
			}
			else
			{
				tempServiceMessage.setRead(false);
				customInfo.addNoReadMessageCount();
			}

			if (isGroupChat && fromID.equals(AccountSession.getLoginUser().getID()))
			{
				tempServiceMessage.setMySelf(true);
				tempServiceMessage.setFromid(AccountSession.getLoginUser().getID());
			}

			// Group avatars come from the member entry in the cached group; private chats reuse
			// the conversation's avatar set above.
			if (isGroupChat)
			{
				// 确定群成员
				GroupBaseInfo groupBaseInfo = GroupManager.getGroupBaseInfo(fromID);
				if (groupBaseInfo != null)
				{
					UserInfo memberUser = groupBaseInfo.getMemberUserFromID(userID);
					if (memberUser != null)
					{
						tempServiceMessage.setLocalHeadphoto(memberUser.getLocalHeadImg());
						tempServiceMessage.setServiceHeadphoto(memberUser.getServiceHeadImg());
					}
				}
			}
			else
			{
				tempServiceMessage.setLocalHeadphoto(customInfo.getLocalHeadphoto());
				tempServiceMessage.setServiceHeadphoto(customInfo.getServiceHeadphoto());
			}
			tempServiceMessage.setToken(json.getString("Token"));
			tempChats.add(tempServiceMessage);
			customInfo.setChatInfos(tempChats);
			customInfo.setChatInfo(tempServiceMessage);
			// 判断是否在后台
			if (!PushService.isRunning)
			{
				// Only this branch stores the message; when insertMessage reports false it is
				// removed again from the conversation's list, so memory agrees with the database.
				if (!sqliteUtil.insertMessage(customInfo))
				{
					tempChats.remove(tempServiceMessage);
				}
				// 应用图标显示
				showBadge(0, null);

				// 会话页面更新
				CustomServiceManager.setCustomServicePersonInfos(customServiceIMInfos);

				// 主通知页面显示
				showMainNotify(customInfo);

				// 通话离线信息
				if (mType.equals(MessageProtocol.MSG_SEND_TEXT_VIDEO_START) || mType.equals(MessageProtocol.MSG_SEND_TEXT_VIDEO_END) || mType.equals(MessageProtocol.MSG_SEND_TEXT_AUDIO_START) || mType.equals(MessageProtocol.MSG_SEND_TEXT_AUDIO_END))
				{
					// Call start and end texts are also passed to CustomServiceManager as offline
					// call entries.
					CustomServiceManager.addOfflineChatInfo(tempServiceMessage);
				}
			}
			else
			{
				// 判断是否正在与该对象聊天
				if (!MainActivity.isScreenOn || !fromID.equals(PushService.userID))
				{
					// Notifications are skipped while the friend or group list is flagged stale,
					// which includes messages from contacts that parseMessage has just fetched.
					if (!FriendStore.isNeedRefresh && !GroupManager.isNeedRefresh)
					{
						// 在其他主页面,或者在其他子界面
						showNotify(customInfo);
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void showBadge(int addCount, Notification notification)
	{
		try
		{
			// Badge equals unread rows in the database plus addCount; showNotify passes 1 for a
			// message combinList did not store, so e.g. 4 unread rows give a badge of 5.
			int count = sqliteUtil.getAllMessageCountUnRead() + addCount;
			BadgeManager.setBadgeCount(context, count, notification);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static void showMainNotify(CustomServiceInfo customInfo)
	{
		// Posts nothing for do-not-disturb conversations or when the newest message is the user's
		// own.
		try
		{
			// 免打扰不进行显示
			if (customInfo.isNotDisturb())
			{
				return;
			}

			String messageContent = "";
			List<ChatMessage> chatTempInfos = customInfo.getChatInfos();
			if (chatTempInfos != null && chatTempInfos.size() > 0)
			{
				ChatMessage tempInfo = chatTempInfos.get(chatTempInfos.size() - 1);
				// 判断最后一条是否是自己
				if (tempInfo.isMySelf())
				{
					return;
				}

				// Plain, system and the 100 to 103 types show their text, media types show a
				// bracketed label, and unknown types fall back to the text.
				switch (tempInfo.getMes_Type())
				{
					case 1:
					case 12:
					case 100:
					case 101:
					case 102:
					case 103:
						messageContent = tempInfo.getContent();
						break;
					case 2:
						messageContent = "[图片]";
						break;
					case 3:
						messageContent = "[语音]";
						break;
					case 4:
						messageContent = "[文件]";
						break;
					case 5:
						messageContent = "[视频]";
						break;
					case 7:
						messageContent = "[位置]";
						break;
					case 8:
						messageContent = "[链接]";
						break;
					default:
						messageContent = tempInfo.getContent();
						break;
				}
			}

			// 创建一个启动其他Activity的Intent
			Intent intent = new Intent(context, MainActivity.class);
			// These extras tell MainActivity which conversation to open when the notification is
			// tapped.
			intent.putExtra("userid", customInfo.getUserId());
			intent.putExtra("toNickName", customInfo.getNickName());
			intent.putExtra("isGroupChat", customInfo.isGroupChat());
			intent.putExtra("isFromNotify", true);
			// Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent for the
			// same target, so only the newest extras are delivered.
			PendingIntent pendIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			// 创建 Notification.Builer 对象
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setAutoCancel(true);
			if (TextUtils.isEmpty(customInfo.getNickName()))
			{
				builder.setContentTitle("新消息");
			}
			else
			{
				builder.setContentTitle(customInfo.getNickName());
			}
			builder.setContentText(messageContent);
			builder.setContentIntent(pendIntent);
			// Sound, vibration and lights are enabled only when the stored notice flag is set.
			if (NoticeFlagStore.getNoticeFlagFromSharedPreferences(context))
			{
				builder.setDefaults(Notification.DEFAULT_ALL);
			}
			builder.setSmallIcon(R.drawable.ic_launcher);

			// 发送通知
			Notification notification = builder.build();
			// The badge is refreshed with the built notification, which BadgeManager receives
			// alongside the count.
			showBadge(0, notification);
			// Id 1001 replaces any earlier notification from this service.
			manager.notify(1001, notification);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	private static void showNotify(CustomServiceInfo customInfo)
	{
		// Same filtering and text as showMainNotify, but it opens CustomServiceListDetail directly
		// in a new task and counts the unstored message in the badge.
		try
		{
			// 免打扰不进行显示
			if (customInfo.isNotDisturb())
			{
				return;
			}

			String messageContent = "";
			List<ChatMessage> chatTempInfos = customInfo.getChatInfos();
			if (chatTempInfos != null && chatTempInfos.size() > 0)
			{
				int count = chatTempInfos.size();
				ChatMessage tempInfo = chatTempInfos.get(chatTempInfos.size() - 1);
				// 判断最后一条是否是自己
				if (tempInfo.isMySelf())
				{
					return;
				}

				switch (tempInfo.getMes_Type())
				{
					case 1: // 文本消息
					case 12: // 系统通知文本消息
					case 100:
					case 101:
					case 102:
					case 103:
						messageContent = tempInfo.getContent();
						break;
					case 2: // 图片
						messageContent = "[图片]";
						break;
					case 3: // 语音
						messageContent = "[语音]";
						break;
					case 4: // 文件
						messageContent = "[文件]";
						break;
					case 5: // 视频
						messageContent = "[视频]";
						break;
					case 7: // 位置
						messageContent = "[位置]";
						break;
					case 8: // 网页
						messageContent = "[链接]";
						break;
					default:
						messageContent = tempInfo.getContent();
						break;
				}
			}

			// 创建一个启动其他Activity的Intent
			Intent intent = new Intent(context, CustomServiceListDetail.class);
			intent.putExtra("userid", customInfo.getUserId());
			intent.putExtra("toNickName", customInfo.getNickName());
			intent.putExtra("isGroupChat", customInfo.isGroupChat());
			intent.putExtra("isFromNotify", true);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent pendIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			// 创建 Notification.Builer 对象
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setAutoCancel(true);
			// There is no fallback title here, so an empty nickname gives an empty title.
			builder.setContentTitle(customInfo.getNickName());
			builder.setContentText(messageContent);
			builder.setContentIntent(pendIntent);
			if (NoticeFlagStore.getNoticeFlagFromSharedPreferences(context))
			{
				builder.setDefaults(Notification.DEFAULT_ALL);
			}
			builder.setSmallIcon(R.drawable.ic_launcher);

			// 发送通知
			Notification notification = builder.build();
			showBadge(1, notification);
			manager.notify(1001, notification);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	private static void showAddFriendNotify(UserInfo userInfo)
	{
		// userInfo must not be null; getNickName on null throws and the catch drops the
		// notification.
		try
		{
			// 创建一个启动其他Activity的Intent
			Intent intent = new Intent(context, FriendNewActivity.class);
			intent.putExtra("isFromNotify", true);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent pendIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			// 创建 Notification.Builer 对象
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setAutoCancel(true);
			builder.setContentTitle(context.getResources().getString(R.string.app_name));
			builder.setContentText(userInfo.getNickName() + "请求添加你为同事");
			builder.setContentIntent(pendIntent);
			if (NoticeFlagStore.getNoticeFlagFromSharedPreferences(context))
			{
				builder.setDefaults(Notification.DEFAULT_ALL);
			}
			builder.setSmallIcon(R.drawable.ic_launcher);

			// 发送通知
			Notification notification = builder.build();
			manager.notify(1001, notification);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	// 显示OA审批通知
	private static void showOANotify(String flag, String userID)
	{
		try
		{
			// 创建一个启动其他Activity的Intent
			Intent intent = new Intent(context, MainActivity.class);
			// MainActivity.isOA is set when the notification is posted, not when it is tapped.
			MainActivity.isOA = true;
			intent.putExtra("isFromNotify", true);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent pendIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			// 创建 Notification.Builer 对象
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setAutoCancel(true);
			builder.setContentTitle(flag);
			builder.setContentText(userID);
			builder.setContentIntent(pendIntent);
			if (NoticeFlagStore.getNoticeFlagFromSharedPreferences(context))
			{
				builder.setDefaults(Notification.DEFAULT_ALL);
			}
			builder.setSmallIcon(R.drawable.ic_launcher);

			// 发送通知
			Notification notification = builder.build();
			manager.notify(1001, notification);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	private static void showNoticeNotify(String noticeTitle)
	{
		try
		{
			// 创建一个启动其他Activity的Intent
			Intent intent = new Intent(context, NoticeActicity.class);
			intent.putExtra("isFromNotify", true);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent pendIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			// 创建 Notification.Builer 对象
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setAutoCancel(true);
			// An empty title falls back to the app name and a generic text.
			if (TextUtils.isEmpty(noticeTitle))
			{
				builder.setContentTitle(context.getResources().getString(R.string.app_name));
				builder.setContentText("您有新的公告");
			}
			else
			{
				builder.setContentTitle("公告");
				builder.setContentText(noticeTitle);
			}
			builder.setContentIntent(pendIntent);
			if (NoticeFlagStore.getNoticeFlagFromSharedPreferences(context))
			{
				builder.setDefaults(Notification.DEFAULT_ALL);
			}
			builder.setSmallIcon(R.drawable.ic_launcher);

			// 发送通知
			Notification notification = builder.build();
			manager.notify(1001, notification);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	/***
	 * 数据传送出去
	 * 
	 * @param listener
	 */
	public static void addPushDataListener(PushDataListener listener)
	{
		// contains prevents duplicates, so adding the same listener twice registers it once.
		try
		{
			if (pushDataListeners == null)
			{
				pushDataListeners = new CopyOnWriteArrayList<PushDataListener>();
			}

			if (!pushDataListeners.contains(listener))
			{
				pushDataListeners.add(listener);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/***
	 * 数据传送出去
	 * 
	 * @param listener
	 */
	public static void removePushDataListener(PushDataListener listener)
	{
		try
		{
			// Does nothing before the first add, when the list does not exist yet.
			if (pushDataListeners != null)
			{
				pushDataListeners.remove(listener);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
