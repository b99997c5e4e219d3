package com.xh.networkclient.common;

/**
 * 网络库常量
 */
public class CommonUtils {

    /** 请求成功时 NetworkCallback.onEvent 的 code（HTTP 200） */
    public static int baseCode = 200;
}
