package com.zalnerex.service;

import android.support.annotation.NonNull;

/**
 * 服务回调接口
 */
public interface ServiceCallback {

    /**
     * 请求回调
     */
    interface Request {

        /**
         * 请求成功
         */
        void onSuccess(String responseStr);

        /**
         * 请求失败
         */
        void onError(int errorCode, String error);
    }

    /**
     * 服务器检测监听
     */
    interface ServerClusterCheck {
        /**
         * 检测结束
         * @param serviceCluster 服务集合
         */
        void onFinish(ServiceCluster serviceCluster);
    }

    /**
     * 服务器检测监听
     */
    interface ServerCheck {
        /**
         * 检测结束
         * @param serviceStatus 服务状态
         */
        void onFinish(@NonNull ServiceStatus serviceStatus);
    }
}
