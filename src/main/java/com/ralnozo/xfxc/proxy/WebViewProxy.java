/*
 * Points a WebView at an HTTP proxy by reaching Android framework classes and fields through
 * reflection. setProxy picks a route by API level. Up to 18, it builds a ProxyProperties object
 * and hands it to the WebKit Java bridge's updateProxy, found by walking WebView, WebViewCore and
 * BrowserFrame fields. From 19 on, it sets the JVM http and https proxy properties and then calls
 * onReceive directly on every registered receiver whose class name contains ProxyChangeListener.
 * Each method is static and reports success as a boolean.
 */
package com.ralnozo.xfxc.proxy;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.util.ArrayMap;
import android.util.Log;
import android.webkit.WebView;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class WebViewProxy{

    private static String LOG_TAG = "my proxy";
    /**
     * Reads a field that may not be accessible by enabling access for the read and then restoring
     * the earlier accessible flag; any reflection exception goes to the caller.
     */
    private static Object getFieldValueSafely(Field field, Object classInstance) throws IllegalArgumentException, IllegalAccessException {
        boolean oldAccessibleValue = field.isAccessible();
        field.setAccessible(true);

        Object result = field.get(classInstance);
        field.setAccessible(oldAccessibleValue);
        return result;
    }

    /**
     * Override the proxy by notifying the registered ProxyChangeListener receivers.
     */
    public static boolean setKitKatWebViewProxy(WebView context, String host, int port) {
        // The application context is both the object whose mLoadedApk field is read and the
        // context passed to each onReceive call.
        final Context app = context.getContext().getApplicationContext();
        // These properties are set before the try, so they stay set even when the reflection below
        // fails and false is returned; a null host makes System.setProperty throw before the try
        // is reached.
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", port + "");
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", port + "");
        try {
            Class applictionClass = Class.forName("android.app.Application");
            Field mLoadedApkField = applictionClass.getDeclaredField("mLoadedApk");

            mLoadedApkField.setAccessible(true);
            Object mloadedApk = mLoadedApkField.get(app);
            Class loadedApkClass = Class.forName("android.app.LoadedApk");
            Field mReceiversField = loadedApkClass.getDeclaredField("mReceivers");

            mReceiversField.setAccessible(true);
            // mReceivers is read as a map whose values are themselves maps keyed by receiver
            // object, and every receiver in every inner map is visited.
            ArrayMap receivers = (ArrayMap) mReceiversField.get(mloadedApk);
            for (Object receiverMap:receivers.values()) {
                for (Object rec: ((ArrayMap)receiverMap).keySet()){
                    Class clazz = rec.getClass();
                    // Matching is by substring of the class name, so any receiver class whose name
                    // contains that text gets the call.
                    if (clazz.getName().contains("ProxyChangeListener")) {
                        Method onReceiveMethod = clazz.getDeclaredMethod("onReceive", Context.class, Intent.class);
                        // The intent goes straight to onReceive instead of being broadcast, so
                        // only the matched receivers see it.
                        Intent intent = new Intent(android.net.Proxy.PROXY_CHANGE_ACTION);

                        // ProxyProperties is built from host, port and a null exclusion list; its
                        // constructor is looked up by the exact (String, int, String) signature,
                        // so a platform without it ends in NoSuchMethodException.
                        Class proxyPropertiesClass = Class.forName("android.net.ProxyProperties");
                        Constructor proxyPropertiesConstructor = proxyPropertiesClass.getConstructor(String.class, int.class, String.class);

                        proxyPropertiesConstructor.setAccessible(true);
                        Object proxyProperties = proxyPropertiesConstructor.newInstance(host, port, null);

                        intent.putExtra("proxy", (Parcelable) proxyProperties);
                        onReceiveMethod.invoke(rec, app, intent);
                    }
                }
            }
            // True even when no receiver matched, since a loop that finds nothing raises no
            // exception.
            return true;
        } catch (ClassNotFoundException cnfe) {
            // Every caught reflection failure returns false; a missing class returns here, the
            // others fall through to the false return below.
            cnfe.printStackTrace();
            return false;
        } catch (NoSuchFieldException nsfe) {
            nsfe.printStackTrace();
        } catch (IllegalAccessException iae) {
            iae.printStackTrace();
        } catch (IllegalArgumentException iarge) {
            iarge.printStackTrace();
        } catch (NoSuchMethodException nsme) {
            nsme.printStackTrace();
        } catch (InvocationTargetException site) {
            site.printStackTrace();
        } catch (InstantiationException ie) {
            ie.printStackTrace();
        }
        return false;
    }
    /**
     * Given the application context, the proxy hostname and port,
     * set the proxy for the webview.*/
    public static boolean setProxy(WebView webview, String proxyAddress, String proxyPort, String proxyClassname) {
        // Only the KitKat route uses the class name; the default names the class whose mLoadedApk
        // field is read.
        if (proxyClassname == null || proxyClassname.equals("")) {
            proxyClassname = "android.app.Application";
        }

        // Example: SDK_INT 15 takes the ICS route, 16 to 18 the Jelly Bean route, and 19 or higher
        // the KitKat route.
        if (Build.VERSION.SDK_INT <= 15) {
            // ICS API
            return setProxyICS(webview, proxyAddress, proxyPort);
        } else if (Build.VERSION.SDK_INT <=18){
            // JB API
            return setProxyJB(webview, proxyAddress, proxyPort);
        }else{
            // KitKat
            return setProxyKKPlus(webview, proxyAddress, proxyPort, proxyClassname);
        }
    }

    /**
     * Walks WebView.mWebViewCore, then WebViewCore.mBrowserFrame, then BrowserFrame.sJavaBridge,
     * and calls updateProxy on that bridge; any exception is logged and turned into false.
     */
    private static boolean setProxyICS(WebView webview, String proxyAddress, String proxyPort){
        try {
            Log.d(LOG_TAG, "Setting proxy with 4.0 API.");

            Class jwcjb = Class.forName("android.webkit.JWebCoreJavaBridge");
            Class wv = Class.forName("android.webkit.WebView");
            Field wvCoreField = wv.getDeclaredField("mWebViewCore");

            Class wvc = Class.forName("android.webkit.WebViewCore");
            Class pp = Class.forName("android.net.ProxyProperties");

            Field wvcFrame = wvc.getDeclaredField("mBrowserFrame");
            Method updateProxyInstanceMethod = jwcjb.getDeclaredMethod("updateProxy", pp);

            // Each read takes the object returned by the previous one, so a missing field stops
            // the chain before updateProxy is invoked.
            Object webViewCore = getFieldValueSafely(wvCoreField, webview);
            Object frame = getFieldValueSafely(wvcFrame, webViewCore);

            Field jwcjbField = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sJavaBridge");
            Object jwcjbInstance = getFieldValueSafely(jwcjbField, frame);
            // Integer.parseInt throws NumberFormatException for a non-numeric port, which the
            // catch below turns into false.
            Object proxyProperties = pp.getConstructor(String.class, int.class, String.class).newInstance(proxyAddress, Integer.parseInt(proxyPort), null);

            updateProxyInstanceMethod.invoke(jwcjbInstance, proxyProperties);
            Log.d(LOG_TAG, "Setting proxy with 4.0 API successful!");
            return true;
        }catch (Exception ex){
            Log.e(LOG_TAG, "failed to set HTTP proxy: " + ex);
            return false;
        }
    }

    /**
     * Sets the WebKit proxy for Android API >= 4.1.
     * Returns true if the proxy was successfully set.
     */
    @SuppressWarnings("unchecked")
    public static boolean setProxyICSPlus(WebView webView, String host, int port,
                                          String exclusionList) {
        Log.d("", "Setting proxy with >= 4.1 API.");
        boolean ret = true;

        try {
            // WebView is first converted by the static WebViewClassic.fromWebView, invoked with a
            // null receiver; after that the field chain matches setProxyICS.
            Object webviewClassic = Class.forName("android.webkit.WebViewClassic")
                    .getDeclaredMethod("fromWebView", Class.forName("android.webkit.WebView")).invoke(null, webView);

            Object webViewCore = getFieldValueSafely(Class.forName("android.webkit.WebViewClassic").getDeclaredField("mWebViewCore"), webviewClassic);
            Object browserFrame = getFieldValueSafely(Class.forName("android.webkit.WebViewCore").getDeclaredField("mBrowserFrame"), webViewCore);

            // Here the caller's int port and exclusion list go straight into ProxyProperties, so
            // no parsing step can fail.
            Constructor proxyPropertiesCon = Class.forName("android.net.ProxyProperties").getConstructor(String.class, int.class, String.class);
            Method updateProxyMethod = Class.forName("android.webkit.JWebCoreJavaBridge")
                .getDeclaredMethod("updateProxy", Class.forName("android.net.ProxyProperties"));

            // The bridge is read from the browser frame and updateProxy is applied in one
            // expression; ret stays true only if the whole chain ran without an exception.
            updateProxyMethod.invoke(getFieldValueSafely(Class.forName("android.webkit.BrowserFrame").getDeclaredField("sJavaBridge"), browserFrame)
                    , proxyPropertiesCon.newInstance(host, port, exclusionList));

            Log.d("", "Setting proxy with >= 4.1 API successful!");
        } catch (Exception ex) {
            Log.e("", "Setting proxy with >= 4.1 API failed with error: " + ex.getMessage());
            ret = false;
        }
        return ret;
    }

    /**
     * Same steps as setProxyICSPlus, but the port arrives as a string and is parsed, and the
     * exclusion list is null; a bad port is caught like any other failure and returns false.
     */
    private static boolean setProxyJB(WebView webview, String proxyAddress, String proxyPort){
        try {
            Log.d(LOG_TAG, "Setting proxy with 4.1 - 4.3 API.");

            Class webViewClassicClass = Class.forName("android.webkit.WebViewClassic");
            Method fromWebView = webViewClassicClass.getDeclaredMethod("fromWebView", Class.forName("android.webkit.WebView"));
            Object webViewClassic = fromWebView.invoke(null, webview);

            Object webViewCore = getFieldValueSafely(webViewClassicClass.getDeclaredField("mWebViewCore"), webViewClassic);
            Object browserFrame = getFieldValueSafely(Class.forName("android.webkit.WebViewCore").getDeclaredField("mBrowserFrame"), webViewCore);
            Object sJavaBridge = getFieldValueSafely(Class.forName("android.webkit.BrowserFrame").getDeclaredField("sJavaBridge"), browserFrame);

            Class proxyPropertiesClass = Class.forName("android.net.ProxyProperties");
            Class javaBridgeClass = Class.forName("android.webkit.JWebCoreJavaBridge");

            Constructor ctor = proxyPropertiesClass.getConstructor(String.class, int.class, String.class);
            Object proxyProperties = ctor.newInstance(proxyAddress, Integer.parseInt(proxyPort), null);
            // Send the updated proxy settings to WebKit
            Method updateProxyMethod = javaBridgeClass.getDeclaredMethod("updateProxy", Class.forName("android.net.ProxyProperties"));
            updateProxyMethod.invoke(sJavaBridge, proxyProperties);

            Log.d(LOG_TAG, "Setting proxy with 4.1 - 4.3 API successful!");
            return true;
        } catch (Exception ex) {
            Log.e(LOG_TAG, "Setting proxy with >= 4.1 API failed with error: " + ex.getMessage());
            return false;
        }
    }

    /**
     * Same receiver call as setKitKatWebViewProxy, with two differences: mLoadedApk is looked up
     * with getField on the given class, and mReceivers and its inner maps are cast to HashMap. A
     * failure of one of the listed reflection types is logged and gives false; exceptions of other
     * types are not caught here.
     */
    @SuppressLint("NewApi")
    private static boolean setProxyKK(WebView webview, String proxyAddress, int proxyPort, String applictionClass) {
        Log.d(LOG_TAG, "Setting proxy with >= 4.4 API.");

        final Context app = webview.getContext().getApplicationContext();
        System.setProperty("http.proxyHost", proxyAddress);
        System.setProperty("http.proxyPort", proxyPort + "");
        System.setProperty("https.proxyHost", proxyAddress);
        System.setProperty("https.proxyPort", proxyPort + "");
        try {
            Class applictionClazz = Class.forName(applictionClass);
            // getField finds only public fields but also searches superclasses, so the class name
            // may name a subclass of the declaring class.
            Field mLoadedApkField = applictionClazz.getField("mLoadedApk");
            mLoadedApkField.setAccessible(true);
            Object mloadedApk = mLoadedApkField.get(app);
            Class loadedApkClazz = Class.forName("android.app.LoadedApk");
            Field mReceiversField = loadedApkClazz.getDeclaredField("mReceivers");
            mReceiversField.setAccessible(true);
            HashMap receivers = (HashMap) mReceiversField.get(mloadedApk);
            for (Object receiverMap : receivers.values()) {
                for (Object rec : ((HashMap) receiverMap).keySet()) {
                    Class clazz = rec.getClass();
                    if (clazz.getName().contains("ProxyChangeListener")) {
                        Method onReceiveMethod = clazz.getDeclaredMethod("onReceive", Context.class, Intent.class);
                        Intent intent = new Intent(android.net.Proxy.PROXY_CHANGE_ACTION);

                        final String CLASS_HOLDER = "android.net.ProxyProperties";
                        final Class parameterTypes[] = new Class[3];
                        parameterTypes[0] = String.class;
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = String.class;
                        Class proxyPropertiesClass = Class.forName(CLASS_HOLDER);
                        // The parameter array gives the same (String, int, String) constructor
                        // signature as in setKitKatWebViewProxy.
                        Constructor proxyPropertiesCon = proxyPropertiesClass.getConstructor(parameterTypes);

                        proxyPropertiesCon.setAccessible(true);
                        Object proxyPropertiesIns = proxyPropertiesCon.newInstance(proxyAddress, proxyPort, null);

                        intent.putExtra("proxy", (Parcelable) proxyPropertiesIns);
                        onReceiveMethod.invoke(rec, app, intent);
                    }
                }
            }
            Log.d(LOG_TAG, "Setting proxy with >= 4.4 API successful!");
            return true;
        } catch (ClassNotFoundException cnfe) {
            // The stack trace is rendered to a string through a StringWriter so it can go to the
            // log at verbose level, followed by a fall-through to return false.
            StringWriter sw = new StringWriter();
            cnfe.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            Log.v(LOG_TAG, cnfe.getMessage());
            Log.v(LOG_TAG, exceptionAsString);
        } catch (NoSuchFieldException nsfe) {
            StringWriter sw = new StringWriter();
            nsfe.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            Log.v(LOG_TAG, nsfe.getMessage());
            Log.v(LOG_TAG, exceptionAsString);
        } catch (IllegalAccessException iae) {
            StringWriter sw = new StringWriter();
            iae.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            Log.v(LOG_TAG, iae.getMessage());
            Log.v(LOG_TAG, exceptionAsString);
        } catch (IllegalArgumentException iarge) {
            StringWriter sw = new StringWriter();
            iarge.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            Log.v(LOG_TAG, iarge.getMessage());
            Log.v(LOG_TAG, exceptionAsString);
        } catch (NoSuchMethodException nsme) {
            StringWriter sw = new StringWriter();
            nsme.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            Log.v(LOG_TAG, nsme.getMessage());
            Log.v(LOG_TAG, exceptionAsString);
        } catch (InvocationTargetException site) {
            StringWriter sw = new StringWriter();
            site.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            Log.v(LOG_TAG, site.getMessage());
            Log.v(LOG_TAG, exceptionAsString);
        } catch (InstantiationException ie) {
            StringWriter sw = new StringWriter();
            ie.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            Log.v(LOG_TAG, ie.getMessage());
            Log.v(LOG_TAG, exceptionAsString);
        }
        return false;
    }

    /**
     * Sets the WebKit proxy for Android API >= 4.4.
     * Simulates a proxy-change broadcast to the WebView's ProxyChangeListener receivers,
     * using the application context of the given WebView.
     */
    @SuppressWarnings("unchecked")
    @SuppressLint("NewApi")
    public static boolean setProxyKKPlus(WebView webView, String host, String port, String applicationClassName) {
        Log.d(LOG_TAG, "Setting proxy with >= 4.4 API.");

        // The application context both supplies mLoadedApk and is the context handed to each
        // receiver.
        Context appContext = webView.getContext().getApplicationContext();
        System.setProperty("http.proxyHost", host);
        // port is already a string, so appending "" leaves it unchanged, except that a null port
        // becomes the text "null".
        System.setProperty("http.proxyPort", port + "");
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", port + "");

        try {
            Class applicationCls = Class.forName(applicationClassName);
            // As in setProxyKK, getField searches superclasses for a public field, so
            // applicationClassName may name a subclass.
            Field loadedApkField = applicationCls.getField("mLoadedApk");
            loadedApkField.setAccessible(true);
            Object loadedApk = loadedApkField.get(appContext);
            Class loadedApkCls = Class.forName("android.app.LoadedApk");
            Field receiversField = loadedApkCls.getDeclaredField("mReceivers");
            receiversField.setAccessible(true);
            // Unlike setProxyKK, the receiver maps here are cast to ArrayMap.
            ArrayMap receivers = (ArrayMap) receiversField.get(loadedApk);
            for (Object receiverMap : receivers.values()) {
                for (Object receiver : ((ArrayMap) receiverMap).keySet()) {
                    Class cls = receiver.getClass();
                    if (cls.getName().contains("ProxyChangeListener")) {
                        Method meth = cls.getDeclaredMethod("onReceive", Context.class, Intent.class);
                        // Unlike setKitKatWebViewProxy, the intent carries only the action and no
                        // "proxy" extra; within this method, host and port travel only through the
                        // system properties set above.
                        Intent intent = new Intent(android.net.Proxy.PROXY_CHANGE_ACTION);
                        meth.invoke(receiver, appContext, intent);
                    }
                }
            }
            Log.d(LOG_TAG, "Setting proxy with >= 4.4 API successful!");
            // Returns true even if no receiver class matched.
            return true;
        } catch (ClassNotFoundException cnfe) {
            // Each caught reflection failure is logged with its message and stack trace, then
            // falls through to return false; InstantiationException is not listed because no
            // constructor is invoked here.
            StringWriter sw = new StringWriter();
            cnfe.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            Log.v(LOG_TAG, cnfe.getMessage());
            Log.v(LOG_TAG, exceptionAsString);
        } catch (NoSuchFieldException nsfe) {
            StringWriter sw = new StringWriter();
            nsfe.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            Log.v(LOG_TAG, nsfe.getMessage());
            Log.v(LOG_TAG, exceptionAsString);
        } catch (IllegalAccessException iae) {
            StringWriter sw = new StringWriter();
            iae.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            Log.v(LOG_TAG, iae.getMessage());
            Log.v(LOG_TAG, exceptionAsString);
        } catch (IllegalArgumentException iarge) {
            StringWriter sw = new StringWriter();
            iarge.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            Log.v(LOG_TAG, iarge.getMessage());
            Log.v(LOG_TAG, exceptionAsString);
        } catch (NoSuchMethodException nsme) {
            StringWriter sw = new StringWriter();
            nsme.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            Log.v(LOG_TAG, nsme.getMessage());
            Log.v(LOG_TAG, exceptionAsString);
        } catch (InvocationTargetException site) {
            StringWriter sw = new StringWriter();
            site.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            Log.v(LOG_TAG, site.getMessage());
            Log.v(LOG_TAG, exceptionAsString);
        }
        return false;
    }

}
