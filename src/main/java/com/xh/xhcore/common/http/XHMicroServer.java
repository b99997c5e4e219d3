/*
 * Fetches the micro-service address list and stores it in BaseMicroServer. The API version comes
 * from the app config and defaults to V3, and the app code and user id go in the query. On
 * success, each service's addresses are grouped by service code and class, replace all stored
 * addresses and clear the cached current addresses. The caller's callback then gets the parsed
 * list. Failures are logged and forwarded together with the business error message.
 */
package com.xh.xhcore.common.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.xh.xhcore.common.base.XhBaseApplication;
import com.xh.xhcore.common.config.IXHAppConfig;
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy;
import com.xh.xhcore.common.util.XHLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 微服务地址列表：从微服务地址服务取得各服务（按班级）的地址
 */
public class XHMicroServer extends BaseMicroServer {

    private static final String TAG = "XHMicroServer";
    /** 微服务地址服务 */
    public static final String MICRO_SERVER_HOST = "http://microservice.example";

    private static final XHMicroServer INSTANCE = new XHMicroServer();

    public static XHMicroServer getInstance() {
        return INSTANCE;
    }

    /**
     * GET {MICRO_SERVER_HOST}/api/{v2|v3}/microservices?appCode=..&userId=..，
     * 成功时保存地址并回调 success(MicroServiceList)，失败时回调 failed（主线程）
     */
    public void getMicroServiceIPListWithRESTFul(final XHRequestCallBack.HttpCallBack<Object> callback) {
        // V3 is kept when the application or its config gives no version.
        IXHAppConfig.MicroServerVersion version = IXHAppConfig.MicroServerVersion.V3;
        Map<String, String> query = new HashMap<>();
        if (XhBaseApplication.mContext instanceof XhBaseApplication) {
            XhBaseApplication app = (XhBaseApplication) XhBaseApplication.mContext;
            if (app.getXHAppConfig() != null && app.getXHAppConfig().getMicroServerVersion() != null) {
                version = app.getXHAppConfig().getMicroServerVersion();
            }
            // Query parameters are added only when the application is an XhBaseApplication.
            query.put("appCode", app.getC());
            query.put("userId", app.getM());
        }
        // The enum name is lower-cased, so V3 gives /api/v3/microservices.
        String url = MICRO_SERVER_HOST + "/api/" + version.name().toLowerCase() + "/microservices";
        XHRequestProxy.createOkHttp()
                .setUrl(url)
                .setMethod("GET")
                .setBodyData(query)
                .setCallback(new XHRequestCallBack.HttpCallBack<MicroServiceList>() {
                    @Override
                    public void success(MicroServiceList list) {
                        // A missing list is routed into this callback's own failed, so the caller
                        // sees a parse error code.
                        if (list == null || list.services == null) {
                            failed(XHRequestProxy.ERROR_CODE_PARSE, "微服务地址列表为空");
                            return;
                        }
                        Map<String, List<String>> urls = new HashMap<>();
                        for (MicroService service : list.services) {
                            // Entries without a code or an address list are skipped.
                            if (service == null || TextUtils.isEmpty(service.serviceCode) || service.urls == null) {
                                continue;
                            }
                            String key = key(service.serviceCode, service.classId);
                            List<String> serviceUrls = urls.get(key);
                            if (serviceUrls == null) {
                                serviceUrls = new ArrayList<>();
                                urls.put(key, serviceUrls);
                            }
                            // Entries that share a service code and class are merged in arrival
                            // order, so the first entry's first address stays the primary.
                            serviceUrls.addAll(service.urls);
                        }
                        // The addresses are stored before the caller is told, so lookups made from
                        // callback.success already see them.
                        setServiceUrls(urls);
                        XHLog.i(TAG, "micro services: %s", new Gson().toJson(list));
                        if (callback != null) {
                            callback.success(list);
                        }
                    }

                    @Override
                    public void failed(int code, String msg) {
                        XHLog.e(TAG, "micro services failed: %s %s", code, msg);
                        if (callback != null) {
                            // The error body recorded on this inner callback is copied to the
                            // caller's callback before failed is called.
                            callback.setBusinessErrorMsg(getBusinessErrorMsg());
                            callback.failed(code, msg);
                        }
                    }
                })
                .request();
    }

    /**
     * 微服务地址列表接口的响应
     */
    public static class MicroServiceList {
        public List<MicroService> services;
    }

    public static class MicroService {
        /** 服务编码，如 SA105003 */
        public String serviceCode;
        /** 班级编号，0 为学校级 */
        public int classId;
        /** 地址列表，第一个为主地址，其余为备用 */
        public List<String> urls;
    }
}
