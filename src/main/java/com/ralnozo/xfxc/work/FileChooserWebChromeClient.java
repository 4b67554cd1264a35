/*
 * Connects WebView page events to the hosting screen. File-upload requests go unchanged to the
 * FileChooserCallback given at construction, and the callback owner must deliver the chosen Uri or
 * Uri[] back through the ValueCallback. Load progress goes to an optional ProgressListener, and
 * geolocation prompts are answered with a modal OK/Cancel dialog.
 */
package com.ralnozo.xfxc.work;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ralnozo.xfxc.webView.WebActivity;

public class FileChooserWebChromeClient extends WebChromeClient {


    /**
     * Implemented by the screen that picks files. The first method serves the single-Uri
     * openFileChooser overloads, and the second serves the Uri[] flow of onShowFileChooser.
     */
    public interface FileChooserCallback{
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) ;
        void openFileChooserCallBack1(ValueCallback<Uri[]> valueCallbacks, String acceptType);
    }

    /**
     * Must not be null. Every chooser path and the geolocation dialog dereference it, and the
     * dialog also casts it to View or Context.
     */
    private FileChooserCallback mOpenFileChooserCallBack;

    public FileChooserWebChromeClient(FileChooserCallback mOpenFileChooserCallBack) {
        super();
        this.mOpenFileChooserCallBack = mOpenFileChooserCallBack;
    }

    /**
     * android5.0以下通过
     */
    // For Android  >= 3.0
    public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                String acceptType) {
        mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg,acceptType);
    }

    /**
     * android5.0以上通过
     */
    public void openFileChooser1(ValueCallback<Uri[]> valueCallbacks, String acceptType){
        mOpenFileChooserCallBack.openFileChooserCallBack1(valueCallbacks,acceptType);
    }

    // For Android < 3.0
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, "");
    }

    // For Android  >= 4.1

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // The capture hint is dropped, so only the accept type reaches the callback.
        openFileChooser(uploadMsg, acceptType);
    }


    //android5.0+

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // fileChooserParams is ignored and an empty accept type is passed. Returning true tells
        // WebView the app owns filePathCallback, so the callback owner must invoke it, with null
        // on cancel.
        openFileChooser1(filePathCallback,"");
        return true;
    }

    /**
     * Optional. While it is null, progress updates go only to the base class.
     */
    private WebActivity.ProgressListener loadFinish;

    public WebActivity.ProgressListener getLoadFinish() {
        return loadFinish;
    }

    public void setLoadFinish(WebActivity.ProgressListener loadFinish) {
        this.loadFinish = loadFinish;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (loadFinish != null) {
            loadFinish.onProgressChanged(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    /**
     * app调用页面h5定位信息
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        final String geoOrigin = origin;
        final GeolocationPermissions.Callback geoCallback = callback;
        // The dialog needs a Context. It comes from the view if the callback is a View; otherwise
        // the callback itself is cast to Context.
        Context context = mOpenFileChooserCallBack instanceof View ? ((View) mOpenFileChooserCallBack).getContext() : (Context) mOpenFileChooserCallBack;
        new AlertDialog.Builder(context)
                .setMessage(geoOrigin)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // retain=false grants or denies only this request, so the prompt appears
                        // again next time.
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
}
