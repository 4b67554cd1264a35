/*
 * Takes a snapshot of the adaptive streaming statistics when it is built. The constructor reads
 * the index and chunk recorders of the raw data once and copies their counts and track texts. It
 * turns each track into a histogram over the matching intervals text with the shared histogram
 * helper. Later changes in the recorders do not reach an object that has already been built.
 */
package com.dalsaria.bean;

import com.dalsaria.metrics.HistogramUtils;
import com.devbrackets.android.exomedia.stats.ChunkStatistics;
import com.devbrackets.android.exomedia.stats.IndexStatistics;
import com.devbrackets.android.exomedia.stats.WatchDogRawData;

/**
 * The HTTP adaptive streaming part of a periodic report: index (playlist) and chunk requests with
 * their delays, the download speeds, and the profile switches, with histograms over the
 * registration's intervals.
 */
public class Has {
    private int IndexNum;
    private int IndexSuccessNum;
    private String IndexDelayTrack;
    private String IndexDelayHistogram;
    private int ChunkNum;
    private int ChunkSuccessNum;
    /**
     * Copied from the chunk recorder as it stands, without a histogram.
     */
    private String ChunkSource;
    private String ChunkDelayTrack;
    private String ChunkDelayHistogram;
    private String DownloadSpeedTrack;
    private String DownloadSpeedHistogram;
    private int ProfileSwitchUp;
    private int ProfileSwitchDown;

    /**
     * The interval arguments come in the order download speed, chunk delay, index delay, which
     * differs from the field order. Passing them in the wrong order still compiles but puts
     * histograms over the wrong intervals. A null raw data object or recorder throws a
     * NullPointerException here.
     */
    public Has(WatchDogRawData rawData, String downloadSpeedIntervals, String chunkDelayIntervals, String indexDelayIntervals) {
        IndexStatistics index = rawData.getIndexMsgRecorder();
        ChunkStatistics chunk = rawData.getChunkMsgRecorder();
        IndexNum = index.getIndexNum();
        IndexSuccessNum = index.getIndexSuccessNum();
        IndexDelayTrack = index.getIndexDelayTrack();
        // Uses the track just copied, so the histogram and the track always describe the same
        // data.
        IndexDelayHistogram = HistogramUtils.buildHistogram(IndexDelayTrack, indexDelayIntervals);
        ChunkNum = chunk.getChunkNum();
        ChunkSuccessNum = chunk.getChunkSuccessNum();
        ChunkSource = chunk.getChunkSource();
        ChunkDelayTrack = chunk.getChunkDelayTrack();
        ChunkDelayHistogram = HistogramUtils.buildHistogram(ChunkDelayTrack, chunkDelayIntervals);
        DownloadSpeedTrack = chunk.getDownloadSpeedTrack();
        DownloadSpeedHistogram = HistogramUtils.buildHistogram(DownloadSpeedTrack, downloadSpeedIntervals);
        ProfileSwitchUp = chunk.getProfileSwitchUp();
        ProfileSwitchDown = chunk.getProfileSwitchDown();
    }
}
