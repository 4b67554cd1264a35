/*
 * Computes the video quality score and its companion metrics at the end of playback, all in
 * calcVmos. calcVmos first binds its sources: the stats source, the result listener taken from
 * that stats source, the RTT source and the event logger. It then picks one of two paths,
 * depending on whether the playback recorder saw a resolution change. The fixed-resolution path
 * feeds scalar inputs from the init info into MosCalculator. The changed-resolution path builds
 * per-segment inputs with VmosInputCalculator and writes buffer results back to the listener. Both
 * paths replace vmosIndexSet with a fresh instance. Steady speed and a bitrate-based resolution
 * fallback are then added whenever a listener is present. onInitInfo should run first; otherwise
 * the empty SVInitInfo made in the constructor is used.
 */
package mlab.android.speedvideo.sdk.collect;

import android.util.Log;

import com.huawei.mlab.VideoFullInfo;

import java.util.ArrayList;

import mlab.android.speedvideo.sdk.SVInitInfo;
import mlab.android.speedvideo.sdk.metrics.BufferResult;
import mlab.android.speedvideo.sdk.metrics.InitialBufferCalculator;
import mlab.android.speedvideo.sdk.metrics.MosCalculator;
import mlab.android.speedvideo.sdk.collect.metrics.VmosInputCalculator;
import mlab.android.speedvideo.sdk.engine.EngineChecker;
import mlab.android.speedvideo.sdk.events.logging.SDKEventFullInfoLogger;
import mlab.android.speedvideo.sdk.events.logging.SDKUtils;
import mlab.android.speedvideo.sdk.message.SDKEventMessage;
import mlab.android.speedvideo.sdk.recorders.Recorder;
import mlab.android.speedvideo.sdk.speed.steady.DataInfo;
import mlab.android.speedvideo.sdk.speed.steady.SampleWindow;
import mlab.android.speedvideo.sdk.speed.steady.SteadySpeedCalculator;

public class VmosRecorder implements Recorder {
    private final static String logTag = VmosRecorder.class.getName(); 
    /**
     * Ten minutes in milliseconds (600000), the longest create-to-play time that calcBufferBytes
     * accepts.
     */
    private static long maxDuration = 10 *60*1000;
    /**
     * Multiplier applied to the RTT when padding the create-to-play time in calcBufferBytes.
     */
    private static long rttFactor = 8;
    private MosCalculator vmosEngine;

    private VmosIndexSet vmosIndexSet;
    private ResultListener indexSet;
    private CastMenu statsSource;
    private RttSource rttRecorder;
    private SVInitInfo initInfo;
    private SDKEventFullInfoLogger videoInfo;    
    /**
     * Returns -1 when total bytes or the calcBufferBytes value is not positive. Otherwise it
     * shifts bytes left by 3 (times 8) and divides by that value. For example, 500000 bytes over
     * 1900 gives 4000000 / 1900 = 2105.
     */
    private int calcThroughput() {
        int bandwidth = -1;
        long totalBytes = -1;
        long ttfb = -1;

        totalBytes = indexSet.getTotalBytes();; 
            
        if (totalBytes > 0) {
            ttfb = calcBufferBytes();
            if (ttfb > 0) {
                bandwidth = (int) ((totalBytes << 3) / ttfb);
            }
        }

        return bandwidth;
    }
    /**
     * Returns createToPlayTime plus 8 times the RTT when createToPlayTime lies in (0, 600000], and
     * 0 otherwise; for example 1500 + 8 × 50 = 1900. It depends on rttRecorder, which calcVmos
     * sets before calling this.
     */
    private int calcBufferBytes() {
        int bufferBytes = 0;
        long inteval = indexSet.getCreateToPlayTime();

        if (inteval > 0 && inteval <= maxDuration) {
            bufferBytes = (int) (inteval + rttFactor * rttRecorder.getRtt());
        }

        return bufferBytes;
    }
    /**
     * A non-positive play time gives 0; a positive one is truncated to int.
     */
    private int calcPlayDuration() {
        int playDuration = 0;

        long pTime = indexSet.getPlayTime();        
        if (pTime > 0) {
            playDuration = (int) pTime;
        }
        return playDuration;
    }

    /**
     * Stall time divided by play time, rounded to 3 places; for example 1200 / 60000 = 0.02. The
     * ratio stays 0 when play time is not positive or stall time is negative.
     */
    private double calcStallingRatio() {
        double stallingRatio = 0;
        long stallTime = indexSet.getStallTime();
        int playTime = calcPlayDuration();
        if(playTime > 0 && stallTime >= 0) {
            stallingRatio = (double)stallTime / (double)playTime; //0.XX                    
            stallingRatio = SDKUtils.round(stallingRatio, 3);    
        }
        return stallingRatio;
    }    
    
