package com.devbrackets.android.exomedia.d.c;

import android.net.Uri;
import android.text.TextUtils;

/**
 * URL helpers of the player statistics.
 */
public class UrlUtil {

    /**
     * The host part (an IP address or a name) of the URL, or "" when it has none.
     */
    public static String getIpFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }
}
