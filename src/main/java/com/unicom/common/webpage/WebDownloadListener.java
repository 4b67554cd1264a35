/*
 * Downloads the web view asks for are handed to whatever app handles ACTION_VIEW for the URL.
 * Nothing is downloaded here, and the user agent, MIME type and length are not read.
 */
package com.unicom.common.webpage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.DownloadListener;
import com.unicom.common.download.NotificationSampleUtil;
import com.unicom.common.utils.CrashLogger;

public class WebDownloadListener implements DownloadListener {
	private String downloadUrl;
	private String saveDir;
	private NotificationSampleUtil notificationSampleUtil;
	private final String TAG = WebDownloadListener.class.getSimpleName();
	private Context mContext;

    public WebDownloadListener(Context context) {
		this.mContext = context;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
        // Any failure, such as no app to handle the URL, is logged and the request is dropped.
        try {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			mContext.startActivity(intent);
		} catch (Exception e) {
			CrashLogger.getInstance().saveCatchLog(TAG, e);
		}

	}

}
