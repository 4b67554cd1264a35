package mlab.android.speedvideo.sdk.metrics;

import android.os.Build;
import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide pool for background work, reached through getInstance.
 */
public class WorkerExecutor {


    private static final String TAG = WorkerExecutor.class.getName();
    /**
     * Ensure single instance
     */
    private static WorkerExecutor instance;
    /**
     * Thread pool object
     */
    private ThreadPoolExecutor executor;

    /**
     * Tag that indicates whether the object needs to be refreshed
     */
    private static AtomicBoolean needsRecreate = new AtomicBoolean(Boolean.FALSE);


    //设置 需要新建线程时的创建策略
    private static final ThreadFactory threadFactory = new WorkerThreadFactory();


    /**
     * The work queue is unbounded, so the pool never grows past its core size: 10 threads, or 2 on
     * API 8 and below. Where allowed, idle core threads end after 60 s.
     */
    private WorkerExecutor() {

        //allowCoreThreadTimeOut is only used above API level 8
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            //Parameter Description:
            //corePoolSize: the number of threads to keep in the pool
            //maximumPoolSize: the maximum number of threads
            //keepAliveTime: how long excess idle threads wait for new tasks
            //TimeUnit: Time unit of the keepAliveTime parameter
            //workQueue: the queue holding tasks before they are executed
            //threadFactory: creates the new threads
            executor = new ThreadPoolExecutor(10, 10, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
            //let idle core threads time out as well
            executor.allowCoreThreadTimeOut(true);
        } else {
            //For old systems keep fewer core threads, as they never time out
            executor = new ThreadPoolExecutor(2, 10, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
        }

    }


    /**
     * Thread pool Object
     *
     * @return
     */
    public static synchronized WorkerExecutor getInstance() {
        // A new pool is built on first use or when needsRecreate is set, and the flag is then
        // cleared.
        if (instance == null || needsRecreate.get()) {
            instance = new WorkerExecutor();
            //Status reset
            needsRecreate.set(Boolean.FALSE);
        }
        return instance;
    }

    /**
     * description of the last submitted task, taken from its toString()
     */
    static String lastTaskDescription;


    /**
     * Run the thread
     *
     * @param runnable
     */
    public final void execute(Runnable runnable) {
        // After shutdown, tasks are logged and dropped instead of being rejected with an
        // exception.
        if (!executor.isShutdown()) {
            executor.execute(runnable);
            // Recorded only for tasks handed to the pool; the field is static, so all instances
            // share it.
            lastTaskDescription = runnable.toString();
        } else {
            Log.d(TAG, "ThreadPool is shutdown one thread quest in:" + runnable.toString());
        }
    }




}
