/*
 * Adds per-item progress reporting, current index, total count and track, to a TaskCallback whose
 * failures are TransferSavePathException.
 */
package com.ximalaya.ting.android.download.task;

import com.ximalaya.ting.android.download.exception.TransferSavePathException;
import com.ximalaya.ting.android.opensdk.model.track.Track;

public interface ProgressCallback extends TaskCallback<TransferSavePathException> {
    void progress(int cur, int count, Track track);
}
