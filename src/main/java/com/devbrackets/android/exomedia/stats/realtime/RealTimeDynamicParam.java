/*
 * Collects the values that change during playback: queued ChunkRequest records and the latest
 * download speed. A changed flag notes whether anything new has arrived since clear or
 * setChange(false).
 */
package com.devbrackets.android.exomedia.stats.realtime;

import java.io.Serializable;
import java.util.ArrayList;

public class RealTimeDynamicParam implements Serializable {
    private ArrayList<ChunkRequest> realTimeHases;
    private int downloadSpeed;
    private boolean changed;
    public RealTimeDynamicParam() {
        realTimeHases=new ArrayList<>();
        changed=false;
    }

    /**
     * Returns the list itself; adding through it does not set changed.
     */
    public ArrayList<ChunkRequest> getRealTimeHases() { return realTimeHases;}

    /**
     * Every call marks the object as changed, even if the same request was added before.
     */
    public void addRealTimeHas(ChunkRequest realTimeHas) {
        this.realTimeHases.add(realTimeHas);
        changed=true;
    }

    public int getDownloadSpeed() {
        return downloadSpeed;
    }

    /**
     * Only a different value marks a change: setting 0 when the speed is already 0 leaves changed
     * false, while moving from 0 to 500 sets it true.
     */
    public void setDownloadSpeed(int downloadSpeed) {
        if (this.downloadSpeed!=downloadSpeed){
            this.downloadSpeed=downloadSpeed;
            changed=true;
        }
    }

    /**
     * Zeroes the speed, empties the list and clears the flag.
     */
    public void clear(){
        this.downloadSpeed=0;
        if (null!=realTimeHases) {
            this.realTimeHases.clear();
        }
        changed=false;
    }

    public boolean isChange() {
        return changed;
    }

    public void setChange(boolean change) {
        this.changed = change;
    }


    @Override
    public String toString() {
        return "RealTimeDynamicParam{" +
                "realTimeHases=" + realTimeHases +
                ", DownloadSpeed=" + downloadSpeed +
                '}';
    }
}
