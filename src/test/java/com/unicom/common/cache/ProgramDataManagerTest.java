/*
 * Checks the local store of live-channel schedules after startSDK has run. A day's programs are
 * inserted asynchronously and read back per channel, per day, and as the three programs around the
 * current time; the cleaner later removes days already past. Each insert registers the store's
 * completion callback and waits on it before returning, so no two inserts overlap.
 */
package com.unicom.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralnozo.network.Await;
import com.unicom.common.SdkInitializer;
import com.unicom.common.model.db.LiveChannelProgram;
import com.unicom.common.model.network.LiveChannelProgramInfo;
import com.unicom.common.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgramDataManagerTest {

    /**
     * Because HOUR is a long, i * HOUR and firstStart + (i + 1) * HOUR are computed in long
     * arithmetic.
     */
    private static final long HOUR = 3600 * 1000L;

    @Before
    public void setUp() {
        SdkInitializer.getInstance().startSDK();
    }

    /**
     * Builds a channel of count back-to-back one-hour programs named id-0, id-1 and so on, where
     * program i runs from firstStart + i hours to one hour later. For example, count 3 from 10:00
     * gives 10–11, 11–12 and 12–13.
     */
    private static LiveChannelProgramInfo channel(String id, long firstStart, int count) {
        List<LiveChannelProgram> programs = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            LiveChannelProgram program = new LiveChannelProgram();
            program.setName(id + "-" + i);
            program.setStartTime(firstStart + i * HOUR);
            program.setEndTime(firstStart + (i + 1) * HOUR);
            programs.add(program);
        }
        LiveChannelProgramInfo info = new LiveChannelProgramInfo();
        info.setId(id);
        info.setLiveChannelPrograms(programs);
        return info;
    }

    private static void insert(ProgramDataManager store, String day, LiveChannelProgramInfo... channels) throws Exception {
        final boolean[] done = new boolean[1];
        // The callback is set before the insert starts, so an insert that finishes quickly is not
        // missed.
        store.setonAsynTaskCallback(() -> done[0] = true);
        store.asynInsertData(0, Arrays.asList(channels), day);
        Await.until(() -> done[0]);
    }

    @Test
    public void aDaysScheduleReplacesTheOldOneAndIsReadPerChannel() throws Exception {
        ProgramDataManager store = new ProgramDataManager();
        String today = DateUtils.getDataToDay(DateUtils.currentDate(), 0);
        long now = DateUtils.currentTimeMillis();
        insert(store, today, channel("cctv1", now - 3 * HOUR, 8));
        // The second insert for the same day replaces cctv1's eight programs with six that start
        // two hours ago, and adds two programs for cctv2 that start now. That gives 6 + 2 = 8
        // programs for the day.
        insert(store, today, channel("cctv1", now - 2 * HOUR, 6), channel("cctv2", now, 2));

        assertEquals(6, store.queryProgramListByContentAndTime(0, today, "cctv1").size());
        assertEquals(8, store.queryProgramListByFileTime(0, today).size());
        // the three around the one on air now: the one before, the one on air, the one after
        List<LiveChannelProgram> three = store.queryThreeProgramListByContentAndTime(0, today, "cctv1");
        // cctv1 now starts at now − 2 h, so program 2 runs from now to now + 1 h and is on air.
        // The three are therefore programs 1, 2 and 3.
        assertEquals(Arrays.asList("cctv1-1", "cctv1-2", "cctv1-3"),
                Arrays.asList(three.get(0).getName(), three.get(1).getName(), three.get(2).getName()));
        // the config download's view: one entry per channel
        List<LiveChannelProgramInfo> channels = new ProgramDao().queryProgramListByFileTime(0, today);
        assertEquals(2, channels.size());
        assertEquals(2, channels.get(1).getLiveChannelPrograms().size());
    }

    @Test
    public void pastDaysAreCleanedAway() throws Exception {
        ProgramDataManager store = new ProgramDataManager();
        String yesterday = DateUtils.getDataToDay(DateUtils.currentDate(), -1);
        String today = DateUtils.getDataToDay(DateUtils.currentDate(), 0);
        // Both days use start time 0, so only the day string separates what is past from what is
        // kept.
        insert(store, yesterday, channel("old", 0, 2));
        insert(store, today, channel("new", 0, 2));

        new LiveProgramCleaner().asynDeleteHistoryLiveProgram();
        Await.until(() -> store.queryProgramListByFileTime(0, yesterday).isEmpty());
        // The check is "at least", since it only needs today's two rows to survive the cleaning.
        assertTrue(store.queryProgramListByFileTime(0, today).size() >= 2);
    }
}
