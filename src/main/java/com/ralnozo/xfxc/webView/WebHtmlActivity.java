/*
 * Displays an HTML string from the "html" Intent extra, titled by the "title" extra, in a WebView
 * with JavaScript and DOM storage on and caching off. Every download is handed to an external app,
 * and links starting with intent or youku are swallowed. A FileChooserWebChromeClient reports
 * progress, and reaching 100 posts a message that hides the loading overlay. finish stops the
 * shared proxy before closing.
 */
package com.ralnozo.xfxc.webView;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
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
import com.ralnozo.xfxc.work.FileChooserWebChromeClient;

public class WebHtmlActivity extends BaseActivity implements FileChooserWebChromeClient.FileChooserCallback{
	private WebView webview;
	private String html = "";
	private String title = "";
	private TextView tv_title;
	private ImageView btn_left;
	private RelativeLayout RelativeLayoutJiazai;

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_layout);
		html = getIntent().getStringExtra("html");
		title = getIntent().getStringExtra("title");
		webview = (WebView) findViewById(R.id.webView1);
		// The proxy is always set with empty strings here, whatever ProxyConfig holds.
		WebViewProxy.setProxy(webview, "", "", "");
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(title);
		btn_left = (ImageView) findViewById(R.id.btn_left);
		btn_left.setOnClickListener(new View.OnClickListener() {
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
		webview.clearCache(true);
		webview.clearHistory();
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webview.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String agent, String contentDisposition, String mimetype,
					long size) {
				// No download is handled inside the WebView; each one is passed to ACTION_VIEW,
				// and failures are logged.
				try {
					// 默认的处理方式，WebView变成打开系统默认的浏览器去打开
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		WebSettings websettings = webview.getSettings();
		websettings.getPluginState();
		if(Build.VERSION.SDK_INT >= 21) {
			websettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);// 高版本中强制允许混合内容
		}
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setDefaultTextEncodingName("utf-8");
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setDomStorageEnabled(true);
		// This plain chrome client is replaced at the end of onCreate by the file-chooser client,
		// and only the replacement reports progress.
		webview.setWebChromeClient(new WebChromeClient());
		// The charset in the MIME type makes the WebView read the string as UTF-8.
		webview.loadData(html,"text/html; charset=UTF-8",null);
		FileChooserWebChromeClient chromeClient = new FileChooserWebChromeClient(this);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true cancels navigation, so tapping a link with these prefixes does
				// nothing.
				if (url.startsWith("intent") || url.startsWith("youku")) {
					return true;
				} else {
					return super.shouldOverrideUrlLoading(view, url);
				}
			}
		});
		// Only a value of exactly 100 hides the overlay; intermediate progress is ignored.
		// WebActivity.ProgressListener is reused as the callback type.
		chromeClient.setLoadFinish(new WebActivity.ProgressListener() {
			@Override
			public void onProgressChanged(int newProgress) {
				if (newProgress == 100) {
					handler.sendEmptyMessage(1);
				}
			}
		});
		webview.setWebChromeClient(chromeClient);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (Build.VERSION.SDK_INT >= 11)
			webview.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (Build.VERSION.SDK_INT >= 11)
			webview.onPause();

	}

	/**
	 * Uses the same message codes as WebActivity: 0 shows the overlay and 1 hides it.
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

	@Override
	public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {

	}

	@Override
	public void openFileChooserCallBack1(ValueCallback<Uri[]> uploadMsg, String acceptType) {

	}

	@Override
	public void finish() {
		ProxyConfig.stopProxy();
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the superclass teardown runs.
		webview.destroy();
		super.onDestroy();
	}
}
