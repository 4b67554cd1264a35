/*
 * Holds one participant's audio, video and allow-audio flags, each EFFECTIVE (0) or INVALID (1),
 * keyed by an id. The enable methods test for EFFECTIVE, and getSendMessage joins all four values
 * with underscores.
 */
package com.ralnozo.xfxc.customserver.allchat.state;

public class AudioVideoState {

    public static final int EFFECTIVE = 0;//显示 有效 或者开启禁止
    public static final int INVALID = 1;//显示无效 或者关闭禁止

    /**
     * An unset id makes the message start with an underscore.
     */
    private String id = "";
    private int audio = EFFECTIVE;
    private int video = EFFECTIVE;
    private int allowAudio = EFFECTIVE;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean enableAudio() {
        return audio == EFFECTIVE;
    }

    public void setAudio(int audio) {
        this.audio = audio;
    }

    public boolean enableVideo() {
        return video == EFFECTIVE;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    public boolean enableAllowAudio() {
        return allowAudio == EFFECTIVE;
    }

    public void setAllowAudio(int allowAudio) {
        this.allowAudio = allowAudio;
    }

    public int getAudio() {
        return audio;
    }

    public int getVideo() {
        return video;
    }

    public int getAllowAudio() {
        return allowAudio;
    }

    /**
     * For id "u1" with audio INVALID and the rest EFFECTIVE this yields "u1_1_0_0"; setters accept
     * any int unchanged.
     */
    public String getSendMessage() {
        return id+"_"+audio+"_"+video+"_"+allowAudio;
    }
}
