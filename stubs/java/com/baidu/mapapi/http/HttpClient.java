package com.baidu.mapapi.http;

/**
 * Stand-in for the map SDK's HTTP client (com.baidu.mapapi.http), which no registry serves: only
 * the result callback and the error states that com.baidu.platform.comapi.a.b_2 names.
 */
public class HttpClient {

    public enum HttpStateError {
        NO_ERROR, NETWORK_ERROR, INNER_ERROR, REQUEST_ERROR, SERVER_ERROR
    }

    public static abstract class ProtoResultCallback {
        public abstract void onSuccess(String result);

        public abstract void onFailed(HttpStateError httpStateError);
    }
}
