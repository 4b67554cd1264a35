/*
 * A Video that also carries one FootBallScheduleSkip in the field programSkip, read and written
 * through getProgramSkips and setProgramSkips.
 */
package com.unicom.wotvvertical.model.network;

import com.unicom.common.model.db.Video;

public class FootBallScheduleVideo extends Video {
    private FootBallScheduleSkip programSkip;

    public FootBallScheduleSkip getProgramSkips() {
        return programSkip;
    }

    public void setProgramSkips(FootBallScheduleSkip programSkip) {
        this.programSkip = programSkip;
    }
}
