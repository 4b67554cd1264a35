/*
 * Wraps an Android MediaPlayer so callers create it with initPlayer, give it a source by Uri or by
 * file path, then call prepare to load it asynchronously. initPlayer must run first, since every
 * other call works on the player it creates. When loading finishes, onPrepared starts playback
 * itself and then passes the event to an optional listener. Exceptions from setting a source are
 * logged, not thrown. release frees the player and clears the field, so later prepare and stop
 * calls do nothing.
 */
package com.unicom.wotvvertical.ui.vr;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class VrVideoPlayer implements MediaPlayer.OnPreparedListener {
    protected MediaPlayer player;
    private Context context;
    private final String tag = VrVideoPlayer.class.getSimpleName();
    private MediaPlayer.OnPreparedListener preparedListener;

    public VrVideoPlayer(Context context) {
        this.context = context;
    }

    public void initPlayer() {
        player = new MediaPlayer();
        // Registering this object is what makes a prepared player start playing automatically in
        // onPrepared.
        player.setOnPreparedListener(this);
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                LogUtil.error(tag,"i:"+what+",i1:"+extra);
                // Returning false marks the error as unhandled, so MediaPlayer goes on to call any
                // completion listener.
                return false;
            }
        });
    }

    protected void setSourceUri(Uri uri) {
        try {
            Map<String, String> headerMap = new HashMap<String, String>();
            // Uses the shared agent string when it is neither null nor empty; otherwise it sends a
            // fixed default agent.
            if(!TextUtils.isEmpty(HttpRequestHelper.AGENT)) {
                LogUtil.error(tag,"添加头部："+HttpRequestHelper.AGENT);
                headerMap.put("User-Agent", HttpRequestHelper.AGENT);
            }else {
                LogUtil.error(tag,"添加头部： CoreMedia/EMVideoView");
                headerMap.put("User-Agent", "CoreMedia/EMVideoView");
            }
            headerMap.put("Accept-Encoding", "gzip");
            player.setDataSource(context, uri, headerMap);
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag,e);
        }
    }

    protected void setSourcePath(String path) {
        try {
            player.setDataSource(path);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    public void prepare() {
        // A started player must be stopped before prepareAsync is accepted again.
        stopIfPlaying();
        if(player!=null) {
            player.prepareAsync();
        }
    }

    private void stopIfPlaying() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    public void stop() {
        stopIfPlaying();
    }

    public void release() {
        if (player != null) {
            player.release();
        }
        player = null;
    }

    public void setPreparedListener(MediaPlayer.OnPreparedListener l) {
        this.preparedListener = l;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        player.start();
        if(preparedListener != null) {
            preparedListener.onPrepared(player);
        }
    }

}
