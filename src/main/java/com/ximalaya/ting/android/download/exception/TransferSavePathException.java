package com.ximalaya.ting.android.download.exception;

/**
 * Downloaded files could not be moved to the new save path.
 */
public class TransferSavePathException extends BaseException {
    public TransferSavePathException(String message, Throwable cause) {
        super(message, cause);
    }
}
