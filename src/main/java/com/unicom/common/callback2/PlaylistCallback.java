/*
 * Downloads an HLS master playlist through FileCallBack and pairs each BANDWIDTH tag with the
 * variant URI that follows it. The variants, ordered by bitrate, become VideoSource2 records for
 * definitions 1 to 3, which go to the abstract parseSourceUrls on the main thread. Records are
 * looked up in, and changed in place from, the list given to the constructor. indexUrl is shared
 * state: the constructor sets it, parseNetworkResponse may replace it with the redirected address
 * when mode is 1, and onResponse and addVideoInfo build URLs from it. If the request fails or no
 * variant is found, the original list is handed back with the requested definition's record
 * refreshed.
 */
package com.unicom.common.callback2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.unicom.common.AppManager;
import com.unicom.common.auth.TextCacheManager;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotv.custom.http.callback.FileCallBack;
import com.unicom.wotv.custom.model.VideoSource2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 解析播放列表；
 */
public abstract class PlaylistCallback extends FileCallBack {

    private final String tag = PlaylistCallback.class.getSimpleName();

    /**
     * Holds the same record objects as the caller's list, since addAll copies references, so
     * onError, onResponse and addVideoInfo modify the caller's records.
     */
    private List<VideoSource2> videoInfos = new ArrayList<VideoSource2>();

    // 当前清晰度
    private int definition;
    // 是否免费
    private boolean free;
    //节目的index播放地址
    private String indexUrl;

    /**
     * Compared with the CDN type from getCDNType. With 1, the redirected URL is kept and segment
     * paths use the tail-replacement rule. Any other value uses the "index" replacement rules and
     * also rewrites time-shift paths.
     */
    private int mode;//与CDN类型对应 1：标清 2：时移

    /**
     * Taken from the first source; when true and more than three variants exist, onResponse skips
     * the lowest bitrate unless the app type is "0002".
     */
    private boolean live;

    private TextCacheManager config;

    /**
     * 构造方法；
     *
     * @param destFileDir  目录；
     * @param destFileName 文件名；
     * @param videoInfos   视频地址；
     * @param definition   请求清晰度；
     */
    public PlaylistCallback(List<VideoSource2> videoInfos, boolean free, int definition, String destFileDir, String destFileName, int mode) {
        super(destFileDir, destFileName);

        if (DeviceUtils.isListNotEmpty(videoInfos)) {
            live = videoInfos.get(0).isLive();
            this.videoInfos.addAll(videoInfos);
        }
        this.definition = definition;
        config = new TextCacheManager();
        this.free = free;
        this.mode = mode;

        // With definition -1 and no record of that definition, the first record is used. With no
        // match at all, indexUrl stays null and relative variant lines get no path.
        VideoSource2 current = getVideoInfoByDefinite(videoInfos, definition);
        indexUrl = current != null ? current.getVideoIndexUrl() : null;
    }

