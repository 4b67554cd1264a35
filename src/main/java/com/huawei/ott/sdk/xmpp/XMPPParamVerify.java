/*
 * Static checks that an XMPPInitParam or QueryLicenseParam holds the values needed before use.
 * Each check is an if/else chain that stops at the first failing field, logs which one at debug
 * level and returns false. It returns true only when every required field passes.
 */
package com.huawei.ott.sdk.xmpp;

import android.text.TextUtils;

import com.huawei.ott.sdk.log.DebugLog;

/**
 * Parameter checks for XMPP initialisation and license queries
 */
class XMPPParamVerify {
    private static final String TAG = XMPPParamVerify.class.getSimpleName();

    /**
     * Checks that all required fields of xmppInitParam are set
     *
     * @param xmppInitParam parameters to check
     */
    public static boolean checkXMPPInitParam(XMPPInitParam xmppInitParam) {
        DebugLog.debug(TAG, "checkXMPPInitParam()");
        // Stays false unless every branch before the final else is skipped.
        boolean result = false;
        if (null == xmppInitParam) {
            DebugLog.debug(TAG, "null == xmppInitParam");
        } else if (null == xmppInitParam.getContext()) {
            DebugLog.debug(TAG, "null == xmppInitParam.getContext()");
        } else if (TextUtils.isEmpty(xmppInitParam.getCertificateFileName())) {
            DebugLog.debug(TAG, "xmppInitParam.getCertificateFileName() is " +
                    "empty");
        } else if (TextUtils.isEmpty(xmppInitParam.getSaslMechanism())) {
            DebugLog.debug(TAG, "xmppInitParam.getSaslMechanism() is empty");
        } else if (xmppInitParam.getPort() < 0) {
            DebugLog.debug(TAG, "xmppInitParam.getPort() < 0");
        } else if (TextUtils.isEmpty(xmppInitParam.getHost())) {
            DebugLog.debug(TAG, "xmppInitParam.getHost() is empty");
        } else if (TextUtils.isEmpty(xmppInitParam.getUserName())) {
            DebugLog.debug(TAG, "xmppInitParam.getUserName() is empty");
        } else if (TextUtils.isEmpty(xmppInitParam.getUserPass())) {
            DebugLog.debug(TAG, "xmppInitParam.getUserPass() is empty");
        } else if (TextUtils.isEmpty(xmppInitParam.getServiceName())) {
            DebugLog.debug(TAG, "xmppInitParam.getServiceName() is empty");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Checks that the required fields of queryLicenseParam are set; a missing CSRF token is only logged
     *
     * @param queryLicenseParam parameters to check
     */
    public static boolean checkQueryLicenseParam(
            QueryLicenseParam queryLicenseParam) {
        DebugLog.debug(TAG, "checkQueryLicenseParam()");
        boolean result = false;
        if (null == queryLicenseParam) {
            DebugLog.debug(TAG, "null == queryLicenseParam");
        } else if (null == queryLicenseParam.getContext()) {
            DebugLog.debug(TAG, "null == queryLicenseParam.getContext()");
        } else if (TextUtils.isEmpty(queryLicenseParam.getURL())) {
            DebugLog.debug(TAG, "queryLicenseParam.getURL() is empty");
        } else if (TextUtils.isEmpty(queryLicenseParam.getCookie())) {
            DebugLog.debug(TAG, "queryLicenseParam.getCookie() is empty");
        } else if (TextUtils.isEmpty(queryLicenseParam.getLicenseType())) {
            DebugLog.debug(TAG, "queryLicenseParam.getLicenseType() is empty");
        } else {
            result = true;
            // This check runs only after all required fields have passed, so an empty CSRF token
            // still gives true.
            if (TextUtils.isEmpty(queryLicenseParam.getCSRFToken())) {
                DebugLog.debug(TAG, "queryLicenseParam.getCSRFToken() is empty");
            }
        }
        return result;
    }

}
