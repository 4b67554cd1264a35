/*
 * Persists JSONObjects as UTF-8 files in app-private storage, keyed by a name. getFileName builds
 * the same prefixed, package-suffixed name as the SharedPreferences helper, so save, load and
 * delete for one name all target one file. Loading returns null for a missing, empty or unreadable
 * file, and it deletes a file that does not parse.
 */
package com.welmerio.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonStorage {
	public static SharedPreferences getSharedPreferences(Context context, String name) {
		// Example: name "cfg" in package "p" gives "welmerio_cfg_p", the same string getFileName
		// yields for file storage.
		return context.getSharedPreferences("welmerio_" + name + "_" + context.getPackageName(), Context.MODE_PRIVATE);
	}

	public static void saveJson(Context context, JSONObject json, String name) {
		String fileName = getFileName(context, name);
		FileOutputStream stream = null;
		try {
			// MODE_PRIVATE without append truncates, so each save replaces the file's whole
			// previous contents.
			stream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			stream.write(json.toString().getBytes("UTF-8"));
			stream.flush();
		} catch (FileNotFoundException e) {
			// write failures are ignored
		} catch (IOException e) {
			// write failures are ignored
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static JSONObject loadJson(Context context, String name) {
		JSONObject json = null;
		FileInputStream stream = null;
		BufferedReader reader = null;
		try {
			stream = context.openFileInput(getFileName(context, name));
			reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
			StringBuffer buffer = new StringBuffer("");
			// readLine drops the line breaks, which is harmless for JSON because raw newlines can
			// only appear between tokens.
			for (;;) {
				String line = reader.readLine();
				if (line == null) break;
				buffer.append(line);
			}
			// An existing but empty file returns null without being deleted.
			if (0 == buffer.length()) {
				return json;
			}
			json = new JSONObject(buffer.toString());
		} catch (FileNotFoundException e) {
			// missing file yields null
		} catch (IOException e) {
			// read failure yields null
		} catch (JSONException e) {
			e.printStackTrace();
			// A file that fails to parse is removed, so the next load sees a missing file and
			// returns null.
			deleteJson(context, name);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The stream is closed again after the reader, which covers the case where building
			// the reader failed after the file was opened.
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return json;
	}

	public static void deleteJson(Context context, String name) {
		context.deleteFile(getFileName(context, name));
	}

	private static String getFileName(Context context, String name) {
		return "welmerio_" + name + "_" + context.getPackageName();
	}
}
