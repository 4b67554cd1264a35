/*
 * Accepts directory entries whose names contain the given text anywhere, not only at the end.
 */
package mlab.android.speedvideo.sdk.upload;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 过滤文件名包含suffix的文件
 */
final class FileSuffixFilter implements FilenameFilter {
    private String suffix;
    /**
     * The manager argument is not stored; only the text is kept.
     */
    FileSuffixFilter(UploadTaskManager uploadTaskManager, String suffix) {
        this.suffix = suffix;
    }
    @Override
    public final boolean accept(File dir, String name) {
        return name != null && name.contains(suffix);
    }
}
