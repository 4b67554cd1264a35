/*
 * Takes the part of a URL between the last slash and the last dot, so .../media/clip.mp4 gives
 * clip, and returns null otherwise.
 */
package com.unicom.common.utils;

import android.text.TextUtils;

/**
 *	从URL中获取文件名（不含扩展名）
 */
public class FileNameUtils {
	
	public static String getFileNameFromUrl(String urlString) {
		String filename = null;
		if(!TextUtils.isEmpty(urlString)){
			int dot = urlString.lastIndexOf(".");
			int slash = urlString.lastIndexOf("/");
			// 最后一个点需位于最后一个斜杠之后，否则没有扩展名
			if(dot != -1 && slash != -1 && dot > slash){
				filename = urlString.substring(slash + 1, dot);
			}
		}
		return filename;
	}
}
