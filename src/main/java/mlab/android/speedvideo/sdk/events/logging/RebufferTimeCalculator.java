/*
 * Derives, from a timeline of logged events, the number of seeks and the milliseconds spent
 * rebuffering after seeks. The constructor does all the work on a copy of the list, so the
 * caller's list is not modified; the getters just return the results. Playback state 1 is treated
 * as playing and 3 as buffering, which matches the labels in SDKEventFullInfo.
 */
package mlab.android.speedvideo.sdk.events.logging;

import java.util.ArrayList;
import java.util.List;

import mlab.android.speedvideo.sdk.events.SVEvent;
import mlab.android.speedvideo.sdk.events.SVEventOnSeek;

public final class RebufferTimeCalculator
{
    private long rebufferMillis = 0L;
    private int seekCount = 0;

    /**
     * A null or empty list leaves both results at zero.
     */
    public RebufferTimeCalculator(List<SDKEventFullInfo> sDKEventFullInfoList)
    {
        if ((sDKEventFullInfoList == null) || (sDKEventFullInfoList.size() == 0)) {
            return;
        }
        List<SDKEventFullInfo> sDKEventFullInfos = new ArrayList<>();
        sDKEventFullInfos.addAll(sDKEventFullInfoList);
        // Walks backwards so that removing an "OnComplete" entry does not shift indexes that are
        // still to be visited.
        for (int i = sDKEventFullInfos.size() - 1; i >= 0; i--) {
            if (sDKEventFullInfos.get(i).getEventName().equals("OnComplete")) {
                sDKEventFullInfos.remove(i);
            }
        }
        boolean inRebuffering = false;
        // Each step looks at an entry and the one after it, so the last entry is never the current
        // one and is never counted as a seek.
        for (int i = 0; i < sDKEventFullInfos.size() - 1; i++)
        {
            SDKEventFullInfo sdkEventFullInfo = sDKEventFullInfos.get(i);
            SDKEventFullInfo nextSdkEventFullInfo = sDKEventFullInfos.get(i + 1);
            // Pairs where either timestamp is zero or negative are skipped entirely, including for
            // seek counting.
            if ((sdkEventFullInfo.getTimestamp() > 0L) && (nextSdkEventFullInfo.getTimestamp() > 0L))
            {
                SVEvent svEvent = sdkEventFullInfo.getEvent();
                if ((svEvent != null) && ((svEvent instanceof SVEventOnSeek))) {
                    this.seekCount += 1;
                }
                // A seek made while buffering starts a rebuffer at once, and the else branch below
                // adds the gap to the next entry.
                if ((svEvent != null) && ((svEvent instanceof SVEventOnSeek)) && (sdkEventFullInfo.getPlaybackState() == 3)) {
                    inRebuffering = true;
                }
                // A seek while playing that is followed by a rebuffer within a second starts a seek-induced rebuffer
                if ((svEvent != null) && ((svEvent instanceof SVEventOnSeek)) && (sdkEventFullInfo.getPlaybackState() == 1) && (nextSdkEventFullInfo.getEventName().equals("OnRebufferStart")) && (nextSdkEventFullInfo.getTimestamp() - sdkEventFullInfo.getTimestamp() <= 1000L)) {
                    inRebuffering = true;
                } else {
                    // Only seeks can set the flag, so rebuffering that is not preceded by a seek
                    // adds nothing. For example, Seek at 1000 ms (state 1), OnRebufferStart at
                    // 1400 ms (state 3), OnRebufferEnd at 3400 ms (state 3), then OnPlay at 3500
                    // ms (state 1): the first gap is not added, 2000 and 100 are added, and the
                    // total is 2100 with one seek.
                    if (sdkEventFullInfo.getPlaybackState() == 1) {
                        inRebuffering = false;
                    }
                    if (inRebuffering) {
                        this.rebufferMillis += (nextSdkEventFullInfo.getTimestamp() - sdkEventFullInfo.getTimestamp());
                    }
                }
            }
        }
    }

    public final long getRebufferMillis()
    {
        return this.rebufferMillis;
    }

    public final int getSeekCount()
    {
        return this.seekCount;
    }
}
