/*
 * Builds the settings screen. Three switches mirror flags in AppManager's app info, two items
 * offer cache clearing through a confirmation dialog, and one item logs the user out and closes
 * the host activity. Switch states are read from the app info before their listeners are attached,
 * and after that each toggle writes straight back. Cache work runs on plain threads:
 * CacheSizeThread totals the image and file directories once at setup, and ClearCacheThread
 * deletes the "imgcache" and "file" folders after the user confirms. Both threads post their view
 * updates through runOnUiThread on mContext, so mContext must be an Activity while they run.
 */
package com.unicom.wotvvertical.ui.person.personitem.e;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.unicom.common.AppManager;
import com.unicom.common.utils.AppConstants;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.StorageManageUtils;
import com.unicom.wotv.custom.view.dialog.AlertDialog2;
import com.unicom.wotv.custom.view.dialog.OnItemClickListener;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;

import java.io.File;

public class SettingFragment extends BaseMvpFragment<SettingContract.SettingContractView, SettingPresenter>
        implements View.OnClickListener, SettingContract.SettingContractView {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personitem_set_layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews also starts the size thread, so the size label may fill in after the screen
        // appears.
        initViews();
        initData();

    }

    TextView cacheTipsText;
    View clearAllItem;
    View clearCacheItem;
    Switch wifiSwitch;
    Switch mobileDataSwitch;
    Switch noticeSwitch;
    TextView spaceSizeText;
    View logoutItem;

    private void initViews() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            bundle.getString("itemName");

        }

        cacheTipsText = (TextView) getRootView().findViewById(R.id.setting_clear_file_tips_tv);

        clearAllItem = getRootView().findViewById(R.id.setting_clear_swb_all);
        clearCacheItem = getRootView().findViewById(R.id.setting_clear_swb);
        wifiSwitch = (Switch) getRootView().findViewById(R.id.setting_play_swb_wifi);
        mobileDataSwitch = (Switch) getRootView().findViewById(R.id.setting_play_swb_4g);
        noticeSwitch = (Switch) getRootView().findViewById(R.id.setting_message_sbn);
        spaceSizeText = (TextView) getRootView().findViewById(R.id.setting_space_size_tv);
        logoutItem = getRootView().findViewById(R.id.setting_loginout);
        clearAllItem.setOnClickListener(this);
        clearCacheItem.setOnClickListener(this);
        logoutItem.setOnClickListener(this);
        // States are set before the listeners below are attached, so loading them does not write
        // the same values back to the app info.
        wifiSwitch.setChecked(AppManager.getInstance().getAppInfo().isWiFiAutoLink());
        mobileDataSwitch.setChecked(AppManager.getInstance().getAppInfo().isNetworkAutoLink());
        noticeSwitch.setChecked(AppManager.getInstance().getAppInfo().isReceiveNotice());
        wifiSwitch.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        AppManager.getInstance().getAppInfo().setIsWiFiAutoLink(isChecked);

                    }
                });

        mobileDataSwitch.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        AppManager.getInstance().getAppInfo().setNetworkAutoLink(isChecked);

                    }
                });

        noticeSwitch.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        AppManager.getInstance().getAppInfo().setIsReceiveNotice(isChecked);

                    }
                });
        // The clear-all item is visible only when LogUtil.DEBUG is set, and when visible it opens
        // the same dialog as the clear item.
        if (LogUtil.DEBUG) {

            clearAllItem.setVisibility(View.VISIBLE);
        } else {
            clearAllItem.setVisibility(View.GONE);
        }

        // The size is computed off the main thread because it reads the directories' sizes; the
        // formatted result is posted back to the UI thread.
        new CacheSizeThread().start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.setting_clear_swb) {
            showClearCacheDialog();
        } else if (v.getId() == R.id.setting_clear_swb_all) {
            showClearCacheDialog();
        } else if (v.getId() == R.id.setting_loginout) {
            // Logs out through the user model, then finishes the host activity; the cast needs
            // mContext to be an Activity.
            AppManager.getInstance().getUser().logout();
            ((Activity) mContext).finish();
        }

    }


    private void initData() {


    }

    @Override
    public void reLogin(String msg) {
        dismissDialog();
        showLogoutDialog(msg);
    }

    /**
     * Created on first use and kept for the fragment's lifetime, so both clear items share one
     * dialog and its listener.
     */
    private AlertDialog2 clearCacheDialog;

    private void showClearCacheDialog() {
        if (clearCacheDialog == null) {
            clearCacheDialog = new AlertDialog2("温馨提示", "删除缓存文件以释放空间，\n但下次打开更费流量哦！", "取消", new String[]{"确定"}, null, mContext,
                    AlertDialog2.DialogType.Alert, new OnItemClickListener() {

                @Override
                public void onItemClick(Object item, int position) {
                    // Position -1 only dismisses the dialog; every other position starts the
                    // deletion thread.
                    if (position == -1) {
                        if (clearCacheDialog.isShowing()) {
                            clearCacheDialog.dismiss();
                        }

                    } else {
                        new ClearCacheThread().start();


                    }
                }
            });
        }

        // The check keeps a second click from calling show on a dialog that is already visible.
        if (!clearCacheDialog.isShowing()) {
            clearCacheDialog.show();
        }
    }

    private class ClearCacheThread extends Thread {
        @Override
        public void run() {
            // Nothing is deleted when IMG_PATH is empty, even though the folders removed come from
            // getFileFolder rather than from IMG_PATH itself.
            if (!TextUtils.isEmpty(AppConstants.IMG_PATH)) {


                ((Activity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog();
                    }
                });

                try {
                    // Both deletions run here, on the worker thread, and their results are
                    // captured as finals so the UI runnable below can read them.
                    final boolean isDeleteImg = StorageManageUtils.deleteDirectory(StorageManageUtils.getFileFolder("imgcache"));
                    final boolean isDeleteFile = StorageManageUtils.deleteDirectory(StorageManageUtils.getFileFolder("file"));


                    ((Activity)mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                dismissDialog();
                                // Success is reported only when both folders were deleted;
                                // otherwise the loading dialog simply closes and the old size text
                                // stays.
                                if (isDeleteImg && isDeleteFile) {
                                    Toast.makeText(mContext, "成功删除", Toast.LENGTH_SHORT).show();

                                   spaceSizeText.setText("");

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    private class CacheSizeThread extends Thread {
        @Override
        public void run() {
            // The size is measured only when IMG_PATH is set; the image directory at IMG_PATH and
            // the "file" folder are then summed.
            if (!TextUtils.isEmpty(AppConstants.IMG_PATH)) {


                File imgDir = new File(AppConstants.IMG_PATH);
                File fileDir = new File(StorageManageUtils.getFileFolder("file"));
                // A missing or non-directory folder adds nothing. With only the image directory
                // present the total is its size alone, and with neither present 0 is still
                // formatted and posted.
                long fileSize = 0;
                try {

                    if (imgDir != null && imgDir.isDirectory()) {

                        fileSize = fileSize + StorageManageUtils.getFileSizes(imgDir);


                    }


                    if (fileDir != null && fileDir.isDirectory()) {

                        fileSize = fileSize + StorageManageUtils.getFileSizes(fileDir);


                    }

                    final String content = StorageManageUtils.setFormetFileSize(fileSize);

                    ((Activity)mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                // An empty formatted string leaves the size label unchanged.
                                if (!TextUtils.isEmpty(content)) {

                                    spaceSizeText.setText("(当前已用" +
                                            content + "空间)");


                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
