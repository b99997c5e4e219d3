/*
 * Singleton that looks up service addresses at school level only, passing class 0 to the shared
 * store.
 */
package com.xh.xhcore.common.http;

/**
 * 学校级微服务地址
 */
public class XHMicroServerV2 extends BaseMicroServer {

    private static final XHMicroServerV2 INSTANCE = new XHMicroServerV2();

    public static XHMicroServerV2 getInstance() {
        return INSTANCE;
    }

    public ServerUrlUnify getServerUrl(String serviceCode) {
        return getServerUrlUnify(serviceCode, SCHOOL_CLASS_ID);
    }
}
