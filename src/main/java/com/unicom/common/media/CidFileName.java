/*
 * Builds an MP4 file name from a URL's cid query parameter.
 */
package com.unicom.common.media;

import android.net.Uri;

/**
 * 使用cid作为文件名
 */
public class CidFileName {

    public String toMp4FileName(String url) {
        Uri uri = Uri.parse(url);
        String cid = uri.getQueryParameter("cid");
        // Without a cid parameter, the concatenation yields "null.mp4".
        return cid + ".mp4";
    }
}
