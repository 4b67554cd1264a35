/*
 * Appends request and report traces to text files in a storage folder while debug capture is on. A
 * lazily created singleton fixes a start time and a session id once; the two public save methods
 * add a header and pass the text to one of two writers. Each writer prefixes a timestamp and the
 * session id and appends to a file named by today's date and the start time. Shared date
 * formatters are locked while formatting, and every failure during a write is swallowed.
 */
package com.unicom.common.utils;

import android.text.TextUtils;

import com.unicom.common.AppManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class InterfaceLogger {
    /**
     * Volatile so the double-checked read in getInstance sees the assigned reference from other
     * threads.
     */
    private static volatile InterfaceLogger instance = null;
    /**
     * Starts false in the constructor; both save methods write nothing until a caller sets it
     * true.
     */
    public Boolean isDebug;
    /**
     * Set once when the singleton is created, so all writes from one run share the same time part
     * in their file names.
     */
    private String curTime;
    private String logDir;

    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public String sessionId;

    public InterfaceLogger() {
        isDebug = false;
        // May come back empty, in which case each writer returns before touching the file system.
        logDir = StorageManageUtils.getFileFolder("InterfaceLog");
    }

    public static InterfaceLogger getInstance() {
        if (instance == null) {
            // The lock object is the CrashLogger class, so creation here also contends with any
            // code locking on that class.
            synchronized (CrashLogger.class) {
                if (instance == null) {
                    instance = new InterfaceLogger();
                    // Calling getInstance again here simply returns the just-assigned instance,
                    // since the outer null check now fails.
                    getInstance().setCurTime();
                    getInstance().setSessionId();
                }
            }
        }
        return instance;
    }

    /**
     * 捕获请求接口相关信息
     */
    public void saveCatchLog(boolean isEnZyt, String log) {
        if (isDebug) {
            if (isEnZyt) {
                writeLog("（加密方式）请求接口信息如下:\n" + log + "\n");
            } else {
                writeLog("（非加密）方式请求接口如下:\n" + log + "\n");
            }
        }
    }

    /**
     * 捕获上报信息
     */
    public void saveActionLog(String log){
        if (isDebug) {
                writeActionLog("本次上报信息如下:\n" + log + "\n");
        }
    }

    public void setCurTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date();
        curTime = simpleDateFormat.format(date);
    }

    public void setSessionId() {
        // Hashes the user id combined with the current time in milliseconds, so ids made at
        // different milliseconds differ.
        sessionId = MD5Utils.string2MD5(AppManager.getInstance().getUser().getUid() + System.currentTimeMillis());
    }

    public String getSessionId() {
        return sessionId;
    }

    private static String formatDate(SimpleDateFormat format, Date date) {
        // SimpleDateFormat keeps mutable state, so the shared static instances are locked per call
        // to stay correct when several threads log at once.
        synchronized (format) {
            return format.format(date);
        }
    }

    /**
     * 写入文件
     */
    private void writeLog(String log) {

        if (TextUtils.isEmpty(logDir)) {
            return;
        }
        try {

            String fullLog;
            Date now = new Date();
            // Name pattern is yyyy-MM-dd,HH:mm:ss.txt from today's date and the fixed start time,
            // so a run crossing midnight opens a second file.
            String fileName = formatDate(dateFormat, now) + "," + curTime;
            if (!TextUtils.isEmpty(getSessionId())) {
                fullLog = formatDate(dateTimeFormat, now) + "\n本次请求sessionId = " + getSessionId()
                        + "\n" + log;
            } else {
                fullLog = formatDate(dateTimeFormat, now) + "\n" + log;
            }
            File f = new File(logDir);
            if (f.canWrite()) {
                if (!f.exists()) {
                    f.mkdirs();
                }
                File tofile = new File(logDir, fileName + ".txt");

                if (tofile != null) {
                    try {
                        // Opens in append mode, so each entry is added after earlier ones from the
                        // same run.
                        FileWriter filerWriter = new FileWriter(tofile, true);
                        BufferedWriter bufWriter = new BufferedWriter(filerWriter);
                        try {
                            bufWriter.write(fullLog);
                            bufWriter.newLine();
                        } finally {
                            bufWriter.close();
                            filerWriter.close();
                        }
                    } catch (IOException e) {

                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 写入txt文件
     */
    private void writeActionLog(String log) {

        if (TextUtils.isEmpty(logDir)) {
            return;
        }
        try {

            String fullLog;
            Date now = new Date();
            // The ,action suffix keeps report entries in a file separate from the
            // interface-request file of the same run.
            String fileName = formatDate(dateFormat, now) + "," + curTime+",action";
            if (!TextUtils.isEmpty(getSessionId())) {
                fullLog = formatDate(dateTimeFormat, now) + "\n本次请求sessionId = " + getSessionId()
                        + "\n" + log;
            } else {
                fullLog = formatDate(dateTimeFormat, now) + "\n" + log;
            }
            File f = new File(logDir);
            if (f.canWrite()) {
                if (!f.exists()) {
                    f.mkdirs();
                }
                File tofile = new File(logDir, fileName + ".txt");

                if (tofile != null) {
                    try {
                        FileWriter filerWriter = new FileWriter(tofile, true);
                        BufferedWriter bufWriter = new BufferedWriter(filerWriter);
                        try {
                            bufWriter.write(fullLog);
                            bufWriter.newLine();
                        } finally {
                            bufWriter.close();
                            filerWriter.close();
                        }
                    } catch (IOException e) {

                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
