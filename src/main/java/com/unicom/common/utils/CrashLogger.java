/*
 * Records crashes and caught exceptions in a daily text file and keeps a list of live Activities
 * so they can be closed together. init must run first to set the log folder. It also installs the
 * single instance as the uncaught-exception handler, which writes each crash, saves it through
 * PerformanceStats and then passes it to the handler that was there before.
 */
package com.unicom.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalsaria.metrics.PerformanceStats;
import com.unicom.common.base.IntentActions;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 崩溃及捕获异常日志记录，同时登记打开的Activity
 */
public class CrashLogger implements Thread.UncaughtExceptionHandler {

    private static final String TAG = CrashLogger.class.getSimpleName();
    private static CrashLogger instance;

    private final List<Activity> activities = new ArrayList<>();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private String logDir;
    private Context context;

    private CrashLogger() {
    }

    public static synchronized CrashLogger getInstance() {
        if (instance == null) {
            instance = new CrashLogger();
        }
        return instance;
    }

    /**
     * 注册为默认的未捕获异常处理器，日志写到logDir
     */
    public void init(String logDir, Context context) {
        this.logDir = logDir;
        this.context = context;
        // Skipping a repeat init keeps defaultHandler from pointing at this object, which would
        // make uncaughtException call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        writeLog("crash", ex);
        // 闪退记录，由播放统计（看门狗）在下次注册后上报
        PerformanceStats.saveCrashMsg(String.valueOf(ex));
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 保存捕获的异常
     */
    public void saveCatchLog(String tag, Throwable e) {
        LogUtil.e(tag, e == null ? "null" : e.toString());
        writeLog(tag, e);
    }

    private synchronized void writeLog(String tag, Throwable e) {
        // Nothing is written before init sets logDir; a null throwable is only logged by
        // saveCatchLog.
        if (logDir == null || e == null) {
            return;
        }
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String time = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
        File dir = new File(logDir);
        dir.mkdirs();
        // Appends to one file per day, named from the yyyy-MM-dd pattern. Each entry is a
        // "HH:mm:ss tag" line followed by the stack trace, and write errors are dropped so logging
        // never throws into a crash.
        try (FileWriter writer = new FileWriter(new File(dir, "log-" + day + ".txt"), true)) {
            writer.write(time + " " + tag + "\n" + sw + "\n");
        } catch (Exception ignored) {
        }
    }

    public void addActivity(Context activity) {
        // Non-Activity contexts, such as the application context, are ignored, and so are repeats.
        if (activity instanceof Activity && !activities.contains(activity)) {
            activities.add((Activity) activity);
        }
    }

    public void removeActivity(Context activity) {
        activities.remove(activity);
    }

    /**
     * 关闭除最上层外的所有Activity
     */
    public void finishActivitysTaskExceptTop() {
        // Starting at size - 2 leaves the last added, top Activity open; with zero or one entry
        // the loop does not run.
        for (int i = activities.size() - 2; i >= 0; i--) {
            activities.get(i).finish();
        }
    }

    /**
     * 关闭所有Activity并打开登录页
     */
    public void finishActivitysAndReLogin(Context context) {
        // Falls back to the context given to init. NEW_TASK lets a non-Activity context start the
        // login page. With no context at all, the Activities are still finished but nothing is
        // opened.
        Context from = context != null ? context : this.context;
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
        if (from != null) {
            Intent intent = new Intent(IntentActions.ACTION_PORT_APP_LOGIN);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            from.startActivity(intent);
        }
    }
}
