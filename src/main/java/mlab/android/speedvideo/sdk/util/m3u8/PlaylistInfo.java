/*
 * Summarises a parsed playlist in one line of text.
 */
package mlab.android.speedvideo.sdk.util.m3u8;

/**
 * A one-line description of a playlist for the log.
 */
public class PlaylistInfo {
    private final M3u8Playlist playlist;

    public PlaylistInfo(M3u8Playlist playlist) {
        this.playlist = playlist;
    }

    public String describe() {
        double total = 0;
        for (M3u8Segment segment : playlist) {
            // Entries with duration -1 are skipped, so a master playlist's total is 0s.
            if (segment.getDuration() > 0) {
                total += segment.getDuration();
            }
        }
        return (playlist.isMaster() ? "master playlist, " : "media playlist, ") + playlist.size() + " entries, target duration "
                + playlist.getTargetDuration() + "s, total " + total + "s";
    }
}
