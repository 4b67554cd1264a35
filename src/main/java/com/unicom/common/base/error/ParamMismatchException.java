/*
 * Checked exception for request parameters whose name and value counts differ.
 */
package com.unicom.common.base.error;

/**
 * 请求参数名与参数值个数不一致
 */
public class ParamMismatchException extends Exception {
    public ParamMismatchException() {
        super("params name and value do not match");
    }
}
