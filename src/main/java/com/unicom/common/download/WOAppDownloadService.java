/*
 * Bound service that downloads one file into a given directory on an AsyncTask and reports through
 * a notification and an optional listener. startDownload checks its inputs, then starts the
 * notification, the task and a Timer that raises a flag every 50 ms. The task publishes the byte
 * count after every read, but the UI-thread progress handler refreshes only when the flag is set
 * and then clears it, which throttles updates. On success the task stops the timer, launches the
 * package installer for the saved file and marks the notification complete. cancelDownload tears
 * the same pieces down early.
 */
package com.unicom.common.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;

import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 下载文件Service
 */
public class WOAppDownloadService extends Service {
	private String TAG = WOAppDownloadService.class.getSimpleName();
	private Context appContext;

	private TimerTask progressTask;
	private Timer progressTimer;

	private DownloadNotification notification;
	/**
	 * True from a valid startDownload until success, failure, cancel or the notification's finish
	 * callback.
	 */
	private boolean downloading = false;
	/**
	 * Set by the timer thread and cleared on the UI thread, so at most one progress refresh gets
	 * through per tick.
	 */
	private boolean progressDue = false;
	private static final int TIMER_INTERVAL = 50; 
	
	// 下载任务
	private DownloadTask downloadTask;
	private long downloadId;
	private String downloadUrl;
	// 下载文件位置
	private String downloadDir;

	private DownloadListener2 listener;

	// 下载状态回调接口
	public interface DownloadListener2 {
		void downloadStart(long downloadId);

		void downloadProgress(long progress);

		void downloadStop();

		void downloadSuccess();

		void downloadFail();

		void downloadCancel();
	}

	public void onCreate() {
		super.onCreate();
		appContext = this;
	}

	/**
	 * 绑定服务
	 * 
	 * @param intent
	 * @return
	 */
	public IBinder onBind(Intent intent) {
		return new DownloadBinder();
	}

	public class DownloadBinder extends Binder {
		/**
		 * 返回当前服务
		 */
		public WOAppDownloadService getService() {
			return WOAppDownloadService.this;
		}
	}

	/**
	 * 开始下载文件方法
	 */
	public void startDownload(String downloadDir, String url, long downloadId) {
		// A fresh notification is created on every call, even when the checks below fail, and its
		// click intent is an empty one.
		notification = new DownloadNotification(this);
		notification.setClickIntent(null);
		// 保存下载属性
		this.downloadUrl = url;
		this.downloadId = downloadId;
		this.downloadDir = downloadDir;
		
		// 视图
		if (downloadDir != null && !"".equals(downloadDir) && downloadUrl != null
				&& !"".equals(downloadUrl) && this.downloadId > 0) {
			// downloadId is passed as the notification's byte total, so both the percentage and
			// finish detection are measured against it. It must be positive to reach this point.
			notification.startProgress(this.downloadId, 0, "有" + 1
					+ "个文件正在下载中");
			if (listener != null) {
				listener.downloadStart(this.downloadId);
			}
			// 启动后台下载
			downloading = true;
			downloadTask = new DownloadTask(this.downloadId);
			downloadTask.execute(downloadUrl); 
			// Set after execute(). It clears downloading once updateProgress sees the byte count
			// reach downloadId.
			notification.setFinishCallback(new DownloadNotification.FinishCallback() {
				@Override
				public void onFinish() {
					downloading = false;
				}
			});
			// 启动更新显示下载进度定时器
			startProgressTimer();
		}
	}
	
	public void startDownload(String downloadDir, String url, long downloadId, int notifyId) {
		// Same flow as the three-argument version, except the notification is posted under
		// notifyId, with 0 falling back to 100.
		notification = new DownloadNotification(this, notifyId);
		notification.setClickIntent(null);
		// 保存下载属性
		this.downloadUrl = url;
		this.downloadId = downloadId;
		this.downloadDir = downloadDir;
		
		// 视图
		if (downloadDir != null && !"".equals(downloadDir) && downloadUrl != null
				&& !"".equals(downloadUrl) && this.downloadId > 0) {
			notification.startProgress(this.downloadId, 0, "有" + 1
					+ "个文件正在下载中");
			if (listener != null) {
				listener.downloadStart(this.downloadId);
			}
			// 启动后台下载
			downloading = true;
			downloadTask = new DownloadTask(this.downloadId);
			downloadTask.execute(downloadUrl); 
			notification.setFinishCallback(new DownloadNotification.FinishCallback() {
				@Override
				public void onFinish() {
					downloading = false;
				}
			});
			// 启动更新显示下载进度定时器
			startProgressTimer();
		}
	}

