/*
 * Shows a web page whose address comes from the "loadUrl" extra, and lets that page call into the
 * app. The activity is registered with JavaScript as "wbn". Each bridge method moves onto the UI
 * thread and replies by loading a "javascript:" call back into the page. Location comes from the
 * Baidu LocationClient: sendlocation either answers from the cached fix at once, or starts the
 * client and lets the listener call it again when a fix arrives. File uploads come from
 * FileChooserWebChromeClient, which hands over a ValueCallback. The activity then shows a
 * camera/gallery dialog and completes the callback in onActivityResult, or with null on cancel.
 */
package com.ralnozo.xfxc.work;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.network.BaseActivity;

import java.io.File;

@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
public class WorkMainDetail extends BaseActivity implements FileChooserWebChromeClient.FileChooserCallback {

    private WebView webview;
    private RelativeLayout RelativeLayoutJiazai;

    //百度定位
    private LocationClient mLocClient;
    // Created with the activity so it already exists when initBaidu registers it and onDestroy
    // unregisters it.
    private WorkMainDetail.LocationListener myListener = new WorkMainDetail.LocationListener();
    private String loadUrl = "";
    private boolean isUseBrowser = false;
    // Last location fix in bd09ll coordinates; null until the first fix, after which sendlocation
    // answers without starting the client again.
    public LatLng cenptWo = null;
    public String address = "";
    // Set only by sendlocation when no fix is cached, so that the next fix is forwarded to the
    // page; a fix requested through GetSignInfoModel is only cached.
    private boolean pendingLocation = false;

    private class LocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                try {
                    address = location.getAddrStr();
                    cenptWo = new LatLng(location.getLatitude(),
                            location.getLongitude());
                    // The client would otherwise report every second (see setScanSpan), so it is
                    // stopped after the first fix.
                    mLocClient.stop();
                    if (pendingLocation) {
                        pendingLocation = false;
                        // Runs sendlocation again now that cenptWo is set, so this time it takes
                        // the branch that calls getAttribute in the page.
                        sendlocation();
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }

        public void onConnectHotSpotMessage(String arg0, int arg1) {
        }
    }

