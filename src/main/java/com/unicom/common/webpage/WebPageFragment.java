/*
 * Hosts a JavaScript-enabled WebView with a horizontal progress bar over its top edge and keeps
 * all link navigation inside the view. The page can call the bridge registered as JS_BRIDGE_NAME
 * to open the scanning screen. The host returns the scan text through callJsFunction, which passes
 * it as an argument to a page function. A file-picker result goes through uploadFile to the
 * callback held by the chrome client. The public methods act only between onCreateView and
 * onDestroyView, while webView is non-null.
 */
package com.unicom.common.webpage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.unicom.common.utils.CrashLogger;

/**
 * 显示网页的Fragment：参数CommonWebViewActivity.PARAMS_URL为要打开的地址；页面通过WebJsBridge（名为
 * "woshipin"）请求扫码，扫码结果由callJsFunction交给页面的回调函数
 */
public class WebPageFragment extends Fragment {

    /** 页面中调用原生方法的对象名 */
    public static final String JS_BRIDGE_NAME = "woshipin";

    /**
     * Log tag for errors caught in uploadFile.
     */
    private final String tag = WebPageFragment.class.getSimpleName();
    private WebView webView;
    private CustomWebChromeClient chromeClient;
    /**
     * Name of the page function that callJsFunction invokes; set when the bridge asks for a scan.
     */
    private String jsCallbackName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Activity activity = getActivity();
        FrameLayout root = new FrameLayout(activity);
        webView = new WebView(activity);
        root.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every followed link in this
                // WebView.
                view.loadUrl(url);
                return true;
            }
        });
        // Kept in a field because uploadFile answers the file callbacks stored on it.
        chromeClient = new CustomWebChromeClient(bar, activity);
        webView.setWebChromeClient(chromeClient);
        webView.setDownloadListener(new WebDownloadListener(activity));

        WebJsBridge bridge = new WebJsBridge();
        bridge.setSkipCallback(new WebJsBridge.SkipCallback() {
            @Override
            public void onSkip() {
                jsCallbackName = "doCallBack";
                // Started from the activity, so the result arrives in the activity's
                // onActivityResult, not in this fragment's.
                activity.startActivityForResult(new Intent(activity, ScanCodeActivity.class), ScanCodeActivity.REQUEST_QR_CODE);
            }
        });
        webView.addJavascriptInterface(bridge, JS_BRIDGE_NAME);

        Bundle args = getArguments();
        // With no arguments or an empty address, the view stays blank until loadUrl is called.
        String url = args == null ? null : args.getString(CommonWebViewActivity.PARAMS_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return root;
    }

    public void loadUrl(String url) {
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public void reLoad() {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * 网页能后退时后退并返回true
     */
    public boolean goBack() {
        // Returns false when there is no page history, so the caller can handle back itself.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * 把扫码结果交给页面的回调函数
     */
    public void callJsFunction(String result) {
        if (webView != null) {
            String callback = TextUtils.isEmpty(jsCallbackName) ? "doCallBack" : jsCallbackName;
            webView.loadUrl("javascript:" + callback + "('" + toJsStringContent(result) + "')");
        }
    }

    /**
     * 把文本转成单引号JS字符串中的内容：字母和数字原样保留，其余字符写成\\uXXXX
     */
    private static String toJsStringContent(String text) {
        String hex = "0123456789abcdef";
        // Capacity covers the worst case, where every char becomes six. Quotes, backslashes and
        // line breaks are all escaped, so the text can't end the quoted string early. text must be
        // non-null, since length() is called on it.
        StringBuilder sb = new StringBuilder(text.length() * 6);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append("\\u").append(hex.charAt((c >> 12) & 0xF)).append(hex.charAt((c >> 8) & 0xF))
                        .append(hex.charAt((c >> 4) & 0xF)).append(hex.charAt(c & 0xF));
            }
        }
        return sb.toString();
    }

    /**
     * 文件选择结果交给网页
     */
    public void uploadFile(int resultCode, Intent data) {
        if (chromeClient == null) {
            return;
        }
        // A cancelled pick or missing data is passed on as null.
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        try {
            // The array-style callback is answered in preference to the single one. Each callback
            // is cleared after use so it fires only once, and any exception is logged, not
            // rethrown.
            if (chromeClient.mFilePathCallbacks != null) {
                chromeClient.mFilePathCallbacks.onReceiveValue(uri == null ? null : new Uri[]{uri});
                chromeClient.mFilePathCallbacks = null;
            } else if (chromeClient.mFilePathCallback != null) {
                chromeClient.mFilePathCallback.onReceiveValue(uri);
                chromeClient.mFilePathCallback = null;
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Destroyed and cleared, so later calls to the other methods do nothing.
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
