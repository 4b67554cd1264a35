/*
 * Gathers one snapshot of playback statistics: chunk and index statistics, a ReceiverRecorder, a
 * list of program info entries, download speed and buffer tracks as text, a live flag and an error
 * event log. mergeWatchDogRawData folds another snapshot into this one by delegating to each
 * recorder's add and merge methods and appending the text tracks and program list. clear resets
 * most of that state for reuse. The merge step does not read the other snapshot's error event log.
 */
package com.devbrackets.android.exomedia.stats;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class WatchDogRawData implements Serializable {
    private ChunkStatistics chunkMsgRecorder;
    private IndexStatistics indexMsgRecorder;
    private ReceiverRecorder receiverRecorder;
    private ArrayList<ProgramInfo> programInfoRawDataArrayList;
    private String downloadSpeedTrack;
    private String bufferTrack;
    private boolean live=false;
    private ErrorEventLog errorEventRecorder;
    /**
     * constructor
     */
    public WatchDogRawData(){
        programInfoRawDataArrayList =new ArrayList<>();
        chunkMsgRecorder=new ChunkStatistics();
        indexMsgRecorder=new IndexStatistics();
        receiverRecorder=new ReceiverRecorder();
        downloadSpeedTrack="";
        bufferTrack="";
        live=false;
        errorEventRecorder = new ErrorEventLog();
    }

    /**
     * getDownloadSpeedTrack
     */
    public String getDownloadSpeedTrack() {
        return downloadSpeedTrack;
    }

    /**
     * setDownloadSpeedTrack
     * @param downloadSpeedTrack
     */
    public void setDownloadSpeedTrack(String downloadSpeedTrack) {
        this.downloadSpeedTrack = downloadSpeedTrack;
    }

    /**
     * getBufferTrack
     */
    public String getBufferTrack() {
        return bufferTrack;
    }

    /**
     * setBufferTrack
     * @param bufferTrack
     */
    public void setBufferTrack(String bufferTrack) {
        this.bufferTrack = bufferTrack;
    }

    /**
     * getChunkMsgRecorder
     */
    public ChunkStatistics getChunkMsgRecorder() {
        return chunkMsgRecorder;
    }

    /**
     * setChunkMsgRecorder
     * @param chunkMsgRecorder
     */
    public void setChunkMsgRecorder(ChunkStatistics chunkMsgRecorder) {
        this.chunkMsgRecorder = chunkMsgRecorder;
    }

    /**
     * getIndexMsgRecorder
     */
    public IndexStatistics getIndexMsgRecorder() {
        return indexMsgRecorder;
    }

    /**
     * setIndexMsgRecorder
     * @param indexMsgRecorder
     */
    public void setIndexMsgRecorder(IndexStatistics indexMsgRecorder) {
        this.indexMsgRecorder = indexMsgRecorder;
    }

    /**
     * getReceiverRecorder
     */
    public ReceiverRecorder getReceiverRecorder() {
        return receiverRecorder;
    }

    /**
     * setReceiverRecorder
     * @param receiverRecorder
     */
    public void setReceiverRecorder(ReceiverRecorder receiverRecorder) {
        this.receiverRecorder = receiverRecorder;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    /**
     * Counts add up, delay and no-data tracks are appended, bitrate totals are summed, and program
     * info entries are appended. A null argument is ignored. All steps run in order inside one
     * try, so if one throws, the earlier steps stay applied, the rest are skipped and the stack
     * trace is printed.
     */
    public void mergeWatchDogRawData(WatchDogRawData watchDogRawData){
        if (null!=watchDogRawData){
            try {
                        chunkMsgRecorder.addChunkSuccessNum(watchDogRawData.getChunkMsgRecorder().getChunkSuccessNum());
                        chunkMsgRecorder.adChunkNum(watchDogRawData.getChunkMsgRecorder().getChunkNum());
                        chunkMsgRecorder.addChunkDelayTrack(watchDogRawData.getChunkMsgRecorder().getChunkDelayTrack());
                        // The other snapshot's top-level download speed track goes to the chunk
                        // statistics here and is also appended to this object's own track below.
                        chunkMsgRecorder.addDownloadSpeedTrack(watchDogRawData.getDownloadSpeedTrack());
                        // The chunk source is replaced with the other snapshot's value, not
                        // combined.
                        chunkMsgRecorder.setChunkSource(watchDogRawData.getChunkMsgRecorder().getChunkSource());
                        chunkMsgRecorder.mergeProfileSwitchDown(watchDogRawData.getChunkMsgRecorder().getProfileSwitchDown());
                        chunkMsgRecorder.mergeProfileSwitchUp(watchDogRawData.getChunkMsgRecorder().getProfileSwitchUp());

                        indexMsgRecorder.addIndexDelayTrack(watchDogRawData.getIndexMsgRecorder().getIndexDelayTrack());
                        indexMsgRecorder.addIndexNum(watchDogRawData.getIndexMsgRecorder().getIndexNum());
                        indexMsgRecorder.addIndexSuccessNum(watchDogRawData.getIndexMsgRecorder().getIndexSuccessNum());

                        // The other recorder's getter drops its trailing comma and this call adds
                        // one back, so "3,5" from the other appended to "1," here gives "1,3,5,".
                        receiverRecorder.addMediaChangeDelayTrack(watchDogRawData.getReceiverRecorder().getMediaChangeDelayTrack());
                        receiverRecorder.addMediaStartError(watchDogRawData.getReceiverRecorder().getMediaStartError());
                        receiverRecorder.addSecondsWithNoDataTrack(watchDogRawData.getReceiverRecorder().getSecondsWithNoDataTrack());

                        receiverRecorder.addMediaInterruptError(watchDogRawData.getReceiverRecorder().getMediaInterruptError());
                        receiverRecorder.mergeProfilePlaySecondsTrackMap(watchDogRawData.getReceiverRecorder().getProfilePlaySecondsTrackMap());

                        if(!TextUtils.isEmpty(watchDogRawData.getDownloadSpeedTrack())){
                            // Unlike ReceiverRecorder's tracks, this string keeps its trailing
                            // comma: merging "10" and then "20" into "" gives "10,20,". Empty
                            // tracks are skipped, so no blank entries appear.
                            downloadSpeedTrack+=(watchDogRawData.getDownloadSpeedTrack()+",");
                        }
                        if(!TextUtils.isEmpty(watchDogRawData.getBufferTrack())){
                            bufferTrack+=(watchDogRawData.getBufferTrack()+",");
                        }
                        // The last merged snapshot decides: merging a live one and then a non-live
                        // one leaves false.
                        live=watchDogRawData.isLive();
                        if (watchDogRawData.getProgramInfoRawDataArrayList().size()>0) {
                            programInfoRawDataArrayList.addAll(watchDogRawData.getProgramInfoRawDataArrayList());
                        }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns the list itself, so callers can add to it directly.
     */
    public ArrayList<ProgramInfo> getProgramInfoRawDataArrayList() {
        return programInfoRawDataArrayList;
    }

    public void setProgramInfoRawDataArrayList(ArrayList<ProgramInfo> programInfoRawDataArrayList) {
        this.programInfoRawDataArrayList = programInfoRawDataArrayList;
    }

    /**
     * clear
     */
    public void clear(){
        chunkMsgRecorder.clear();
        indexMsgRecorder.clear();
        receiverRecorder.clear();
        programInfoRawDataArrayList.clear();
        bufferTrack="";
        downloadSpeedTrack="";
    }

    @Override
    public String toString() {
        return "WatchDogRawData{" +
                "chunkMsgRecorder=" + chunkMsgRecorder +
                ", indexMsgRecorder=" + indexMsgRecorder +
                ", receiverRecorder=" + receiverRecorder +
                ", programInfoRawDataArrayList=" + programInfoRawDataArrayList +
                ", downloadSpeedTrack='" + downloadSpeedTrack + '\'' +
                ", bufferTrack='" + bufferTrack + '\'' +
                ", isLive=" + live +
                '}';
    }

    public ErrorEventLog getErrorEventRecorder() {
        return errorEventRecorder;
    }

    public void setErrorEventRecorder(ErrorEventLog errorEventRecorder) {
        this.errorEventRecorder = errorEventRecorder;
    }
}
