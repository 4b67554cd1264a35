package com.hpplay.stats;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for the casting SDK (its receivers, mirror encoder and servers can't be had; no registry serves it): the SDK's usage statistics, kept here instead of being sent to the SDK's server. */
public final class StatsAgent {
    private static final List<String> EVENTS = new ArrayList<>();
    private static String appKey;

    private StatsAgent() {
    }

    public static synchronized void init(Context context, String key) {
        appKey = key;
    }

    public static synchronized void onEvent(String event, Map<String, String> values) {
        EVENTS.add(event);
    }

    public static synchronized void endEvent(String event) {
        EVENTS.add("end:" + event);
    }
}
