/*
 * Checks and requests runtime permissions for storage, location, camera, phone state and SMS on
 * behalf of one Context. Check methods wrap PermissionChecker and turn any exception into false
 * after logging it to CrashLogger. Requests go either through an explanatory AlertDialog2 that can
 * send the user to a vendor permission screen, or straight to PermissionChecker or ActivityCompat,
 * with several branches switched off for app types 0002 and 0005. setPermissionSuccess and
 * setPermissionFailure take a request code and show a toast or, after a one-second delay, a dialog
 * pointing to the settings screens.
 */
package com.unicom.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.unicom.common.AppManager;
import com.unicom.common.AppResources;
import com.unicom.wotv.custom.permission.PermissionChecker;
import com.unicom.wotv.custom.view.dialog.AlertDialog2;
import com.unicom.wotv.custom.view.dialog.OnItemClickListener;

public class PermissionHelper {
    private final String TAG = PermissionHelper.class.getSimpleName();
    /**
     * Used as an Activity by setPermissions and setPermissionFailure, which cast it; the other
     * methods need only a Context.
     */
    private Context context;
    public static final int REQUEST_CODE_EXTERNAL_STORAGE = 1;// 存储权限请求码
    public static final int REQUEST_CODE_LOCATION = 2;  // 地理位置权限请求码
    public static final  int REQUEST_CODE_CAMERA = 3;   // 相机权限请求码
    public static final int REQUEST_CODE_READ_PHONE_STATE = 4;  // 读取手机状态请求码
    public static final int REQUEST_CODE_READ_SMS = 5;   // 读取短信权限请求码
    public static final int REQUEST_CODE_BIND_ACCESSIBILITY_SERVICE = 6;    // 绑定无障碍服务

    public PermissionHelper(Context context) {
        this.context = context;
    }

