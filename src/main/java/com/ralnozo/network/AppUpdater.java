/*
 * Checks the update server for a newer version code, asks the user, downloads the APK into the
 * cache directory, verifies its package name and signatures against the installed app, then opens
 * the system installer. Network work runs on new threads and UI changes go through handler, whose
 * codes are 1 up-to-date toast, 2 update prompt, 3 show progress dialog, 4 progress with
 * downloaded bytes in arg1, 5 dismiss dialog, 6 fill bar to 100%. The worker thread writes the
 * server fields before sending message 2, and the dialog reads them on the handler thread. Calls
 * run Get_Update or Get_System_Update, then VersionCode_Dialog, whose confirm button starts the
 * download.
 */
package com.ralnozo.network;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.util.FileSizeUtil;
import com.ralnozo.xfxc.dialog.UpdateProgressDialog;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONObject;

public class AppUpdater {

	/**
	 * Used for package lookups, dialogs, toasts and the install intent; AlertDialog needs a
	 * window, so this should be an Activity.
	 */
	Context context;
	public AppUpdater(Context context) {
		this.context = context;
	}

	/**
	 * Installed version, filled by getAppVersionName; versioncode stays 0 when the lookup fails,
	 * which makes both update checks return early.
	 */
	String versionName = "";
	int versioncode = 0;
    /**
     * Server values parsed by the update checks; AD_URL is the address the download fetches.
     */
    int AD_VersionCode = 0;
    String AD_VersionName = "";
    String AD_Remark = "";
    String AD_URL = "";
    
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Throwable is caught so a failing dialog or toast does not crash the handler's
			// thread.
			try
			{
				switch (msg.what)
				{
					case 1:
						Toast.makeText(context, "已经是最新版本:"+versionName, Toast.LENGTH_SHORT).show();
						break;
					case 2:
						VersionCode_Dialog();
						break;
					case 3:
						showUpdateDialog();
						break;
					case 4:
						changeProgress(msg.arg1);
						break;
					case 5:
						dissmissDialog();
						break;
					case 6:
						if (updateingDialog != null)
						{
							// Shows the total on both sides because changeProgress throttles
							// repaints and may have skipped the last chunk.
							String strSize = allContent + "/" + allContent;
							updateingDialog.setProgress(100, strSize);
						}
						break;
				}
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * 静默检测更新，有新版本时弹窗提示
	 */
	public void Get_System_Update()
	{
		getAppVersionName();
		// No network call when the installed version is unknown or its code is 0.
		if (versioncode == 0)
		{
			return;
		}
		
		new Thread(new Runnable()
		{				
			@Override
			public void run()
			{
				try
				{
					String strURL = "Home/GetAppVersion?adid=15";
					String strJson = ApiClient.sendUpdateUrl(strURL);
					if (!TextUtils.isEmpty(strJson))
					{
						// getInt and getString throw JSONException on a missing key, which the
						// catch below swallows, so a malformed reply shows nothing.
						JSONObject jObject = new JSONObject(strJson);
						AD_VersionCode = jObject.getInt("AD_VersionCode");  //版本号
						AD_VersionName = jObject.getString("AD_VersionName");  //版本名
						AD_Remark = jObject.getString("AD_Remark");  //注释
						AD_URL = jObject.getString("AD_URL");  //下载地址
						// Strictly greater: an equal code means no update. This silent check sends
						// nothing when up to date, unlike Get_Update, which sends 1.
						if (AD_VersionCode > versioncode)
						{
							handler.sendEmptyMessage(2);
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 检测更新
	 */
	public void Get_Update()
	{
		getAppVersionName();
		if (versioncode == 0)
		{
			return;
		}
		
		new Thread(new Runnable()
		{				
			@Override
			public void run()
			{
				try
				{
					String strURL = "Home/GetAppVersion?adid=15";
					String strJson = ApiClient.sendUpdateUrl(strURL);
					if (!TextUtils.isEmpty(strJson))
					{
						JSONObject jObject = new JSONObject(strJson);
						AD_VersionCode = jObject.getInt("AD_VersionCode");  //版本号
						AD_VersionName = jObject.getString("AD_VersionName");  //版本名
						AD_Remark = jObject.getString("AD_Remark");  //注释
						AD_URL = jObject.getString("AD_URL");  //下载地址
						if (AD_VersionCode > versioncode)
						{
							handler.sendEmptyMessage(2);
						}
						else
						{
							// Only this manual check reports the already-latest toast, with the
							// installed versionName.
							handler.sendEmptyMessage(1);
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 获取软件版本号
	 */
	public void getAppVersionName()
	{
		try
		{
			// Flags 0 is enough since only versionName and versionCode are read.
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			versioncode = pi.versionCode;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private UpdateProgressDialog updateingDialog;
	/**
	 * allLength is the server's Content-Length, -1 when none is sent; allContent is its formatted
	 * text; currentTime is when the dialog was last repainted.
	 */
	private int allLength;
	private String allContent = "";
	private long currentTime = 0;
	
	private void changeProgress(int progress)
	{
		try
		{
			if (updateingDialog != null)
			{
				// Repaints at most once per second; the first call always passes because
				// currentTime starts at 0.
				if (System.currentTimeMillis() - currentTime > 1000)
				{
					String strSize = FileSizeUtil.FormetFileSize(progress) + "/" + allContent;
					// Multiplying as long avoids int overflow on large files, since 30,000,000
					// bytes times 100 exceeds 2,147,483,647. Example: 512,000 of 2,048,000 bytes
					// gives 25. An unknown or zero length shows 0%.
					updateingDialog.setProgress(allLength > 0 ? (int)(progress * 100L / allLength) : 0, strSize);
					currentTime = System.currentTimeMillis();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}
		
	/**
	 * 显示更新进度对话框
	 */
	private void showUpdateDialog()
	{
		try
		{
			// A new dialog is made for each download and replaces the previous reference.
			updateingDialog = new UpdateProgressDialog(context);
			updateingDialog.setCanceledOnTouchOutside(false);
			updateingDialog.show();
			updateingDialog.setProgress(0, "");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 隐藏更新进度对话框
	 */
	private void dissmissDialog()
	{
		try
		{
			if (updateingDialog != null)
			{
				updateingDialog.dismiss();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 弹窗提示APP更新
	 */
	public void VersionCode_Dialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context)
				.setTitle("最新版本："+AD_VersionName)
				.setIcon(R.drawable.ic_launcher)
				.setMessage(AD_Remark)
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface d, int arg1) {
						try{
							// The download runs off the main thread; messages 3, 4, 6 and 5 are
							// queued in that order, so the bar is filled before the dialog closes.
							new Thread(new Runnable() {

								@Override
								public void run() {
									try{
										handler.sendEmptyMessage(3);
										File file = downLoadFile(AD_URL);
										// Installs only when package name and signatures match; a
										// download that failed or cannot be parsed fails this
										// check and the file is deleted.
										if (hasSameSignature(file)) {
											openFile(file, context);
										} else {
											file.delete();
										}
										handler.sendEmptyMessage(6);
										handler.sendEmptyMessage(5);
									}catch(Exception e){
										e.printStackTrace();
									}
								}
							}).start();
						}catch(Exception ex){
							ex.getMessage();
						}
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				});
		dialog.create().show();
	}
	
	/**
	 * 校验安装包的包名和签名与当前应用一致
	 */
	private boolean hasSameSignature(File file) {
		try {
			PackageManager pm = context.getPackageManager();
			// getPackageArchiveInfo returns null when the file is not a readable APK, such as a
			// truncated download.
			PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
				return false;
			}
			if (!context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares element by element, so the signature count and order must
			// both match the installed package.
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (Exception e) {
			e.printStackTrace();
			// Any lookup failure counts as a mismatch, so nothing is installed.
			return false;
		}
	}
	
	/**
	 * 下载文件
	 */
	protected File downLoadFile(String httpUrl) {
		int allread=0;
		// The cache directory already exists, so one mkdir creates the update folder; each
		// download overwrites the same file name.
		File path=new File(context.getCacheDir(), "update");
		if(!path.exists())
			path.mkdir();
		File file=new File(path, "XFXCupdata.apk");
		try {
			URL url=new URL(httpUrl);
			InputStream inputstream = null;
			FileOutputStream fileoutputstream = null;
			try {
				HttpURLConnection conn=(HttpURLConnection) url.openConnection();
				inputstream=conn.getInputStream();
				fileoutputstream = new FileOutputStream(file);
				// Each read of up to 256 bytes posts one message 4 with the running total;
				// changeProgress drops most of them.
				byte[] temp= new byte[256];
				conn.connect();
				if(conn.getResponseCode()>= 400){
					Toast.makeText(context, "连接超时", Toast.LENGTH_SHORT).show();
				}else{
					allLength = conn.getContentLength();
					allContent = FileSizeUtil.FormetFileSize(allLength);
					double percent = 0.00;	
					int len = -1;	
					while(percent <= 100 && inputstream != null){
						// read returns -1 at end of stream, and the else branch then breaks the
						// loop.
						len = inputstream.read(temp);				
						if(len > 0){
							fileoutputstream.write(temp,0,len);
							allread += len;
							
							Message msg = new Message();
							msg.what = 4;
							// arg1 holds the cumulative byte count, not a percentage;
							// changeProgress converts it.
							msg.arg1 = allread;
							handler.sendMessage(msg);
						}else{
							break;
						}
					}
				}			
				conn.disconnect();
				fileoutputstream.close();
				inputstream.close();
			} catch (IOException e) {
				// An I/O failure closes the dialog but still returns the file, leaving the
				// signature check to judge whatever was written.
				handler.sendEmptyMessage(5);
				e.printStackTrace();
			} finally {
				// Closes the streams when an exception skipped the explicit closes above.
				closeQuietly(fileoutputstream);
				closeQuietly(inputstream);
			}
		} catch (MalformedURLException e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}
		return file;
	}
	
	private static void closeQuietly(Closeable c) {
		// null is accepted because a failure can occur before a stream was opened.
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void openFile(File file, Context context) {
		Intent intent = new Intent();
		// NEW_TASK lets the installer start from a non-Activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		if (Build.VERSION.SDK_INT >= 24) {
		    Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".installapk", file);
		    // Grants the installer temporary read access to that content URI.
		    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		    intent.setDataAndType(uri, context.getContentResolver().getType(uri)); //获取文件file的MIME类型
		}else{
			// Below API 24 the installer reads the file directly, so the APK is made
			// world-readable and its folder world-executable.
			file.setReadable(true, false);
			file.getParentFile().setExecutable(true, false);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		}
		
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show();
		}
	}
}
