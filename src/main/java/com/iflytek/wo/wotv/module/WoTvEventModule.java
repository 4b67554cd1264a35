package com.iflytek.wo.wotv.module;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.iflytek.wo.wotv.R;

/**
 * The app's "event" module for the voice search pages: when the recognizer can't record, it tells
 * the user to let the app use the microphone.
 */
public class WoTvEventModule extends WXEventModule {

    @Override
    public void showDialog(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.wotv_record_failed)
                .setPositiveButton(R.string.wotv_ok, null)
                .show();
    }
}
