/*
 * Turns the player's ProgramInfo records into report beans. toProgramData keeps only plays longer
 * than playDuration and routes each kept record by time: if its start and end fall in the same
 * reportInterval bucket it becomes a full ProgramInfoParams, otherwise a shorter
 * ProgramPeriodicParams. Both converters copy fields, derive average bitrate, total play time,
 * download speed and stalling totals, and pass the bucket-boundary index strings to
 * HistogramUtils. qualityLabel maps a video height to a resolution label.
 */
package com.dalsaria.metrics;

import android.text.TextUtils;

import com.devbrackets.android.exomedia.d.c.UrlUtil;
import com.devbrackets.android.exomedia.stats.ProgramInfo;
import com.unicom.common.AppManager;
import com.dalsaria.WatchDogHttpImp;
import com.dalsaria.bean.ProgramData;
import com.dalsaria.bean.ProgramInfoParams;
import com.dalsaria.bean.ProgramPeriodicParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * 对象转换
 */
public class ProgramDataConverter {

    /**
     * 上报数据转换
     */
    public static ProgramData toProgramData(ArrayList<ProgramInfo> programList, int playDuration, String playIndex, String downloadIndex, String stallIndex) {
        // A null list and any exception during conversion both give null rather than an empty
        // ProgramData.
        if (programList == null) {
            return null;
        }

        try {
            ProgramData programData = new ProgramData();
            for (int i = 0; i < programList.size(); i++) {
                // 过滤播放时长小于指定值的数据
                ProgramInfo program = programList.get(i);
                // Integer division truncates the span: 5900 becomes 5, which does not pass a
                // playDuration of 5 because the test below is strictly greater.
                long duration = (program.getEndTime() - program.getStartTime()) / 1000;
                if (duration > playDuration) {
                    // Integer division puts each time in a reportInterval-sized bucket; with an
                    // interval of 300000, times 900000 and 1100000 both land in bucket 3 (full
                    // record), while 1100000 and 1300000 land in 3 and 4 (periodic record).
                    if (program.getStartTime() / WatchDogHttpImp.reportInterval == program.getEndTime() / WatchDogHttpImp.reportInterval) {
                        ProgramInfoParams programInfoParams = toProgramInfo(programList.get(i), playIndex, downloadIndex, stallIndex);
                        if (programInfoParams != null)
                            programData.getProgramInfo().add(programInfoParams);
                    } else {
                        ProgramPeriodicParams programPeriodicParams = toProgramPeriodic(programList.get(i), playIndex, downloadIndex, stallIndex);
                        if (programPeriodicParams != null)
                            programData.getProgramPeriodic().add(programPeriodicParams);
                    }
                }
            }
            return programData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ProgramInfoParams toProgramInfo(ProgramInfo info, String playIndex, String downloadIndex, String stallIndex) {
        ProgramInfoParams params = new ProgramInfoParams();
        params.setContentID(info.getContentID());
        params.setURL(info.getURL());
        params.setResult(info.getResult());
        params.setErrorDesc(info.getErrorDesc());
        // EPGIP stays unset when the authentication EPG URL is empty; otherwise only the IP that
        // UrlUtil extracts from the URL is reported.
        String EPGIP = AppManager.getInstance().getAuthentication().getEPGUrl();
        if (!TextUtils.isEmpty(EPGIP)) {
            params.setEPGIP(UrlUtil.getIpFromUrl(EPGIP));
        }
        params.setEPGResult(0);
        params.setEPGDelay(info.getEpgDelay());
        String startupEvent = info.getStartupEvent();
        // Every '*' in the startup event is replaced with the device's current IP address.
        if (!TextUtils.isEmpty(startupEvent)) {
            startupEvent = startupEvent.replace("*", DeviceNetworkInfo.getIpAddress());
        }
        params.setStartupEvent(startupEvent);
        params.setVideoQualitySetByUser(info.getVideoQualitySetByUser());
        params.setProfileEvent(info.getProfileEvent());
        params.setAccessDelay(info.getAccessDelay());
        params.setInitBufferDelay(info.getInitBufferDelay());
        params.setVideoQuality(qualityLabel(info.getVideoMaxHeight()));
        params.setInitDownloadSpeed(info.getInitDownloadSpeed());
        params.setServiceType(info.getServiceType());
        params.setStreamLength(info.getStreamLength());
        Map<Long, Long> playDurationMap = info.getPlayDurationTrackMap();
        long bitrateSum = 0;
        long durationSum = 0;
        Iterator iterator = playDurationMap.keySet().iterator();
        while (iterator.hasNext()) {
            long bitrateValue = (long) iterator.next();
            bitrateSum += bitrateValue;
            durationSum += playDurationMap.get(bitrateValue);
        }
        // Plain mean of the distinct bitrate keys, not weighted by time: {1000: 30, 3000: 10}
        // gives bitrate 2000 and play duration 40. An empty map gives 0 for both.
        long avgBitrate = playDurationMap.size() > 0 ? bitrateSum / playDurationMap.size() : 0;
        //平均码率
        params.setBitrate(avgBitrate);
        //播放时长
        params.setPlayDuration(durationSum);
        //播放时长直方图
        params.setPlayDurationHistogram(HistogramUtils.buildSumHistogram(playDurationMap, playIndex));
        params.setProtocol(info.getProtocol());
        params.setStartTime(info.getStartTime());
        params.setEndTime(info.getEndTime());
        params.setStreamIP(info.getStreamIP());
        params.setStreamPort(info.getStreamPort());
        params.setReceiveIP(info.getReceiveIP());
        params.setReceivePort(info.getReceivePort());
        params.setVideoWidth(info.getVideoWidth());
        params.setVideoHight(info.getVideoHight());
        params.setVideoCodec(info.getVideoCodec());

        params.setPlayoutDelay(info.getPlayoutDelay());

        //下载速率直方图
        params.setDownloadSpeedHistogram(HistogramUtils.buildHistogram(info.getChunkDownloadSpeedTack(), downloadIndex));
        //平均下载速率
        params.setDownloadSpeed(DelayAverageCalculator.average(info.getChunkDownloadSpeedTack()));

        // Each stalling entry maps a start to its length; the loop totals the lengths and writes
        // "start:length;" per entry, so {5000: 800, 9000: 200} gives duration 1000, count 2 and
        // "5000:800;9000:200;" in the map's iteration order.
        long stalingDuration = 0;
        // 遍历卡顿map
        Map<Long, Long> stallingMap = info.getStallingTrackMap();
        StringBuilder re = new StringBuilder();
        for (long stallingStart : stallingMap.keySet()) {
            long stallingTime = stallingMap.get(stallingStart);
            // 算出总卡顿时长
            stalingDuration += stallingTime;
            re.append(stallingStart + ":" + stallingMap.get(stallingStart) + ";");
        }
        //总的卡顿时长
        params.setStallingDuration(stalingDuration);
        //卡顿次数
        params.setStallingCount(stallingMap.size());
        //卡顿直方图
        params.setStallingHistogram(HistogramUtils.buildCountHistogram(stallingMap, stallIndex));
        //卡顿事件轨迹
        params.setStallingTrack(re.toString());
        return params;
    }

    public static ProgramPeriodicParams toProgramPeriodic(ProgramInfo info, String playIndex, String downloadIndex, String stallIndex) {
        ProgramPeriodicParams params = new ProgramPeriodicParams();
        params.setContentID(info.getContentID());
        params.setURL(info.getURL());
        params.setServiceType(info.getServiceType());

        Map<Long, Long> playDurationMap = info.getPlayDurationTrackMap();
        // Bitrate, play duration and the play-duration histogram are set only when the map has
        // entries; for an empty map they are left unset.
        if (playDurationMap.size() > 0) {
            long bitrateSum = 0;
            long durationSum = 0;
            Iterator iterator = playDurationMap.keySet().iterator();
            while (iterator.hasNext()) {
                long bitrateValue = (long) iterator.next();
                bitrateSum += bitrateValue;
                durationSum += playDurationMap.get(bitrateValue);
            }
            long avgBitrate = bitrateSum / playDurationMap.size();

            //平均码率
            params.setBitrate(avgBitrate);

            //播放时长
            params.setPlayDuration(durationSum);
            //播放时长直方
            params.setPlayDurationHistogram(HistogramUtils.buildSumHistogram(playDurationMap, playIndex));
        }
        params.setURL(info.getURL());

        params.setProtocol(info.getProtocol());

        params.setStartTime(info.getStartTime());

        params.setEndTime(info.getEndTime());
        params.setStreamIP(info.getStreamIP());
        params.setStreamPort(info.getStreamPort());
        // Unlike toProgramInfo, the receive IP here comes from the device's current address rather
        // than from the record.
        params.setReceiveIP(DeviceNetworkInfo.getIpAddress());
        params.setReceivePort(info.getReceivePort());

        params.setPlayoutDelay(info.getPlayoutDelay());
        //下载速率直方图
        params.setDownloadSpeedHistogram(HistogramUtils.buildHistogram(info.getChunkDownloadSpeedTack(), downloadIndex));

        params.setDownloadSpeed(DelayAverageCalculator.average(info.getChunkDownloadSpeedTack()));
        long stalingDuration = 0;

        // 遍历卡顿map
        Map<Long, Long> stallingMap = info.getStallingTrackMap();
        StringBuilder re = new StringBuilder();
        for (long stallingStart : stallingMap.keySet()) {
            long stallingTime = stallingMap.get(stallingStart);
            // 算出总卡顿时长
            stalingDuration += stallingTime;
            re.append(stallingStart + ":" + stallingMap.get(stallingStart) + ";");
        }
        //总的卡顿时长
        params.setStallingDuration(stalingDuration);
        //卡顿次数
        params.setStallingCount(stallingMap.size());
        //卡顿直方图
        params.setStallingHistogram(HistogramUtils.buildCountHistogram(stallingMap, stallIndex));
        //卡顿事件轨迹
        params.setStallingTrack(re.toString());
        return params;
    }

    /**
     * 高度转换为分辨率
     */
    public static String qualityLabel(int height) {
        // Height 0 and heights of 2200 or more both give an empty label; the upper bounds are
        // exclusive, so 400 maps to "480P" and 1080 to "1080P".
        if (height == 0)
            return "";
        if (height < 400)
            return "360P";
        else if (height < 500)
            return "480P";
        else if (height < 800)
            return "720P";
        else if (height < 1100)
            return "1080P";
        else if (height < 2200)
            return "2K";
        return "";
    }

}
