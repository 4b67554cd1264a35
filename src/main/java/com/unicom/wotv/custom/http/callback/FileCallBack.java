/*
 * Streams a response body into a file and reports progress as it goes. parseNetworkResponse runs
 * on the network thread and creates the target directory if needed. It copies the body in
 * 2048-byte chunks and, after each chunk, posts an inProgress update to the main thread through
 * OkHttpUtils. It then returns the File, which onResponse(Object) casts and passes to
 * onResponse(File).
 */
package com.unicom.wotv.custom.http.callback;

import com.unicom.wotv.custom.http.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

/**
 * Saves the answer's body as destFileDir/destFileName, reporting progress through inProgress,
 * and hands on the saved file. Callers override onResponse either with the File or with the
 * Object the base callback delivers.
 */
public abstract class FileCallBack extends Callback {

    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            // If the directory still cannot be made, the FileOutputStream below throws and the
            // call ends in onError.
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        // contentLength is -1 when the server sends no length, which makes every progress report
        // 0.
        final long total = response.body().contentLength();
        long sum = 0;
        byte[] buf = new byte[2048];
        InputStream is = response.body().byteStream();
        // An existing file of that name is overwritten.
        FileOutputStream fos = new FileOutputStream(file);
        try {
            int len;
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                // The running total is copied into a final so each posted runnable reports the
                // count at its own chunk: with total 4096 and two reads of 2048, the reports are
                // 0.5 then 1.0.
                final long finalSum = sum;
                OkHttpUtils.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        inProgress(total > 0 ? finalSum * 1.0f / total : 0f, total, id);
                    }
                });
            }
            fos.flush();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            fos.close();
        }
        return file;
    }

    @Override
    public void onResponse(Object response, int id) {
        // The cast holds because parseNetworkResponse here returns a File.
        onResponse((File) response, id);
    }

    public void onResponse(File response, int id) {
    }
}
