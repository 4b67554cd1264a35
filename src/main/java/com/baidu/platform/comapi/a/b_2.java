/*
 * Wraps an HTTP proto callback: failures go straight to the stored callback field, and a success
 * string is first passed through a static accessor on the outer object.
 */
package com.baidu.platform.comapi.a;

import com.baidu.mapapi.http.HttpClient;

class b_2 extends HttpClient.ProtoResultCallback {

    final a_2 b;
    final a_2.a_3 a;

    b_2(a_2 outer, a_2.a_3 callback) {
        b = outer;
        a = callback;
    }

    @Override
    public void onFailed(HttpClient.HttpStateError httpStateError) {
        a.a(httpStateError);
    }

    @Override
    public void onSuccess(String result) {
        a.a(a_2.access$5500(b, result));
    }
}
