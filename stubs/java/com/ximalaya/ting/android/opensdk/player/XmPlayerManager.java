/*
 * Simulates playback on a main-thread Handler. playList copies the tracks, and playIndex resets
 * the position and fires onSoundSwitch and onSoundPrepared; play then fires onPlayStart and
 * schedules tick every 1000 ms. Each tick adds 1000 ms, capped at duration times 1000, so a
 * 3-second sound completes on the third tick; if hasNextSound allows, the next index then plays,
 * wrapping to 0 in loop mode. Listeners are iterated over a copy, so removing one mid-callback
 * cannot break the loop. The context argument, setCommonBusinessHandle and the ads-listener
 * methods are ignored, so no ad event ever arrives.
 */
package com.ximalaya.ting.android.opensdk.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.a.d_2;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.advertis.IXmAdsStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the audio-album SDK, which no registry serves: called members only.
 * The SDK's player, as a plain stand-in: it keeps the play list, the current sound and the play
 * position, and tells its listeners what a player would (switch, prepared, start, progress once a
 * second, pause, complete, stop), but makes no sound. It "connects" on init.
 */
public class XmPlayerManager {

    public interface IConnectListener {
        void onConnected();
    }

    private static XmPlayerManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IXmPlayerStatusListener> listeners = new ArrayList<IXmPlayerStatusListener>();
    private IConnectListener connectListener;
    private XmPlayListControl.PlayMode playMode = XmPlayListControl.PlayMode.PLAY_MODEL_LIST;
    private List<Track> playList = new ArrayList<Track>();
    private int index = -1;
    /** Milliseconds into the current sound. */
    private int position;
    private boolean playing;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            Track track = playList.get(index);
            int duration = track.getDuration() * 1000;
            position = Math.min(position + 1000, duration);
            for (IXmPlayerStatusListener l : copy()) {
                l.onPlayProgress(position, duration);
            }
            if (position < duration) {
                handler.postDelayed(this, 1000);
                return;
            }
            playing = false;
            for (IXmPlayerStatusListener l : copy()) {
                l.onSoundPlayComplete();
            }
            if (hasNextSound()) {
                playIndex(index + 1 < playList.size() ? index + 1 : 0);
            }
        }
    };

    public static XmPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new XmPlayerManager();
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            instance.handler.removeCallbacks(instance.tick);
            instance = null;
        }
    }

    public void init() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (connectListener != null) {
                    connectListener.onConnected();
                }
            }
        });
    }

    public void setOnConnectedListerner(IConnectListener listener) {
        connectListener = listener;
    }

    public void setCommonBusinessHandle(d_2 handle) {
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener listener) {
        listeners.add(listener);
    }

    public void removePlayerStatusListener(IXmPlayerStatusListener listener) {
        listeners.remove(listener);
    }

    public void addAdsStatusListener(IXmAdsStatusListener listener) {
    }

    public void removeAdsStatusListener(IXmAdsStatusListener listener) {
    }

    public void setPlayMode(XmPlayListControl.PlayMode mode) {
        playMode = mode;
    }

    /** Takes the list's sounds as the play list and plays the one at startIndex. */
    public void playList(TrackList list, int startIndex) {
        playList = new ArrayList<Track>(list.getTracks());
        playIndex(startIndex);
    }

    public PlayableModel getCurrSound() {
        return index >= 0 && index < playList.size() ? playList.get(index) : null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean hasPreSound() {
        return index > 0 || (playMode == XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP && !playList.isEmpty());
    }

    public boolean hasNextSound() {
        return index + 1 < playList.size()
                || (playMode == XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP && !playList.isEmpty());
    }

    public void playPre() {
        if (hasPreSound()) {
            playIndex(index > 0 ? index - 1 : playList.size() - 1);
        }
    }

    public void playNext() {
        if (hasNextSound()) {
            playIndex(index + 1 < playList.size() ? index + 1 : 0);
        }
    }

    public void play() {
        if (getCurrSound() != null && !playing) {
            playing = true;
            for (IXmPlayerStatusListener l : copy()) {
                l.onPlayStart();
            }
            handler.postDelayed(tick, 1000);
        }
    }

    public void pause() {
        if (playing) {
            playing = false;
            handler.removeCallbacks(tick);
            for (IXmPlayerStatusListener l : copy()) {
                l.onPlayPause();
            }
        }
    }

    public void stop() {
        playing = false;
        handler.removeCallbacks(tick);
        for (IXmPlayerStatusListener l : copy()) {
            l.onPlayStop();
        }
    }

    /** Moves the current sound's position to this fraction of its length. */
    public void seekToByPercent(float percent) {
        Track track = (Track) getCurrSound();
        if (track != null) {
            position = (int) (track.getDuration() * 1000 * percent);
        }
    }

    private void playIndex(int newIndex) {
        if (newIndex < 0 || newIndex >= playList.size()) {
            return;
        }
        handler.removeCallbacks(tick);
        playing = false;
        PlayableModel last = getCurrSound();
        index = newIndex;
        position = 0;
        for (IXmPlayerStatusListener l : copy()) {
            l.onSoundSwitch(last, playList.get(index));
        }
        for (IXmPlayerStatusListener l : copy()) {
            l.onSoundPrepared();
        }
        play();
    }

    private List<IXmPlayerStatusListener> copy() {
        return new ArrayList<IXmPlayerStatusListener>(listeners);
    }
}
