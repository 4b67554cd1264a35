/*
 * Handles broadcasts from the download notification. A "notification_clicked" action opens the
 * file named by the "path" extra, but only when a type id is present; a "notification_cancelled"
 * action is only logged.
 */
package com.unicom.common.download;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.unicom.common.utils.FileUtils;

/**
 * 广播接收者，用来响应通知栏通知事件
 */
@SuppressLint("NewApi")
public class DownloadCompleteReceiver extends BroadcastReceiver {
	private static final String TAG = DownloadCompleteReceiver.class.getSimpleName();
    public static final String EXTRA_TYPE_ID = "type_id";
    private Context context;
    private DownloadManager downloadManager;
    
    /**
     * 接收其他模块发送的广播
     * @param context
     * @param intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    	Log.d(TAG, " onReceive()= " + intent.getAction());
        this.context = context;
        // A missing type extra yields -1, which the click branch treats as nothing to open. The
        // path is read either way and is null when the extra is absent.
        int type = intent.getIntExtra(EXTRA_TYPE_ID,-1);
        String path = intent.getStringExtra("path");
        // 点击了通知栏通知事件
        if (intent.getAction().equals("notification_clicked")) {
        	Log.d(TAG, " notification_clicked ");
        	if(type !=-1){
            	FileUtils.openFile(this.context, path); //安装文件
            }
        }
        // 点击了取消通知事件
        if(intent.getAction().equals("notification_cancelled")){
        	Log.d(TAG, " notification_cancelled ");
        }
    }
}
