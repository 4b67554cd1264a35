package com.huawei.mlab;

/**
 * Stand-in for the vMOS video experience scoring engine (a native library no registry serves).
 * It scores on a 1..5 scale with a plain model of its own:
 * <ul>
 * <li>quality: the resolution's ceiling (360P 2.6 ... 4K 4.8), reached as the bitrate nears what
 * the resolution needs (500 ... 16000 kbps), a tenth more or less for the high or baseline
 * profile;</li>
 * <li>loading: 5 up to 1 s of initial buffering, falling with its logarithm to 1 at 20 s;</li>
 * <li>stalling: 5 without stalls, falling linearly to 1 at a stalling ratio of 10%;</li>
 * <li>vMOS: 1 + (quality - 1) * (0.25 * (loading - 1) / 4 + 0.75 * (stalling - 1) / 4).</li>
 * </ul>
 * Several records are scored by their play duration.
 */
public class vMOS {
    private static final double[] CEILING = {2.6, 3.2, 3.8, 4.3, 4.6, 4.8};
    private static final double[] NEEDED_KBPS = {500, 1000, 2000, 4000, 8000, 16000};

    /**
     * @return {vMOS, loading score, quality score, stalling score}
     */
    public double[] mCalcVMOSValue_Full(VideoFullInfo[] records, int count) {
        double weights = 0;
        double[] sum = new double[4];
        for (int i = 0; i < count && i < records.length; i++) {
            double[] score = score(records[i]);
            double weight = records[i].getVideoPlayDuration() > 0 ? records[i].getVideoPlayDuration() : 1;
            for (int k = 0; k < 4; k++) {
                sum[k] += score[k] * weight;
            }
            weights += weight;
        }
        if (weights == 0) {
            return new double[]{Double.NaN, Double.NaN, Double.NaN, Double.NaN};
        }
        for (int k = 0; k < 4; k++) {
            sum[k] /= weights;
        }
        return sum;
    }

    private static double[] score(VideoFullInfo info) {
        int r = Math.max(0, Math.min(CEILING.length - 1, info.getVideoResolution()));
        double adequacy = Math.min(1, Math.max(0, info.getVideoBitrate()) / NEEDED_KBPS[r]);
        double quality = 1 + (CEILING[r] - 1) * Math.pow(adequacy, 0.3);
        if (info.getVideoCodeProfile() == 2) {
            quality += 0.1;
        } else if (info.getVideoCodeProfile() == 0) {
            quality -= 0.1;
        }
        quality = clamp(quality);
        double t = info.getInitialBufferTime();
        double loading = t <= 1 ? 5 : clamp(5 - 4 * Math.log(t) / Math.log(20));
        double stalling = clamp(5 - 40 * Math.max(0, info.getStallingRatio()));
        double mos = 1 + (quality - 1) * (0.25 * (loading - 1) / 4 + 0.75 * (stalling - 1) / 4);
        return new double[]{mos, loading, quality, stalling};
    }

    private static double clamp(double score) {
        return Math.max(1, Math.min(5, score));
    }
}
