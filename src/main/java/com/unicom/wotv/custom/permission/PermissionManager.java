package com.unicom.wotv.custom.permission;

/**
 * PermissionChecker under the name some screens use.
 */
public class PermissionManager extends PermissionChecker {

    public interface PermissionCallbacks extends PermissionCallback {
    }
}