    /**
     * initInfo starts as an empty SVInitInfo, so calcVmos has an object to read even if onInitInfo
     * never runs.
     */
    public VmosRecorder()
    {
        vmosEngine = new MosCalculator();
        vmosIndexSet = new VmosIndexSet(this);
        initInfo = new SVInitInfo();
        videoInfo = null;
    } 
    
    public static void initStatic()
    {      
    }
    
    public final IndexSet getVmosIndexSet()
    {
        return vmosIndexSet;
    }    
        
    /**
     * A null message is ignored and the previous init info is kept; a message carrying null init
     * info sets the field to null, which calcVmos checks.
     */
    public final void onInitInfo(SDKEventMessage enhancedSDKEvent)
    {
        if(enhancedSDKEvent != null) {
            initInfo = enhancedSDKEvent.getInitInfo();            
        } 
    }
    
    public final void calcVmos
        (
            CastMenu newStatePlayback, 
            RttSourceProvider PacketRepo, 
            EventLogProvider RepoInterface,
            PlaybackStateRecorder SDKEventGet
         )
    {
        // Without a stats source or an RTT provider, nothing is computed and the previous
        // vmosIndexSet stays. RepoInterface is used without a check, so callers must pass it.
        if(newStatePlayback == null || PacketRepo == null) {
            Log.e(logTag, "VMOSIndexSetRecorder onDestroyed input params are null");
            return;
        }
        
        //update params
        statsSource = newStatePlayback;
        // Both casts must succeed, so the listener has to be a ResultListener and the provided RTT
        // source an RttSource.
        indexSet = (ResultListener) newStatePlayback.getListener();
        rttRecorder = (RttSource) PacketRepo.getRttSource();
        videoInfo = RepoInterface.getLogger(); 


        //1. resolution unchanged: calc from the init info
        if(SDKEventGet == null || !SDKEventGet.isResolutionChanged()) {
            VmosIndexSet newVmosIndexSet = new VmosIndexSet(this);
            if(initInfo == null) {
                Log.e(logTag, "VMOSCalculator calcVMOSFull svInitInfo is null");
            } else if(indexSet == null) {
                Log.e(logTag, "VMOSCalculator calcVMOSFull basicIndexSet is null");
            } else {                              
                int height = initInfo.getHeight();
                int width = initInfo.getWidth();
                // For portrait video the shorter side is used. Height 1920 with width 1080 gives
                // 1080, while height 1080 with width 1920 also gives 1080. A width of 0 keeps the
                // height.
                int actualResolution = height;
                if(height > width && width > 0) {
                    actualResolution = width;
                }
                
                double bitrate = initInfo.getBitrate();  
                int codeLevel = initInfo.getVideoCodec().getIndex();
                int codeProfile = initInfo.getVideoProfile().getIndex();          
                int createToPlayTime = indexSet.getCreateToPlayTime();
                // Above 2160 or below 0, resolution stays -1 and no label is set.
                int resolution = -1;
                if(actualResolution <= 360 && actualResolution >= 0) {
                    resolution = 0;
                    newVmosIndexSet.setResolution("360P");                    
                } else if(actualResolution <= 480 && actualResolution > 360) {
                    resolution = 1;
                    newVmosIndexSet.setResolution("480P");                                        
                } else if(actualResolution <= 720 && actualResolution > 480) {
                    resolution = 2;
                    newVmosIndexSet.setResolution("720P");                    
                } else if(actualResolution <= 1080 && actualResolution > 720) {
                    resolution = 3;    
                    newVmosIndexSet.setResolution("1080P");                    
                } else if(actualResolution <= 1440 && actualResolution > 1080) {   //2K
                    resolution = 4;    
                    newVmosIndexSet.setResolution("2K");                    
                } else if(actualResolution <= 2160 && actualResolution > 1440) {   //4K
                    resolution = 5;  
                    newVmosIndexSet.setResolution("4K");                   
                }
               
                // A score is attempted only with a positive create-to-play time, a resolution
                // above 100 and a positive bitrate. Otherwise the new set keeps at most its
                // resolution label.
                if(createToPlayTime > 0 && actualResolution > 100 &&
                    !(bitrate <= 0)) {
                    // Both durations are converted from milliseconds to seconds before they reach
                    // the engine.
                    double initialBufferTime = calcBufferBytes()/1000.0; 
                    double video_play_duration = calcPlayDuration()/1000.0;
                    double stallingRatio = calcStallingRatio();
                    
                    //invoke vmos engine for mos
                    if(EngineChecker.isReady()) {                            
                        // The engine's score and three sub-scores are stored only when
                        // EngineChecker reports ready, while bandwidth, buffer time and stalling
                        // ratio below are filled either way.
                        vmosEngine.computeMos(initialBufferTime, video_play_duration, stallingRatio,
                                bitrate, resolution, codeLevel, codeProfile); 

                        newVmosIndexSet.setVmos(vmosEngine.getMosScore());
                        newVmosIndexSet.setInitialBufferTime(vmosEngine.getSubScoreA());
                        newVmosIndexSet.setVideoPlayDuration(vmosEngine.getSubScoreB());
                        newVmosIndexSet.setBitrate(vmosEngine.getSubScoreC());                         
                            
                        // A non-positive score is logged with every input, so bad inputs can be
                        // traced.
                        if(newVmosIndexSet.getVmos() <= 0) {
                            Log.d(logTag, "VMOSIndexSetRecorder calcVMOSFull"
                                   + ", vMOS is " + newVmosIndexSet.getVmos()
                                   + ", params: " 
                                   + initialBufferTime + "(initialBufferTime)," 
                                   + video_play_duration + "(video_play_duration)," 
                                   + stallingRatio + "(stallingRatio)," 
                                   + bitrate + "(bitrate)," 
                                   + resolution + "(resolution)," 
                                   + codeLevel + "(codeLevel)," 
                                   + codeProfile + "(codeProfile);"
                               );
                        }
                    } else {
                        Log.e(logTag, "vMOS engine lib check failed or SDK not init, will not calc vMOS");
                    }   
                    newVmosIndexSet.setBandwidth(calcThroughput());
                    newVmosIndexSet.setBufferTime(calcBufferBytes());
                    newVmosIndexSet.setStallingRatio(calcStallingRatio());
                } else {
                    Log.e(logTag, "VMOSCalculator calcVMOSFull data not valid [createToPlayTime: " + createToPlayTime
                            + ", actualResolution:" + actualResolution
                            + ", bitrate:" + bitrate + "]");
                }
            }
            // The new set replaces the old one even when the inputs were invalid, so earlier
            // results are not carried over.
            vmosIndexSet = newVmosIndexSet;
        } else {
            //2. resolution changed during playback: calc from the full video info
            VmosIndexSet newVmosIndexSet = new VmosIndexSet(this);                    
            if(initInfo == null) {
                Log.e(logTag, "VMOSCalculator calcVMOSFull svInitInfo is null");
            } else if(indexSet == null) {
                Log.e(logTag, "VMOSCalculator calcVMOSFull basicIndexSet is null");
            } else {    
                // Per-segment inputs are derived from the result listener together with the
                // logger's recorded events.
                VmosInputCalculator vmosInputCalculator = new VmosInputCalculator(indexSet, videoInfo.getEvents());
                
                //bytes needed for the initial buffer
                double bitrateVideo = vmosInputCalculator.getBufferSize();
                // The buffer target is half the calculator's buffer-size figure, for example 2000
                // becomes 1000. A non-positive figure gives 0.
                int initialBufferBytes = bitrateVideo > 0 ? (int)(bitrateVideo * 4/8) : 0;
                
                //Calc new Initial Buffer Time
                InitialBufferCalculator newBufferSizeCal = new InitialBufferCalculator(
                        statsSource.getTimeStats().getStartTime(),
                        initialBufferBytes,
                        statsSource.getSampleStats().getSamples(),
                        indexSet.getTrafficSamples());
                BufferResult result = newBufferSizeCal.calculate(); 
                                            
                // The recalculated buffer figures are written back to the shared listener, not to
                // vmosIndexSet, so later readers of the listener see them.
                indexSet.setInitEndSpeed(result.getInitEndSpeed());
                indexSet.setEstimatedSpeed(result.getEstimatedSpeed());
                indexSet.setEndTime(result.getEndTime());
                indexSet.setBufferTime(result.getBufferTime());
                indexSet.setBufferBytes(result.getBufferBytes());
                                        
                //pass the initial buffer time to the input calculator and run it
                vmosInputCalculator.setInitialBufferTime(calcBufferBytes()/1000.0);
                vmosInputCalculator.calculate();
                String verifyResult = vmosInputCalculator.getVerifyResult();
                int totalDuration = vmosInputCalculator.getHeight();
                double stallingRatio = vmosInputCalculator.getStallingRatio();
                VideoFullInfo[] videoFullInfoArray= vmosInputCalculator.getInfos();
                
                // With no segment infos, the score, bandwidth and stalling ratio stay unset, but
                // the listener still keeps the buffer results written above.
                if(videoFullInfoArray != null && videoFullInfoArray.length > 0) {
                    //invoke vmos engine for mos
                    if(EngineChecker.isReady()) {                          
                        vmosEngine.computeMosFromInfos(videoFullInfoArray);                
                        newVmosIndexSet.setVmos(vmosEngine.getMosScore());
                        newVmosIndexSet.setInitialBufferTime(vmosEngine.getSubScoreA());
                        newVmosIndexSet.setVideoPlayDuration(vmosEngine.getSubScoreB());
                        newVmosIndexSet.setBitrate(vmosEngine.getSubScoreC());    
                    } else {
                        Log.e(logTag, "vMOS engine lib check failed or SDK not init, will not calc vMOS");
                    }   
                    newVmosIndexSet.setBandwidth(calcThroughput());
                    newVmosIndexSet.setBufferTime(calcBufferBytes());
                    newVmosIndexSet.setStallingRatio(calcStallingRatio());
                    
                    //Change HD related values in indexSet
                    indexSet.setHeight(totalDuration);
                    indexSet.setWidth(0);
                    indexSet.setStallingRatio(stallingRatio);
                    newVmosIndexSet.setVerifyResult(verifyResult);
                } else {
                    Log.e(logTag, "VMOSIndexSetRecorder calcVMOSFullAdaptive videoFullInfoArray is null");
                }                                
            }
            vmosIndexSet = newVmosIndexSet;
        }
        
        // Without a listener there is no steady speed or fallback resolution; the set from the
        // chosen path stays as it is.
        if(indexSet == null) {
            return;
        }
        // calc steady speed
        int rtt = rttRecorder.getRtt();
        // A non-positive RTT is replaced by 50 ms before it goes into the speed data.
        if(rtt <= 0) {
            Log.d(logTag, "VMOSIndexSetRecorder calcSteadySpeed, rtt is 0, will use 50ms");
            rtt = 50;
        }
                        
        DataInfo dataInfo = new DataInfo();
        dataInfo.setTotalBytes(indexSet.getTotalBytes());
        dataInfo.setVersion(4);
        String tmpUrl = indexSet.getUrl();
        // One of two source labels is chosen by whether the URL contains "m3u8", ignoring case; a
        // null URL takes the second label.
        if(tmpUrl != null && tmpUrl.toLowerCase().contains("m3u8")) {
            dataInfo.setSource("youku");
        } else {
            dataInfo.setSource("youku_hpd");
        }
        dataInfo.setCreateToPlayTime(indexSet.getCreateToPlayTime());
        dataInfo.setRtt(""+rtt);
        
        String trafficSamples = indexSet.getTrafficSamples();
        dataInfo.setTrafficSamples(trafficSamples);
        
        new SampleWindow();
        // The sample stats' cumulative records go to analyze on the shared singleton before
        // findSteadySpeed is called on that same instance.
        ArrayList<String> hdVerifyResult = statsSource.getSampleStats().getCumulativeRecords();
        
        SteadySpeedCalculator steadySpeedCal = SteadySpeedCalculator.getInstance();
        steadySpeedCal.analyze(hdVerifyResult, dataInfo);
        
        // The bitrate passed on is half the listener's bitrate, truncated to int; for example 1200
        // becomes 600.
        int bitrate = (int) (indexSet.getBitrate() * 4/8);
        int result = SteadySpeedCalculator.getInstance().findSteadySpeed(bitrate);
        if(hdVerifyResult.size() > 1) {
            Log.d(logTag, "calcSteadySpeed result: " + result 
                    + ", dataInfo: " + dataInfo
                    + ", bitrate:" + indexSet.getBitrate()
                    + ", hdVerifyResult: " + hdVerifyResult.get(0)
                    + ", hdVerifyResult size: " + hdVerifyResult.size()
                );
        }
        
        // When no steady speed is found, the average speed truncated to int is stored instead.
        if(result <= 0) {
            result = (int)indexSet.getAverageSpeed();
        }
        vmosIndexSet.setSteadySpeed(result);
        //estimate the resolution from the bitrate when no height was reported
        if(indexSet != null) {
            int height = indexSet.getHeight();
            double bitrateVideo = indexSet.getBitrate();
            // This runs only for a positive bitrate with no height. The bands are below 317 for
            // 360P, below 999 for 480P, below 1499 for 720P, and 1080P otherwise. For example, 800
            // sets height 480 and width 848.
            if(bitrateVideo > 0 && height <= 0) {
                Log.e(logTag, "VMOSIndexSetRecorder implementQuality: detect bitrate > 0, but height = 0, will overrite height");
                if(bitrateVideo < 317) {
                    indexSet.setHeight(360);                
                    indexSet.setWidth(480);
                    vmosIndexSet.setResolution("360P");
                } else if(bitrateVideo < 999) {
                    indexSet.setHeight(480); 
                    indexSet.setWidth(848);     
                    vmosIndexSet.setResolution("480P");           
                } else if(bitrateVideo < 1499) {
                    indexSet.setHeight(720);  
                    indexSet.setWidth(1080);  
                    vmosIndexSet.setResolution("720P");         
                } else {
                    indexSet.setHeight(1080);  
                    indexSet.setWidth(1920);  
                    vmosIndexSet.setResolution("1080P");    
                }                    
            }
        }
    }
}
