/*
 * Static stream and file helpers: read a whole stream or a byte range into an array, read or write
 * text with a charset that defaults to UTF-8, copy one stream to another, and delete files or
 * directory trees recursively. The read, write and copy methods leave the caller's streams open
 * and close only their own in-memory buffers. closeQuietly ignores any failure on close.
 */
package com.ximalaya.ting.android.util;

import android.database.Cursor;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

public class IoUtils {
	
	private IoUtils() {
	}

	/**
	 * Catches Throwable, so even errors raised by close are swallowed; null is a no-op.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Throwable t) {
			}
		}
	}
	
	/**
	 * Same behaviour for a database Cursor.
	 */
	public static void closeQuietly(Cursor cursor) {
		if (cursor != null) {
			try {
				cursor.close();
			} catch (Throwable t) {
			}
		}
	}
	

	/**
	 * Reads in 1024-byte chunks until read returns -1 and leaves the caller's stream open.
	 */
	public static byte[] readBytes(InputStream in) throws IOException {
		if (!(in instanceof BufferedInputStream)) {
			in = new BufferedInputStream(in);
		}
		ByteArrayOutputStream os = null;
		try {
			os = new ByteArrayOutputStream();
			
			byte[] buffer = new byte[1024];
			int readLen;
			while ((readLen = in.read(buffer)) != -1) {
				os.write(buffer, 0, readLen);
			}
			return os.toByteArray();
		} finally {
			closeQuietly(os);
		}
	}
	
	public static byte[] readBytes(InputStream input, long skip, long len) throws IOException {
		long offset = skip;
		if (offset > 0) {
			// skip may move fewer bytes than requested, so it is repeated; it stops once skip
			// returns 0 or less, and reading then starts wherever skipping stopped.
			while (offset > 0) {
				long temp = input.skip(offset);
				if (temp <= 0) {
					break;
				}
				offset -= temp;
			}
		}
		
		ByteArrayOutputStream output = null;
		try {
			output = new ByteArrayOutputStream();
			// Reads up to len bytes one at a time, stopping at end of stream. For example, skip 10
			// and len 4 returns bytes 10 to 13.
			for (int i = 0; i < len; i++) {
				int b = input.read();
				if (b == -1) {
					break;
				}
				output.write(b);
			}
			return output.toByteArray();
		} finally {
			closeQuietly(output);
		}
	}

	public static String readStr(InputStream in) throws IOException {
		return readStr(in, UTF_8);
	}
	
	public static String readStr(InputStream in, String charsetName) throws IOException {
		// A null or empty charset name falls back to UTF-8.
		if(TextUtils.isEmpty(charsetName)) {
			charsetName = UTF_8;
		}
		if (!(in instanceof BufferedInputStream)) {
			in = new BufferedInputStream(in);
		}
		// Bytes are decoded by the reader, so multi-byte characters split across buffer reads
		// still decode correctly.
		Reader reader = new InputStreamReader(in, charsetName);
		StringBuilder builder = new StringBuilder();
		char[] chars = new char[1024];
		int readLen = -1;
		while ((readLen = reader.read(chars)) >= 0) {
			builder.append(chars, 0, readLen);
		}
		return builder.toString();
	}
	
	public static void writeStr(OutputStream out, String str) throws IOException {
		writeStr(out, str, UTF_8);
	}
	
	public static void writeStr(OutputStream out, String str, String charsetName) throws IOException {
		if(TextUtils.isEmpty(charsetName)) {
			charsetName = UTF_8;
		}
		// Flushes but does not close the writer, because closing it would also close out.
		Writer writer = new OutputStreamWriter(out, charsetName);
		writer.write(str);
		writer.flush();
	}

	public static void copy(InputStream in, OutputStream out) throws IOException {
		if (!(in instanceof BufferedInputStream)) {
			in = new BufferedInputStream(in);
		}
		// Wrapping out in a buffer makes the final flush necessary to push the last bytes through;
		// neither stream is closed.
		if (!(out instanceof BufferedOutputStream)) {
			out = new BufferedOutputStream(out);
		}
		
		byte[] buffer = new byte[1024];
		int readLen;
		while ((readLen = in.read(buffer)) != -1) {
			out.write(buffer, 0, readLen);
		}
		out.flush();
	}
	
	/**
	 * Same as deleteFileOrDir on new File(path); a path that does not exist counts as success.
	 */
	public static boolean deleteFileOrDirByPath(String path) {
		File file = new File(path);
		boolean bool = true;
		if (file == null || !file.exists()) {
			return bool;
		}
		if (file.isFile()) {
			bool = file.delete();
		} else {
			File[] files = file.listFiles();
			if (files != null) {
				for (File f : files) {
					deleteFileOrDir(f);
				}
			}
			bool = file.delete();
		}
		return bool;
	}
	
	/**
	 * Children are deleted first because File.delete fails on a non-empty directory; their results
	 * are ignored, so the return value only reports whether this file or directory itself was
	 * deleted.
	 */
	public static boolean deleteFileOrDir(File file) {
		boolean bool = true;
		if (file == null || !file.exists()) {
			return bool;
		}
		if (file.isFile()) {
			bool = file.delete();
		} else {
			File[] files = file.listFiles();
			if (files != null) {
				for (File f : files) {
					deleteFileOrDir(f);
				}
			}
			bool = file.delete();
		}
		return bool;
	}
	
	/**
	 * Default charset name for the read and write helpers.
	 */
	private static final String UTF_8 = "UTF-8";

}
