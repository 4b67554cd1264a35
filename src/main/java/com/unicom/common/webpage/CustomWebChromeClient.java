/*
 * Web chrome callbacks that record the page title, drive a progress bar, open a system file
 * chooser on the host activity, and show JavaScript alerts natively. File selection is split
 * between two places. The chooser methods store the page's callback in a public field and start
 * the picker with REQUEST_FILE_PICKER. The result then comes back through the activity's
 * onActivityResult, which has to pass it on to the code holding those callbacks.
 */
package com.unicom.common.webpage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.ToastUtils;
import com.unicom.wotv.custom.view.dialog.MessageDialog;

public class CustomWebChromeClient extends WebChromeClient {
    /**
     * 标题文字
     */
    private String mTitle = "";
    private ProgressBar bar;
    private Activity mContext;
    private final String TAG = CustomWebChromeClient.class.getSimpleName();
    public CustomWebChromeClient(ProgressBar bar, Activity mContext) {
        this.bar = bar;
        this.mContext = mContext;
    }


    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        mTitle = title;
    }

    /**
     * Returns "" until onReceivedTitle has been called.
     */
    public String getTitle(){
        return mTitle;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view,newProgress);
        // At 100 the bar becomes INVISIBLE and keeps its layout space. Any lower value shows it
        // again and updates the progress. A bar set to GONE stays hidden, but its progress is
        // still updated.
        if (newProgress == 100) {
            bar.setVisibility(View.INVISIBLE);
        } else {
            if (View.INVISIBLE == bar.getVisibility()) {
                bar.setVisibility(View.VISIBLE);
            }
            bar.setProgress(newProgress);
        }
    }

    /**
     * CommonWebViewActivity checks for this value in onActivityResult. It differs from the scanner
     * codes 100 and 101.
     */
    public final static int REQUEST_FILE_PICKER = 1;

    /**
     * The openFileChooser overloads fill the single-Uri callback and onShowFileChooser fills the
     * array callback. Each new call overwrites the callback stored before it.
     */
    public ValueCallback<Uri> mFilePathCallback;
    public ValueCallback<Uri[]> mFilePathCallbacks;

    public void openFileChooser(ValueCallback<Uri> filePathCallback) {
        try {
            this.mFilePathCallback = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            mContext.startActivityForResult(Intent.createChooser(i,
                    "File Chooser"), REQUEST_FILE_PICKER);
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
    }

    /**
     * The raw ValueCallback is stored into the generic field without a type check.
     */
    public void openFileChooser(ValueCallback filePathCallback, String acceptType) {
        try {
            this.mFilePathCallback = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            mContext.startActivityForResult(Intent.createChooser(i,
                    "File Chooser"), REQUEST_FILE_PICKER);
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
        try {
            this.mFilePathCallback = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            mContext.startActivityForResult(Intent.createChooser(i,
                    "File Chooser"), REQUEST_FILE_PICKER);
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
    }

    /**
     * Returns true, telling the engine the app handles the chooser. fileChooserParams is not read.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        try {
            this.mFilePathCallbacks = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            mContext.startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
        return true;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        try {
            LogUtil.debug(TAG, "WAP_PAGE s:" + url + "s1" + message);

            // Messages shorter than 10 characters, such as "OK" (2 characters), show as a toast,
            // and longer ones show as a dialog. cancel() completes the page's alert call. An empty
            // message, or a caught exception, falls through to the default handling.
            if (!TextUtils.isEmpty(message)) {
                if(message.length()<10) {
                    ToastUtils.showPortToast(mContext, message);
                }else {
                    MessageDialog messageBoxUtil = new MessageDialog(
                            "(温馨提示)",
                            message, "知道啦", null, null, mContext, MessageDialog.DialogType.Alert, null);
                    messageBoxUtil.show();
                }
                jsResult.cancel();
                return true;
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
        return super.onJsAlert(webView, url, message, jsResult);
    }

}
