/*
 * Probes a stream over HTTP. fetch repeats read until one attempt returns. read connects with
 * PlayerConfig's settings, records the headers and the final address, then reads up to probeSize
 * kilobytes and times the whole step.
 */
package mlab.android.speedvideo.sdk.player;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the start of a stream (PlayerConfig.probeSize kilobytes), following redirects when
 * PlayerConfig says so, with PlayerConfig's timeouts and retries.
 */
public class MediaInfoFetcher {

    public MediaInfo2 fetch(String videoUrl) throws Exception {
        Exception last = null;
        // At least one attempt runs even when connectRetryCount is 0 or less, so last is set
        // before the throw; with the default of 3, the third failure's exception is the one
        // thrown.
        for (int attempt = 0; attempt < Math.max(1, PlayerConfig.connectRetryCount); attempt++) {
            try {
                return read(videoUrl);
            } catch (Exception e) {
                last = e;
            }
        }
        throw last;
    }

    private MediaInfo2 read(String videoUrl) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(videoUrl).openConnection();
        connection.setInstanceFollowRedirects(PlayerConfig.followRedirects);
        connection.setConnectTimeout(PlayerConfig.timeoutMillis);
        connection.setReadTimeout(PlayerConfig.timeoutMillis);
        connection.setRequestProperty("Connection", PlayerConfig.keepAlive ? "keep-alive" : "close");
        try {
            // The clock starts before the headers are read, so readMillis includes the connection
            // as well as the body reads.
            long begin = System.currentTimeMillis();
            MediaInfo2 info = new MediaInfo2();
            info.contentType = connection.getContentType();
            info.contentLength = connection.getContentLengthLong();
            info.url = connection.getURL().toString();
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[4096];
            // With the default of 32 this is 32768 bytes, which is eight full 4096-byte reads.
            int limit = PlayerConfig.probeSize * 1024;
            int reads = 0;
            int n;
            // Reading stops at the byte limit, at the end of the stream, or after readRetryCount *
            // 16 reads (160 with the defaults), whichever comes first.
            while (info.bytesRead < limit && reads++ < PlayerConfig.readRetryCount * 16 && (n = in.read(buffer)) != -1) {
                info.bytesRead += n;
            }
            in.close();
            info.readMillis = System.currentTimeMillis() - begin;
            return info;
        } finally {
            connection.disconnect();
        }
    }
}
