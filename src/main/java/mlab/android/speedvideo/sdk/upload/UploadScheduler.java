/*
 * Runs every upload on one HandlerThread, so queued records go out one message at a time, in the
 * order they were sent. The singleton is started once, either by start or lazily by getHandler. At
 * start it lists the directory given to setFilePath and queues one read-and-upload message per
 * file, so setFilePath must come first for those files to be found. A file is removed when it
 * holds no newline or when its upload reports code 1. On a read error or any other code it stays
 * on disk until a later start lists it again.
 */
package mlab.android.speedvideo.sdk.upload;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Uploads the records queued as files (first line the server, then the record), one at a time on
 * its own thread; a file is deleted once its server took it, and files left from before are
 * tried when it starts. Messages: 1 with the file name, 2 with a record and server in its data
 * (a record that could not be saved).
 */
public final class UploadScheduler {
    private static final String TAG = UploadScheduler.class.getName();
    private static final UploadScheduler instance = new UploadScheduler();

    private String filePath;
    private Handler handler;

    public static UploadScheduler getInstance() {
        return instance;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Synchronized with getHandler so that two callers cannot create two threads; a second call
     * returns at once.
     */
    public synchronized void start() {
        if (handler != null) {
            return;
        }
        HandlerThread thread = new HandlerThread("UploadScheduler");
        thread.start();
        handler = new UploadHandler(thread.getLooper());
        // A null path, or a directory that cannot be listed, gives null and queues nothing.
        File[] pending = filePath == null ? null : new File(filePath).listFiles();
        if (pending != null) {
            for (File file : pending) {
                handler.obtainMessage(1, file.getName()).sendToTarget();
            }
        }
    }

    public synchronized Handler getHandler() {
        if (handler == null) {
            start();
        }
        return handler;
    }

    private final class UploadHandler extends Handler {
        UploadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                final File file = new File(filePath, (String) msg.obj);
                String content;
                try {
                    content = read(file);
                } catch (IOException e) {
                    Log.e(TAG, "UploadScheduler can't read " + file, e);
                    return;
                }
                // Splits at the first newline: the text before it is the server and the rest is
                // the record, so "s\n{...}" gives server "s" and record "{...}".
                int newline = content.indexOf('\n');
                if (newline < 0) {
                    file.delete();
                    return;
                }
                new VideoRecordsUploader(content.substring(newline + 1), content.substring(0, newline)).upload(new ValueCallback2() {
                    @Override
                    public void accept(int responseCode) {
                        if (responseCode == 1) {
                            file.delete();
                        }
                    }
                });
            } else if (msg.what == 2) {
                String json = msg.getData().getString("json");
                String server = msg.getData().getString("server");
                new VideoRecordsUploader(json, server).upload(new ValueCallback2() {
                    @Override
                    public void accept(int responseCode) {
                        Log.d(TAG, "UploadScheduler direct upload " + (responseCode == 1 ? "succeeded" : "failed"));
                    }
                });
            }
        }
    }

    /**
     * Reads the whole file in a loop, because read may return fewer bytes than asked. Only the off
     * bytes actually read are decoded, so a file that shrank after length() gives shorter text.
     */
    private static String read(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) != -1) {
                off += n;
            }
            return new String(bytes, 0, off, Charset.forName("UTF-8"));
        } finally {
            in.close();
        }
    }
}
