/*
 * Centered dialog showing a download's progress bar and percentage text. setMax picks a display
 * unit from the byte total and scales the bar. setProgress converts the current byte count into
 * that same unit, so setMax is expected to be called first. Each dismiss variant shows a short
 * toast before closing, and only when the dialog is showing.
 */
package com.unicom.common.download;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 应用包下载提示弹框 
 */
public class DownloadProgressDialog extends Dialog {
	// 显示进度
	private HorizontalProgressBarWithImage progressBar;
	private TextView tipsView;
	// 当前进度
	private int currentValue;
	// 总进度
	private int maxValue;
	// 以Kb为单位
	private int unitScale = 1;
	private Context context = null; 
	private DownloadProgressDialog dialog = null;

	public DownloadProgressDialog(Context context) { 
		this(context, 0);
	}

	public DownloadProgressDialog(Context context, int theme) {
		// The theme parameter is not passed on; a fixed style resource is used instead.
		super(context, com.unicom.wotvvertical.R2.Style.AnimProgressDialog);
		this.context = context;
		// dialog is this same instance, and all view lookups below go through it.
		this.dialog = this;
		dialog.setContentView(com.unicom.wotvvertical.R2.Layout.z_common_download_progress_dialog);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
	}

	public void onWindowFocusChanged(boolean hasFocus) { 
		if (dialog == null) {
			return;
		}
	}

	/**
	 * 设置提示内容，在show方法前调用才有效
	 * 
	 * @param message
	 * @return 
	 */
	public DownloadProgressDialog setMessage(String message) { 
		// Returns this dialog so calls can be chained.
		TextView txt = (TextView) dialog.findViewById(com.unicom.wotvvertical.R2.Id.app_download_progressbar_message);
		if (txt != null) {  
			txt.setText(message);
		}
		return dialog;
	}
	  

	/**
	 * 设置最多下载字节数
	 */
	public void setMax(long max) {
		chooseUnit(max);
		if (progressBar == null) {
			// The bar view is looked up on first use and cached for later calls.
			progressBar = (HorizontalProgressBarWithImage) dialog.findViewById(com.unicom.wotvvertical.R2.Id.app_download_progressbar);
		}
		maxValue = convertToUnit(max);
		progressBar.setMax(maxValue);
	}

	/**
	 * 设置当前下载字节数
	 */
	public void setProgress(long current) {
		currentValue = convertToUnit(current);
		if (tipsView == null) {
			tipsView = (TextView) dialog.findViewById(com.unicom.wotvvertical.R2.Id.app_download_progressbar_tips);
		}
		if (progressBar == null) {
			progressBar = (HorizontalProgressBarWithImage) dialog.findViewById(com.unicom.wotvvertical.R2.Id.app_download_progressbar);
		}
		progressBar.setProgress(currentValue);
		// Float division with no rounding, in the unit chosen by setMax: 250 of 500 shows "50.0%".
		float point = (float)currentValue / maxValue * 100; 
		tipsView.setText(point + "%");
	}

	/**
	 * 结束显示的弹框，应用包下载停止提示
	 */
	public void dismissAsStopped() {
		if (this.isShowing()) {
			Toast.makeText(context, "停止下载", Toast.LENGTH_SHORT).show();
			super.dismiss(); 
		}
	}

	/**
	 * 结束显示的弹框，应用包下载失败提示
	 */
	public void dismissAsFailed() {
		if (this.isShowing()) {
			Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
			super.dismiss();
		}
	}

	/**
	 * 结束显示的弹框，应用包下载成功提示
	 */
	public void dismissAsCompleted() {
		if (this.isShowing()) {
			Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
			super.dismiss();
		}
	}

	/**
	 * 隐藏弹框，提示应用包转入后台继续下载
	 */
	public void dismiss() {
		// Overrides the plain dismiss, so any call to dismiss() shows the background-download
		// toast; the other variants call super.dismiss() to avoid it.
		if (this.isShowing()) {
			Toast.makeText(context, "切换后台下载中，请下拉通知栏查看", Toast.LENGTH_SHORT).show();
			super.dismiss();
		}
	}

	public void show() {
		// Guarded so that a second show() on a visible dialog does nothing.
		if (!this.isShowing()) {
			super.show();
		}
	}
	 

	/**
	 * 将long单位数值转换为统一单位计算
	 */
	private int convertToUnit(long value) {
		if (unitScale == 2) {
			return (int)(value / (1024 * 1024));
		} else if (unitScale == 1) {
			return (int)(value / 1024);
		} else {
			return (int)value;
		}
	}

	/**
	 * 根据要显示的范围选择适合的显示单位
	 */
	private void chooseUnit(long value) {
		// Same thresholds as the notification: above 1048576 bytes uses MiB, 1024 and up uses KiB,
		// otherwise bytes.
		if (value > 1024 * 1024) {
			// 以M为单位 
			unitScale = 2;
		} else if (value >= 1024) {
			// 以K为单位
			unitScale = 1;
		} else {
			unitScale = 0;
		}
	} 

}
