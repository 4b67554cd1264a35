/*
 * Static helpers for download bookkeeping: joining a collection into a comma-separated string,
 * looking up values for a list of keys, naming a temp file, formatting byte counts, and creating
 * fresh empty collections.
 */
package com.ximalaya.ting.android.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DownloadUtils {
	
	/**
	 * Commas go only between elements, e.g. [1, 2, 3] gives "1,2,3"; null or empty gives "".
	 */
	public static String converToString(Collection list) {
		String str = "";
		if (list != null && list.size() > 0) {
			Iterator iter = list.iterator();
			int i = 0;
			while (iter.hasNext()) {
				if (i == (list.size() - 1)) {
					str += iter.next();
					break;
				}
				str += iter.next();
				str += ",";
				++i;
			}
		}
		return str;
	}

	/**
	 * One result per key in key order, with null where a key is missing; null or empty inputs give
	 * a new empty list.
	 */
	public static <T, E> List<T> getListFromMapByKeys(List<E> temps, Map<E, T> maps) {
		List<T> ts;
		if (temps == null || temps.isEmpty() || maps == null || maps.isEmpty()) {
			ts = emptyList();
		} else {
			ts = new ArrayList<T>();
			for (E e : temps) {
				T t = maps.get(e);
				ts.add(t);
			}
		}
		return ts;
	}
	
	public static String tempPathByDownloadSavePath(String downloadPath) {
		return downloadPath + ".tmp";
	}
	
	// 最优化处理文件大小
	public static String getFriendlyFileSize(double filesize) {
		String bf;
		if (filesize < 1024) {
			bf = String.format("%.2f", filesize) + "B";
		} else {
			filesize = filesize / 1024;
			if (filesize < 1024) {
				bf = String.format("%.2f", filesize) + "KB";
			} else {
				filesize = filesize / 1024;
				if (filesize < 1024) {
					bf = String.format("%.2f", filesize) + "MB";
				} else {
					filesize = filesize / 1024;
					bf = String.format("%.2f", filesize) + "G";
				}
			}
		}
		return bf;
	}

	/**
	 * These return a new mutable collection on each call, so callers may add to the result.
	 */
	public static final <T> Set<T> emptySet() {
		return new HashSet<T>();
	}

	public static final <T> List<T> emptyList() {
		return new ArrayList<T>();
	}

	public static final <K, V> Map<K, V> emptyMap() {
		return new HashMap<K, V>();
	}
}
