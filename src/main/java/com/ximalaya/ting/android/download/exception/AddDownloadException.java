package com.ximalaya.ting.android.download.exception;

/**
 * Tracks could not be added to the download queue.
 */
public class AddDownloadException extends BaseException {
    public AddDownloadException(String message) {
        super(message);
    }

    public AddDownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
