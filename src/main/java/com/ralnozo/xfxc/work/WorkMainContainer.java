/*
 * Shows a work screen that is either a native approval menu backed by a server or a WebView page,
 * chosen by a JSON config held in the static URL field. The constructor inflates the layout and
 * runs initView, which calls parseUrl to read that config and build loadUrl with user query
 * parameters, then either loads the page or calls requestAuthority. requestAuthority and onResume
 * make network calls on worker threads and post visibility and badge changes back through
 * MainActivity.runOnUiThread. Pages call in through the @JavascriptInterface methods, and most of
 * these hop to the UI thread before touching views. The context must be a MainActivity, because
 * nearly every method casts it.
 */
package com.ralnozo.xfxc.work;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.network.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Although this extends View, what it shows lives in the public view field, which is inflated
 * separately and not added as a child of this object.
 */
public class WorkMainContainer extends View implements FileChooserWebChromeClient.FileChooserCallback {

    private Context context;
    public View view;
    private RelativeLayout RelativeLayoutJiazai;
    private WebView webview;
    private WorkMainView work_main_view;
    private ImageView work_main_error;
    private ImageView work_main_no_authority;
    /**
     * Set from the config key "isBrowser"; when true, every navigation the page attempts is sent
     * to an outside app instead of the WebView.
     */
    private boolean isUseBrowser = false;
    /**
     * Starts as the config's "oaAddr"; parseUrl appends the user query parameters, and approval
     * endpoints and detail paths are appended to the result.
     */
    private String loadUrl = "";
    private String refreshUrl = "";
    /**
     * Starts true, but parseUrl replaces it with optBoolean, which yields false when the config
     * has no "isOA" key. It stays true only if the config is not valid JSON.
     */
    private boolean isUseOA = true;
    /**
     * Filled by requestAuthority from the server's "UserName" and URL-encoded into every detail
     * link.
     */
    public String username = "";
    /**
     * Holds a JSON config string rather than an address; it must be set before construction,
     * because initView parses it right away.
     */
    public static String URL = "";
    /**
     * Static, so it is shared by all instances; it stays -1 until a DoLogin reply has Flag true,
     * and it is appended to detail links as is.
     */
    public static int enterprise = -1;

    @SuppressLint("InflateParams")
	public WorkMainContainer(Context context) {
        super(context);
        this.context = context;
        // A null root means the layout's root layout params are dropped, which is what the
        // InflateParams suppression covers.
        view = LayoutInflater.from(context).inflate(R.layout.work_main_layout, null);
        // initView looks up every child in view, so the inflate above must come first.
        initView();
    }

