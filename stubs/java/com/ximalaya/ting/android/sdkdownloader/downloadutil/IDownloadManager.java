package com.ximalaya.ting.android.sdkdownloader.downloadutil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the audio-album SDK's downloader (com.ximalaya.ting.android.sdkdownloader), which no
 * registry serves: only the size-precision marker that DownloadManager names (G 1, KB 2, MB 3,
 * B 4, Auto 5).
 */
public interface IDownloadManager {

    @Retention(RetentionPolicy.SOURCE)
    @interface DownloadSizePrecision {
    }
}
