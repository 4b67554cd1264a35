/*
 * Hosts the main screen: a five-page ViewPager driven by a bottom bar, plus a popup menu for
 * adding friends, group chat, multi-person chat and QR scanning. onCreate loads the logged-in user
 * and cached stores from shared preferences and builds the pages. It then starts background
 * threads that fetch proxy settings and check the login token, and push services start only after
 * that check. The public refresh and badge methods post to the UI thread before touching views.
 * onActivityResult serves two flows, the QR-code login exchange and an image pick or capture
 * handed to a pending upload callback, while location and broadcast listeners are registered in
 * onCreate and released in onDestroy.
 */
package com.ralnozo.xfxc;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.karics.library.zxing.android.CaptureActivity;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.InputHabitStore;
import com.ralnozo.xfxc.accounts.Login;
import com.ralnozo.xfxc.accounts.PCLoginActivity;
import com.ralnozo.xfxc.agriculture.AgricultureTabsView;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.AppUpdater;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.network.BaseInfoManager;
import com.ralnozo.network.CommonUtils;
import com.ralnozo.network.CrashHandler;
import com.ralnozo.network.ServerAccount;
import com.ralnozo.xfxc.contacts.ContactsCache;
import com.ralnozo.xfxc.customserver.CustomServiceInfo;
import com.ralnozo.xfxc.customserver.CustomServiceList;
import com.ralnozo.xfxc.customserver.draft.DraftManager;
import com.ralnozo.xfxc.customserver.CustomServiceListDetail;
import com.ralnozo.xfxc.customserver.allchat.MultAllSelectMemberActivity;
import com.ralnozo.xfxc.database.MessageRepository;
import com.ralnozo.xfxc.expert.activity.AskExpertListActivity;
import com.ralnozo.xfxc.expert.activity.QuestionSearchActivity;
import com.ralnozo.xfxc.friend.FriendAddActivity;
import com.ralnozo.xfxc.friend.FriendNewActivity;
import com.ralnozo.xfxc.friend.FriendStore;
import com.ralnozo.xfxc.friend.FriendListView;
import com.ralnozo.xfxc.friend.FriendView;
import com.ralnozo.xfxc.group.GroupManager;
import com.ralnozo.xfxc.group.GroupSelectListActivity;
import com.ralnozo.xfxc.group.assistant.GroupAssistantStorage;
import com.ralnozo.xfxc.a.HomeView;
import com.ralnozo.xfxc.notice.NoticeActicity;
import com.ralnozo.xfxc.personal.PersonalMainView;
import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.messaging.push.PushInitializer;
import com.ralnozo.messaging.push.PushPreferences;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.messaging.push.PushStatus;
import com.ralnozo.messaging.push.Service2;
import com.ralnozo.xfxc.util.BadgeManager;
import com.ralnozo.xfxc.util.FirstEnterPrefs;
import com.ralnozo.xfxc.proxy.ProxyConfig;
import com.ralnozo.xfxc.webView.WebActivity;
import com.ralnozo.xfxc.work.ImagePicker;
import com.unicom.common.SdkInitializer;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
	private static final String TAG = "MyActivity";

	// 定位相关
	private LocationClient mLocClient;
	/**
	 * Last location fix written by LocationReceiver; it stays null, and address stays empty, until
	 * the first non-null fix arrives.
	 */
	public LatLng cenptWo = null;
	public String address = "";

	/**
	 * 底部按钮
	 */
	private ImageView main_bottom_message;
	private ImageView main_bottom_farming;
	private ImageView main_bottom_question; // 问答专家
	private ImageView main_bottom_friend;
	private ImageView main_bottom_address;
	private ImageView main_bottom_me;
	private TextView main_top_add_friend;
	private TextView main_top_group_chat;
	private TextView main_top_chat;
	private TextView main_top_group_sao;
	private LinearLayout linearLayout_title;
	private RelativeLayout first_enter_image; //第一次进入图
	private ImageView first_enter_center; //第一次进入图
	/**
	 * 底部栏未读消息数量
	 */
	private TextView main_bottom_friend_text;
	/**
	 * 底部栏新朋友数量
	 */
	private TextView main_bottom_address_text;

	/**
	 * Pager and its page list; the order of mViews set in initViewPager is what the
	 * *_TYPE_POSITION constants index into.
	 */
	private ViewPager mViewPager;
	private List<View> mViews;

	/**
	 * 消息
	 */
	private HomeView homeActivity;
	private CustomServiceList customServiceList;
	/**
	 * 农场
	 */
	private AgricultureTabsView agricultureActivity;
	/**
	 * 问答专家
	 */
	private AskExpertListActivity askExpertListActivity;
	/**
	 * 好友/群
	 */
	private FriendView friendXFXC;
	private FriendListView friendListView;
	/**
	 * 我的
	 */
	private PersonalMainView personalMain;
	private ImageView btn_right;
	private ImageView btn_search;

	/**
	 * Created with the activity so onDestroy unregisters the same instance onCreate registered;
	 * the screen receiver below follows the same rule.
	 */
	private NetworkChangeReceiver netWorkBroadcastReceiver = new NetworkChangeReceiver();
	private static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
	private RelativeLayout linearLayout1;
	private ScreenStateReceiver screenBroadcastReceiver = new ScreenStateReceiver();

	/**
	 * Static, so it keeps the last screen on/off broadcast seen by ScreenStateReceiver; it starts
	 * true and an unlock broadcast leaves it unchanged.
	 */
	public static boolean isScreenOn = true;

	/**
	 * Page indices matching the add order in initViewPager: 0 messages, 1 farming, 2 expert
	 * questions, 3 friends, 4 personal.
	 */
	public static final int MAIN_TYPE_POSITION = 0;
	public static final int FARM_TYPE_POSITION = 1;
	public static final int QUESTION_TYPE_POSITION = 2;
	public static final int COUNTRYSIDE_TYPE_POSITION = 3;
	public static final int MY_TYPE_POSITION = 4;
	//是否为OA模式
	public static boolean isOA = false;
	//扫一扫
	private static final int REQUEST_CODE_SCAN = 0x0000;
	/**
	 * Extra key under which the scan activity returns the decoded text read in onActivityResult.
	 */
	private static final String DECODED_CONTENT_KEY = "codedContent";
	private static final String DECODED_BITMAP_KEY = "codedBitmap";
	/**
	 * Shares the value 1 with REQUEST_CODE_IMAGE_CAPTURE, just as REQUEST_CODE_SCAN shares 0 with
	 * REQUEST_CODE_PICK_IMAGE, so branches in onActivityResult keyed on one of these codes also
	 * see results from the other flow.
	 */
	private static final int REQUEST_SAO_FINISH = 0x0001;

	/**
	 * Pending upload callbacks in single-Uri and Uri-array form; onActivityResult answers them
	 * with the chosen file and canclePickImage answers them with null.
	 */
	public ValueCallback<Uri> mUploadMsg;
	public ValueCallback<Uri[]> mUploadMsg1;
	private static final int REQUEST_CODE_PICK_IMAGE = 0;
	private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
	/**
	 * Kept from showOptions until onActivityResult because ImagePicker.retrievePath needs the
	 * launching intent to resolve the returned file path.
	 */
	private Intent mSourceIntent;//获取图库或者拍摄图片的Intent

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		try {
        	Log.w("uuu", "MainActivity1");
			// The saved user is loaded first because requestLoginToken later reads
			// AccountSession.getLoginUser().getID() on a background thread.
			AccountSession.getLoginUserFromSharedPreferences(this);
			initStatic();
			SdkInitializer.getInstance().startSDK();
        	Log.w("uuu", "MainActivity2");
			// init runs before initViewPager so the bottom icons and header views used by
			// PageChangeListener are already found.
			init();
			initViewPager();
        	Log.w("uuu", "MainActivity3");
			AppUpdater updater = new AppUpdater(this);
			updater.Get_System_Update();
			//检测是否启用穿透代理
			requestProxy();

			SdkInitializer.getInstance().startSDK();
        	Log.w("uuu", "MainActivity4");
			// Every step shares one try block catching Throwable, so a failure anywhere skips all
			// later steps, including receiver registration and push startup, and only a log file
			// records it.
			requestPermission();
			resisterScreenBroadcast();
			registerReceiver(netWorkBroadcastReceiver, new IntentFilter(CONNECTIVITY_CHANGE_ACTION));
			initBaidu();
			// Push is marked running both in the static flag and in preferences; onDestroy sets
			// both back to false.
			PushService.isRunning = true;
			PushStatus.saveRunningStatePreferences(this, true);
			requestLoginToken();
			parseContent();
        	Log.w("uuu", "MainActivity5");
		}catch (Throwable e) {
			long time = System.currentTimeMillis();
			// The file name carries a timestamp of one-second resolution, so two failures in the
			// same second produce the same name.
			String datetime = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss").format(new Date(time));
			CrashHandler.saveTestLogToFile("mainactivity_" + datetime, e.getMessage());
			e.printStackTrace();
		}
	}
	/**
	 * 判断穿透是否启用
	 */
	private void requestProxy(){
		// The request runs on a worker thread; a parse exception is only printed and leaves
		// ProxyConfig as it was.
		new Thread(new Runnable() {
			public void run() {
				try {
					String result = ApiClient.sendUrl("Home/ProxyAttribute");
					if(!TextUtils.isEmpty(result)){
						JSONObject obj = new JSONObject(result);
						int isProxy = obj.optInt("isProxy");
						String url = obj.optString("ProxyUrl");
						String port = obj.optString("ProxyPort");
						ProxyConfig.setHost(url);
						ProxyConfig.setPort(port);
						// isProxy 0, or a missing key which optInt reads as 0, disables the proxy;
						// any other value, such as 1 or 2, enables it. Missing host or port keys
						// become empty strings.
						ProxyConfig.setIsProxy(isProxy==0?false : true);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * APP是否失效,失效时，注销本账号;
	 */
	private void requestAppEffictive(){
		// Only an isFlag of exactly 1 logs the user out; a missing model or isFlag key throws
		// JSONException, which is only printed.
		new Thread(new Runnable() {
			public void run() {
				try {
					// api 框架动态请求
					SharedPreferences sp = getSharedPreferences("LoginName", MODE_PRIVATE);
					String name = sp.getString("companyname","");
					String result = ApiClient.sendOtherUrl("http://safe.api.company.example/Home/GetAPPFlag?app="+name);
					if(!TextUtils.isEmpty(result)){
						JSONObject object = new JSONObject(result);
						object = object.getJSONObject("model");
						int isFlag = object.getInt("isFlag");
						if(isFlag == 1){
							// Logout is posted to the UI thread because it starts an activity;
							// clearAllData runs first so Login opens without the old session data.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									try {
										clearAllData(MainActivity.this);
										Intent intent = new Intent(MainActivity.this, Login.class);
										startActivity(intent);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * 请求视频流地址
	 */
	private void requestVideoUrl(){
		try {
			new Thread(new Runnable() {
				public void run() {
					try {
						// api 框架动态请求
						SharedPreferences sp = getSharedPreferences("LoginName", MODE_PRIVATE);
						String name = sp.getString("companyname","");
						// The manager is cleared before the request, so a failed or empty response
						// leaves it empty instead of holding earlier accounts.
						BaseInfoManager.clear();
						String result = ApiClient
								.sendOtherUrl("http://safe.api.company.example/Home/GetAPPTrunInfo?app="+name);
						if(!TextUtils.isEmpty(result)){
							JSONObject object = new JSONObject(result);
							JSONArray jsonArray = object.getJSONArray("list");
							for(int i=0;i<jsonArray.length();i++){
								JSONObject info = jsonArray.getJSONObject(i);
								ServerAccount account = new ServerAccount();
								account.setLoginName(info.optString("appLogin"));
								account.setPassword(info.optString("appPwd"));
								account.setPort(info.optString("appPort"));
								account.setUrl(info.optString("appIp"));
								account.setRemark(info.optString("remark"));
								// Entries failing isEffictive are dropped without notice; only the
								// rest reach BaseInfoManager.
								if(account.isEffictive()){
									BaseInfoManager.addBaseInfo(account);
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 请求登录验证
	 */
	private void requestLoginToken(){
		new Thread(new Runnable() {
			public void run() {
				try {
					// api 框架动态请求
					String userid = "" + AccountSession.getLoginUser().getID();
					String result = ApiClient.sendUrl("Home/GetUserLoginToken?userid="+userid);
					if(!TextUtils.isEmpty(result)){
						JSONObject object = new JSONObject(result);
						boolean flag = object.getBoolean("flag");
						if(flag){//token与本地不一致时注销并跳转登录
							String ltoken = object.getString("token");
							// An empty server token counts as no mismatch, so the user stays
							// logged in and execution falls through to push startup.
							if(!TextUtils.isEmpty(ltoken) && !ltoken.equals(AccountSession.getLoginUser().getLoginToken())){
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										try {
											clearAllData(MainActivity.this);
											Intent intent = new Intent(MainActivity.this, Login.class);
											startActivity(intent);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
								// Returning here skips the push token upload and service start for
								// a session that is being logged out.
								return;
							}
						}
					}
					//上传推送token并启动推送服务
					ApiClient.sendPushToken("", Build.MANUFACTURER);
					// Reached when the response is empty, flag is false, or the tokens match; a
					// JSON error above jumps to the catch and skips push startup entirely. The
					// services are started from the UI thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								PushInitializer.initOtherPush(MainActivity.this);
								Intent intentService = new Intent(MainActivity.this, PushService.class);
								startService(intentService);
								Intent intentService1 = new Intent(MainActivity.this, Service2.class);
								startService(intentService1);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * 广播监听息屏/开屏
	 */
	private void resisterScreenBroadcast() {

		// Screen on and off broadcasts reach only receivers registered at runtime, so this
		// receiver is registered in code rather than declared statically.
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);

		registerReceiver(screenBroadcastReceiver, filter);
	}

	/**
	 * Fills the in-memory stores for input habits, friends, groups, contacts and their time, the
	 * group assistant and drafts from shared preferences before any page is created.
	 */
	private void initStatic() {
		InputHabitStore.getHabitFromSharedPreferences(this);
		FriendStore.getFriendFromSharedPreferences(this);
		GroupManager.getGroupFromSharedPreferences(this);
		ContactsCache.getContractFromSharedPreferences(this);
		ContactsCache.getTimeFromSharedPreferences(this);
		GroupAssistantStorage.getGroupAssistantFromSharedPreferences(this);
		DraftManager.getDraftSharedPreferences(this);
	}

	private void init() {
		// 主页
		linearLayout_title = (LinearLayout) findViewById(R.id.home_weather_linear);
		linearLayout_title.setOnClickListener(new View.OnClickListener() {

			// Guard per listener: taps while a request is in flight start no second thread, and it
			// is reset on the worker thread once the request returns, whether or not a result came
			// back.
			private boolean isClick = false;
			@Override
			public void onClick(View arg0) {
			/*{"msg":"流量订购","isopen":true,"path":"http://www.baidu.com"}*/
				if(!isClick) {
					isClick = true;
					new Thread(new Runnable() { // 查询列表
						@Override
						public void run() {
							// The network call stays off the UI thread; parsing, the toast and the
							// WebActivity launch are posted back to it.
							final String result = ApiClient.sendUrl("Home/getsysAttrbutes?id=1");
							if(!TextUtils.isEmpty(result)) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										try {
											JSONObject object = new JSONObject(result);
											object = object.getJSONObject("option");
											String tiltle = object.optString("msg");
											if (!TextUtils.isEmpty(tiltle)) {
												showToastOnActivity(tiltle);
											}
											boolean isopen = object.optBoolean("isopen");
											String url = object.optString("path");
											// WebActivity opens only when isopen is true and path
											// is non-empty; the msg toast is shown independently,
											// even when no page opens.
											if (isopen && !TextUtils.isEmpty(url)) {
												Intent intent = new Intent(MainActivity.this, WebActivity.class);
												intent.putExtra("url", url);
												intent.putExtra("title", "流量订购");
												startActivity(intent);
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
							}
							isClick = false;
						}
					}).start();
				}
			}
		});

		first_enter_center= (ImageView) findViewById(R.id.first_enter_center);
		first_enter_image= (RelativeLayout) findViewById(R.id.first_enter_image);
		first_enter_center.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hiding the overlay and saving false together make the guide appear only until
				// its centre image is first tapped.
				first_enter_image.setVisibility(View.GONE);
				FirstEnterPrefs.saveMainData(false, MainActivity.this);
			}
		});
		if (FirstEnterPrefs.isMainFirstEnter(this)) {
			first_enter_image.setVisibility(View.VISIBLE);
		}
		linearLayout1=(RelativeLayout) findViewById(R.id.linearLayout1);
		main_bottom_friend_text = (TextView) findViewById(R.id.main_bottom_friend_text);
		main_bottom_address_text = (TextView) findViewById(R.id.main_bottom_address_text);

		/**
		 * 右上角
		 */
		btn_right = (ImageView) findViewById(R.id.btn_right);
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindow(v);
			}
		});
		/**
		 * 问答专家搜索
		 */
		btn_search = (ImageView) findViewById(R.id.btn_search);
		btn_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, QuestionSearchActivity.class);
				startActivity(intent);
			}
		});
		/**
		 * 下方 按钮
		 */

		main_bottom_message = (ImageView) findViewById(R.id.main_bottom_message);
		main_bottom_message.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Passing false switches without the slide animation; onPageSelected still updates
				// the icons and header.
				mViewPager.setCurrentItem(MAIN_TYPE_POSITION,false);
			}
		});

		main_bottom_farming = (ImageView) findViewById(R.id.main_bottom_farming);
		main_bottom_farming.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mViewPager.setCurrentItem(FARM_TYPE_POSITION,false);
			}
		});
		main_bottom_address = (ImageView) findViewById(R.id.main_bottom_address);
		main_bottom_address.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mViewPager.setCurrentItem(COUNTRYSIDE_TYPE_POSITION,false);
			}
		});

		main_bottom_question = (ImageView) findViewById(R.id.main_bottom_question);
		main_bottom_question.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The expert tab is guarded twice: a logged-out tap here opens Login without
				// switching, and onPageSelected covers reaching the page by swiping.
				if(!AccountSession.isLogin()){
					Intent intent = new Intent(MainActivity.this, Login.class);
					startActivity(intent);

				}else {
					mViewPager.setCurrentItem(QUESTION_TYPE_POSITION,false);
				}
			}
		});
		main_bottom_me = (ImageView) findViewById(R.id.main_bottom_me);
		main_bottom_me.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mViewPager.setCurrentItem(MY_TYPE_POSITION,false);
			}
		});
	}
	
	/**
	 * 初始化viewpager
	 */
	private void initViewPager() {
		/**
		 * 消息
		 */
		 homeActivity= new HomeView(this);
		 customServiceList = new CustomServiceList(this);
		/**
		 * 实时
		 */
		 agricultureActivity =new AgricultureTabsView(this);
		/**
		 * 问答专家
		 */
		 askExpertListActivity = new AskExpertListActivity(this);
		/**
		 * 好友/群		
		 */
		
		 friendXFXC = new FriendView(this);
		 friendListView = new FriendListView(this);
		/**
		 * 我的
		 */
		personalMain =  new PersonalMainView(this);
		
		
		// Pages that combine two views stack them in a vertical LinearLayout, each with height 0
		// and weight 1, so each gets half the page height.
		mViews = new ArrayList<View>();
		LinearLayout messagePage = new LinearLayout(this);
		messagePage.setOrientation(LinearLayout.VERTICAL);
		messagePage.addView(customServiceList.view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		messagePage.addView(homeActivity.view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		// The add order fixes the page indices that the *_TYPE_POSITION constants and
		// onPageSelected depend on; reordering these adds requires changing the constants too.
		mViews.add(messagePage);
		mViews.add(agricultureActivity.view);
		mViews.add(askExpertListActivity.view);
		LinearLayout friendPage = new LinearLayout(this);
		friendPage.setOrientation(LinearLayout.VERTICAL);
		friendPage.addView(friendListView.view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		friendPage.addView(friendXFXC.view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		mViews.add(friendPage);
		mViews.add(personalMain.view);
		
		mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setOnPageChangeListener(new PageChangeListener());
        mViewPager.setAdapter(new ImagePagerAdapter(mViews));
        mViewPager.setCurrentItem(0);
	}
	// viewpager 适配器
	private class ImagePagerAdapter extends PagerAdapter {
		private List<View> views;

		public ImagePagerAdapter(List<View> views) {
			this.views = views;
		}

		public int getCount() {
			return views.size();
		}

		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
		
		/**
		 * The view must be detached when the pager drops a page, because a View can have only one
		 * parent and addView in instantiateItem would throw IllegalStateException on a view still
		 * attached.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}
		
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position));
			return views.get(position);
		}
	}
	// viewpager 页面切换适配器
	private class PageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * Resets every bottom icon and the header to the default state, with the title and search
		 * hidden, then lights up only the selected tab's icon and any header element that tab
		 * uses.
		 */
		@Override
		public void onPageSelected(int pageposition) {
			try {
				initBottomState();
				linearLayout1.setVisibility(View.VISIBLE);
				linearLayout_title.setVisibility(View.GONE);
				btn_search.setVisibility(View.GONE);
				switch (pageposition) {
					case MAIN_TYPE_POSITION:
						main_bottom_message.setImageResource(R.drawable.bottom_message_select);
						linearLayout_title.setVisibility(View.VISIBLE);
						break;
					case FARM_TYPE_POSITION:
						main_bottom_farming.setImageResource(R.drawable.councityside_choiceed);
						break;
					case QUESTION_TYPE_POSITION:
						main_bottom_question.setImageResource(R.drawable.main_bottom_question_select);
						btn_search.setVisibility(View.VISIBLE);
						if(!AccountSession.isLogin()){
							Intent intent = new Intent(MainActivity.this, Login.class);
							startActivity(intent);
							// Redirecting to MY_TYPE_POSITION fires onPageSelected again for page
							// 4, which resets the question icon just set. Example: a logged-out
							// swipe to page 2 ends on page 4 with Login opened on top.
							mViewPager.setCurrentItem(MY_TYPE_POSITION,false);
						}
						break;
					case COUNTRYSIDE_TYPE_POSITION:
						main_bottom_address.setImageResource(R.drawable.bottom_addresslist_select);
						break;
					case MY_TYPE_POSITION:
						main_bottom_me.setImageResource(R.drawable.bottom_me_select);
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}

	/**
	 * 刷新好友列表变化
	 */
	public void refreshFriendList() {
		// Posting to the UI thread lets callers on any thread request the refresh; friendListView
		// is created in initViewPager.
		this.runOnUiThread(new Runnable() {
			public void run() {
				friendListView.onResume();
			}
		});
	}

	/**
	 * 刷新自定义列表变化
	 */
	public void refreshCustomList(final boolean isNeedScroll) {
		// isNeedScroll is passed straight to the list's onResume; the overload below always passes
		// false.
		this.runOnUiThread(new Runnable() {
			public void run() {
				customServiceList.onResume(isNeedScroll);
			}
		});
	}

	/**
	 * 刷新自定义列表变化
	 */
	public void refreshCustomList() {
		this.runOnUiThread(new Runnable() {
			public void run() {
				customServiceList.onResume(false);
			}
		});
	}

	/**
	 * 刷新工作提醒状态
	 */
	public void refreshWork() {
		this.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}

	/**
	 * 设置OA相关
	 */
	public void setOANoticeState(int noticeState) {
	}

	/**
	 * 设置添加好友提醒的状况
	 * @param isShowNewFriend 是否显示
	 */
	public void setNewFriendNoticeState(final boolean isShowNewFriend) {
		// Visibility changes run on the UI thread; true shows the new-friend marker on the
		// contacts tab and false removes it from layout.
		this.runOnUiThread(new Runnable() {
			public void run() {
				try{
					if (isShowNewFriend) {
						main_bottom_address_text.setVisibility(View.VISIBLE);
					} else {
						main_bottom_address_text.setVisibility(View.GONE);
					}
				}catch (Exception e){
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 获取不在线的客户消息，并设置提醒的数量要在主线程中弄
	 * @param customServiceIMInfos
	 */
	public void setNoReadMessage(final List<CustomServiceInfo> customServiceIMInfos) {
		this.runOnUiThread(new Runnable() {
			public void run() {
				try{
					// A null list hides the badge and leaves PushService.noReadCount and the
					// launcher badge untouched; an empty list reaches the else branch and sets
					// both to 0.
					int totleCount = 0;
					if (customServiceIMInfos == null) {
						main_bottom_friend_text.setVisibility(View.GONE);
					} else {
						for (int i = 0; i < customServiceIMInfos.size(); i++) {
							CustomServiceInfo itemInfo = customServiceIMInfos.get(i);
							int localCount = itemInfo.getNoReadMessageCount(); // 获取消息条数
							// Counts of 20 or more are recounted from the message database for
							// that chat; smaller counts are taken as stored.
							if(localCount>=20){
								MessageRepository repository = new MessageRepository(MainActivity.this);
								localCount =repository.getMessageCountUnRead(itemInfo.getUserId()+"", itemInfo.isGroupChat());
							}
							// A database result of 0 falls back to the stored count. Example:
							// stored counts 5 and 25, database gives 30 for the second chat, total
							// 35; had it given 0, the total would be 30.
							if(localCount==0){
								totleCount += itemInfo.getNoReadMessageCount();
							}else{
								totleCount += localCount;
							}
						}
						// Above 99 the badge shows 99+ and the value saved and sent to the
						// launcher is capped at 99; for instance a total of 150 becomes 99.
						if (totleCount > 99) {
							main_bottom_friend_text.setVisibility(View.VISIBLE);
							main_bottom_friend_text.setText("99+");
							totleCount = 99;
						}else if (totleCount > 0) {
							main_bottom_friend_text.setVisibility(View.VISIBLE);
							main_bottom_friend_text.setText(totleCount+"");
						}else{
							totleCount = 0;
							main_bottom_friend_text.setVisibility(View.GONE);
						}
						PushService.noReadCount = totleCount;
						BadgeManager.setBadgeCount(MainActivity.this, totleCount, null);
					}
				}catch (Exception e){
					e.printStackTrace();
				}

			}
		});
	}
	@Override
    protected void onResume() {
		// Child views refresh before super.onResume; a Throwable from any of them skips the
		// remaining refreshes and is logged to a timestamped file, as in onCreate.
		try {
			personalMain.onResume();
			homeActivity.onResume();
			customServiceList.onResume(false);
			friendListView.onResume();
			askExpertListActivity.onResume();
		} catch (Throwable e) {
			long time = System.currentTimeMillis();
			String datetime = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss").format(new Date(time));
			CrashHandler.saveTestLogToFile("mainactivity_onResume_" + datetime, e.getMessage());
			e.printStackTrace();
		}
		super.onResume();
	}
	
	/**
	 * 对应生命周期的销毁方法
	 */
	@Override
	protected void onDestroy() {
		// Location shutdown has its own try block so a failure there cannot stop the receivers
		// below from being unregistered.
		try {
			if (mLocClient != null) {
				mLocClient.unRegisterLocationListener(myListener);
				mLocClient.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// unregisterReceiver throws IllegalArgumentException for a receiver that was never
			// registered, as when onCreate failed early; the catch then also skips the remaining
			// steps of this block.
			unregisterReceiver(netWorkBroadcastReceiver);
			unregisterReceiver(screenBroadcastReceiver);
			customServiceList.onDestroy();
			PushService.isRunning = false;
			PushStatus.saveRunningStatePreferences(this,false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * 所有状态为未点击
	 */
	private void initBottomState() {
		try {
			main_bottom_message.setImageResource(R.drawable.bottom_message_unselect);
			main_bottom_farming.setImageResource(R.drawable.councityside);
			main_bottom_address.setImageResource(R.drawable.bottom_addresslist_unselect);
			main_bottom_me.setImageResource(R.drawable.bottom_me_unselect);
			main_bottom_question.setImageResource(R.drawable.main_bottom_question_unselect);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断网络连接是否可用
	 */
	private boolean isNetworkConnected(Context context) {
		// Returns false for a null context, no active network or any exception; otherwise the
		// active network's isAvailable result.
		if (context != null) {
			try {
				ConnectivityManager mConnectivityManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo mNetworkInfo = mConnectivityManager
						.getActiveNetworkInfo();
				if (mNetworkInfo != null) {
					return mNetworkInfo.isAvailable();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * 监听网络变化
	 * 
	 */
	private class NetworkChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				String action = intent.getAction();
				if (TextUtils.equals(action, CONNECTIVITY_CHANGE_ACTION)) {

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back launches the home screen instead of finishing, so the activity, its receivers and
		// the location client stay alive; returning true consumes the key so the default finish
		// never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addCategory(Intent.CATEGORY_HOME);
			startActivity(i);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 开启定位
	 */
	private void initBaidu() {
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true); // 需要地址信息
		option.setNeedDeviceDirect(true); // 需要设备方向
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);  // 启用GPS定位 
		// Coordinates come back in the bd09ll system, and cenptWo stores them unconverted.
		option.setCoorType("bd09ll");
		// The scan span asks for repeated fixes, but LocationReceiver stops the client after the
		// first non-null result, so each start yields one stored fix.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		startGetLocation();
	}

	/**
	 * Public so the location can be taken again later; after LocationReceiver has stopped the
	 * client, this starts it again with the options set in initBaidu.
	 */
	public void startGetLocation() {
		mLocClient.start();//百度定位
	}
	/**
	 * 百度定位回调，定位成功后停止定位
	 * 
	 */
	private class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation loc) {
			// A null location is ignored and the client keeps running, so a later attempt can
			// still deliver a fix.
			if (loc != null) {
				try {
					address = loc.getAddrStr();
					cenptWo = new LatLng(loc.getLatitude(), loc.getLongitude());
					mLocClient.stop();//百度定位
				} catch (Exception e) {
					e.getMessage();
				}
			}
		}
		public void onConnectHotSpotMessage(String s, int i) {
		}
	}
	/**
	 * 百度定位监听器
	 */
	private LocationReceiver myListener = new LocationReceiver();

	/**
	 * Keeps the static isScreenOn in step with the display: screen on sets true, screen off sets
	 * false, and the unlock broadcast changes nothing.
	 */
	private class ScreenStateReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			try {
				String action = intent.getAction();
				if (Intent.ACTION_SCREEN_ON.equals(action))  // 开屏
				{
					isScreenOn = true;
				}
				else if (Intent.ACTION_SCREEN_OFF.equals(action))  // 锁屏 
				{
					isScreenOn = false;
				}
				else if (Intent.ACTION_USER_PRESENT.equals(action))  // 解锁 
				{
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	//---------扫一扫登录回调------------//

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The decoded text is used as a login token. Only a server reply with flag true and status
		// 0 proceeds: the token is then updated with status 1 and this user's id, and on success
		// PCLoginActivity opens with the token.
		if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
			if (data != null && data.hasExtra(DECODED_CONTENT_KEY)) {
				final String content = data.getStringExtra(DECODED_CONTENT_KEY);
				// Both server calls run on a worker thread; the toasts and the activity start are
				// posted back to the UI thread.
				new Thread(new Runnable() {
					public void run() {
						try {
							// Uri.encode escapes the token so characters such as & or = inside it
							// cannot split the query string.
							String result = ApiClient.sendCompanyUrl("Home/SelectQRCodeByToken?token=" + Uri.encode(content));
							JSONObject object = new JSONObject(result);
							boolean flag = object.getBoolean("flag");
							if(flag) {
								object = object.getJSONObject("model");
								String userId = "" + AccountSession.getLoginUser().getID();
								int status = object.getInt("status");
								// Any non-zero status, like a false flag below, shows the
								// invalid-QR toast; network or JSON errors show no toast and only
								// print a stack trace.
								if(status != 0) {
									runOnUIToast("二维码无效");
								}else {
									result = ApiClient.sendCompanyUrl("Home/UpdQRCodeByToken?token=" + Uri.encode(content) + "&userid=" + userId + "&status=" + 1);
									JSONObject jsonObject = new JSONObject(result);
									boolean success = jsonObject.getBoolean("flag");
									if(success){
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												Intent intent = new Intent(MainActivity.this, PCLoginActivity.class);
												intent.putExtra("token", content);
												startActivityForResult(intent, REQUEST_SAO_FINISH);
											}
										});
									}else {
										runOnUIToast("登录失败");
									}
								}
							}else {
								runOnUIToast("二维码无效");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
		}

        //--------------- 打开相机或选择图片返回处理 -----------------//
		if(resultCode != RESULT_OK){//RESULT_OK = -1 RESULT_CANCEL = 0
			// Codes 0 and 1 cover the gallery, camera, scan and PC-login requests, so a cancelled
			// result from any of them delivers null to a pending upload callback.
			if(requestCode == REQUEST_SAO_FINISH || requestCode == REQUEST_CODE_PICK_IMAGE){
				canclePickImage();//取消图片选择
			}
			// Every non-OK result returns here, so the switch below sees successful results only.
			return;
		}
		// A successful scan also carries code 0 and enters the pick-image case; it delivers
		// nothing unless an upload callback is pending.
		switch (requestCode) {
			case REQUEST_CODE_PICK_IMAGE:
			case REQUEST_CODE_IMAGE_CAPTURE: {
				try {
                    // The single-Uri callback takes precedence when both are set, so only one
                    // receives the file; an empty or missing path delivers nothing and only logs a
                    // warning.
                    if( mUploadMsg != null){
						String sourcePath = ImagePicker.retrievePath(this,mSourceIntent,data);
						if (!TextUtils.isEmpty(sourcePath) && new File(sourcePath).exists()) {
							Uri imageUri = Uri.fromFile(new File(sourcePath));
							mUploadMsg.onReceiveValue(imageUri);
						} else {
							Log.w(TAG, "sourcePath empty or not exists.");
						}
					}else if(mUploadMsg1 != null){
						String sourcePath = ImagePicker.retrievePath(this,mSourceIntent,data);
						if (!TextUtils.isEmpty(sourcePath) && new File(sourcePath).exists()) {
							Uri[] imageUri = new Uri[]{Uri.fromFile(new File(sourcePath))};
							mUploadMsg1.onReceiveValue(imageUri);
						} else {
							Log.w(TAG, "sourcePath empty or not exists.");
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}

	}
	/**
	 * @param msg 提示信息
	 */
	private void runOnUIToast(final String msg) {
		// Lets the worker threads in the scan flow show a short toast, since Toast must be shown
		// from the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
	//---------/扫一扫登录回调------------//
	/**
	 * 扫一扫PopupWindow
	 */
	@SuppressLint("NewApi")
	private void showPopupWindow(View view) {
		// 一个自定义的布局，作为显示的内容
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.popup_window_more, null);
		// The final argument makes the popup focusable, so it takes key and touch focus while
		// shown.
		final PopupWindow popupWindow = new PopupWindow(contentView,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		// 设置按钮的点击事件
		main_top_add_friend = (TextView) contentView
				.findViewById(R.id.main_top_add_friend);
		main_top_add_friend.setOnClickListener(new View.OnClickListener() { // 添加好友

					@Override
					public void onClick(View arg0) {
						Intent i = new Intent(MainActivity.this,
								FriendAddActivity.class);
						startActivity(i);
					}
		});
		main_top_group_chat = (TextView) contentView
				.findViewById(R.id.main_top_group_chat);
		main_top_group_chat.setOnClickListener(new View.OnClickListener() { // 群聊
		
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(MainActivity.this, GroupSelectListActivity.class);
						startActivity(intent);
					}
				});
		main_top_chat = (TextView) contentView.findViewById(R.id.main_top_chat);
		main_top_chat.setOnClickListener(new View.OnClickListener() { // 多人聊天
					@Override
					public void onClick(View arg0) {
						try {
							Intent intent = new Intent(MainActivity.this, MultAllSelectMemberActivity.class);
							intent.putExtra("isAudioChat", false);
							startActivity(intent);
							// This item and the scan item dismiss the popup before leaving; the
							// add-friend and group-chat items leave it open behind the new screen.
							popupWindow.dismiss();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
		});
		main_top_group_sao = (TextView) contentView
				.findViewById(R.id.main_top_group_sao);
		main_top_group_sao.setOnClickListener(new View.OnClickListener() { // 扫一扫

					@Override
					public void onClick(View arg0) {
						popupWindow.dismiss();
						Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
						// Started for a result so onActivityResult receives the decoded text under
						// REQUEST_CODE_SCAN.
						startActivityForResult(intent, REQUEST_CODE_SCAN);

					}
		});

		// 设置好参数之后再show
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				Log.i("popupdemo", "onTouch : ");

				return false;
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
			}
		});
		// A background drawable is set so touches outside the popup dismiss it, which the
		// non-intercepting touch listener above leaves possible.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Shifts the popup 120 dp left of the anchor; this showAsDropDown overload with a gravity
		// argument needs API 19, hence the NewApi suppression on the method.
		popupWindow.showAsDropDown(view, (-CommonUtils.dip2px(MainActivity.this, 120)), 0, Gravity.BOTTOM);
	}
	/**
	 * 跳转到某一页
	 */
	public void turnViewPage(int postion){
		// Unlike the bottom buttons this switches with animation; postion is expected to be one of
		// the *_TYPE_POSITION values, 0 to 4.
		mViewPager.setCurrentItem(postion);
	}

	/**
	 * 跳转到直播界面
	 */
	public void intent_live(){
		// Delegates to the farming page, which owns the live view; agricultureActivity exists only
		// after initViewPager has run.
		agricultureActivity.intent_Live();
	}

	//----------------- 拍摄图片或者选择图片回调 -----------------//
	/**
	 * 取消图片选择
	 */
	private class CancelPickListener implements DialogInterface.OnCancelListener {
		@Override
		public void onCancel(DialogInterface dialog) {
			canclePickImage();
		}
	}

	/**
	 * 选择图片或拍照
	 */
	public void showOptions() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Cancelling the dialog without choosing runs canclePickImage, so a waiting upload
		// callback is answered with null.
		builder.setOnCancelListener(new CancelPickListener());
		builder.setTitle("选择");
		builder.setItems(R.array.options, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Item 0 opens the gallery and any other item the camera; the chosen intent is
				// saved in mSourceIntent for path lookup when the result returns.
				if (which == 0) {
					mSourceIntent = ImagePicker.choosePicture();
					startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
				} else {
					mSourceIntent = ImagePicker.takeBigPicture();
					startActivityForResult(mSourceIntent, REQUEST_CODE_IMAGE_CAPTURE);
				}
			}
		});
		builder.show();
	}

	/**
	 * 创建打开相机相册路径文件夹
	 */
	public void fixDirPath() {
		String path = ImagePicker.getDirPath();
		File dir = new File(path);
		// mkdirs also creates any missing parent folders; its boolean result is ignored, so a
		// failure surfaces only when a file is written there.
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	/**
	 * 取消图片选择
	 */
	private void canclePickImage() {
		try {
			// null is delivered before each field is cleared, so the receiver learns the pick
			// ended without a file and a later pick starts without a leftover callback.
			if (mUploadMsg != null) {
				mUploadMsg.onReceiveValue(null);
				mUploadMsg = null;
			}
			if (mUploadMsg1 != null) {
				mUploadMsg1.onReceiveValue(null);
				mUploadMsg1 = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 推送点击事件解析
	 */
	private void parseContent() {
		try {
			// -1 is the default when the extra is absent; any id of 0 or above opens that chat
			// directly, copying the group flag, nickname and notify flag from the launching
			// intent.
			int userid = getIntent().getIntExtra("userid", -1);
			if (userid >= 0) {
				Intent intent = new Intent(this, CustomServiceListDetail.class);
				intent.putExtra("isGroupChat", getIntent().getBooleanExtra("isGroupChat", false));
				intent.putExtra("userid", userid);
				intent.putExtra("toNickName", getIntent().getStringExtra("toNickName"));
				intent.putExtra("isFromNotify", getIntent().getBooleanExtra("isFromNotify", false));
				startActivity(intent);
			} else {
				// The stored push content is consulted only when no userid extra came in.
				if (getIntent().getBooleanExtra("isFromNotify", false)) {
					PushService.cancleNotify();
				}
				String content = PushPreferences.getHuaweiPushContent();
				// The content is dispatched on its first four characters. "1100" opens a single
				// chat and "1200" opens a group chat, each with an id cut from the content by
				// trimmedSubstring. "1110" opens new friends and "1800" opens notices. "1850" is
				// recognised but opens nothing.
				if(!TextUtils.isEmpty(content)) {
					if (content.startsWith("1100")) {
						String friendId = MessageProtocol.trimmedSubstring(content, 4, 20);
						Intent intent = new Intent(this, CustomServiceListDetail.class);
						intent.putExtra("isGroupChat", false);
						// Integer.valueOf throws NumberFormatException for a non-numeric id; the
						// catch then also skips clearing the stored content below, and the group
						// branch behaves the same way.
						intent.putExtra("userid", Integer.valueOf(friendId));
						intent.putExtra("toNickName", "");
						intent.putExtra("isFromNotify", true);
						startActivity(intent);
					} else if (content.startsWith("1110")) {
						Intent intent = new Intent(this, FriendNewActivity.class);
						intent.putExtra("isFromNotify", true);
						startActivity(intent);
					} else if (content.startsWith("1800")) {
						Intent intent = new Intent(this, NoticeActicity.class);
						intent.putExtra("isFromNotify", true);
						startActivity(intent);
					} else if (content.startsWith("1200")) {
						String friendId = MessageProtocol.trimmedSubstring(content, 24, 20);
						Intent intent = new Intent(this, CustomServiceListDetail.class);
						intent.putExtra("isGroupChat", true);
						intent.putExtra("userid", Integer.valueOf(friendId));
						intent.putExtra("isFromNotify", true);
						intent.putExtra("toNickName", "");
						startActivity(intent);
					}else if(content.startsWith("1850")){
					}
					// Clearing the content in memory and in preferences keeps the same push from
					// being opened again on the next start.
					PushPreferences.setHuaweiPushContent("");
                    PushPreferences.savePushStatePreferences(this,"");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    //------------权限--------------//
	/**
	 * 权限获取回调
	 */
	private PermissionListener permissionListener = new PermissionListener() {
		@Override
		public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
		}

		@Override
		public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
			//权限申请失败回调，权限被永久拒绝时引导去设置
			if (AndPermission.hasAlwaysDeniedPermission(MainActivity.this, deniedPermissions)) {
				// REQUEST_CODE_SETTING tags the return from the settings screen; onActivityResult
				// has no branch for 3000, so that return changes nothing here.
				AndPermission.defaultSettingDialog(MainActivity.this, REQUEST_CODE_SETTING).show();
			}
		}
	};

	private static final int REQUEST_CODE_PERMISSION = 1000;
	/**
	 * 第一次被拒绝权限再次请求提示
	 */
	private RationaleListener rationaleListener = new RationaleListener() {
	@Override
	public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
		// resume() continues the request at once, so the system prompt appears again without any
		// explanation shown first.
		rationale.resume();
	}
};

	private void requestPermission() {
		// Only storage is requested, and only when it is not already granted; onSucceed does
		// nothing, so the outcome matters only on a permanent denial.
		if (!AndPermission.hasPermission(this, Permission.STORAGE)) {
			AndPermission.with(this)
					.requestCode(REQUEST_CODE_PERMISSION)
					.permission(Permission.STORAGE)
					.callback(permissionListener)
					.rationale(rationaleListener)
					.start();
		}
	}
	private static final int REQUEST_CODE_SETTING = 3000;//获取设置权限时使用
}
