package com.dalsaria.bean;

import com.dalsaria.metrics.HistogramUtils;
import com.devbrackets.android.exomedia.stats.ReceiverRecorder;

/**
 * The receiver part of a periodic report: start and interruption errors, the seconds without
 * data, the play seconds per profile (bitrate) and the media change delays, with histograms over
 * the registration's intervals.
 */
public class Receiver {
    private int MediaStartError;
    private int MediaInterruptError;
    private String SecondsWithNoDataTrack;
    private String SecondsHistogramOfNoData;
    private String StreamingProfileHistogram;
    private String MediaChangeDelayTrack;
    private String MediaChangeDelayHistogram;

    public Receiver(ReceiverRecorder recorder, String noDataIntervals, String profileIntervals, String mediaChangeDelayIntervals) {
        MediaStartError = recorder.getMediaStartError();
        MediaInterruptError = recorder.getMediaInterruptError();
        SecondsWithNoDataTrack = recorder.getSecondsWithNoDataTrack();
        SecondsHistogramOfNoData = HistogramUtils.buildHistogram(SecondsWithNoDataTrack, noDataIntervals);
        StreamingProfileHistogram = HistogramUtils.buildSumHistogram(recorder.getProfilePlaySecondsTrackMap(), profileIntervals);
        MediaChangeDelayTrack = recorder.getMediaChangeDelayTrack();
        MediaChangeDelayHistogram = HistogramUtils.buildHistogram(MediaChangeDelayTrack, mediaChangeDelayIntervals);
    }
}
