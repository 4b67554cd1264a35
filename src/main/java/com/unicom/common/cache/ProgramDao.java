/*
 * Wraps its own ProgramDataManager, to which inserts pass straight through. A day's flat program
 * list, already ordered by start time, is regrouped into one LiveChannelProgramInfo per contentId.
 */
package com.unicom.common.cache;

import com.unicom.common.model.db.LiveChannelProgram;
import com.unicom.common.model.network.LiveChannelProgramInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播节目单的本地存储（ProgramDataManager），按频道分组给出一天的节目单
 */
public class ProgramDao {

    private final ProgramDataManager store = new ProgramDataManager();

    public void asynInsertData(int apiType, List<LiveChannelProgramInfo> infos, String fileTime) {
        store.asynInsertData(apiType, infos, fileTime);
    }

    /**
     * fileTime当天的节目单，每个频道一项
     */
    public List<LiveChannelProgramInfo> queryProgramListByFileTime(int apiType, String fileTime) {
        List<LiveChannelProgram> programs = store.queryProgramListByFileTime(apiType, fileTime);
        // A failed query yields null rather than an empty list, and that null is passed on.
        if (programs == null) {
            return null;
        }
        // LinkedHashMap keeps channels in the order their first program appears, which follows
        // each channel's earliest start. For example, rows B 07:00, A 08:00, A 09:00 give B then
        // A, with A holding two programs.
        Map<String, LiveChannelProgramInfo> channels = new LinkedHashMap<>();
        for (LiveChannelProgram program : programs) {
            LiveChannelProgramInfo info = channels.get(program.getContentId());
            if (info == null) {
                info = new LiveChannelProgramInfo();
                info.setId(program.getContentId());
                info.setLiveChannelPrograms(new ArrayList<LiveChannelProgram>());
                channels.put(program.getContentId(), info);
            }
            info.getLiveChannelPrograms().add(program);
        }
        return new ArrayList<>(channels.values());
    }
}
