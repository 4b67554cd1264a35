package com.ralnozo.xfxc.xmly.util;

/** Formats a play position or length given in milliseconds. */
public class TimeFormatUtil {

    /** "mm:ss", or "h:mm:ss" from an hour on; 125000 gives "02:05". */
    public static String formatTime(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
