package com.unicom.wotv.custom.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: whether they are held, asking for them, and telling the asker which were
 * granted and which denied.
 */
public class PermissionChecker {

    /**
     * Hears the outcome of a request made with requestPermissions.
     */
    public interface PermissionCallback extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions not yet held; context is the activity that hears the answer. The
     * rationale is what the screens tell the user about the request.
     */
    public static void requestPermissions(Context context, String rationale, int requestCode, String... perms) {
        List<String> missing = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                missing.add(perm);
            }
        }
        if (missing.isEmpty()) {
            if (context instanceof PermissionCallback) {
                List<String> granted = new ArrayList<>();
                for (String perm : perms) {
                    granted.add(perm);
                }
                ((PermissionCallback) context).onPermissionsGranted(requestCode, granted);
            }
            return;
        }
        ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), requestCode);
    }

    /**
     * Splits a request's answer into granted and denied permissions and tells each receiver that
     * is a PermissionCallback.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallback) {
                if (!granted.isEmpty()) {
                    ((PermissionCallback) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallback) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }
}
