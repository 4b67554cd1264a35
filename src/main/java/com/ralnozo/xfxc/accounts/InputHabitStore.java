/*
 * Holds in a static field whether input defaults to voice or text, starting as voice. It saves or
 * restores that choice under the "habit" key of a private preferences file.
 */
package com.ralnozo.xfxc.accounts;

import android.content.Context;
import android.content.SharedPreferences;

public class InputHabitStore {
	public static final String TEXT_TYPE = "texttype";
	public static final String VOICE_TYPE = "voicetype";
	private static String type = VOICE_TYPE;
	private static final String Habit = "habit";

	public static void setVoiceType() {
		type = VOICE_TYPE;
	}

	public static void setTextType() {
		type = TEXT_TYPE;
	}

	public static boolean IsVoiceType() {
		return type.equals(VOICE_TYPE);
	}

	public static void saveHabitToSharedPreferences(Context context) {
		try {
			SharedPreferences settings = context.getSharedPreferences(Habit, Context.MODE_PRIVATE);

			SharedPreferences.Editor editor = settings.edit();
			editor.putString("habit", type);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void getHabitFromSharedPreferences(Context context) {
		try {
			SharedPreferences settings = context.getSharedPreferences(Habit, Context.MODE_PRIVATE);
			// A missing value falls back to voice, matching the field's initial value.
			type = settings.getString("habit", VOICE_TYPE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