    /**
     * Refreshes the badges for items waiting on this user and unread copies. It only runs in OA
     * mode, and the request is made off the UI thread.
     */
    public void onResume() {
        if (isUseOA) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String url = loadUrl
                                + "Approval/GetCount?userId="
                                + AccountSession.getLoginUser().getID();
                        String returnResult = ApiClient
                                .sendOtherUrl(url);
                        if (!TextUtils.isEmpty(returnResult)) {
                            // Both keys are required; if either is missing, getInt throws, the
                            // catch below logs it, and the badges keep their old values. Example:
                            // ReadyCount 3 and UnReadCopyCount 2 give a combined indicator of 5.
                            final int count = new JSONObject(returnResult).getInt("ReadyCount");
                            final int unCount = new JSONObject(returnResult).getInt("UnReadCopyCount");
                            ((MainActivity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        work_main_view.setWaitMeApproveCount(count);
                                        work_main_view.setCopyToMeCount(unCount);
                                        SetCircular(count + unCount);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initView() {
        // The loading overlay can also be dismissed by tapping it.
        RelativeLayoutJiazai = (RelativeLayout) view.findViewById(R.id.RelativeLayoutJiazai);
        RelativeLayoutJiazai.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayoutJiazai.setVisibility(View.GONE);
            }
        });
        work_main_no_authority = (ImageView) view.findViewById(R.id.work_main_no_authority);
        work_main_error = (ImageView) view.findViewById(R.id.work_main_error);
        // The error image works as a retry button and runs the authority request again.
        work_main_error.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                work_main_error.setVisibility(View.GONE);
                requestAuthority();
            }
        });
        work_main_view = (WorkMainView) view.findViewById(R.id.work_main_view);
        // Builds a detail link by appending enterprise, token and encoded username with "&", so
        // the url from the menu must already hold a query string. Example: "Approval/List?t=1"
        // becomes "Approval/List?t=1&enterprise=7&token=…&loginUserName=…", with loadUrl put in
        // front of it.
        work_main_view.setWorkMainInterface(new WorkMainView.UrlLoader() {
            @Override
            public void loadUrl(String url) {
                try {
                    String temp = url + "&enterprise=" + enterprise + "&token="
                            + AccountSession.getLoginUser().getLoginToken()
                            + "&loginUserName=" + Uri.encode(username);
                    // Outside OA mode, menu taps do nothing.
                    if (isUseOA) {
                        Intent intent = new Intent(context, WorkMainDetail.class);
                        intent.putExtra("loadUrl", loadUrl + temp);
                        intent.putExtra("isUseBrowser", isUseBrowser);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        webview = (WebView) view.findViewById(R.id.webView1);
        // Cache is cleared and turned off so that each load fetches the page fresh from the
        // server.
        webview.clearCache(true);
        webview.clearHistory();
        webview.setDrawingCacheEnabled(false);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        // File picks started by the page come back through openFileChooserCallBack and
        // openFileChooserCallBack1 at the end of this class.
        webview.setWebChromeClient(new FileChooserWebChromeClient(this));
        webview.setWebViewClient(new WorkWebViewClient(context));
        ((MainActivity) context).fixDirPath();
        // parseUrl must run before the branch below, because it sets both isUseOA and loadUrl.
        parseUrl();
        // Exposes only the @JavascriptInterface methods of this object to page scripts, under the
        // name "wbn".
        webview.addJavascriptInterface(this, "wbn");
        if (!isUseOA) {
            webview.loadUrl(loadUrl);
        } else {
            requestAuthority();
        }
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // In browser mode, both branches build the same ACTION_VIEW intent, and
                    // returning true stops the WebView from loading the link itself.
                    if (isUseBrowser) {
                        if (url.startsWith("mailto:")
                                || url.startsWith("geo:")
                                || url.startsWith("tel:")
                                || url.startsWith("rtsp:")) {
                            Intent intent = new Intent(
                                    android.content.Intent.ACTION_VIEW, Uri
                                    .parse(url));
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            context.startActivity(intent);
                        }
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String host = Uri.parse(loadUrl).getHost();
                if (host == null || !host.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any load error swaps the page for the bundled error page.
                webview.loadUrl("file:///android_asset/workerror/error.html");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                RelativeLayoutJiazai.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Posts to the UI thread because it is called at the end of requestAuthority's worker thread.
     */
    private void dissmissDialog() {
        ((MainActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RelativeLayoutJiazai.setVisibility(View.GONE);
            }
        });
    }

    /**
     * In OA mode, shows the overlay, calls DoLogin and then shows exactly one pane: the menu when
     * Flag is true, the no-authority image when it is false, and the error image when the reply is
     * empty or anything throws. Outside OA mode it shows the WebView and the overlay instead.
     */
    private void requestAuthority() {
        if (isUseOA) {
            RelativeLayoutJiazai.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String url = loadUrl
                                + "/Approval/DoLogin?userId="
                                + AccountSession.getLoginUser().getID();
                        String returnResult = ApiClient
                                .sendOtherUrl(url);
                        if (!TextUtils.isEmpty(returnResult)) {
                            JSONObject object = new JSONObject(returnResult);
                            // UserName is read before Flag, so a reply without it throws and ends
                            // in the error pane even when Flag is true.
                            username = object.getString("UserName");
                            if (object.getBoolean("Flag")) {
                                enterprise = object.getInt("Enterprise");
                                ((MainActivity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        work_main_view.setVisibility(View.VISIBLE);
                                        work_main_no_authority.setVisibility(View.GONE);
                                        work_main_error.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                ((MainActivity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        work_main_no_authority.setVisibility(View.VISIBLE);
                                        work_main_view.setVisibility(View.GONE);
                                        work_main_error.setVisibility(View.GONE);
                                    }
                                });
                            }
                        } else {
                            ((MainActivity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    work_main_error.setVisibility(View.VISIBLE);
                                    work_main_no_authority.setVisibility(View.GONE);
                                    work_main_view.setVisibility(View.GONE);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ((MainActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                work_main_error.setVisibility(View.VISIBLE);
                                work_main_no_authority.setVisibility(View.GONE);
                                work_main_view.setVisibility(View.GONE);
                            }
                        });
                    }
                    // Runs after both the normal path and the catch, and it is posted after the
                    // pane change, so the overlay is hidden in every outcome.
                    dissmissDialog();
                }
            }).start();
        } else {
            webview.setVisibility(View.VISIBLE);
            RelativeLayoutJiazai.setVisibility(View.VISIBLE);
            work_main_view.setVisibility(View.GONE);
        }
    }

    /**
     * Called by page script on the bridge thread; it switches from the web page back to the native
     * menu and reloads the badge counts.
     */
    @JavascriptInterface
    public void backToMain() {
        ((MainActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    webview.setVisibility(View.GONE);
                    work_main_view.setVisibility(View.VISIBLE);
                    onResume();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * True while the native menu pane is visible, not the web page.
     */
    public boolean isShowMain() {
        return work_main_view.getVisibility() == View.VISIBLE;
    }

    private void parseUrl() {
        try {
            UserInfo userInfo = AccountSession.getLoginUser();
            JSONObject object = new JSONObject(URL);
            isUseBrowser = object.optBoolean("isBrowser");
            isUseOA = object.optBoolean("isOA");
            loadUrl = object.optString("oaAddr");
            JSONArray array = object.optJSONArray("cparam");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    String value = jsonObject.optString("value");
                    // values without a mapping are appended with an empty value
                    String temp = "";
                    if (value.equals("id")) {
                        temp = userInfo.getID();
                    } else if (value.equals("login")) {
                        temp = userInfo.getLoginName();
                    } else if (value.equals("password")) {

                    } else if (value.equals("gender")) {
                        // Gender is turned into its string form before it is encoded.
                        temp = userInfo.getGender() + "";
                    } else if (value.equals("nickname")) {
                        temp = userInfo.getNickName();
                    } else if (value.equals("remark")) {
                        temp = userInfo.getRemark();
                    } else if (value.equals("subdate")) {

                    } else if (value.equals("headimg")) {
                        temp = userInfo.getServiceHeadImg();
                    } else if (value.equals("isstatus")) {

                    } else if (value.equals("signature")) {
                        temp = userInfo.getSignature();
                    } else if (value.equals("type")) {
                        temp = "Android";
                    } else if (value.equals("token")) {
                        temp = userInfo.getLoginToken();
                    }

                    // The first parameter opens the query with "?", so oaAddr is assumed to carry
                    // no query of its own.
                    if (i == 0) {
                        loadUrl += "?";
                    } else {
                        loadUrl += "&";
                    }
                    loadUrl += jsonObject.optString("key") + "=" + Uri.encode(temp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-reads the config, then returns to the menu in OA mode or reloads the rebuilt page
     * otherwise.
     */
    @JavascriptInterface
    public void refresh() {
        ((MainActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    parseUrl();
                    if (isUseOA) {
                        backToMain();
                    } else {
                        webview.loadUrl(loadUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public boolean isUseOA() {
        return isUseOA;
    }

    /**
     * Returns false instead of failing if the WebView call throws.
     */
    public boolean isCanGoBack() {
        boolean is = false;
        try {
            is = webview.canGoBack();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return is;
    }

    public void goBack() {
        try {
            webview.goBack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String s) {
        if (s == null) {
            return "null";
        }
        return s.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }


    /**
     * Answers the page by calling its getAttribute function with user id, longitude, latitude,
     * address and device model, all passed as string arguments.
     */
    @JavascriptInterface
    public void sendlocation() {
        ((MainActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String deviceModel = android.os.Build.MANUFACTURER + "--"
                            + android.os.Build.MODEL;
                    String userID = AccountSession.getLoginUser().getID();
                    // Coordinates come from the activity's cenptWo field; as doubles they contain
                    // no quotes, so they are not escaped.
                    double longitude = ((MainActivity) context).cenptWo.longitude;
                    double latitude = ((MainActivity) context).cenptWo.latitude;
                    String address = ((MainActivity) context).address;
                    webview.loadUrl("javascript: getAttribute('"
                            + escapeJs(userID) + "','" + longitude + "','" + latitude
                            + "','" + escapeJs(address) + "','" + escapeJs(deviceModel) + "')");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The phone argument is parsed whole, so the page must send a full URI such as "tel:123" for a
     * dialer to handle it.
     */
    @JavascriptInterface
    public void RingUp(final String phone) {
        ((MainActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent phoneIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(phone));
                    context.startActivity(phoneIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the user to the home screen; NEW_TASK is set so the launcher starts in its own task.
     */
    @JavascriptInterface
    public void QuitWeb() {
        ((MainActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    home.addCategory(Intent.CATEGORY_HOME);
                    context.startActivity(home);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Calls the page's own JumpURL function; it is routed through the UI thread because loadUrl
     * must run there.
     */
    @JavascriptInterface
    public void JumpURL() {
        ((MainActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    webview.loadUrl("javascript: JumpURL()");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Passes the logged-in user's id and nickname to the page's SetUser function.
     */
    @JavascriptInterface
    public void GetUserInfo() {
        ((MainActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String userID = AccountSession.getLoginUser().getID();
                    String nickName = AccountSession.getLoginUser()
                            .getNickName();
                    webview.loadUrl("javascript: SetUser('" + escapeJs(userID)
                            + "','" + escapeJs(nickName) + "')");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike the other bridge methods, this calls the activity directly on the bridge thread,
     * without posting to the UI thread.
     */
    @JavascriptInterface
    public void GetSignInfoModel() {
        ((MainActivity) context).startGetLocation();
    }

    /**
     * Called from onResume on the UI thread and from page script on the bridge thread; there is no
     * thread hop here, so both paths reach setOANoticeState as they are.
     */
    @JavascriptInterface
    public void SetCircular(int noticeCount) {
        try {
            ((MainActivity) context).setOANoticeState(noticeCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-Uri variant: the callback is stored on the activity, which shows its picker options
     * and delivers the chosen file.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        ((MainActivity) context).mUploadMsg = uploadMsg;
        ((MainActivity) context).showOptions();
    }

    /**
     * Multi-Uri variant: the callback is kept in the activity's separate mUploadMsg1 field, so
     * both variants can be handled.
     */
    @Override
    public void openFileChooserCallBack1(ValueCallback<Uri[]> uploadMsg, String acceptType) {
        ((MainActivity) context).mUploadMsg1 = uploadMsg;
        ((MainActivity) context).showOptions();
    }

}
