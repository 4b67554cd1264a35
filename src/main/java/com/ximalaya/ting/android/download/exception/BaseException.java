/*
 * A checked exception whose two constructors pass straight to Exception, the second keeping the
 * cause.
 */
package com.ximalaya.ting.android.download.exception;

/**
 * The failure a TaskCallback receives.
 */
public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
