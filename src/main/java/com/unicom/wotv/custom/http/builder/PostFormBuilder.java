/*
 * Builds a POST RequestCall whose body depends on whether files were added. Without files, the
 * params become a url-encoded form. With any file, both params and files go into a
 * multipart/form-data body. Each file part takes its content type from the file name's extension,
 * falling back to application/octet-stream.
 */
package com.unicom.wotv.custom.http.builder;

import com.unicom.wotv.custom.http.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Form POST: url-encoded params, or a multipart body once a file is added.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final Map<String, String> params = new LinkedHashMap<>();
    /**
     * Each entry is {part name, file name, file} in that order, and build casts the slots back by
     * position.
     */
    private final List<Object[]> files = new ArrayList<>();

    public PostFormBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body;
        // With no params and no files, this still yields an empty url-encoded body.
        if (files.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.add(param.getKey(), param.getValue());
            }
            body = builder.build();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Object[] file : files) {
                String filename = (String) file[1];
                // The type is guessed from the filename passed in, not from the File on disk:
                // photo.jpg gives image/jpeg, while an unknown extension gives null.
                String type = URLConnection.getFileNameMap().getContentTypeFor(filename);
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                // The File is read when the request is written rather than here, so it must still
                // exist when the call runs.
                builder.addFormDataPart((String) file[0], filename, RequestBody.create(mediaType, (File) file[2]));
            }
            body = builder.build();
        }
        return new RequestCall(requestBuilder().post(body).build(), id);
    }
}
