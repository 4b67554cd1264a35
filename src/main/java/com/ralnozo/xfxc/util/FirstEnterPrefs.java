/*
 * Keeps two first-launch flags, one for the main page and one for the disk page, as booleans in
 * the private "LoginName" preferences file. Each save writes one key, and each read returns true
 * until false has been saved. Any exception is printed and swallowed, so a failed read still
 * reports true.
 */
package com.ralnozo.xfxc.util;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstEnterPrefs {

    public static void saveMainData(boolean value, Context context) {

        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("LoginName", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isMainFirstEnter", value);//首页第一次启动
            // commit writes to disk synchronously, so a read right after this call sees the new
            // value.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean isMainFirstEnter(Context context) {
        // Stays true if reading throws, so a failure counts as a first entry.
        boolean isFirstEnter=true;
        try {
            SharedPreferences preferences = context.getSharedPreferences("LoginName",Context.MODE_PRIVATE);
            isFirstEnter=preferences.getBoolean("isMainFirstEnter",true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isFirstEnter;
    }

    public static void saveDiskData(boolean value, Context context) {

        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("LoginName", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // A separate key in the same file, so it is set independently of the main page flag.
            editor.putBoolean("isDiskFirstEnter", value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean isDiskFirstEnter(Context context) {
        boolean isFirstEnter=true;
        try {
            SharedPreferences preferences = context.getSharedPreferences("LoginName",Context.MODE_PRIVATE);
            isFirstEnter=preferences.getBoolean("isDiskFirstEnter",true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isFirstEnter;
    }

}
