/*
 * Shows a remote page in an in-app WebView, with the URL and title taken from Intent extras.
 * JavaScript, DOM storage, databases and geolocation are on, and caching is off. onCreate wires up
 * the proxy, download hand-off, a geolocation confirmation dialog, and URL routing that sends
 * special schemes and document links to other apps. onPageFinished posts to handler to hide the
 * loading overlay. Back navigation walks page history before closing, finish stops the shared
 * proxy, and the lifecycle callbacks pause, resume, detach and destroy the WebView.
 */
package com.ralnozo.xfxc.webView;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.proxy.ProxyConfig;
import com.ralnozo.xfxc.proxy.WebViewProxy;

/** 加载网页
 */
public class WebActivity extends BaseActivity {
    private final String TAG = "WebViewActivity";
    private WebView webview;
    private ImageView btn_right;
    /**
     * Loading overlay. Tapping it hides it early, and message 1 from the page-finished callback
     * also hides it.
     */
    private RelativeLayout RelativeLayoutJiazai;
    
    @SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface", "NewApi" })
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_layout);
		// title and url come straight from the starting Intent and are not checked here.
		String title = getIntent().getStringExtra("title");
		String url = getIntent().getStringExtra("url");
		((TextView)findViewById(R.id.tv_title)).setText(title);
		((ImageView)findViewById(R.id.btn_left)).setOnClickListener(btn_leftbnt);
		btn_right = ((ImageView)findViewById(R.id.btn_right));
		btn_right.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		RelativeLayoutJiazai = (RelativeLayout) findViewById(R.id.RelativeLayoutJiazai);
		RelativeLayoutJiazai.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				RelativeLayoutJiazai.setVisibility(View.INVISIBLE);
			}
		});
		webview = ((WebView)findViewById(R.id.webView1));
		// When the proxy is on, the WebView routes through ProxyConfig's host and port; otherwise
		// setProxy receives empty strings.
		if(ProxyConfig.isProxy()) {
			WebViewProxy.setProxy(webview, ProxyConfig.getHost(), ProxyConfig.getPort(), "");
		}else{
			WebViewProxy.setProxy(webview, "", "", "");
		}
		// The cache is cleared and disabled so each visit fetches fresh content, and history is
		// cleared so back navigation starts at this page.
		webview.clearCache(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webview.clearHistory();
		// A download whose URL lacks a fixed host string is opened with ACTION_VIEW in another
		// app, and one that contains it is ignored. A failure such as no matching app is logged.
		webview.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String agent, String contentDisposition, String mimetype,
					long size) {
				try {
					if (!url.contains("down.tanwandown.com/")) {//不是下载
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		WebSettings webSetting = webview.getSettings();
		webSetting.getPluginState();
		// Mixed-content mode exists only from API 21. This setting lets an HTTPS page load HTTP
		// resources.
		if(Build.VERSION.SDK_INT >= 21) {
			webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);// 高版本中强制允许混合内容
		}
		webview.setDrawingCacheEnabled(false);
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setDomStorageEnabled(true);
		webview.getSettings().setDatabaseEnabled(true);
		webview.getSettings().setGeolocationEnabled(true);
		webview.loadUrl(url);
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
				final String geoOrigin = origin;
				final GeolocationPermissions.Callback geoCallback = callback;
				new AlertDialog.Builder(WebActivity.this)
						.setMessage(geoOrigin)
						.setCancelable(false)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								geoCallback.invoke(geoOrigin, true, false);
							}
						})
						.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								geoCallback.invoke(geoOrigin, false, false);
							}
						})
						.show();
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}
		});
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Message 1 tells handler to hide the loading overlay.
				handler.sendEmptyMessage(1);
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				try {
					if (url.startsWith("weixin://wap/pay?")) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						startActivity(intent);
						return true;
					} else if (url.startsWith("woshipin://")) {
						String re = "woshipin://";
						url = "http://" + url.replace(re, "");
						Uri uri = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						view.getContext().startActivity(intent);
						return true;
					} else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")
							|| url.startsWith("rtsp:")) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
						return true;
					} else {
						// Links ending in these document extensions go to an external app through
						// ACTION_VIEW instead of loading here.
						if(url.endsWith(".pdf")||url.endsWith(".doc")||url.endsWith(".docx")||url.endsWith(".xls")||url.endsWith(".xlsx")){
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							intent.setData(Uri.parse(url));
							startActivity(intent);
							return true;
						}
					}
				} catch (Exception e) {
					// If starting the activity fails, for example when no app handles the URL, the
					// error is logged and the WebView falls back to default handling.
					e.printStackTrace();
				}

				return super.shouldOverrideUrlLoading(view, url);
			}

		});
	}
	
	
	/**
	 * Every close path here, including both buttons, stops the proxy before the activity ends.
	 */
	public void finish() {
		ProxyConfig.stopProxy();
		super.finish();
	}
	
	View.OnClickListener btn_leftbnt = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (webview.canGoBack()) {
				webview.goBack();
			} else {
				finish();
			}
		}
	};
	
	/**
	 * Message 0 shows the overlay and 1 hides it; other codes do nothing. The Handler is created
	 * with the activity on the main thread, so these view updates run there.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) { // 处理消息
			if (!Thread.currentThread().isInterrupted())
				switch (msg.what) {
				case 0:
					RelativeLayoutJiazai.setVisibility(View.VISIBLE);
					break;
				case 1:
					RelativeLayoutJiazai.setVisibility(View.INVISIBLE);
					break;
				}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * 屏幕按键
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is the back key. It steps back in page history when possible and otherwise
		// falls through to default handling.
		if ((webview.canGoBack()) && (event.getKeyCode() == 4)) {
			webview.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Callback type for page-load progress. WebHtmlActivity uses it to learn when loading reaches
	 * 100.
	 */
	public interface ProgressListener {
		void onProgressChanged(int progress);
	}


	@Override
	protected void onPause() {
		super.onPause();
		// The page reloads every time the activity pauses. WebView.onPause, available from API 11,
		// then pauses the WebView's own processing.
		webview.reload();
        if (Build.VERSION.SDK_INT >= 11)
            webview.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (Build.VERSION.SDK_INT >= 11)
			webview.onResume();
	}

	protected void onDestroy() {
		super.onDestroy();
        if (Build.VERSION.SDK_INT >= 11){
		}
		// The WebView is removed from its parent before destroy is called, so it is no longer in
		// the view tree.
		if (webview.getParent() instanceof ViewGroup) {
			((ViewGroup) webview.getParent()).removeView(webview);
		}
		webview.destroy();
	}
}
