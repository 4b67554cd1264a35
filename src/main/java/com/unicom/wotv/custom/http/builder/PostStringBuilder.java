/*
 * Builds a POST RequestCall whose body is a single string sent with the chosen media type.
 */
package com.unicom.wotv.custom.http.builder;

import com.unicom.wotv.custom.http.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * POST of one string body, plain text unless a media type is given.
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private String content;
    /**
     * Used unless mediaType is called; the charset in the media type decides how the string is
     * encoded.
     */
    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        // content must be set before build, because RequestBody.create needs a non-null string.
        return new RequestCall(requestBuilder().post(RequestBody.create(mediaType, content)).build(), id);
    }
}
