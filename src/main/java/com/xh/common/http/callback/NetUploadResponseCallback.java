/*
 * Upload reply hook taking a status code and a message.
 */
package com.xh.common.http.callback;

public interface NetUploadResponseCallback {

    void dataProcessor(int statusCode,String msg);
}
