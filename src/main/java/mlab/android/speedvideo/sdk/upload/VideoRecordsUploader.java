/*
 * Posts one record as the form field "videoTestData" through HttpPostSSL.postForm and reports the
 * outcome to a ValueCallback2: 1 on success, 0 otherwise.
 */
package mlab.android.speedvideo.sdk.upload;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Upload task
 */
public class VideoRecordsUploader {
    private String content;
    private final static String TAG = VideoRecordsUploader.class.getName();
    private String serverUrl = "https://videorecords.example/remoteqoe/global_center_new/WebApiVideoRecordsUpload/upload";


    public VideoRecordsUploader(String content, String serverUrl){
        this.content = content;
        this.serverUrl = serverUrl;
    }


    /**
     * Null or empty content reports 0 without a network call. The callback itself is not
     * null-checked.
     */
    public final void upload(ValueCallback2 callback) {
        if (this.content == null || this.content.length() <= 0) {
            new NullPointerException();
            callback.accept(0);

        } else {
            
            try {

                // Leading and trailing whitespace is trimmed before posting.
                String jsonContentTrim = this.content.trim();

                Map<String, String> postMap = new HashMap<>();
                postMap.put("videoTestData",jsonContentTrim);

                String result = HttpPostSSL.postForm(serverUrl, postMap, true);

                // Any reply containing the substring "success" counts as success; a null reply
                // counts as failure.
                if( result!=null && result.contains("success")) {
                    callback.accept(1);



                } else {

                    callback.accept(0);
                    Log.d(TAG, "VideoRecordsUploader failed, msg from server: "+result);

                }
            } catch (Exception e) {
                // Any exception from building or sending the request is reported as 0.
                e.printStackTrace();
                callback.accept(0);

            }

        }
    }
}
