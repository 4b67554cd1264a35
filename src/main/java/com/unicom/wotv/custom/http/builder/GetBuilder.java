/*
 * Builds a GET RequestCall, folding any added params into the url's query string before the common
 * request parts are assembled.
 */
package com.unicom.wotv.custom.http.builder;

import android.net.Uri;

import com.unicom.wotv.custom.http.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET request; the params are appended to the url's query.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    private Map<String, String> params;

    public GetBuilder addParams(String key, String val) {
        if (this.params == null) {
            // A LinkedHashMap keeps params in the order added, which becomes their order in the
            // query.
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    @Override
    public RequestCall build() {
        if (params != null) {
            // appendQueryParameter encodes each pair and keeps an existing query: a?x=1 plus b=2
            // gives a?x=1&b=2.
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
            // The field itself is rewritten, so a later build starts from a url that already holds
            // these params.
            url = builder.build().toString();
        }
        return new RequestCall(requestBuilder().get().build(), id);
    }
}
