/*
 * Holds the url, tag, headers and id shared by every request builder, and each setter returns the
 * subclass type so calls can be chained. Subclasses call requestBuilder to get an OkHttp
 * Request.Builder with these parts set, then add their method and body in build.
 */
package com.unicom.wotv.custom.http.builder;

import com.unicom.wotv.custom.http.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

/**
 * The parts every request has: url, tag, headers and the id handed back to the callback.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {

    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    /**
     * Stays 0 unless id is called, and is passed back in every callback.
     */
    protected int id;

    public T id(int id) {
        this.id = id;
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T headers(Map<String, String> headers) {
        // Keeps the caller's map itself, so a later addHeader writes into that map.
        this.headers = headers;
        return (T) this;
    }

    public T addHeader(String key, String val) {
        if (this.headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, val);
        return (T) this;
    }

    protected Request.Builder requestBuilder() {
        // url must be set before build, because Request.Builder.url throws on a null or malformed
        // url.
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        if (headers != null) {
            Headers.Builder headerBuilder = new Headers.Builder();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                headerBuilder.add(header.getKey(), header.getValue());
            }
            // headers replaces the whole header set, so these become the request's only headers.
            builder.headers(headerBuilder.build());
        }
        return builder;
    }

    public abstract RequestCall build();
}
