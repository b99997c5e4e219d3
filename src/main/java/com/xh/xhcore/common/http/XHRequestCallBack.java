/*
 * Holder for the three callback types used by xhcore requests: general requests, downloads and
 * uploads. HttpCallBack also carries a business error message. It works out from its subclass's
 * declaration which type the response body should be parsed into.
 */
package com.xh.xhcore.common.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * xhcore 网络请求回调
 */
public class XHRequestCallBack {

    /**
     * 普通请求回调。T 为 String（或未指定）时收到原始响应体，否则收到用 Gson 按 T 解析的对象。
     * 失败时 getBusinessErrorMsg() 为服务端返回的错误响应体（没有时为 null）。
     */
    public abstract static class HttpCallBack<T> {

        private String businessErrorMsg;

        public abstract void success(T t);

        public abstract void failed(int code, String msg);

        public String getBusinessErrorMsg() {
            return businessErrorMsg;
        }

        public void setBusinessErrorMsg(String businessErrorMsg) {
            this.businessErrorMsg = businessErrorMsg;
        }

        /**
         * 子类声明的 T，未声明时为 String
         */
        public Type getResponseType() {
            Class<?> clazz = getClass();
            // Walks up to the class that directly extends HttpCallBack, since only that class's
            // declaration names T.
            while (clazz != null && clazz.getSuperclass() != HttpCallBack.class) {
                clazz = clazz.getSuperclass();
            }
            if (clazz != null && clazz.getGenericSuperclass() instanceof ParameterizedType) {
                // For an anonymous new HttpCallBack<MicroServiceList>() {...}, the generic
                // superclass is HttpCallBack<MicroServiceList>, so MicroServiceList is returned. A
                // type such as List<Foo> comes back as a ParameterizedType.
                Type type = ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments()[0];
                if (type instanceof Class || type instanceof ParameterizedType) {
                    return type;
                }
            }
            // A raw subclass, or a T left as a type variable, yields String.
            return String.class;
        }
    }

    /**
     * 下载回调
     */
    public abstract static class XHDownloadCallBack {

        /** 文件下载完成，filePath 为保存路径 */
        public abstract void success(String filePath);

        public abstract void failed(int errorCode, String errorMsg);

        /** 以数据流方式下载时收到响应（响应体未读取） */
        public void successInner(Response response) {
        }

        /**
         * @param max      进度最大值（100）
         * @param progress 当前进度
         * @param speed    速度
         * @param unit     速度单位
         */
        public void onProgress(int max, double progress, double speed, String unit) {
        }
    }

    /**
     * 上传回调
     */
    public abstract static class XHUploadCallBack {

        /** code 为 HTTP 状态码，body 为服务端返回内容 */
        public abstract void success(int code, String body);

        public abstract void failed(int code, String msg);
    }
}