	/**
	 * 当前是否正在下载状态
	 */
	public boolean isDownloading() {
		return downloading;
	}

	/**
	 * 停止下载
	 */
	public void cancelDownload() {
		try {
			// When no download was started, or after an earlier cancel, notification is null here.
			// The exception lands in the catch block and the remaining steps are skipped.
			notification.cancel();
			notification = null;
			if (listener != null) {
				listener.downloadStop();
			}
			// 停止更新显示下载进度定时器
			stopProgressTimer();
			downloading = false;
			//取消异步下载
			if (downloadTask != null && downloadTask != null 
					&& downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
				// After cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so the
				// install step does not run.
				downloadTask.cancel(true);
			}
		} catch (Exception e) {
			CrashLogger.getInstance().saveCatchLog(TAG, e);
		}
	}

	/**
	 * 启动定时器：后台线程负责下载，定时器定时置位标志，由前台据此刷新通知进度
	 */
	private void startProgressTimer() {
		// Schedules only when the timer or task is missing, which after stopProgressTimer means
		// both; a second call while running does nothing.
		if (progressTimer == null || progressTask == null) {
			if (progressTimer == null) {
				progressTimer = new java.util.Timer();
			}
			if (progressTask == null) {
				progressTask = new TimerTask() {
					@Override
					public void run() {
						progressDue = true;
					}
				};
			}
			// 不延迟立即执行，之后每隔TIMER_INTERVAL毫秒执行一次
			progressTimer.schedule(progressTask, 0, TIMER_INTERVAL);
		}
	}

	/**
	 * 停止定时线程
	 */
	private void stopProgressTimer() {
		if (progressTimer != null) {
			// A cancelled Timer cannot be scheduled again, so the field is cleared and the next
			// start builds a new one.
			progressTimer.cancel();
			progressTimer = null;
			progressTask.cancel();
			progressTask = null;
			progressDue = false;
			LogUtil.d(TAG, "关闭更新倒计时");
		}
	}

