/*
 * One shared connection is set on a background thread by connect and cleared by release, and every
 * request helper and capability check reads it. Each helper builds an HTTP-style text request and
 * runs it as a CastTask whose result is whether the answer contained "200 OK". sendRequest is
 * synchronized, so requests on the one socket go out and are answered one at a time, and a
 * 3-second read timeout ends a wait for an answer that never arrives.
 */
package com.hpplay.link;

import android.content.Context;

import com.hpplay.callback.CastDeviceCallBack;
import com.hpplay.callback.DeviceCallBack;
import com.hpplay.callback.PlaybackListener;
import com.hpplay.callback.TransportCallBack;
import com.hpplay.model.CastDeviceInfo;
import com.hpplay.model.MessageBean;
import com.hpplay.task.CastTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

/**
 * Stand-in for the casting SDK (its receivers, mirror encoder and servers can't be had; no registry serves it): the connection to one receiver (a TCP socket to its address) and the HTTP-style requests
 * the SDK sends over it; a request without a connection fails (false to the listener).
 */
public class LinkConnectControl {
    private static LinkConnectControl instance;

    Socket connection;
    private DeviceCallBack deviceCallBack;
    private TransportCallBack transportCallBack;

    public static synchronized LinkConnectControl getInstance() {
        if (instance == null) {
            instance = new LinkConnectControl();
        }
        return instance;
    }

    public void connect(Context context, final CastDeviceInfo device, final CastDeviceCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    Socket socket = new Socket();
                    socket.connect(new InetSocketAddress(device.getDeviceIp(), device.getPort()), 3000);
                    socket.setSoTimeout(3000);
                    connection = socket;
                    ok = true;
                } catch (Exception e) {
                    connection = null;
                }
                if (callBack != null) {
                    callBack.onCastDeviceConnect(device, ok);
                }
            }
        }, "cast-connect").start();
    }

    /** Sends a request and returns the receiver's answer up to its blank line, or "" on failure. */
    synchronized String sendRequest(byte[] request) {
        if (connection == null) {
            return "";
        }
        try {
            OutputStream out = connection.getOutputStream();
            out.write(request);
            out.flush();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) != -1) {
                answer.write(c);
                if (answer.toString("UTF-8").endsWith("\r\n\r\n")) {
                    break;
                }
            }
            String text = answer.toString("UTF-8");
            if (transportCallBack != null) {
                transportCallBack.onTransportData(text);
            }
            return text;
        } catch (Exception e) {
            return "";
        }
    }

    private void post(PlaybackListener listener, int type, final String path, final String body) {
        new CastTask(listener, type) {
            @Override
            public Object execute() {
                byte[] content = body.getBytes();
                String request = "POST " + path + " HTTP/1.1\r\nUser-Agent: HappyCast3,1\r\nDeviceType: Android\r\n"
                        + "Content-Length: " + content.length + "\r\n\r\n" + body;
                return sendRequest(request.getBytes()).contains("200 OK");
            }
        }.start();
    }

    public boolean isConnected() {
        return connection != null;
    }

    public boolean hasWebPush() {
        return isConnected();
    }

    public boolean supportsMusicPush() {
        return isConnected();
    }

    public void setDeviceCallBack(DeviceCallBack callBack) {
        deviceCallBack = callBack;
    }

    public void setTransportCallBack(TransportCallBack callBack) {
        transportCallBack = callBack;
    }

    public void pushMedia(PlaybackListener l, int type, String url, int position) {
        post(l, type, "/play", "Content-Location: " + url + "\nStart-Position: " + position + "\n");
    }

    public void pushMusic(PlaybackListener l, int type, String url, int position) {
        post(l, type, "/play-music", "Content-Location: " + url + "\nStart-Position: " + position + "\n");
    }

    public void stopPlay(PlaybackListener l, int type) {
        new StopRequestTask(this, l, type).start();
    }

    public void setBackgroundPlay(PlaybackListener l, int type, boolean background) {
        post(l, type, "/background", String.valueOf(background));
    }

    public void changeVolume(PlaybackListener l, int type, boolean up) {
        post(l, type, up ? "/volume-up" : "/volume-down", "");
    }

    public void setVolume(PlaybackListener l, int type, int volume) {
        post(l, type, "/volume", String.valueOf(volume));
    }

    public void playNext(PlaybackListener l, int type, String url, String nextUrl) {
        post(l, type, "/next", nextUrl);
    }

    public void controlPlay(PlaybackListener l, int type, boolean play) {
        post(l, type, "/rate?value=" + (play ? "1.0" : "0.0"), "");
    }

    public void seek(PlaybackListener l, int type, int seconds) {
        post(l, type, "/scrub?position=" + seconds, "");
    }

    public void sendRemoteKey(PlaybackListener l, int type, String keyEvent) {
        post(l, type, "/key", keyEvent);
    }

    public void sendOtherBeans(PlaybackListener l, int type, List<MessageBean> beans, int dataType) {
        post(l, type, "/danmaku?type=" + dataType, String.valueOf(beans == null ? 0 : beans.size()));
    }

    public void sendOtherBean(PlaybackListener l, int type, MessageBean bean, int dataType) {
        post(l, type, "/danmaku?type=" + dataType, bean == null ? "" : bean.getContent());
    }

    public void sendUserBeans(PlaybackListener l, int type, List<MessageBean> beans, int dataType) {
        post(l, type, "/danmaku-user?type=" + dataType, String.valueOf(beans == null ? 0 : beans.size()));
    }

    public void sendUserBean(PlaybackListener l, int type, MessageBean bean, int dataType) {
        post(l, type, "/danmaku-user?type=" + dataType, bean == null ? "" : bean.getContent());
    }

    public void setWebPushVisibility(PlaybackListener l, int type, boolean show) {
        post(l, type, "/danmaku-set?visible=" + show, "");
    }

    public void setWebPushPlay(PlaybackListener l, int type, boolean pause) {
        post(l, type, "/danmaku-set?pause=" + pause, "");
    }

    public void setWebPushIsBottom(PlaybackListener l, int type, boolean bottom) {
        post(l, type, "/danmaku-set?bottom=" + bottom, "");
    }

    public void setWebPushMaxLine(PlaybackListener l, int type, int lines) {
        post(l, type, "/danmaku-set?lines=" + lines, "");
    }

    public void setWebPushAlpha(PlaybackListener l, int type, int alpha) {
        post(l, type, "/danmaku-set?alpha=" + alpha, "");
    }

    public void setWebPushSpeed(PlaybackListener l, int type, float speed) {
        post(l, type, "/danmaku-set?speed=" + speed, "");
    }

    public void setWebPushOverlap(PlaybackListener l, int type, boolean overlap) {
        post(l, type, "/danmaku-set?overlap=" + overlap, "");
    }

    public void setWebPushSize(PlaybackListener l, int type, int size) {
        post(l, type, "/danmaku-set?size=" + size, "");
    }

    public synchronized void release() {
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (Exception ignored) {
        }
        connection = null;
        instance = null;
    }
}
