/*
 * Opens a file in whatever app handles its type. The extension gives the MIME type, with a
 * fallback to any type. A FileProvider address under the package's ".installapk" authority lets
 * the chosen app read the file. A toast reports when no app takes the intent.
 */
package com.ralnozo.xfxc.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.util.Locale;

/**
 * Opens a downloaded file in the app the system picks for its type.
 */
public class FileOpenUtils {

	public static void openFile(File file, Context context) {
		String name = file.getName();
		// Takes the text after the last dot, lowercased, so "Report.PDF" gives "pdf". A name
		// without a dot gives the whole name, since lastIndexOf returns -1.
		String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".installapk", file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, type == null ? "*/*" : type);
		// NEW_TASK lets a non-activity context start the intent, and the read grant lets the
		// receiving app open the provider address.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
		}
	}
}