    // 初始化百度地图配置
    private void initBaidu() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true); // 打开Geo搜索
        option.setNeedDeviceDirect(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests repeated updates every 1000 ms; the listener stops the client after the first
        // one.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
    }

    // 开始获取百度地图定位
    public void startGetLocation() {
        // Requires initBaidu to have run, which onCreate does before the page can call any bridge
        // method.
        mLocClient.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_main_detail);
        loadUrl = getIntent().getStringExtra("loadUrl");
        isUseBrowser = getIntent().getBooleanExtra("isUseBrowser", false);
        initBaidu();
        initView();
    }

    @Override
    protected void onDestroy() {
        // The listener is unregistered and the client stopped before the WebView is destroyed, so
        // no late fix reaches a destroyed page.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        webview.destroy();
        super.onDestroy();
    }

    private void initView() {
        RelativeLayoutJiazai = (RelativeLayout) findViewById(R.id.RelativeLayoutJiazai);
        RelativeLayoutJiazai.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                RelativeLayoutJiazai.setVisibility(View.GONE);
            }
        });

        webview = (WebView) findViewById(R.id.webView1);
        // Cache and history are wiped, and no-cache loading is set, so each open fetches the page
        // fresh.
        webview.clearCache(true);
        webview.clearHistory();
        webview.setDrawingCacheEnabled(false);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setWebChromeClient(new FileChooserWebChromeClient(this));
        // A WebView keeps one WebViewClient, so this one is replaced by the client set after
        // loadUrl below.
        webview.setWebViewClient(new WorkWebViewClient(this));

        // Makes sure the ImagePicker directory exists before any camera capture is started.
        fixDirPath();

        // Exposes every @JavascriptInterface method below to page scripts as window.wbn.
        webview.addJavascriptInterface(this, "wbn");
        webview.loadUrl(loadUrl);
        // Routing rule: with isUseBrowser, links open outside the app. Otherwise only links on the
        // same host as loadUrl stay in the WebView.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                try {
                    // Both branches send an ACTION_VIEW intent for the URL; if no app handles it,
                    // the exception is caught and the host check below decides instead.
                    if (isUseBrowser) {
                        if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:") || url.startsWith("rtsp:")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            startActivity(intent);
                        }
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String host = Uri.parse(loadUrl).getHost();
                if (host == null || !host.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // The default returns false, so the WebView loads the same-host link itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            // 当加载错误时显示自定义错误页面
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any load error replaces the page with the bundled error page in assets.
                webview.loadUrl("file:///android_asset/workerror/error.html");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the loading overlay once a page finishes; tapping the overlay also hides
                // it.
                RelativeLayoutJiazai.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });
    }

    // 转义后放入单引号包围的JS字符串参数中
    private static String escapeJs(String value) {
        // Gives "null", so the page receives the text 'null' inside the quotes.
        if (value == null) {
            return "null";
        }
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again; a'b becomes a\'b, keeping the single-quoted JS argument intact.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    // 刷新页面
    @JavascriptInterface
    public void refresh() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Reloads the address the activity was opened with, not the page currently
                    // shown.
                    webview.loadUrl(loadUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 获取用户定位
    @JavascriptInterface
    public void sendlocation() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Device label sent to the page, e.g. "Xiaomi--Mi 9".
                    String mb = Build.MANUFACTURER + "--" + Build.MODEL;
                    String id = AccountSession.getLoginUser().getID();
                    // With no fix yet, the request is parked and answered later by the location
                    // listener.
                    if (cenptWo == null) {
                        pendingLocation = true;
                        startGetLocation();
                        return;
                    }
                    double longitude = cenptWo.longitude;
                    double latitude = cenptWo.latitude;
                    // Calls the page's getAttribute(userId, longitude, latitude, address, device);
                    // the numbers are plain double strings, and the text values go through
                    // escapeJs.
                    String callapp = "javascript: getAttribute('" + escapeJs(id) + "','" + longitude + "','" + latitude + "','"
                            + escapeJs(address) + "','" + escapeJs(mb) + "')";
                    webview.loadUrl(callapp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 打电话
    @JavascriptInterface
    public void RingUp(final String phone) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The string is parsed as-is, so the page has to pass a full URI such as
                    // "tel:10086"; a failure to start the activity is caught.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(phone));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 回到系统桌面
    @JavascriptInterface
    public void QuitWeb() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Opens the home screen; this activity is not finished and stays in the
                    // background.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 进行默认跳转
    @JavascriptInterface
    public void JumpURL() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // 调用跳转
                    webview.loadUrl("javascript: JumpURL()");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 获取用户信息
    @JavascriptInterface
    public void GetUserInfo() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    String id = AccountSession.getLoginUser().getID();
                    String phoneStr = AccountSession.getLoginUser().getNickName();
                    // Passes the logged-in user's id and nickname to the page's SetUser function;
                    // with nobody logged in, the exception is caught and nothing is sent.
                    String callapp = "javascript: SetUser('" + escapeJs(id) + "','" + escapeJs(phoneStr) + "')";
                    webview.loadUrl(callapp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取百度地图定位
    @JavascriptInterface
    public void GetSignInfoModel() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Only refreshes the cached fix, which a later sendlocation call can use straight
                // away.
                startGetLocation();
            }
        });
    }

    //返回到上一页
    @JavascriptInterface
    public void backToMain() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Steps back through the WebView history first and closes the activity only
                    // when there is none; backToMainPage below always closes it.
                    if (isCanGoBack()) {
                        goBack();
                    } else {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //返回到首页
    @JavascriptInterface
    public void backToMainPage() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 捕获返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key goes through web history first; at the first page the default handling closes
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && isCanGoBack()) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 是否能返回上一页
    public boolean isCanGoBack() {
        // Returns false if the WebView call throws, so callers then close the activity.
        boolean flag = false;
        try {
            flag = webview.canGoBack();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    // 返回上一页
    public void goBack() {
        try {
            webview.goBack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fixDirPath() {
        String path = ImagePicker.getDirPath();
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    // The intent last started by showOptions; onActivityResult gives it to
    // ImagePicker.retrievePath together with the returned intent to find the picked file.
    private Intent mSourceIntent;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelling the camera or gallery must still complete the pending callback with null, or
        // the WebView's file input stays open.
        if (resultCode != Activity.RESULT_OK) {//resultCode!=RESULT_OK,点击按返回键时会处于该种状况，将值置空
            if (requestCode == REQUEST_CODE_IMAGE_CAPTURE
                    || requestCode == REQUEST_CODE_PICK_IMAGE) {
                canclePickImage();
            }
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
            case REQUEST_CODE_IMAGE_CAPTURE:
                try {
                    // Only one callback kind is expected at a time: mUploadMsg for the single-Uri
                    // chooser and mUploadMsg1 for the Uri-array chooser.
                    if (null != mUploadMsg) {

                        // The file is handed over only if the path is non-empty and exists;
                        // otherwise the chooser is cancelled.
                        String sourcePath = ImagePicker.retrievePath(this, mSourceIntent, intent);
                        if (!TextUtils.isEmpty(sourcePath) && new File(sourcePath).exists()) {
                            Uri uri = Uri.fromFile(new File(sourcePath));
                            mUploadMsg.onReceiveValue(uri);
                        } else {
                            Log.w(TAG, "sourcePath empty or not exists.");
                            canclePickImage();
                        }
                    } else if (null != mUploadMsg1) {

                        String sourcePath = ImagePicker.retrievePath(this, mSourceIntent, intent);
                        if (!TextUtils.isEmpty(sourcePath) && new File(sourcePath).exists()) {
                            // The array chooser gets a one-element array holding the chosen file.
                            Uri[] uri = new Uri[]{Uri.fromFile(new File(sourcePath))};
                            // 一定要返回一个Uri数组
                            mUploadMsg1.onReceiveValue(uri);
                        } else {
                            Log.w(TAG, "sourcePath empty or not exists.");
                            canclePickImage();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 模拟一个popupwindow 请求选择相机还是图库
     */
    public void showOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnCancelListener(new PickCancelListener());
        builder.setTitle("选择");
        builder.setItems(R.array.options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 of R.array.options opens the gallery; any other item starts a camera
                // capture.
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
     * <p>
     * 对应于取消图片选择，这里的作用是将mUploadMsg置空，否者下次选择照相按钮不起应
     */
    private class PickCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            canclePickImage();
        }
    }

    // Completes whichever callback is pending with null and clears it, so the next file input can
    // open the chooser.
    private void canclePickImage() {
        try {
            if (null != mUploadMsg) {
                mUploadMsg.onReceiveValue(null);
                mUploadMsg = null;
            }
            if (null != mUploadMsg1) {
                mUploadMsg1.onReceiveValue(null);
                mUploadMsg1 = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final String TAG = "MyActivity";
    // Request codes that let onActivityResult tell gallery results from camera results.
    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    // Set by the FileChooserWebChromeClient callbacks below, and completed either in
    // onActivityResult or in canclePickImage.
    public ValueCallback<Uri> mUploadMsg;
    public ValueCallback<Uri[]> mUploadMsg1;

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // Stores the callback before the dialog is shown, so onActivityResult and the cancel
        // listener have something to complete.
        this.mUploadMsg = uploadMsg;
        showOptions();
    }

    @Override
    public void openFileChooserCallBack1(ValueCallback<Uri[]> uploadMsg, String acceptType) {
        this.mUploadMsg1 = uploadMsg;
        showOptions();
    }
}
