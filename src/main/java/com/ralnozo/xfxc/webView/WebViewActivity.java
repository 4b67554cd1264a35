package com.ralnozo.xfxc.webView;

/**
 * The web page screen under the name its callers use (extras "url" and "title").
 */
public class WebViewActivity extends WebActivity {
}
