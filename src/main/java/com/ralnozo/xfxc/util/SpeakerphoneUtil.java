/*
 * Switches call audio between the loudspeaker and the earpiece and remembers the choice per
 * logged-in user in SharedPreferences. init reads the stored flag, defaulting to on, and applies
 * it. setSpeakerphoneOn changes AudioManager mode and routing and then saves the flag. The
 * preference file name includes AccountSession.getLoginUser().getID(), so a user must be logged in
 * for reading or saving to succeed.
 */
package com.ralnozo.xfxc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import com.ralnozo.xfxc.accounts.AccountSession;

/**
 * 扬声器
 */
public class SpeakerphoneUtil {
    /**
     * Prefix of the preference file name, to which the user ID is appended so each account keeps
     * its own setting.
     */
    private static final String SPEAK_PHONT_FLAG = "speak_phone";

    /**
     * 初始化扬声器
     *
     * @param context
     */
    public static void init(Context context) {
        boolean isSpeakerphoneOn = getSpeakerphoneFromSharedPreferences(context);
        // Applying the setting also writes it back to preferences.
        setSpeakerphoneOn(isSpeakerphoneOn, context);
    }

    /**
     * 设置扬声器
     *
     * @param isSpeaker
     */
    public static void setSpeakerphoneOn(boolean isSpeaker, Context context) {
        AudioManager am = null;
        try {
            am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (isSpeaker) {
                // Speaker mode unmutes the microphone, enables the loudspeaker and uses
                // MODE_NORMAL.
                am.setMicrophoneMute(false);
                am.setSpeakerphoneOn(true);
                am.setMode(AudioManager.MODE_NORMAL);
            } else {
                am.setSpeakerphoneOn(false);
                // Earpiece mode uses MODE_IN_COMMUNICATION.
                am.setMode(AudioManager.MODE_IN_COMMUNICATION);
                // Reads the voice-call stream's volume and sets the music stream to three times
                // that value.
                int maxVolume = am.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                am.setStreamVolume(AudioManager.STREAM_MUSIC, 3 * maxVolume, AudioManager.FLAG_PLAY_SOUND);
            }
            // Saved only after all audio calls succeed, so an exception above leaves the stored
            // value unchanged.
            saveSpeakerphoneOnToSharedPreferences(isSpeaker, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存扬声器设置
     *
     * @param isSpeakerphoneOn
     */
    public static void saveSpeakerphoneOnToSharedPreferences(boolean isSpeakerphoneOn, Context context) {
        try {
            SharedPreferences.Editor editor =
                    context.getSharedPreferences(SPEAK_PHONT_FLAG + AccountSession.getLoginUser().getID(), Context.MODE_PRIVATE).edit();
            editor.putBoolean("Speakerphone", isSpeakerphoneOn);
            // commit writes synchronously, and its success result is ignored.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从SharedPreferences中获取扬声器设置
     *
     * @return
     */
    public static boolean getSpeakerphoneFromSharedPreferences(Context context) {
        // Defaults to speaker on, both when nothing is stored and when the lookup throws.
        boolean isSpeakerphoneOn = true;
        try {
            SharedPreferences sbf =
                    context.getSharedPreferences(SPEAK_PHONT_FLAG + AccountSession.getLoginUser().getID(),
                            Context.MODE_PRIVATE);
            isSpeakerphoneOn = sbf.getBoolean("Speakerphone", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSpeakerphoneOn;
    }

}
