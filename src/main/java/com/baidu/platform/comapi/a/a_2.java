package com.baidu.platform.comapi.a;

import com.baidu.mapapi.http.HttpClient;

/**
 * The request owner that b_2 reports to: the callback a_3 takes either the failure state or the
 * converted reply text.
 */
class a_2 {

    interface a_3 {
        void a(HttpClient.HttpStateError error);

        void a(String result);
    }

    /**
     * The reply text as b_2 hands it on: trimmed of surrounding white space.
     */
    static String access$5500(a_2 outer, String result) {
        return result == null ? null : result.trim();
    }
}
