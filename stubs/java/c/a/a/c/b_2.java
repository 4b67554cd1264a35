package c.a.a.c;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Stand-in for the Kurento room client (as c.a.a, its shrunk names), which no registry serves: runs the room
 * client's work in order on a thread of its own between requestStart and requestStop.
 */
public class b_2 {
    private HandlerThread thread;
    private Handler handler;

    public synchronized void requestStart() {
        if (thread == null) {
            thread = new HandlerThread("room-client");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    public synchronized void requestStop() {
        if (thread != null) {
            thread.quitSafely();
            thread = null;
            handler = null;
        }
    }

    public synchronized void execute(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        }
    }
}
