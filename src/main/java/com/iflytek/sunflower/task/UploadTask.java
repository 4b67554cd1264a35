/*
 * Moves crash reports from the in-memory Reporter list into a file and from there to the server.
 * upload runs store and then send on one worker thread under a lock held on the class, so two
 * uploads never mix their writes with another's read or delete of the file. Reports that the
 * server does not answer with a 2xx status stay in the file and go out again with the next upload,
 * together with any new ones.
 */
package com.iflytek.sunflower.task;

import android.content.Context;
import android.util.Log;

import com.iflytek.sunflower.Reporter;
import com.iflytek.sunflower.config.SdkConfig;
import com.iflytek.sunflower.entity.CrashInfo;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stores the collected crash reports in the app's files folder (one JSON object a line) and sends
 * all stored reports to SdkConfig.uploadUrl as a JSON array; the store is emptied once the server
 * accepts them, and kept for the next upload otherwise.
 */
public class UploadTask {

    private static final String TAG = "UploadTask";
    private static final String STORE = "sunflower_crash.log";
    private static final int TIMEOUT = 5000;

    private final Context context;

    public UploadTask(Context context) {
        this.context = context;
    }

    /**
     * Stores and sends on a worker thread (no network on the main thread) and waits for it, so
     * that the reports leave before a crashing process ends.
     */
    public void upload() {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                // The lock is on the class, not the instance, because every instance uses the same
                // file.
                synchronized (UploadTask.class) {
                    store();
                    send();
                }
            }
        }, "sunflower-upload");
        worker.start();
        try {
            // Waits at most 10 seconds, twice the connect or read timeout; if that runs out, the
            // worker keeps going on its own.
            worker.join(2 * TIMEOUT);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private File storeFile() {
        return new File(context.getFilesDir(), STORE);
    }

    private void store() {
        OutputStream out = null;
        try {
            // Opened in append mode, so reports kept from an earlier failed send stay ahead of the
            // new ones.
            out = new FileOutputStream(storeFile(), true);
            for (CrashInfo info : Reporter.takePending()) {
                // Each report is one line of JSON ending in a newline, which is how send splits
                // them apart again.
                out.write((info.toJson().toString() + "\n").getBytes("UTF-8"));
            }
        } catch (IOException | JSONException e) {
            Log.e(TAG, "store", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void send() {
        File file = storeFile();
        // With no file or an empty one there is nothing to send, and no connection is opened.
        if (!file.exists() || file.length() == 0) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            byte[] stored = new byte[(int) file.length()];
            RandomAccessFile in = new RandomAccessFile(file, "r");
            in.readFully(stored);
            in.close();
            JSONArray reports = new JSONArray();
            // Blank lines are skipped and a line that is not valid JSON is logged and left out, so
            // one damaged line does not stop the rest.
            for (String line : new String(stored, "UTF-8").split("\n")) {
                if (line.length() > 0) {
                    try {
                        reports.put(new org.json.JSONObject(line));
                    } catch (JSONException e) {
                        Log.e(TAG, "skipping unreadable stored report", e);
                    }
                }
            }
            connection = (HttpURLConnection) new URL(SdkConfig.uploadUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(reports.toString().getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            // Only a 2xx status deletes the file; any other status, or an IOException, keeps it
            // for the next upload.
            if (code >= 200 && code < 300) {
                file.delete();
            }
        } catch (IOException e) {
            Log.e(TAG, "send", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
