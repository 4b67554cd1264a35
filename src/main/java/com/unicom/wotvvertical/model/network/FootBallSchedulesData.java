package com.unicom.wotvvertical.model.network;

import java.util.List;

/**
 * The football schedule card: the matches of the schedule reply, shown in place of the card of
 * style "28".
 */
public class FootBallSchedulesData extends CardItem {
    private List<FootBallSchedule> schedules;

    public List<FootBallSchedule> getSchedules() {
        return schedules;
    }
}