    /**
     * 网络请求发生错误时调用；
     *
     * @param call      请求连接；
     * @param e         异常；
     * @param severalId 网络连接ID；
     */
    @Override
    public void onError(Call call, Exception e, int severalId) {
        // The fallback work runs on the main thread. The record for the requested definition gets
        // the index URL as its play URL, new timing and its CDN type. A second post then hands the
        // whole original list to parseSourceUrls.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (DeviceUtils.isListNotEmpty(videoInfos)) {
                    VideoSource2 vinfo = getVideoInfoByDefinite(videoInfos, definition);
                    if (vinfo != null) {//不为空，则记录
                        vinfo.setCdnType(getCDNType(definition, free));
                        vinfo.setVideoIndexUrl(indexUrl);
                        vinfo.setVideoUrl(indexUrl);
                        vinfo.setLive(videoInfos.get(0).isLive());
                        vinfo.setRequestTime(videoInfos.get(0).getRequestTime());
                        vinfo.setObtainTime(DateUtils.currentTimeMillis());
                        vinfo.setValidTime(12000000);
                        // Definition 1 is always marked free; other definitions take the
                        // constructor's free flag.
                        if (vinfo.getVideoDefinition() == 1) {//如果是1清晰度，则该记录标记记Free
                            vinfo.setFree(true);
                        } else {
                            vinfo.setFree(free);
                        }
                    }
                }
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        parseSourceUrls(videoInfos);
                    }
                });
            }
        });
        CrashLogger.getInstance().saveCatchLog(tag, e);
    }

    /**
     * 下载播放列表文件，mode为1时记录重定向后的地址；
     *
     * @param response 网络响应；
     * @param id       网络访问的id;
     * @return 播放列表文件；
     */
    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        // In mode 1, the URL of the request behind this response replaces indexUrl; OkHttp sets
        // this to the final address after redirects. Relative variant lines then resolve against
        // the redirected location, so onResponse depends on this step having run first.
        if (mode == 1) {
            //记录index.m3u8重定向之后的地址
            if (!TextUtils.isEmpty(response.request().url().toString())) {
                indexUrl = response.request().url().toString();
            }
            LogUtil.e(tag, "m3u8重定向后的地址:" + response.request().url());
        }
        return super.parseNetworkResponse(response, id);
    }

    /**
     * 网络请求成功时调用；
     *
     * @param response 下载的播放列表文件；
     * @param severalId  网络连接ID；
     */
    @Override
    public void onResponse(File response, int severalId) {
        // Records built from the playlist; stays empty if the file is missing or unreadable, or
        // has no variant line that follows a BANDWIDTH tag.
        final List<VideoSource2> infos = new ArrayList<>();

        if (response != null && response.exists()) {
            // Bandwidth from the latest tag line, divided by 1024, waiting to be paired with the
            // next URI line.
            Long bandwidth = null;
            // Keyed by that bandwidth, so two variants with the same value keep only the later
            // one.
            Map<Long, PlaylistEntry> streams = new HashMap<>();
            InputStream inputStream = null;
            try {
                inputStream = new FileInputStream(response);
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(inputStream)
                );
                String dateLine;
                while ((dateLine = bufferedReader.readLine()) != null) {
                    if (dateLine.startsWith("#")) {
                        int startIndex;
                        // Example:
                        // "#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=1280000,RESOLUTION=..." gives
                        // "1280000" after cutting at the comma, and 1280000 / 1024 = 1250 becomes
                        // the key. A value that DeviceUtils.isNumBerStr rejects leaves bandwidth
                        // unchanged.
                        if ((startIndex = dateLine.indexOf("BANDWIDTH=")) > 0) {
                            startIndex += 10;
                            if (dateLine.length() > startIndex) {
                                String bandwidthLine = dateLine.substring(startIndex);
                                int endIndex = bandwidthLine.indexOf(',');
                                if (endIndex >= 0) {
                                    bandwidthLine = bandwidthLine.substring(0, endIndex);
                                }
                                if (DeviceUtils.isNumBerStr(bandwidthLine)) {
                                    bandwidth = new Long(bandwidthLine) / 1024L;
                                }
                            }
                        }
                    } else {
                        PlaylistEntry entry = null;
                        if (!TextUtils.isEmpty(dateLine) && dateLine.length() > 0) {
                            entry = new PlaylistEntry();
                            //如果是以HTTP开始的分片，就不拼接路径了；
                            if (dateLine.startsWith("http://")) {
                                LogUtil.e("sopcast", "sopcast path:" + dateLine);
                                entry.setPath(dateLine);
                            } else {
                                // Relative lines resolve only when indexUrl contains "index.m3u8";
                                // otherwise the entry keeps a null path but can still be stored.
                                if (!TextUtils.isEmpty(indexUrl) && indexUrl.contains("index.m3u8")) {
                                    if (mode == 1) {
                                        String indexReplace = indexUrl.substring(indexUrl.indexOf("index"), indexUrl.length());
                                        entry.setPath(indexUrl.replace(indexReplace, dateLine));
                                    } else {
                                        int s = 0, e = 0;
                                        //当前分片是以m3u8结尾的
                                        if (dateLine.endsWith("m3u8")) {
                                            entry.setPath(indexUrl.replace("index.m3u8", dateLine));
                                        } else if (isNumeric(dateLine.substring(s, e + 1))) {
                                            entry.setPath(indexUrl.replace("index", dateLine.substring(s, e + 1)));
                                        } else {
                                            entry.setPath(indexUrl.replace("index", dateLine));
                                        }
                                    }
                                }

                                // Outside mode 1, when the requested definition's record has a
                                // time-shift URL containing "index.m3u8", the same three rules
                                // rewrite that URL into the entry's time-shift path.
                                if (mode != 1 && DeviceUtils.isListNotEmpty(videoInfos) && !TextUtils.isEmpty(getVideoInfoByDefinite(videoInfos, definition).getTimeShiftUrl()) && getVideoInfoByDefinite(videoInfos, definition).getTimeShiftUrl().contains("index.m3u8")) {
                                    //对应的时移地址也要进行一次路径替换
                                    int s = 0, e = 0;
                                    if (dateLine.endsWith("m3u8")) {
                                        String timeshiftPath = getVideoInfoByDefinite(videoInfos, definition).getTimeShiftUrl().replace("index.m3u8", dateLine);
                                        entry.setTimeshiftPath(timeshiftPath);
                                    } else if (isNumeric(dateLine.substring(s, e + 1))) {
                                        String timeshiftPath = getVideoInfoByDefinite(videoInfos, definition).getTimeShiftUrl().replace("index", dateLine.substring(s, e + 1));
                                        entry.setTimeshiftPath(timeshiftPath);
                                    } else {
                                        String timeshiftPath = getVideoInfoByDefinite(videoInfos, definition).getTimeShiftUrl().replace("index", dateLine);
                                        entry.setTimeshiftPath(timeshiftPath);
                                    }
                                }
                            }

                        }
                        // An entry is stored only after a bandwidth has been seen. bandwidth then
                        // becomes 0, so a later URI line with no tag of its own is stored under
                        // key 0 and replaces any earlier entry stored there.
                        if (bandwidth != null && entry != null) {
                            streams.put(bandwidth, entry);
                            bandwidth = 0L;
                        }
                    }
                }
                bufferedReader.close();
                inputStream.close();
                // Ascending order lets the loop below pick by position, count 0 being the lowest
                // bitrate.
                Map<Long, PlaylistEntry> sortMap = sortByBitrate(streams);
                if (sortMap != null && sortMap.size() > 0) {
                    int count = 0;
                    for (Map.Entry<Long, PlaylistEntry> entry : sortMap.entrySet()) {
                        // For app type "0002", the three lowest bitrates become definitions 1, 2
                        // and 3, and any further variant is ignored.
                        if ("0002".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                            switch (count) {
                                case 0:
                                    addVideoInfo(1, infos, entry.getValue().getPath(), entry.getValue().getTimeshiftPath(), entry.getKey());
                                    break;

                                case 1:
                                    addVideoInfo(2, infos, entry.getValue().getPath(), entry.getValue().getTimeshiftPath(), entry.getKey());
                                    break;

                                case 2:
                                    addVideoInfo(3, infos, entry.getValue().getPath(), entry.getValue().getTimeshiftPath(), entry.getKey());
                                    break;
                            }
                        } else {
                            // With four variants in mode 2, counts 1 to 3 become definitions 1 to
                            // 3. In any other mode, count 1 fills both definitions 1 and 2 with
                            // the same stream, count 2 becomes definition 3, and count 3 is
                            // ignored.
                            if (live && sortMap.size() > 3) {//直播且多于3路码率时跳过最低码率
                                if (mode == 2) {
                                    switch (count) {
                                        case 1:
                                            addVideoInfo(1, infos, entry.getValue().getPath(), entry.getValue().getTimeshiftPath(), entry.getKey());
                                            break;

                                        case 2:
                                            addVideoInfo(2, infos, entry.getValue().getPath(), entry.getValue().getTimeshiftPath(), entry.getKey());
                                            break;

                                        case 3:
                                            addVideoInfo(3, infos, entry.getValue().getPath(), entry.getValue().getTimeshiftPath(), entry.getKey());
                                            break;
                                    }
                                } else {
                                    switch (count) {
                                        case 1:
                                            addVideoInfo(1, infos, entry.getValue().getPath(), entry.getValue().getTimeshiftPath(), entry.getKey());
                                            addVideoInfo(2, infos, entry.getValue().getPath(), entry.getValue().getTimeshiftPath(), entry.getKey());
                                            break;

                                        case 2:
                                            addVideoInfo(3, infos, entry.getValue().getPath(), entry.getValue().getTimeshiftPath(), entry.getKey());
                                            break;
                                    }
                                }
                            } else {
                                switch (count) {
                                    case 0:
                                        addVideoInfo(1, infos, entry.getValue().getPath(), entry.getValue().getTimeshiftPath(), entry.getKey());
                                        break;

                                    case 1:
                                        addVideoInfo(2, infos, entry.getValue().getPath(), entry.getValue().getTimeshiftPath(), entry.getKey());
                                        break;

                                    case 2:
                                        addVideoInfo(3, infos, entry.getValue().getPath(), entry.getValue().getTimeshiftPath(), entry.getKey());
                                        break;
                                }
                            }
                        }
                        count++;
                    }
                }

                // The downloaded file is removed once parsed; the finally block deletes it again
                // and closes the stream even when parsing throws.
                response.delete();
            } catch (Exception e) {
                // Any exception, including one from addVideoInfo, is recorded through CrashLogger;
                // records already added stay in infos and are still delivered.
                CrashLogger.getInstance().saveCatchLog(tag, e);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception ignored) {
                    }
                }
                response.delete();
            }
        }

        // With nothing parsed, the same fallback as onError refreshes the requested definition's
        // record and posts the original list; otherwise only the new records are posted.
        if (!DeviceUtils.isListNotEmpty(infos)) {
            if (DeviceUtils.isListNotEmpty(videoInfos)) {
                VideoSource2 vinfo = getVideoInfoByDefinite(videoInfos, definition);
                if (vinfo != null) {//不为空，则记录
                    vinfo.setCdnType(getCDNType(definition, free));
                    vinfo.setVideoIndexUrl(indexUrl);
                    vinfo.setVideoUrl(indexUrl);
                    vinfo.setLive(videoInfos.get(0).isLive());
                    vinfo.setRequestTime(videoInfos.get(0).getRequestTime());
                    vinfo.setObtainTime(DateUtils.currentTimeMillis());
                    vinfo.setValidTime(12000000);
                    if (vinfo.getVideoDefinition() == 1) {//如果是1清晰度，则该记录标记记Free
                        vinfo.setFree(true);
                    } else {
                        vinfo.setFree(free);
                    }
                }
            }
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    parseSourceUrls(videoInfos);
                }
            });

        } else {
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    parseSourceUrls(infos);
                }
            });

        }
    }

    /**
     * 保存视频播放地址
     *
     * @param index            清晰度索引；
     * @param sourceList       播放地址；
     * @param videoUrl         视频地址；
     * @param timeshiftvideoUrl 时移地址；
     * @param bitrate          码率；
     */
    private void addVideoInfo(int index, List<VideoSource2> sourceList, String videoUrl, String timeshiftvideoUrl, long bitrate) {
        // The existing record for this definition is reused and mutated, and the same object is
        // appended to sourceList, so the caller's list sees the changes.
        VideoSource2 temp = getVideoInfoByDefinite(videoInfos, index);
        int cdnType = getCDNType(index, free);
        if (temp == null) {//如果不存在记录，先创建
            temp = new VideoSource2();
            // Creating a record needs videoInfos to hold at least one source, which supplies the
            // source URL, live flag, request time and access id.
            temp.setVideoSourceUrl(videoInfos.get(0).getVideoSourceUrl());
            temp.setLive(videoInfos.get(0).isLive());
            temp.setRequestTime(videoInfos.get(0).getRequestTime());
            temp.setAccessId(videoInfos.get(0).getAccessId());
            temp.setObtainTime(DateUtils.currentTimeMillis());
            temp.setValidTime(12000000);

            //cdnType为2时，直接将原始时移地址存入
            if (cdnType == 2 && !TextUtils.isEmpty(videoInfos.get(0).getTimeShiftUrl())) {
                // For the time-shift CDN, the original time-shift URL and length are copied first;
                // a rewritten URL may replace that URL further down.
                temp.setTimeShiftUrl(videoInfos.get(0).getTimeShiftUrl());//记录原始时移地址
                temp.setTimeShiftLength(videoInfos.get(0).getTimeShiftLength());//记录原始时移长度
            }

        }

        temp.setVideoDefinition(index);
        temp.setCdnType(cdnType);
        if (index == 1) {//如果是1清晰度，则该记录标记记Free
            temp.setFree(true);
        } else {
            temp.setFree(free);
        }
        // Addresses, bitrate and timing change only when this definition's CDN type equals mode;
        // otherwise the record keeps its earlier values but is still added.
        if (cdnType == mode) {//mode=1：标清 mode=2：时移
            if (cdnType == 1) {//标清
                //免费下请求地址对应上即可 或者 付费请求的时候分辨率对应上也可以；
                if (free || definition == index || (index == 1 && definition == -1)) {
                    // For CDN type 1, URLs are set only when free, when index is the requested
                    // definition, or for index 1 when definition is -1. For example, a paid
                    // request for definition 3 leaves definitions 1 and 2 with their earlier URLs.
                    // videoIndexUrl gets the master address and videoUrl the variant path.
                    temp.setVideoIndexUrl(indexUrl);
                    temp.setVideoUrl(videoUrl);
                }
            } else {//时移
                temp.setVideoIndexUrl(indexUrl);
                temp.setVideoUrl(videoUrl);
            }
            temp.setVideoBitRate(bitrate);
            temp.setObtainTime(DateUtils.currentTimeMillis());
            temp.setValidTime(12000000);
        }
        if (cdnType == 2 && mode == cdnType && !TextUtils.isEmpty(timeshiftvideoUrl)) {
            //当cdnType=2（时移）且mode=2时，记录替换后的时移地址
            temp.setTimeShiftUrl(timeshiftvideoUrl);
        }

        sourceList.add(temp);
    }

    /**
     * 方法说明：播放地址回调；
     *
     * @param infos 播放地址；
     */
    public abstract void parseSourceUrls(List<VideoSource2> infos);

    /**
     * 根据清晰度获取播放地址；
     *
     * @param df 清晰度；
     */
    public VideoSource2 getVideoInfoByDefinite(List<VideoSource2> results, int df) {
        // The first record whose definition equals df is returned. If none matches and df is -1,
        // the first record is used. A null or empty list, or any other miss, gives null.
        if (DeviceUtils.isListNotEmpty(results)) {
            for (int i = 0; i < results.size(); i++) {
                if (results.get(i).getVideoDefinition() == df) {
                    return results.get(i);
                }
            }
            if (df == -1) {
                return results.get(0);
            }
        }
        return null;
    }


    /**
     * 获取cdn类型 1:标清(默认) 2:时移
     *
     * @param index 清晰度
     * @param free  是否免费
     * @return cdn类型
     */
    public int getCDNType(int index, boolean free) {
        // Definition 1 and free requests read TXT_FREE_CDN, and paid ones read TXT_CHARGE_CDN. "0"
        // maps to 2 and "1" maps to 1; any other value, null included, falls through to 1.
        // Example: paid, index 2, TXT_CHARGE_CDN "0" gives 2.
        if (index == 1) {
            String txtFreeCdn = config.getTextByKey("TXT_FREE_CDN");
            if ("0".equals(txtFreeCdn))//时移
                return 2;
            else if ("1".equals(txtFreeCdn))//标清
                return 1;
        } else if (free) {
            String txtFreeCdn = config.getTextByKey("TXT_FREE_CDN");
            if ("0".equals(txtFreeCdn))//时移
                return 2;
            else if ("1".equals(txtFreeCdn))//标清
                return 1;
        } else {
            String txtFreeCdn = config.getTextByKey("TXT_CHARGE_CDN");
            if ("0".equals(txtFreeCdn))//时移
                return 2;
            else if ("1".equals(txtFreeCdn))//标清
                return 1;
        }

        return 1;
    }

    /**
     * 比特率从低到高排序
     *
     * @param srcMap
     * @return
     */
    private Map<Long, PlaylistEntry> sortByBitrate(Map<Long, PlaylistEntry> srcMap) {

        // Returns null for a null or empty map, which onResponse checks; otherwise a TreeMap that
        // iterates from lowest to highest bitrate.
        Map<Long, PlaylistEntry> sorted = null;
        if (srcMap != null && !srcMap.isEmpty()) {
            sorted = new TreeMap<Long, PlaylistEntry>(
                    new AscendingLongComparator());
            sorted.putAll(srcMap);
        }
        return sorted;
    }

    private class AscendingLongComparator implements Comparator<Long> {
        @Override
        public int compare(Long left, Long right) {
            return left > right ? 1 : (left < right ? -1 : 0);
        }
    }

    /**
     * Pairs a variant's play path with its rewritten time-shift path; either may stay null.
     */
    private class PlaylistEntry {

        String path;
        String timeshiftPath;

        public String getTimeshiftPath() {
            return timeshiftPath;
        }

        public void setTimeshiftPath(String timeshiftPath) {
            this.timeshiftPath = timeshiftPath;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

    }

    /**
     * True when Integer.valueOf parses the whole string; any exception gives false and prints its
     * stack trace. For the one-character strings passed from onResponse, this means a digit.
     */
    private boolean isNumeric(String str) {
        boolean flag = true;
        try {
            int f = Integer.valueOf(str);
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        }
        return flag;

    }
}
