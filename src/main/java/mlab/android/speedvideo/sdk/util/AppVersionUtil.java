/*
 * Looks up the versionName of a package by name through the PackageManager. A null or empty name,
 * or a package the system cannot find, yields null.
 */
package mlab.android.speedvideo.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppVersionUtil {

    @SuppressWarnings("unused")
	private static String TAG = AppVersionUtil.class.getName();


    /**
     * 获取应用版本
     *
     * @param context
     * @param pkgName
     * @return 应用版本
     */
    public static String getVersionName(Context context, String pkgName) {
        String versionName = null;
        if (null != pkgName && !"".equals(pkgName)) {
            try {
                // GET_UNINSTALLED_PACKAGES also lets the lookup match a package that was
                // uninstalled with its data kept.
                PackageInfo packageInfo = context
                        .getPackageManager().getPackageInfo(
                                pkgName,
                                PackageManager.GET_UNINSTALLED_PACKAGES);
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // 包不存在时返回 null
            }
        }
        return versionName;

    }


}
