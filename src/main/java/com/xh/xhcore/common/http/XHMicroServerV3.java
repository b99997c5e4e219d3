/*
 * Singleton that looks up service addresses per class. The shared store falls back to school level
 * and then to the configured defaults.
 */
package com.xh.xhcore.common.http;

/**
 * 班级级微服务地址（班级没有时为学校级地址）
 */
public class XHMicroServerV3 extends BaseMicroServer {

    private static final XHMicroServerV3 INSTANCE = new XHMicroServerV3();

    public static XHMicroServerV3 getInstance() {
        return INSTANCE;
    }

    public ServerUrlUnify getServerUrl(String serviceCode, int classId) {
        return getServerUrlUnify(serviceCode, classId);
    }
}
