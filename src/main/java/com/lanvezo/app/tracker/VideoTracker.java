/*
 * Reports video playback sessions to a remote endpoint as start, heart_beat and end requests built
 * from device fields and the current TrackerInfo. init must run first: it fills the static device
 * fields and opens the SharedPreferences that loadState, saveInfo and clearState depend on. A
 * session moves from DEFAULT to READY in startTracking, to PLAYING in startPlay, and back to
 * DEFAULT in stopTracking; heartbeat, buffer and seek calls act only while PLAYING. The record is
 * saved after those changes, so a session left unstopped is reported as an end by the next
 * startTracking or reportPendingEnd. All state is static, and requests go out in call order on one
 * worker thread.
 */
package com.lanvezo.app.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.lanvezo.app.device2.DeviceInfo2;
import com.lanvezo.context.AppContextHolder;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class VideoTracker {

    public static String channel = "";
    public static String mediaType = "";
    public static int osType = 1;
    public static String userAgent = "";
    public static String imei = "";
    public static String androidId = "";
    public static String osVersion = "";
    public static String deviceName = "";
    public static String macAddress = "";

    /**
     * Session being tracked. It is created by startTracking, and the play-state methods
     * dereference it whenever state is READY or PLAYING.
     */
    private static TrackerInfo current = null;

    private static final int DEFAULT = 0;
    private static final int READY = 2;
    private static final int PLAYING = 3;

    /**
     * DEFAULT, READY or PLAYING. It is never set back to READY except by startTracking.
     */
    private static int state = DEFAULT;

    private static SharedPreferences prefs = null;
    private static boolean initialized = false;

    /**
     * Latest progress passed to startPlay or reportHeartBeat. buildQuery reads this field rather
     * than the TrackerInfo, so any report, including one built from a loaded record, carries the
     * last progress seen in this process.
     */
    private static long progress = 0;
    /**
     * Time of the last heart_beat request. It starts at 0, so the first qualifying heartbeat is
     * sent, and it is not reset between sessions.
     */
    private static long lastHeartBeat = 0;

    /**
     * One worker thread, so requests leave in the order send was called and the caller never waits
     * on the network.
     */
    private static final ExecutorService sender = Executors.newSingleThreadExecutor();

    /**
     * Sends a report address to the tracking server, in the order the reports were made, on a
     * worker thread.
     */
    private static void send(final String url) {
        sender.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // Reading the response code makes the request happen; the body is never read.
                    connection.getResponseCode();
                } catch (Exception e) {
                    // A failed request is only printed; it is not retried or queued again.
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    public static void init(Context context, String uaStr, String channel,
                            String mType) {
        // Only the first call takes effect; later calls, even with other arguments, are ignored.
        if (!initialized) {

            VideoTracker.channel = channel;
            VideoTracker.mediaType = mType;
            userAgent = uaStr;
            // Each device field below is turned from null into an empty string because buildQuery
            // passes it to URLEncoder.encode, which throws on null; only
            // UnsupportedEncodingException is caught there.
            androidId = getDeviceId();
            if (null == androidId) {
                androidId = "";
            }

            osVersion = Build.VERSION.RELEASE;
            if (null == osVersion) {
                osVersion = "";
            }

            deviceName = Build.MODEL;
            if (null == deviceName) {
                deviceName = "";
            }

            macAddress = DeviceInfo2.getMacAddress(context);
            if (null == macAddress) {
                macAddress = "";
            }

            imei = DeviceInfo2.getImei(AppContextHolder.getContext());
            if (null == imei) {
                imei = "";
            }

            state = DEFAULT;
            prefs = context.getSharedPreferences(
                    "com.lanvezo.player.videotracker", Context.MODE_PRIVATE);
            initialized = true;
        }
    }

    private static String getDeviceId() {
        String deviceid = "";
        // If the telephony lookup throws (for example a SecurityException without phone-state
        // permission), the model name is used instead; a null device id is returned as is.
        try {
            TelephonyManager telephonyManager = ((TelephonyManager) AppContextHolder
                    .getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE));
            deviceid = telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            deviceid = Build.MODEL;
        }
        return deviceid;
    }

    private static String urlEncode(String str) {
        String rc = "";
        try {
            // Returns an empty string only if UTF-8 is reported unsupported.
            rc = URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException ex) {
        }
        return rc;
    }

    private static void clearState() {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("VideoTrackerInfo");
            editor.commit();
        }
    }

    private static void saveInfo(TrackerInfo f) {
        // Example: videoId v1, startPosition 120, playTime 8000, bufferCount 2, seconds 1, uuid u
        // gives "v1,120,8000,2,1,u". The order must match the indices loadState reads, and
        // lastTimestamp is not stored.
        String s = String.format("%s,%d,%d,%d,%d,%s", f.videoId,
                f.startPosition, f.playTime, f.bufferCount, f.seconds, f.uuid);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("VideoTrackerInfo", s);
            // commit writes synchronously, so the record is on disk before the method returns.
            editor.commit();
        }
    }

    /**
     * osVersion and mediaType go in as given; userAgent and the ids go in URL-encoded. The MAC is
     * sent twice, as mac without colons and as mac1 unchanged. spend is playTime in ms and len is
     * startPosition.
     */
    private static String buildQuery(String type, TrackerInfo f) {

        // _t, _z and p_device_type are fixed values. os is the static osType, and mediaType goes
        // in unencoded.
        return String.format(
                "_ua=%s&type=%s&v_id=%s&_t=%s&_z=%s&os=%s&os_version=%s&imei=%s&androidid=%s&mac=%s&mac1=%s&device_name=%s&spend=%s&len=%s&progress=%s&upid=%s&p_media_type=%s&p_device_type=%s",
                urlEncode(userAgent), type, urlEncode(f.videoId), "i", "m", osType,
                osVersion, urlEncode(imei),
                urlEncode(androidId),
                urlEncode(macAddress.replace(":", "")),
                urlEncode(macAddress),
                urlEncode(deviceName), f.playTime, f.startPosition, progress,
                urlEncode(f.uuid),mediaType, "AndroidPhone");

    }


    public static void reportPendingEnd() {
        // Sends an end for a record left by an earlier run or an unstopped session, then deletes
        // it so it is reported at most once.
        TrackerInfo info = loadState();
        if (info != null) {
            String query = buildQuery("end", info);
            // 拼接结束上报地址
            String url = String.format("%s%s", "http://irs01.com/hvt?",
                    query);
            send(url);

            clearState();
        }
    }

    public static void startTracking(String videoId) {
        // Closes out any saved session before starting a new one. This means a crash between
        // startPlay and stopTracking still yields an end report.
        TrackerInfo info = loadState();
        if (info != null) {
            String query = buildQuery("end", info);
            // 拼接结束上报地址
            String url = String.format("%s%s", "http://irs01.com/hvt?",
                    query);
            send(url);

            clearState();
        }

        // The new session lives only in memory until startPlay saves it; its counters stay zero
        // until then.
        current = new TrackerInfo();
        current.uuid = UUID.randomUUID().toString();
        current.videoId = videoId;
        state = READY;
    }

    public static void startPlay(long startPosition, long progress) {
        // Does nothing unless startTracking ran since the last stop, and a second call while
        // PLAYING is ignored.
        if (state == READY) {
            // Narrowed to int, so positions above Integer.MAX_VALUE wrap.
            current.startPosition = (int) startPosition;
            current.seconds = 0;
            current.bufferCount = 0;
            current.playTime = 0;
            state = PLAYING;
            // 拼接开始上报地址
            long now = System.currentTimeMillis();

            // Baseline for the first heartbeat's elapsed-time check.
            current.lastTimestamp = now;
            VideoTracker.progress = progress;
            String query = buildQuery("start", current);
            String url = String.format("%s%s", "http://irs01.com/hvt?", query);
            send(url);

            saveInfo(current);
        }
    }

    public static void reportHeartBeat(long progress) {
        if (state == PLAYING) {
            long now = System.currentTimeMillis();
            VideoTracker.progress = progress;
            boolean success = false;
            // Only gaps under 5000 ms count as play time; a longer gap adds nothing but still
            // moves lastTimestamp forward. Example: heartbeats at t=0 and t=3000 add 3000 ms,
            // while t=0 and t=7000 add none.
            if (now - current.lastTimestamp < 5000) {
                long playtime = now - current.lastTimestamp;
                current.playTime += playtime;
                // Whole 5-second units of play, for example 12000 / 5000 = 2.
                current.seconds = current.playTime / 5000;
                success = true;
            }

            current.lastTimestamp = now;
            if (success) {
                // A heart_beat is sent at most once per 60000 ms, and only on a call whose gap was
                // counted.
                if (now - lastHeartBeat > 60000) {
                    // 拼接心跳上报地址
                    String query = buildQuery("heart_beat", current);
                    String url = String.format("%s%s", "http://irs01.com/hvt?",
                            query);
                    send(url);

                    lastHeartBeat = now;
                }
            }

            // The record is saved on every call while PLAYING, even when nothing is sent.
            saveInfo(current);
        }
    }

    public static void onBufferStart() {
        if (state == PLAYING) {
            // Seeks are counted in the same bufferCount as buffering, see onSeekComplete.
            current.bufferCount++;
            saveInfo(current);
        }
    }

    public static void onSeekComplete() {
        if (state == PLAYING) {
            current.bufferCount++;
            saveInfo(current);
        }
    }

    public static long stopTracking() {
        long playtime = 0;
        if (state == PLAYING) {
            long now = System.currentTimeMillis();
            // Same 5000 ms rule as reportHeartBeat for the final stretch. The method returns the
            // total playTime in ms, or 0 when not PLAYING.
            if (now - current.lastTimestamp < 5000) {
                playtime = now - current.lastTimestamp;
                current.playTime += playtime;
            }
            playtime = current.playTime;

            // 拼接结束上报地址
            String query = buildQuery("end", current);
            String url = String.format("%s%s", "http://irs01.com/hvt?",
                    query);
            send(url);

        }
        // The state is reset and the saved record cleared even when not PLAYING, so no end is
        // reported later for it.
        state = DEFAULT;
        clearState();
        return playtime;
    }

    private static TrackerInfo loadState() {
        if (prefs != null) {
            String s = prefs.getString("VideoTrackerInfo", "");
            if (s != null && s.length() > 0) {
                try {
                    // A videoId containing a comma shifts every later field, so parsing then fails
                    // or misreads the record.
                    String[] arr = s.split(",");
                    TrackerInfo f = new TrackerInfo();
                    f.videoId = arr[0];
                    f.startPosition = Integer.parseInt(arr[1]);
                    f.playTime = Integer.parseInt(arr[2]);
                    f.bufferCount = Integer.parseInt(arr[3]);
                    f.seconds = Integer.parseInt(arr[4]);
                    // A record without a sixth field (uuid) is discarded. Missing indices or
                    // non-numeric fields throw and are caught below, also giving null.
                    if (arr.length > 5) {
                        f.uuid = arr[5];
                    } else {
                        f = null;
                    }
                    return f;
                } catch (Exception ex) {
                }
            }
        }
        return null;
    }
}
