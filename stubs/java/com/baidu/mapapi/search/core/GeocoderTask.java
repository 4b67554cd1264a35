package com.baidu.mapapi.search.core;

import android.app.ActivityThread;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: its searches are handed on to the
 * platform's Geocoder, off the main thread, and their results come back on the main thread.
 */
public abstract class GeocoderTask {
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /** Looks up addresses with the given geocoder; none found is an empty list. */
    protected abstract List<Address> find(Geocoder geocoder) throws Exception;

    /** Called on the main thread with what find returned (empty when it failed). */
    protected abstract void done(List<Address> found);

    public void start() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                List<Address> found = null;
                try {
                    found = find(new Geocoder(ActivityThread.currentApplication(), Locale.getDefault()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final List<Address> result = found == null ? new ArrayList<Address>() : found;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        done(result);
                    }
                });
            }
        });
    }

    public static List<PoiInfo> toPoiList(List<Address> found) {
        List<PoiInfo> list = new ArrayList<PoiInfo>();
        for (Address address : found) {
            list.add(new PoiInfo(address));
        }
        return list;
    }
}