	/**
	 * 保存文件方法
	 * 
	 * @param name
	 *            文件名
	 * @param content
	 *            文件内容
	 */
	private boolean saveFile(String name, byte[] content) {
		File file = new File(downloadDir, name);
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(file);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			bos.write(content);
			bos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * 安装应用的意图广播
	 */
	private Intent buildInstallIntent(File file) {
		// 安装文件，service环境中提示“Calling startActivity() from outside of an Activity context 
		// requires the FLAG_ACTIVITY_NEW_TASK flag.如果正常直接Context.startActivity是不可以的
		Uri data = Uri.fromFile(file);
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.addCategory(Intent.CATEGORY_DEFAULT);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The APK MIME type sends this view intent to the package installer for the file URI.
		i.setDataAndType(data, "application/vnd.android.package-archive");
		return i;
	}

	/**
	 * 从下载地址中取文件名称
	 */
	private static String fileNameOf(String url) {
		// Takes the text after the last '/' and before the last '?': "/a/app.apk?v=2" gives
		// "app.apk". With no '?', the rest of the string is used.
		int end = url.lastIndexOf("?");
		return url.substring(url.lastIndexOf("/") + 1, end < 0 ? url.length() : end);
	}

	/**
	 * 关闭流
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 下载更新异步任务，协同异步进行，提高处理能力
	 * 	参数一 Params	启动任务执行的输入参数，比如HTTP请求的URL
	 * 	参数二 Progress	后台任务执行的百分比
	 * 	参数三 Result	后台执行任务最终返回的结果，比如String
	 * 
	 * 1. AsyncTask的类必须在主线程中加载类。
	 * 2. AsyncTask的任务必须在主线程中调用。
	 * 3. AsyncTask里面的方法不能手动调用，需要让系统自动调用。
	 * 4. AsyncTask只能被执行一次。
	 * 5. 在AsyncTask返回执行结果之前，进行一些UI操作。
	 * 6. 进度更新操作：可以缓存更新然后定时显示 或 避免频繁更新进度
	 */
	class DownloadTask extends AsyncTask<String, String, String> {
		long downloadId;

		public DownloadTask(long downloadId) {
			this.downloadId = downloadId;
		}

		// 1.执行前执行该步，界面对象初始化等 UI can be updated in this method
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// 弹出预下载提示
			notification.show();
		}

		// 2.执行中执行该步，同时通知界面显示进度
		String url;

		@Override
		protected String doInBackground(String... args) {
			// 默认不取消立即更新
			if (!isCancelled()) {
				this.url = args[0];
				/**
				 * 与doInBackground交互 传进去的是doInBackground的返回结果,和doInBackground中的参数个数没有任何关系。
				 * 我们可以在doInBackground中做一些耗时的操作，把操作的结果随时返回给onProgressUpdate， 在onProgressUpdate中更新UI
				 * 这个东西和onPostExecutet有点类似，onPostExecutet()是所有操作都完成后回到UI线程，
				 * 而onProgressUpdate()是在执行过程中返回UI线程，做一下“阶段 性工作” 当你需要，比如你要处理
				 * “大批量数据”的时候，就可以看出效果了，
				 * 而onProgressUpdate方法会一次一次的调用，直到调用完成，
				 * 可以在主线程显示进度对话框呀，更新文件下载的进度，等等
				 */
				String finishUrl = null;
				InputStream inStream = null;
				OutputStream outStream = null;
				try {
					URL url = new URL(args[0]);  
					URLConnection conn = url.openConnection();  
					conn.connect();  
					//文件内容大小
					int fileLength = conn.getContentLength();  
					// Reads through an 8 KiB buffered stream in 1 KiB chunks.
					inStream = new BufferedInputStream(url.openStream(),8192); 
					//获取文件名称
					String fileName = fileNameOf(args[0]);  
					//取得写入下载目录路径地址
					outStream = new FileOutputStream(new File(downloadDir, fileName));   
					byte[] buffer = new byte[1024];
					int length = 0;
					long total = 0;
					while ((length = inStream.read(buffer)) != -1) {
						// The running total is published after each chunk, before the chunk is
						// written; onProgressUpdate drops most of these between timer ticks.
						total += length;
						// 发布已下载字节数
 						publishProgress("" + total);
						outStream.write(buffer, 0, length);
					}
					outStream.flush();
					outStream.close();
					inStream.close();
					// A non-null file name is the success signal that onPostExecute checks.
					finishUrl = fileName;
				} catch (Exception e) {
					// On failure, the notification and listener are updated from this background
					// thread, and null is returned so onPostExecute stops without installing.
					LogUtil.e("Error: ", e.getMessage());
					// 下载失败提示
					if (notification != null) {
						notification.showFailed();
					}
					// 下载失败状态回调
					if (listener != null) {
						listener.downloadFail();
					}
				} finally {
					// Runs on every path, including after the explicit closes on success.
					closeQuietly(outStream);
					closeQuietly(inStream);
				}
				return finishUrl;
			} else {
				return null;
			}
		}

		// 3.进度反馈，在下载过程中请求UI线程显示进度
		@Override
		protected void onProgressUpdate(String... values) {
			// 默认不取消立即更新
			if (!isCancelled()) {
				// Only the first update after each timer tick gets through, about one per 50 ms;
				// the flag is cleared below, so the next update waits for the timer.
				if (progressDue) {
					// 更新下载进度提示
					if (notification != null) {
						notification.updateProgress(Integer.parseInt(values[0]));
					}
					// 更新下载进度回调
					if (listener != null) {
						listener.downloadProgress(Integer.parseInt(values[0]));
					}
					// 等待定时器重新置位
					progressDue = false;
				}
			}
		}

		// 4.执行后请求UI线程安装下载包
		@Override
		protected void onPostExecute(String filename) {
			// 停止更新显示下载进度定时器
			stopProgressTimer();
			// Null means the download failed or did not run; a failure was already reported in
			// doInBackground.
			if (filename == null) {
				downloading = false;
				return;
			}
			// 安装应用
			String fileName = fileNameOf(url);  
			File file = new File(downloadDir, fileName);
			Intent i = buildInstallIntent(file);
			// The installer launches at once, and the same intent also becomes the notification's
			// click action.
			startActivity(i);
			// 下载完成提示
			if (notification != null) {
				notification.showCompletedWithIntent(i);
			}
			// 下载完成状态回调
			if (listener != null) {
				listener.downloadSuccess();
			}
			// 下载完成释放下载状态
			downloading = false;
		}
	} 
	
	
	
	 /**
	 * 设置下载文件状态监听事件
	 * 
	 * @param listener
	 */
	public void setDownloadListener(DownloadListener2 listener) {
		// The listener is read at each callback, so it can be set or replaced while a download
		// runs.
		this.listener = listener;
	}

}
