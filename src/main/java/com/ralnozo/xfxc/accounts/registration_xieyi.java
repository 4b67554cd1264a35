/*
 * Shows an agreement page in a WebView with JavaScript on and caching off, with a loading overlay
 * on top. The page's scripts reach this activity under the name "wbn", and calling AgreeProtocol
 * closes it with RESULT_OK. The back button closes it without setting a result. The overlay is
 * hidden once loading reaches 100 percent or when the user taps it.
 */
package com.ralnozo.xfxc.accounts;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;

@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
public class registration_xieyi extends BaseActivity {

	ImageView btn_left;
	private RelativeLayout RelativeLayoutJiazai;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration_xieyi);
		btn_left = (ImageView) findViewById(R.id.btn_left);
		btn_left.setOnClickListener(btn_leftbnt);
		RelativeLayoutJiazai = (RelativeLayout) findViewById(R.id.RelativeLayoutJiazai);
		RelativeLayoutJiazai.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				RelativeLayoutJiazai.setVisibility(View.INVISIBLE);
			}
		});
		WebView webview = (WebView) findViewById(R.id.webView1);
		webview.getSettings().setJavaScriptEnabled(true);
		
		webview.clearCache(true);
	    webview.clearHistory();
	    webview.setDrawingCacheEnabled(false);
	    webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	    webview.setWebChromeClient(new WebChromeClient());
		// Exposes this activity's @JavascriptInterface methods, such as AgreeProtocol, to page
		// scripts as the object wbn.
		webview.addJavascriptInterface(this, "wbn");
		// This client replaces the one set just above. It sends message 1 to the handler when
		// progress reaches 100, so the overlay is hidden.
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
					handler.sendEmptyMessage(1);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
	}


	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!Thread.currentThread().isInterrupted()) {
				// Message 0 shows the loading overlay and message 1 hides it; other codes are
				// ignored.
				switch (msg.what) {
				case 0:
					RelativeLayoutJiazai.setVisibility(View.VISIBLE);
					break;
				case 1:
					RelativeLayoutJiazai.setVisibility(View.INVISIBLE);
					break;
				}
			}
			super.handleMessage(msg);
		}
	};
	
	OnClickListener btn_leftbnt = new OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	@JavascriptInterface
	public void AgreeProtocol() {
		// JavaScript interface calls arrive on a WebView background thread, so setting the result
		// and finishing are posted to the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					setResult(RESULT_OK);
					finish();
				} catch (Exception e) {
					e.getMessage();
				}
			}
		});
	}
}
