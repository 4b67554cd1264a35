/*
 * Builds the home screen: it inflates the home layout, sends tile taps to category lists, web
 * pages, the video SDK or other main tabs, runs a self-advancing top banner carousel and shows a
 * temperature fetched in the background. The carousel uses three cooperating parts: a Timer task
 * that computes the next position every 5 s, a helper thread that can release that task when it is
 * blocked, and a main-thread Handler that applies the position. Both network calls run on new
 * threads and post their UI work back through the host activity. The constructor order matters,
 * because the views must be bound before listeners, the gallery or the weather result can use
 * them.
 */
package com.ralnozo.xfxc.a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.Login;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.view.AdBanner;
import com.ralnozo.xfxc.view.BannerAdapter;
import com.ralnozo.xfxc.view.BannerStore;
import com.ralnozo.xfxc.view.ImageBarnnerFramlayout;
import com.ralnozo.xfxc.view.WorkMainTopGuideGallery;
import com.ralnozo.xfxc.webView.WebActivity;
import com.ralnozo.xfxc.webView.WebViewActivity;
import com.ralnozo.xfxc.wotv.WOTVFragmentActivity;
import com.ralnozo.xfxc.xmly.activity.RecommendActivity;
import com.unicom.common.SdkInitializer;
import com.unicom.common.AppManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 首页
 * 
 */
public class HomeView extends View implements View.OnClickListener, ImageBarnnerFramlayout.ImageClickListener {
	/**
	 * Inflated with a null parent, so this tree is detached and is not this View's own content; it
	 * has to be attached somewhere else before it shows.
	 */
	public View view;
	private Context context;

	/**
	 * Written on the Timer thread by AutoScrollTask and passed to the Handler inside a Message, so
	 * the gallery is only changed on the main thread.
	 */
	int gallerypisitionTop = 0;
	Timer autoGalleryTop = null;// 计时器
	private Thread timeThreadTop = null;

	/**
	 * The helper thread checks it every 1.5 s and then sets it back to true, so it releases a
	 * blocked task only when something sets it to false between two checks.
	 */
	public boolean timeFlagTop = true;
	/**
	 * Loop condition for the helper thread; only stopAutoScroll sets it.
	 */
	private boolean isExitTop = false;
	/**
	 * Also used as the monitor for the wait/notifyAll handshake between the task, the helper
	 * thread and stopAutoScroll.
	 */
	public AutoScrollTask timeTaksTop = null;
	/**
	 * Passed to BannerAdapter; initGallery stores the launcher icon in it under the key
	 * "background_non_load".
	 */
	public HashMap<String, Bitmap> imagesCache = new HashMap<String, Bitmap>();
	private List<String> imgUrlListTop = new ArrayList<String>();
	/**
	 * Each drawable becomes one carousel page and one AdBanner entry in BannerStore, so this
	 * array's length sets the number of pages.
	 */
	private int[] ids = {R.drawable.barnner1,R.drawable.barnner2,R.drawable.barnner3};
	private BannerAdapter imageAdapterTop;// 广告管理
	private WorkMainTopGuideGallery galleryTop;

	private ImageView xmly_1;// 有声小说
	private ImageView xmly_2;// 相声评书
	private ImageView xmly_3;// 戏曲欣赏
	private ImageView xmly_4;// 段子笑话

	private ImageView xmly_5;// 健康养生
	private ImageView xmly_6;// 情感生活
	private ImageView xmly_7;// 儿童教育
	private ImageView xmly_8;// 沃视频

	private ImageView xmly_10;
	private ImageView xmly_11;// 现场直播
	private ImageView xmly_12;
	private ImageView xmly_19;// 听听头条

	private ImageView xmly_20;// 营业厅

	private LinearLayout layout;
	
	
	private TextView textView_temp;// 温度
	private boolean webPermissionIsClick = false;// 请求未返回前不重复申请权限
	
	/**
	 * initView must run first, because initOnCkick and initGallery dereference the fields it
	 * binds.
	 */
	public HomeView(Context context) {
		super(context);
		this.context = context;
		view = LayoutInflater.from(context).inflate(R.layout.activity_home, null);
		initView();
		initOnCkick();
		initGallery();
		requestWeather();
	}

	public  void onResume() {
	};

