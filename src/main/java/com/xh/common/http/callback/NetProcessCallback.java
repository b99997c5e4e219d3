/*
 * Receives a reply's payload as Object; callers here parse data.toString().
 */
package com.xh.common.http.callback;

/**
 * 下载数据回调后的处理
 */

public interface NetProcessCallback {

    void dataProcessor(Object data);

}
