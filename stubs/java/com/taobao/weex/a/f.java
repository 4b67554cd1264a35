package com.taobao.weex.a;

import com.taobao.weex.d.x;
import com.taobao.weex.d.z;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Weex engine, which no registry serves (a page renderer that runs script bundles): the engine's HTTP adapter and its listener.
 */
public interface f {

    void sendRequest(x request, a_2 listener);

    interface a_2 {
        void onHttpStart();

        void onHeadersReceived(int statusCode, Map<String, List<String>> headers);

        void onHttpUploadProgress(int uploadProgress);

        void onHttpResponseProgress(int loadedLength);

        void onHttpFinish(z response);
    }
}
