/*
 * Parses playlist text once, in parse, into entries kept in file order, and exposes them read-only
 * through iteration and the getters. Each entry takes the duration of the #EXTINF line pending
 * before it, or -1 if there is none. targetDuration stays -1 when the tag is absent.
 */
package mlab.android.speedvideo.sdk.util.m3u8;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An HLS playlist (RFC 8216): its entries in order, with the target duration and whether it is a
 * master playlist of variants.
 */
public class M3u8Playlist implements Iterable<M3u8Segment> {
    private final List<M3u8Segment> segments = new ArrayList<M3u8Segment>();
    private int targetDuration = -1;
    private boolean master;

    /**
     * Parses a playlist; lines after an #EXTINF or #EXT-X-STREAM-INF tag name its entries. A
     * text not starting with #EXTM3U is not a playlist.
     */
    public static M3u8Playlist parse(InputStream in) throws IOException {
        // The reader is not closed here, so the caller still owns the stream.
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, Charset.forName("UTF-8")));
        String line = reader.readLine();
        // An empty stream, where readLine returns null, fails just like a wrong header.
        if (line == null || !line.trim().startsWith("#EXTM3U")) {
            throw new IOException("not an m3u8 playlist");
        }
        M3u8Playlist playlist = new M3u8Playlist();
        double duration = -1;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.startsWith("#EXTINF:")) {
                String value = line.substring("#EXTINF:".length());
                int comma = value.indexOf(',');
                // The duration is the text before the first comma: "#EXTINF:9.009,Intro" gives
                // 9.009 and "#EXTINF:10" gives 10. A non-number throws NumberFormatException.
                duration = Double.parseDouble(comma >= 0 ? value.substring(0, comma) : value);
            } else if (line.startsWith("#EXT-X-TARGETDURATION:")) {
                playlist.targetDuration = Integer.parseInt(line.substring("#EXT-X-TARGETDURATION:".length()).trim());
            } else if (line.startsWith("#EXT-X-STREAM-INF")) {
                playlist.master = true;
            } else if (!line.startsWith("#")) {
                playlist.segments.add(new M3u8Segment(URI.create(line), duration));
                // Reset so that an entry without its own #EXTINF, such as a variant line, gets -1
                // instead of the previous duration.
                duration = -1;
            }
        }
        return playlist;
    }

    @Override
    public Iterator<M3u8Segment> iterator() {
        return segments.iterator();
    }

    public int size() {
        return segments.size();
    }

    public int getTargetDuration() {
        return targetDuration;
    }

    public boolean isMaster() {
        return master;
    }
}
