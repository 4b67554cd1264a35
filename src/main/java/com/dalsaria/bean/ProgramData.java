package com.dalsaria.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The programs of one report period: those played within it and those crossing its end.
 */
public class ProgramData {
    private List<ProgramInfoParams> programInfo = new ArrayList<ProgramInfoParams>();
    private List<ProgramPeriodicParams> programPeriodic = new ArrayList<ProgramPeriodicParams>();

    public List<ProgramInfoParams> getProgramInfo() {
        return programInfo;
    }

    public List<ProgramPeriodicParams> getProgramPeriodic() {
        return programPeriodic;
    }
}
