/*
 * Counts index requests and successful ones and records their delays as a comma-joined track. Each
 * add method either increments a count or adds a batch. The getter and toString drop the trailing
 * comma, and clear resets the counts and the track for reuse.
 */
package com.devbrackets.android.exomedia.stats;

import java.io.Serializable;

public class IndexStatistics implements Serializable {


    private int indexSuccessNum;
    private int indexNum;
    /**
     * Every entry ends in a comma: after addIndexDelayTrack(40) and addIndexDelayTrack("55") it
     * holds "40,55,", and getIndexDelayTrack returns "40,55".
     */
    private StringBuilder indexDelayTrack = new StringBuilder();


    public int getIndexSuccessNum() {
        return indexSuccessNum;
    }

    public void addIndexSuccessNum() {
        indexSuccessNum++;
    }
    public void addIndexSuccessNum(int num) {
        indexSuccessNum += num;
    }
    public String getIndexDelayTrack() {
        return indexDelayTrack != null && indexDelayTrack.length() > 0 ? indexDelayTrack.substring(0, indexDelayTrack.length() - 1) : "";
    }

    public void addIndexDelayTrack(long delay) {
        indexDelayTrack.append( delay + ",");
    }

    /**
     * Null or empty strings are skipped, while the long overload appends any value.
     */
    public void addIndexDelayTrack(String delay) {
        if(delay != null && delay.length() > 0) {
            indexDelayTrack.append(delay + ",");
        }
    }
    public int getIndexNum() {
        return indexNum;
    }

    public void addIndexNum() {
        indexNum++;
    }

    public void addIndexNum(int num) {
        indexNum += num;
    }

    @Override
    public String toString() {
        String delay = this.indexDelayTrack.length() > 0 ? this.indexDelayTrack.substring(0, this.indexDelayTrack.length()-1) : "";
        return "{"+
                "IndexNum:" + indexNum +
                ", IndexSuccessNum:" + indexSuccessNum +
                ", IndexDelayTrack:\"" + delay + "\"" +
                '}';
    }

    public void clear() {
        indexNum = 0;
        indexSuccessNum = 0;
        this.indexDelayTrack.delete(0, this.indexDelayTrack.length());
    }

}
