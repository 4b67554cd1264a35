/*
 * HTTP helpers behind RedirectThread. sendRedirectUrlToSDK starts that thread and returns at once.
 * requestRedirectUrl reads one redirect hop without following it. getFirstTsFileUrl downloads the
 * head of an m3u8 playlist and picks a segment URL from it. Both network helpers use 5-second
 * timeouts and fall back to the input URL or null instead of throwing on I/O errors.
 */
package mlab.android.speedvideo.sdk.util;

import android.content.Context;
import android.util.Log;

import mlab.android.speedvideo.sdk.util.m3u8.M3u8Playlist;
import mlab.android.speedvideo.sdk.util.m3u8.M3u8Segment;
import mlab.android.speedvideo.sdk.util.m3u8.PlaylistInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Iterator;

public class RedirectUtil {
    static final String TAG = RedirectUtil.class.getName();


    public static void sendRedirectUrlToSDK(Context context, String url) {
        new RedirectThread("RedirectUtil_sendRedirectUrlToSDK_Thread", url, context).start();

    }
    static String getFirstTsFileUrl(String url) {
        String result = null;

        HttpURLConnection conn = null;
        try {
            String m3u8 = url.substring(0,
                    url.indexOf(".m3u8?"));
            String baseUrl = m3u8.substring(0, m3u8.lastIndexOf("/")) + "/";
            Log.d(TAG, "RedirectUtil sendRedirectUrlToSDK: start request m3u8");

            URL targeturl = new URL(url);
            // 将url 以 open方法返回的urlConnection 连接强转为HttpURLConnection连接
            // (标识一个url所引用的远程对象连接)
            // 此时cnnection只是为一个连接对象,待连接中
            conn = (HttpURLConnection) targeturl.openConnection();

            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(5 * 1000);


            String m3u8Content = null;
            // Any status other than 200 leaves m3u8Content null, and the method then returns null.
            if (200 == conn.getResponseCode()) {

                InputStream is = conn.getInputStream();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[3 * 1024];

                // 只读取约 2KB 内容
                int redLen = 0;
                int num = 0;
                // Reading stops after the first read that brings the total to 2048 or more. A
                // single read may return up to 3072 bytes, so the kept text can exceed 2 KB and
                // may end mid-line.
                while (-1 != (redLen = is.read(buffer))) {
                    bos.write(buffer, 0, redLen);
                    bos.flush();
                    num += redLen;
                    if (num >= 2048)
                        break;
                }
                is.close();
                bos.close();
                m3u8Content = bos.toString("utf-8");
                Log.d(TAG, new StringBuilder().append("RedirectUtil sendRedirectUrlToSDK: m3u8Content(only 2KB) receive success: ").append(m3u8Content).toString());

            }
            conn.disconnect();
            if (m3u8Content != null) {

                M3u8Playlist m3u8Playlist = M3u8Playlist.parse(new ByteArrayInputStream(m3u8Content.getBytes("utf-8")));
                Log.d(TAG, new StringBuilder().append("RedirectUtil sendRedirectUrlToSDK: playlistinfo: ").append(new PlaylistInfo(m3u8Playlist).describe()).toString());

                // 取播放列表中最后一个条目的 URI
                URI firstTsUri = null;
                Iterator<M3u8Segment> iterator = m3u8Playlist.iterator();
                while (iterator.hasNext()) {
                    firstTsUri = iterator.next().getUri();
                }
                if (firstTsUri != null
                        && firstTsUri.toString().startsWith("http")) {
                    result = firstTsUri.toString();
                } else if (firstTsUri != null
                        && !firstTsUri.toString().startsWith("http")) {
                    result = baseUrl + firstTsUri.toString();
                }
            }
        } catch (Exception e) {

            Log.e(TAG, new StringBuilder().append("RedirectUtil sendRedirectUrlToSDK exception").toString(), e);

            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e2) {
                }
            }
        }


        return result;
    }


    /**
     * Redirect following is off so that the first response's Location header can be read;
     * getHeaderField opens the connection implicitly. Only a Location starting with "http" is
     * returned. Otherwise, or on IOException, the original videoUrl comes back unchanged.
     */
    static String requestRedirectUrl(String videoUrl) {


        HttpURLConnection conn = null;
        try {
            URL targeturl = new URL(videoUrl);

            conn = (HttpURLConnection) targeturl.openConnection();
            conn.setInstanceFollowRedirects(false);
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(5 * 1000);
            String location = conn.getHeaderField("Location");
            if (location != null && location.startsWith("http")) {
                return location;
            }
        } catch (IOException e) {
            Log.d(TAG, "RedirectUtil requestRedirectUrl failed, videoUrl:" + videoUrl, e);

        } finally {

            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e2) {
                }
            }
        }
        return videoUrl;
    }
}
