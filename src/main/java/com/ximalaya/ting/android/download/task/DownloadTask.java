/*
 * Base class for one track's download, which is also a listener for that download's lifecycle
 * events. Equality and hashing depend only on the held Track, so tasks can be looked up in sets
 * and maps by track.
 */
package com.ximalaya.ting.android.download.task;

import com.ximalaya.ting.android.opensdk.model.track.Track;

public abstract class DownloadTask implements DownloadTaskListener {
    private Track track;

    public DownloadTask(Track track) {
        this.track = track;
    }

    public Track getTrack() {
        return track;
    }

    public void setTrack(Track track) {
        this.track = track;
    }

    /**
     * Tasks are equal when their tracks are equal, whatever their concrete subclasses. The result
     * is false if the other task's track is null. The method is final, so it always stays
     * consistent with hashCode.
     */
    @Override
    public final boolean equals(Object o) {
        return o != null
                && o instanceof DownloadTask
                && (((DownloadTask) o).getTrack() != null
                && ((DownloadTask) o).getTrack().equals(track));
    }

    /**
     * Uses the track's hash so that equal tasks hash alike. With no track, it falls back to the
     * identity hash.
     */
    @Override
    public final int hashCode() {
        return track != null
                ? track.hashCode()
                : super.hashCode();
    }
}
