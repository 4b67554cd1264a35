/*
 * Wraps a list of LiveChannelProgram entries that starts empty; addProgram appends to whichever
 * list setPrograms installed last.
 */
package com.unicom.wotvvertical.model.network;

import com.unicom.common.model.db.LiveChannelProgram;

import java.util.ArrayList;

public class SeeBackCardProgramsListItem {
    ArrayList<LiveChannelProgram> programs = new ArrayList<>();

    public ArrayList<LiveChannelProgram> getPrograms() {
        return programs;
    }

    public void setPrograms(ArrayList<LiveChannelProgram> programs) {
        this.programs = programs;
    }

    public void addProgram(LiveChannelProgram program) {
        programs.add(program);
    }
}
