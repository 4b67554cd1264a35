package mlab.android.speedvideo.sdk.metrics;

import com.huawei.mlab.VideoFullInfo;
import com.huawei.mlab.vMOS;

import mlab.android.speedvideo.sdk.events.logging.SDKUtils;

/**
 * Wraps the vMOS library; all scores hold -1 until a computation stores results.
 */
public class MosCalculator {

    static {
        MosCalculator.class.getName();
    }

    private double subScoreA = -1;
    private double subScoreB = -1;
    private double subScoreC = -1;
    private double mosScore = -1;


    public final double getSubScoreA() {
        return subScoreA;
    }

    /**
     * Interface for calling the vMOS algorithm for a single video
     */
    public final double computeMos(
            final double initBufferTime,
            final double videoPlayDuration,
            final double stallRate,
            final double videoBitrate,
            final int videoResolution,
            final int videoCode,
            final int videoCodeProfile) {

        // Init vMOS object
        vMOS vMOSOb = new vMOS();

        // Set the number of video in this loop number
        final int NUMBER_ITEM = 1;

        // Init VideoFullInfo array
        VideoFullInfo[] videoRecordArray = new VideoFullInfo[NUMBER_ITEM];

        // Set the video info
        for (int index = 0; index < NUMBER_ITEM; index++) {
            // New VideoFullInfo
            videoRecordArray[index] = new VideoFullInfo();
            // One VideoFullInfo is built from the arguments and scored on its own.
            videoRecordArray[index].setInitialBufferTime(initBufferTime);
            videoRecordArray[index].setVideoPlayDuration(videoPlayDuration);

            videoRecordArray[index].setStallingRatio(stallRate);

            videoRecordArray[index].setVideoBitrate(videoBitrate);
            videoRecordArray[index].setVideoResolution(videoResolution);
            videoRecordArray[index].setVideoCode(videoCode);
            videoRecordArray[index].setVideoCodeProfile(videoCodeProfile);
        }

        // Calculate the mos value
        double[] mosArray = vMOSOb.mCalcVMOSValue_Full(videoRecordArray, NUMBER_ITEM);

        // Check
        for (int counter = 0; counter < mosArray.length; counter++) {
            // NaN entries become 0 before rounding.
            if (Double.toString(mosArray[counter]).contains("NaN")) {
                mosArray[counter] = 0;
            }
        }

        //keep two decimal places
        this.mosScore = SDKUtils.round(mosArray[0], 2);
        // The result array needs at least four entries: overall score, then A, C and B in that
        // order.
        this.subScoreA = SDKUtils.round(mosArray[1], 2);
        this.subScoreC = SDKUtils.round(mosArray[2], 2); 
        this.subScoreB = SDKUtils.round(mosArray[3], 2);

        return this.mosScore;
    }

    /**
     * @param videoRecordArray array index from 0 to (n-1),The dimension of the array is N
     */
    public final double computeMosFromInfos(VideoFullInfo[] videoRecordArray) {
        // Init vMOS object
        vMOS vMOSOb = new vMOS();

        // Calculate the mos value
        double[] mosArray = vMOSOb.mCalcVMOSValue_Full(videoRecordArray, videoRecordArray.length);

        // Check
        for (int counter = 0; counter < mosArray.length; counter++) {
            // Same NaN handling; the count passed is the array length.
            if (Double.toString(mosArray[counter]).contains("NaN")) {
                mosArray[counter] = 0;
            }
        }

        //keep two decimal places
        this.mosScore = SDKUtils.round(mosArray[0], 2);
        // Same index order as computeMos; only the first four entries are kept.
        this.subScoreA = SDKUtils.round(mosArray[1], 2);
        this.subScoreC = SDKUtils.round(mosArray[2], 2); 
        this.subScoreB = SDKUtils.round(mosArray[3], 2);

        return mosScore;
    }

    public final double getSubScoreB() {
        return subScoreB;
    }

    public final double getSubScoreC() {
        return subScoreC;
    }

    public final double getMosScore() {
        return mosScore;
    }

}
