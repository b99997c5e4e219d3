/*
 * Checked exception carrying only a message; XHNetException extends it.
 */
package com.xh.common.http.exception;

/**
 *
 * 自定义异常
 */
public class CustomException extends Exception {

    public CustomException(String msg) {
        super(msg);
    }

}
