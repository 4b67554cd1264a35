package com.iflytek.sunflower;

import com.iflytek.sunflower.entity.CrashInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects crash reports until an UploadTask stores and sends them.
 */
public class Reporter {

    private static final List<CrashInfo> pending = new ArrayList<CrashInfo>();

    public static synchronized void report(CrashInfo crashInfo) {
        pending.add(crashInfo);
    }

    /**
     * Hands out the reports collected so far and forgets them.
     */
    public static synchronized List<CrashInfo> takePending() {
        List<CrashInfo> taken = new ArrayList<CrashInfo>(pending);
        pending.clear();
        return taken;
    }
}