    /**
     * 是否有存储权限
     */
    public boolean hasStoragePermissions() {
        boolean hasPermission = false;
        try {
            // Any exception is logged and the default false is returned, so a failed check reads
            // as not granted.
            hasPermission = PermissionChecker.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
        return hasPermission;
    }

    /**
     * 显示存储卡权限弹窗
     */
    public void showStoragePermissionDialog(String permissionTips) {
        showPermissionDialog(permissionTips, REQUEST_CODE_EXTERNAL_STORAGE, false, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 是否有地理位置权限
     */
    public boolean hasLocationPermissions() {
        boolean hasPermission = false;
        try {
            hasPermission = PermissionChecker.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION);
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }

        return hasPermission;
    }

    /**
     * 显示地理位置权限弹窗
     */
    public void showLocationPermissionDialog(String locationPermissionTip, String tag) {
        // For app type 0002 no location request is made at all.
        if (!"0002".equals(AppManager.getInstance().getAppInfo().getAppType())) {
            showPermissionDialogCanCancel(locationPermissionTip, REQUEST_CODE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /**
     * 是否有相机权限
     */
    public boolean hasCameraPermission() {
        boolean hasPermission = false;
        try {
            hasPermission = PermissionChecker.hasPermissions(context, Manifest.permission.CAMERA);
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
        return hasPermission;
    }

    /**
     * 是否有读取手机状态权限
     */
    public boolean hasReadPhoneStatePermission() {
        boolean hasPermission = false;
        try {
            hasPermission = PermissionChecker.hasPermissions(context, Manifest.permission.READ_PHONE_STATE);
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
        return hasPermission;
    }

    /**
     * 是否有读取短信权限
     */
    public boolean hasReadMsgPermission() {
        boolean hasPermission = false;
        try {
            hasPermission = PermissionChecker.hasPermissions(context, Manifest.permission.READ_SMS);
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
        return hasPermission;
    }

    /**
     * 显示读取短信权限请求弹窗
     */
    public void showReadSMSPermissionDialog(String locationPermissionTip, String tag) {
        showPermissionDialogCanCancel(locationPermissionTip, REQUEST_CODE_READ_SMS, Manifest.permission.READ_SMS);
    }

    /**
     * 弹出请求授权对话框,可取消
     */
    public void showPermissionDialogCanCancel(String permissionTips, int code, String... permissions) {
        try {
            // Delegates to PermissionChecker, passing the tip text, the request code and all
            // listed permissions.
            PermissionChecker.requestPermissions(context, permissionTips, code, permissions);
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }

    }

    /**
     * 系统弹出请求授权
     *
     * @param code        请求码
     * @param permissions 权限名集合
     */
    public void setPermissions(int code, String... permissions) {
        try {
             // Throws ClassCastException if the context is not an Activity; that is caught and
             // logged rather than propagated.
             ActivityCompat
                    .requestPermissions((Activity) context, permissions, code);

        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
    }


    /**
     * For app types other than 0002 and 0005, shows an explanation dialog before asking; for those
     * two it goes straight to the system request via setPermissions.
     */
    public void showPermissionDialog(final String permissionTips, final int code, boolean isCanceled, final String... permissions) {
        if (!"0002".equals(AppManager.getInstance().getAppInfo().getAppType())
                && !"0005".equals(AppManager.getInstance().getAppInfo().getAppType())) {
            final AlertDialog2 phoneDialog = new AlertDialog2("温馨提示", permissionTips, context.getString(AppResources.StringRes.permissions_tips), new String[]{context.getString(AppResources.StringRes.permissions_tips_try)}, null,
                    context, AlertDialog2.DialogType.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object object, int position) {
                    // Position -1 opens the vendor permission screen chain; any other position
                    // asks again through PermissionChecker with the same code and permissions.
                    if (position == -1) {
                        openMiuiPermissionSettings();
                    } else {
                        showPermissionDialogCanCancel(permissionTips, code, permissions);
                    }
                }
            });
            // isCanceled decides whether the dialog can be dismissed without choosing; the storage
            // dialog passes false.
            phoneDialog.setCancelable(isCanceled);
            if (!phoneDialog.isShowing()) {
                phoneDialog.show();
            }
        } else {
            setPermissions(code, permissions);
        }
    }

    /**
     * 权限设置成功回调
     */
    public void setPermissionSuccess(int code) {
        // No toast for app type 0002 or when no context is held.
        if (!"0002".equals(AppManager.getInstance().getAppInfo().getAppType()) && context != null) {
            ToastUtils.showPortToast(context, "权限开启成功！");
        }
    }


    /**
     * 权限设置失败,回调该方法,地理位置失败不回调
     */
    public void setPermissionFailure(int code) {
        // Failures of the location request, and all failures under app type 0002, show nothing.
        if (code != REQUEST_CODE_LOCATION && !"0002".equals(AppManager.getInstance().getAppInfo().getAppType())) {
            // new Handler() binds to the calling thread's Looper, so this must be called from a
            // thread that has one, such as the main thread; the dialog appears after 1000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final AlertDialog2 permissionDialog = new AlertDialog2(context.getString(AppResources.StringRes.permissions_tips_error), context.getString(AppResources.StringRes.permissions_tips), context);
                                permissionDialog.setCancelable(true);
                                permissionDialog.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object object, int position) {
                                        // Any item click opens the settings chain.
                                        openMiuiPermissionSettings();
                                    }
                                });

                                if (!permissionDialog.isShowing()) {
                                    permissionDialog.show();
                                }
                            }
                        });
                    }
                }
            }, 1000);
        }

    }


    /**
     * 小米权限设置
     */
    private void openMiuiPermissionSettings() {
        // Starts the first vendor permission-editor activity; if that throws, falls to
        // openMeizuPermissionSettings, then openHuaweiPermissionSettings, then the general system
        // Settings screen.
        if (context != null) {
            Intent appIntent = new Intent(
                    "miui.intent.action.APP_PERM_EDITOR");
            ComponentName componentName = new ComponentName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            appIntent.setComponent(componentName);
            // The editor receives this app's package name so it opens on this app's entry.
            appIntent.putExtra("extra_pkgname", context.getPackageName());
            try {
                context.startActivity(appIntent);
            } catch (Exception e) {
                openMeizuPermissionSettings();
            }
        }
    }

    private void openMeizuPermissionSettings() {
        if (context != null) {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // This screen is passed the app's process name from AppManager rather than
            // Context.getPackageName.
            intent.putExtra("packageName", AppManager.getInstance().getAppProcessName());
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                openHuaweiPermissionSettings();
            }
        }
    }

    private void openHuaweiPermissionSettings() {
        if (context != null) {
            try {
                Intent intent = new Intent();
                // NEW_TASK lets this start succeed from a non-Activity Context; the other intents
                // in the chain do not set it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName comp = new ComponentName("com.huawei.systemmanager",
                        "com.huawei.permissionmanager.ui.MainActivity");
                intent.setComponent(comp);
                context.startActivity(intent);
            } catch (Exception e) {
                Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
                // Last step of the chain; an exception here is not caught and reaches the caller.
                context.startActivity(settingsIntent);
            }
        }
    }
}
