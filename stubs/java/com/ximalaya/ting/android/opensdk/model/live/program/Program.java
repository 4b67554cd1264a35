package com.ximalaya.ting.android.opensdk.model.live.program;

/**
 * Stand-in for the audio-album SDK, which no registry serves: called members only.
 * A radio programme.
 */
public class Program {
    private String programName;
    private String backPicUrl;

    public String getProgramName() {
        return programName;
    }

    public String getBackPicUrl() {
        return backPicUrl;
    }
}
