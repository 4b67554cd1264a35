package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import com.taobao.weex.a.f;
import com.taobao.weex.d.w;
import com.taobao.weex.d.x;
import com.taobao.weex.d.z;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Weex engine, which no registry serves (a page renderer that runs script bundles): one page. renderByUrl fetches the page's bundle; with no script engine here, a fetched
 * bundle renders as an empty root view that the listener receives, and a failed fetch is reported
 * to the listener as an exception. All callbacks come on the main thread.
 */
public class WXSDKInstance {

    private static final String TAG = "WXSDKInstance";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final f httpAdapter = new HttpAdapter();
    private b_2 renderListener;
    private boolean destroyed;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The width is ignored in this stub, unlike Weex, where the instance lays the page out against
     * this viewport width.
     */
    public void setViewPortWidth(int viewPortWidth) {
    }

    public void registerRenderListener(b_2 listener) {
        renderListener = listener;
    }

    public f getWXHttpAdapter() {
        return httpAdapter;
    }

    /**
     * Only the url is used in this stub; pageName, options, jsonInitData and flag are ignored,
     * unlike Weex, which hands the options and init data to the bundle's script.
     */
    public void renderByUrl(String pageName, final String url, Map<String, Object> options, String jsonInitData, w flag) {
        x request = new x();
        request.url = url;
        request.timeoutMs = 8 * 1000;
        httpAdapter.sendRequest(request, new f.a_2() {
            @Override
            public void onHttpStart() {
            }

            @Override
            public void onHeadersReceived(int statusCode, Map<String, List<String>> headers) {
            }

            @Override
            public void onHttpUploadProgress(int uploadProgress) {
            }

            @Override
            public void onHttpResponseProgress(int loadedLength) {
            }

            @Override
            public void onHttpFinish(z response) {
                if (destroyed || renderListener == null) {
                    return;
                }
                int status = Integer.parseInt(response.statusCode);
                if (status >= 200 && status <= 299) {
                    FrameLayout root = new FrameLayout(context);
                    renderListener.onViewCreated((h) WXSDKInstance.this, root);
                    renderListener.onRenderSuccess((h) WXSDKInstance.this, root.getWidth(), root.getHeight());
                } else {
                    renderListener.onException((h) WXSDKInstance.this, "wx_network_error",
                            "bundle " + url + ": " + response.statusCode + " " + response.errorMsg);
                }
            }
        });
    }

    /** Events for the page's script; with no script engine here they are only logged. */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        Log.v(TAG, "global event " + eventName + " " + params);
    }

    public void fireEvent(String ref, String type, Map<String, Object> params) {
        Log.v(TAG, "event " + type + " of " + ref + " " + params);
    }

    /**
     * The resume, pause and stop calls do nothing in this stub, unlike Weex, which passes them on
     * to the page's modules and components.
     */
    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    /**
     * Here destroy only sets the flag that drops a bundle answer still on its way, whereas Weex
     * also tears down the page's components and its script instance.
     */
    public void onActivityDestroy() {
        destroyed = true;
    }

    /** GET on a worker thread; the listener is called on the main thread. */
    private class HttpAdapter implements f {
        @Override
        public void sendRequest(final x request, final a_2 listener) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final z response = new z();
                    HttpURLConnection connection = null;
                    try {
                        connection = (HttpURLConnection) new URL(request.url).openConnection();
                        connection.setConnectTimeout(request.timeoutMs);
                        connection.setReadTimeout(request.timeoutMs);
                        int code = connection.getResponseCode();
                        response.statusCode = String.valueOf(code);
                        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                        response.originalData = in == null ? new byte[0] : readAll(in);
                    } catch (Exception e) {
                        response.statusCode = "-1";
                        response.errorMsg = String.valueOf(e);
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onHttpStart();
                            listener.onHttpFinish(response);
                        }
                    });
                }
            }, "weex-http").start();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
