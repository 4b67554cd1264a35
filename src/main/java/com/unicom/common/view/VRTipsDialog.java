/*
 * Asks whether to cache a large VR video before playing it, and can download that video while
 * showing the progress. createDialog builds the instance with its layout and keeps it in a static
 * field until that same instance is dismissed. showVRTips then binds the views and click handlers
 * and shows the dialog. isDownload switches the left button between "not now" and "cancel
 * download". Downloads go to StorageManageUtils' "file" folder under the given name, and a failed
 * or cancelled download has its partial file deleted.
 */
package com.unicom.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.download.HorizontalProgressBarWithImage;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.StorageManageUtils;
import com.unicom.wotv.custom.http.callback.FileCallBack;
import com.unicom.wotvvertical.R2;

import java.io.File;

import okhttp3.Call;

public class VRTipsDialog extends Dialog {

    /**
     * Holds the instance last made by createDialog; dismiss() clears it only when it still points
     * to the dismissed dialog.
     */
    private static VRTipsDialog customProgressDialog = null;
    private TextView mTitleTv;
    private TextView mDescTv;
    private TextView mDownloadTv;
    private TextView mCancelTv;
    private TextView mNotDownloadTv;
    private View haveVersionLayout;
    private View notVersionLayout;
    private Context context = null;
    private HorizontalProgressBarWithImage progressView;
    /**
     * True while a download runs; it decides whether the left button cancels the download or
     * closes the dialog.
     */
    private boolean isDownload = false;
    private HttpRequestHelper mHttpUtils;
    private String mVideoUrl;
    private VRTipsListener onVRListener;

    public VRTipsDialog(Context context) {
        super(context);
        this.context = context;
    }

    public VRTipsDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Each call replaces the static reference with the new dialog.
     */
    public static VRTipsDialog createDialog(Context context) {
        customProgressDialog = new VRTipsDialog(context, R2.style.AnimProgressDialog);
        customProgressDialog.setContentView(R2.Layout.z_common_dialog_app_version_info);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        customProgressDialog.setCanceledOnTouchOutside(false);
        return customProgressDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyCompat();
    }

    /**
     * From API 19 on, the dialog window is made full screen.
     */
    private void applyCompat() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        if (customProgressDialog == null) {
            return;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The identity check means dismissing an older dialog does not drop the reference to a
        // newer one.
        if (customProgressDialog == this) {
            customProgressDialog = null;
        }
    }

    /**
     * 显示VR视频缓存提示
     */
    public void showVRTips(final String fileName, final String url) {
        this.mVideoUrl = url;
        mTitleTv = (TextView) findViewById(R2.Id.app_version_name_tv);
        mDescTv = (TextView) findViewById(R2.Id.app_version_intro_tv);
        mNotDownloadTv = (TextView) findViewById(R2.Id.app_version_info_cancel_tv);
        mDownloadTv = (TextView) findViewById(R2.Id.app_version_info_ok_tv);
        mCancelTv = (TextView) findViewById(R2.Id.app_version_info_last_ok_tv);
        haveVersionLayout = findViewById(R2.Id.app_version_last_version_layout);
        notVersionLayout = findViewById(R2.Id.app_version_not_last_version_layout);
        progressView = (HorizontalProgressBarWithImage) findViewById(R2.Id.app_version_progress);
        progressView.setMax(100);

        haveVersionLayout.setVisibility(View.VISIBLE);
        notVersionLayout.setVisibility(View.GONE);
        mTitleTv.setText("温馨提示");
        mDescTv.setGravity(Gravity.LEFT);
        mDescTv.setText("VR视频文件较大，建议缓存后播放");
        mDownloadTv.setText("开启缓存");
        mNotDownloadTv.setText("暂不缓存");

        mNotDownloadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // downloadDismiss is always reported. The plain dismiss callback is sent here only
                // when no download runs, because cancelDownload() sends it itself while the dialog
                // is showing.
                if (onVRListener != null) {
                    onVRListener.downloadDismiss(url);
                    if (!isDownload) {
                        onVRListener.dismiss();
                    }
                }
                if (isDownload) {
                    cancelDownload(fileName);
                } else {
                    dismiss();
                }
            }
        });

        mDownloadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to progress mode: the left button becomes "cancel download", and the
                // description and download button are hidden.
                isDownload = true;
                mNotDownloadTv.setText("取消下载");
                mDownloadTv.setVisibility(View.GONE);
                mDescTv.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                downloadFile(mVideoUrl, fileName);
            }
        });

        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onVRListener != null) {
                    onVRListener.dismiss();
                }
                dismiss();
            }
        });

        // Showing only when not already visible lets a repeated call refresh the handlers without
        // showing the dialog twice.
        if (!isShowing()) {
            show();
        }
    }

    /**
     * 下载VR视频文件
     */
    private void downloadFile(final String url, final String mVedioName) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (mHttpUtils == null) {
            // Created once and reused, so cancelRequest() in cancelDownload() acts on this same
            // helper.
            mHttpUtils = new HttpRequestHelper(context);
        }
        String fileFolder = StorageManageUtils.getFileFolder("file");
        if (!TextUtils.isEmpty(fileFolder)) {
            try {
                mHttpUtils.downloadFile(url,
                        new FileCallBack(fileFolder, mVedioName) {
                            @Override
                            public void inProgress(float progress, long total, int id) {
                                // Unthrottled, so every callback redraws; a fraction of 0.5 sets
                                // the bar to 50 of its max of 100.
                                int currentProgress = (int) (progress * 100);
                                LogUtil.e("download", "progress:" + currentProgress);
                                progressView.setProgress(currentProgress);
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Restores the prompt state and deletes any partial file, so a
                                // later playback never picks up a truncated video.
                                isDownload = false;
                                mNotDownloadTv.setText("暂不缓存");
                                mDownloadTv.setVisibility(View.VISIBLE);
                                mDescTv.setVisibility(View.VISIBLE);
                                progressView.setVisibility(View.GONE);
                                File file = new File(StorageManageUtils.getFileFolder("file"),mVedioName);
                                if (file.exists()) {
                                    file.delete();
                                }
                                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                            }


                            @Override
                            public void onResponse(File response, int id) {
                                Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
                                // Restores the prompt state and passes the saved file's name to
                                // the listener; the dialog stays open.
                                isDownload = false;
                                mNotDownloadTv.setText("暂不缓存");
                                mDownloadTv.setVisibility(View.VISIBLE);
                                mDescTv.setVisibility(View.VISIBLE);
                                progressView.setVisibility(View.GONE);
                                if (onVRListener != null) {
                                    onVRListener.downloadSuccess(mVedioName);
                                }

                            }
                        });
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog("download", e);
            }
        } else {
            Toast.makeText(context, "请检查是否插入SD卡", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cancels the request, closes the dialog and reports dismiss if it is showing, then deletes
     * the partial file and clears isDownload.
     */
    private void cancelDownload(String vedioName) {
        if (mHttpUtils != null) {
            mHttpUtils.cancelRequest();
        }
        if (isShowing()) {
            if (onVRListener != null) {
                onVRListener.dismiss();
            }
            dismiss();
        }
        File file = new File(StorageManageUtils.getFileFolder("file"),vedioName);
        if (file.exists()) {
            file.delete();
        }
        isDownload = false;
    }

    public void setOnVRListener(VRTipsListener onVRListener) {
        this.onVRListener = onVRListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed, so only the dialog's buttons can close it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface VRTipsListener {
        void dismiss();

        void downloadDismiss(String url);

        void downloadSuccess(String vedioName);
    }
}
