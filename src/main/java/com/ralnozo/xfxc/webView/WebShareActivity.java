package com.ralnozo.xfxc.webView;

/**
 * The web page screen opened for a shared answer (extras "url" and "title").
 */
public class WebShareActivity extends WebActivity {
}