	/**
	 * Every tile goes to onClick; the weather strip instead asks the server for web attribute id
	 * 1.
	 */
	private  void initOnCkick() {
		xmly_1.setOnClickListener(this);
		xmly_2.setOnClickListener(this);
		xmly_3.setOnClickListener(this);
		xmly_4.setOnClickListener(this);

		xmly_5.setOnClickListener(this);
		xmly_6.setOnClickListener(this);
		xmly_7.setOnClickListener(this);
		xmly_8.setOnClickListener(this);

		xmly_10.setOnClickListener(this);
		xmly_11.setOnClickListener(this);
		xmly_12.setOnClickListener(this);
		xmly_19.setOnClickListener(this);
		xmly_20.setOnClickListener(this);
		layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				requestWebPermissions(1);
			}
		});
	}
	
	/**
	 * Fetches Home/getsysAttrbutes?id=N on a worker thread and handles the "option" object on the
	 * UI thread. A non-empty "msg" is shown as a toast, and WebActivity opens with "path" and
	 * "attrname" only when "isopen" is true and "path" is non-empty. The context must be a
	 * BaseActivity for both casts.
	 */
	private void requestWebPermissions(final int id) {
		if (!webPermissionIsClick) {
			webPermissionIsClick = true;
			new Thread(new Runnable(){
				@Override
				public void run() {
					final String result = ApiClient.sendUrl("Home/getsysAttrbutes?id=" + id);
					if (!TextUtils.isEmpty(result)) {
						((BaseActivity) context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									// getJSONObject throws if "option" is missing; the catch below
									// then skips the whole response.
									JSONObject option = new JSONObject(result).getJSONObject("option");
									String msg = option.optString("msg");
									if (!TextUtils.isEmpty(msg)) {
										((BaseActivity) context).showToastOnActivity(msg);
									}
									boolean isopen = option.optBoolean("isopen");
									String path = option.optString("path");
									// For example, isopen true with an empty path only shows the
									// message and opens nothing.
									if (isopen && !TextUtils.isEmpty(path)) {
										Intent intent = new Intent(context, WebActivity.class);
										intent.putExtra("url", path);
										intent.putExtra("title", option.optString("attrname"));
										context.startActivity(intent);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
					}
					// Cleared only after the request returns, so taps made while it is in flight
					// are dropped rather than queued.
					webPermissionIsClick = false;
				}
			}).start();
		}
	}

	/**
	 * Every id must exist in activity_home with the cast type, or later listener setup fails.
	 */
	private  void initView() {
		xmly_1 = (ImageView) view.findViewById(R.id.xmly_1);
		xmly_2 = (ImageView) view.findViewById(R.id.xmly_2);
		xmly_3 = (ImageView) view.findViewById(R.id.xmly_3);
		xmly_4 = (ImageView) view.findViewById(R.id.xmly_4);

		xmly_5 = (ImageView) view.findViewById(R.id.xmly_5);
		xmly_6 = (ImageView) view.findViewById(R.id.xmly_6);
		xmly_7 = (ImageView) view.findViewById(R.id.xmly_7);
		xmly_8 = (ImageView) view.findViewById(R.id.xmly_8);

		xmly_10 = (ImageView) view.findViewById(R.id.xmly_10);
		xmly_11 = (ImageView) view.findViewById(R.id.xmly_11);
		xmly_12 = (ImageView) view.findViewById(R.id.xmly_12);
		xmly_19 = (ImageView) view.findViewById(R.id.xmly_19);
		xmly_20 = (ImageView) view.findViewById(R.id.xmly_20);
		textView_temp = (TextView) view.findViewById(R.id.home_weather_temp);
		layout = (LinearLayout) view.findViewById(R.id.home_weather_linear);

	}

	private  void initGallery() {
		timeTaksTop = new AutoScrollTask();
		autoGalleryTop = new Timer();
		// The first run comes 5 s after scheduling, by which time this method has assigned
		// galleryTop; any exception inside the task's run is caught there.
		autoGalleryTop.scheduleAtFixedRate(timeTaksTop, 5000, 5000);
		timeThreadTop = new Thread() {
			public void run() {
				while (!isExitTop) {
					try {
						Thread.sleep(1500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// notifyAll must be called while holding the task's monitor, which is why the
					// flag change and the wake-up share this block.
					synchronized (timeTaksTop) {
						if (!timeFlagTop) {
							timeTaksTop.timeCondition = true;
							timeTaksTop.notifyAll();
						}
					}
					timeFlagTop = true;
				}
			};
		};
		timeThreadTop.start();
		// The lifecycle hook is only added for an Activity context, and it is the only path here
		// that calls stopAutoScroll.
		if (context instanceof Activity) {
			final Activity host = (Activity) context;
			host.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
				@Override
				public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				}

				@Override
				public void onActivityStarted(Activity activity) {
				}

				@Override
				public void onActivityResumed(Activity activity) {
				}

				@Override
				public void onActivityPaused(Activity activity) {
				}

				@Override
				public void onActivityStopped(Activity activity) {
				}

				@Override
				public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
				}

				@Override
				public void onActivityDestroyed(Activity activity) {
					if (activity == host) {
						// Removes itself so that destroying any later activity does not run this
						// again.
						host.getApplication().unregisterActivityLifecycleCallbacks(this);
						stopAutoScroll();
					}
				}
			});
		}
		Bitmap mBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		imagesCache.put("background_non_load", mBmp);
		// BannerStore is reached statically, so its list is cleared before refilling; otherwise
		// each new HomeView would append three more banners.
		imgUrlListTop.clear();
		BannerStore.getMain_Top_Banners().clear();
		for (int i = 0; i < ids.length; i++) {
			AdBanner imgUrl_Top = new AdBanner();
			imgUrl_Top.setAsm_Type(ids[i]);
			BannerStore.addListMain_TopBanner(imgUrl_Top);
		}
		imageAdapterTop = new BannerAdapter(ids, context, imagesCache);
		galleryTop = (WorkMainTopGuideGallery) view.findViewById(R.id.main_top_image);
		galleryTop.setImageActivity(this);
		galleryTop.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {

					List<AdBanner> listBannner = BannerStore.getMain_Top_Banners();
					// Positions can grow past the list size because the task only ever adds 1;
					// with 3 banners, position 7 maps to index 7 % 3 = 1.
					AdBanner imgUrl_Top = listBannner.get(position % (listBannner.size()));
					String url = imgUrl_Top.getAsm_URl();
					String title = imgUrl_Top.getAsmt_Title();
					// Only type 2 with a non-empty URL opens a page; a null URL throws here, and
					// the catch swallows it.
					if (imgUrl_Top.getAsm_Type() == 2 && !url.equals("")) {
						Intent intent = new Intent(context, WebViewActivity.class);
						intent.putExtra("title", title);
						intent.putExtra("url", url);
						context.startActivity(intent);
					}
				} catch (Exception e) {
						e.printStackTrace();
				}
			}
		});
		galleryTop.setAdapter(imageAdapterTop);
	}

	/**
	 * The order matters. The timer is cancelled first, then any task blocked in wait() is woken so
	 * it can finish, then the helper is interrupted out of its sleep, and finally queued Messages
	 * are dropped so no setSelection reaches a destroyed screen.
	 */
	private void stopAutoScroll() {
		isExitTop = true;
		autoGalleryTop.cancel();
		synchronized (timeTaksTop) {
			timeTaksTop.timeCondition = true;
			timeTaksTop.notifyAll();
		}
		timeThreadTop.interrupt();
		autoGalleryHandlerTop.removeCallbacksAndMessages(null);
	}

	@Override
	public void clickImageIndex(int index) {
		// The index is zero-based, so index 0 is shown as page 1.
		Toast.makeText(context, "您点击了第" + (index + 1) + "个页面", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onClick(View v) {
		String type = (String) v.getTag();
		int id = v.getId();
		// This shared WebActivity intent is used directly by the business-hall tile and retargeted
		// with setClass by the video tile.
		Intent intent = new Intent(context, WebActivity.class);
		Intent intent2 = null;
		switch (id) {
		// Each audio tile opens RecommendActivity with a category id, a display name and a banner
		// drawable; for example, this tile sends category "3".
		case R.id.xmly_1:
			// 有声小说
			intent2 = new Intent(context, RecommendActivity.class);
			intent2.putExtra("category_id", "3");
			intent2.putExtra("category_name", "有声小说");
			intent2.putExtra("bannerid", R.drawable.xmly_banner_image1);
			context.startActivity(intent2);
			break;
		case R.id.xmly_2:
			// 相声评书
			intent2 = new Intent(context, RecommendActivity.class);
			intent2.putExtra("category_id", "12");
			intent2.putExtra("category_name", "相声评书");
			intent2.putExtra("bannerid", R.drawable.xmly_banner_image2);
			context.startActivity(intent2);
			break;
		case R.id.xmly_3:
			// 戏曲欣赏
			intent2 = new Intent(context, RecommendActivity.class);
			intent2.putExtra("category_id", "16");
			intent2.putExtra("category_name", "戏曲欣赏");
			intent2.putExtra("bannerid", R.drawable.xmly_banner_image3);
			context.startActivity(intent2);
			break;
		case R.id.xmly_4:
			// 段子笑话
			intent2 = new Intent(context, RecommendActivity.class);
			intent2.putExtra("category_id", "4");
			intent2.putExtra("category_name", "段子笑话");
			intent2.putExtra("bannerid", R.drawable.xmly_banner_image4);
			context.startActivity(intent2);
			break;
		case R.id.xmly_5:
			// 健康养生
			intent2 = new Intent(context, RecommendActivity.class);
			intent2.putExtra("category_id", "7");
			intent2.putExtra("category_name", "健康养生");
			intent2.putExtra("bannerid", R.drawable.xmly_banner_image5);
			context.startActivity(intent2);
			break;
		case R.id.xmly_6:
			// 情感生活
			intent2 = new Intent(context, RecommendActivity.class);
			intent2.putExtra("category_id", "10");
			intent2.putExtra("category_name", "情感生活");
			intent2.putExtra("bannerid", R.drawable.xmly_banner_image6);
			context.startActivity(intent2);
			break;
		case R.id.xmly_7:
			// 儿童教育
			intent2 = new Intent(context, RecommendActivity.class);
			intent2.putExtra("category_id", "6");
			intent2.putExtra("category_name", "儿童教育");
			intent2.putExtra("bannerid", R.drawable.xmly_banner_image7);
			context.startActivity(intent2);
			break;
		case R.id.xmly_8:
			// 沃·视频
			if (AccountSession.isLogin()) {
				if(AppManager.getInstance().getUser().isLogined()) {
					intent.setClass(context, WOTVFragmentActivity.class);
					context.startActivity(intent);
					return;
				}
				// The screen opens only if the SDK reports its user as logged in after the
				// callback, not on onSuccess alone.
				SdkInitializer.getInstance().loginSDK(AccountSession.getLoginUser().getLoginName(), new com.unicom.common.auth.InitConfigManager.LoginListener() {
					@Override
					public void onSuccess() {
						if(AppManager.getInstance().getUser().isLogined()){
							Intent intent = new Intent(context, WOTVFragmentActivity.class);
							context.startActivity(intent);
						}
					}
					
					@Override
					public void onFail() {
						Toast.makeText(context, "传入的账号，无法使用沃视频SDK", Toast.LENGTH_SHORT).show();
					}
				});
                return;
            }
            intent.setClass(context, Login.class);
            context.startActivity(intent);
			break;
		// Only valid when the host is MainActivity; any other host causes a ClassCastException.
		case R.id.xmly_10:
			((MainActivity) context).turnViewPage(3);
			break;
		case R.id.xmly_11:
			// 现场直播，跳转直播
			((MainActivity) context).turnViewPage(1);
			((MainActivity) context).intent_live();
			break;
		case R.id.xmly_12:
			// Uses the same guarded request as the weather strip, with attribute id 2.
			requestWebPermissions(2);
			break;
		case R.id.xmly_19:
			// 听听头条
			intent2 = new Intent(context, RecommendActivity.class);
			intent2.putExtra("category_id", "1");
			intent2.putExtra("category_name", "听听头条");
			intent2.putExtra("bannerid", R.drawable.xmly_banner_image8);
			context.startActivity(intent2);
			break;
		case R.id.xmly_20:
			// 营业厅
			String url = "http://wap.10010.com/mobileService/home.htm";
			intent.putExtra("url", url);
			intent.putExtra("title", "联通营业厅");
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void intentToWeb(String url) {
		Uri uri = Uri.parse(url);
		Intent it = new Intent(context, WebActivity.class);
		it.putExtra("url", url);
		it.putExtra("title", "");
		context.startActivity(it);
	}

	// 顶部轮播广告
	public class AutoScrollTask extends TimerTask {
		/**
		 * While false, run() blocks before advancing; the helper thread or stopAutoScroll sets it
		 * to true and calls notifyAll.
		 */
		public volatile boolean timeCondition = true;

		@Override
		public void run() {
			// The loop re-checks the flag after each wake-up, so a notify that does not set the
			// flag keeps the task waiting.
			synchronized (this) {
				while (!timeCondition) {
					try {
						Thread.sleep(100);
						wait();
					} catch (InterruptedException e) {
						// Clears the interrupt status so the loop goes back to waiting instead of
						// exiting.
						Thread.interrupted();
					}
				}
			}
			try {
				// The next position is always the selected one plus 1 and is never wrapped; for
				// example, selected 4 gives 5.
				gallerypisitionTop = galleryTop.getSelectedItemPosition() + 1;
				Message message = new Message();
				Bundle bundle = new Bundle();
				bundle.putInt("pos", gallerypisitionTop);
				message.setData(bundle);
				autoGalleryHandlerTop.sendMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Created on the constructing thread's Looper, which lets the Timer thread's messages drive
	 * setSelection on that thread.
	 */
	final Handler autoGalleryHandlerTop = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			galleryTop.setSelection(msg.getData().getInt("pos"));
		}
	};

	/**
	 * "Temp" is required, so getString throws if it is missing and the exception is logged; for
	 * example, Temp "25" is shown as "25℃". The result is posted through a cast to BaseActivity.
	 */
	private void requestWeather() {
		new Thread(new Runnable(){

			@Override
			public void run() {
				try {
					String result = ApiClient.sendUrl("Home/TopWeatherForecast");
					if (!TextUtils.isEmpty(result)) {
						JSONObject json = new JSONObject(result);
						final String temp = json.getString("Temp");
						final int img = json.optInt("Img");
						((BaseActivity) context).runOnUiThread(new Runnable(){

							@Override
							public void run() {
								try {
									textView_temp.setText(temp + "℃");
								} catch (Exception e) {
									e.printStackTrace();
								}
							}});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}}).start();
	}
}
