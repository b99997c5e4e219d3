/*
 * Keeps a process-wide registry of BaseService instances keyed by service type, plus one
 * background HandlerThread that is started when the class loads. A status check asks every
 * registered service and merges each result into one ServiceCluster. The async variant runs that
 * same synchronous check on the work thread and calls the callback on that thread.
 */
package com.zalnerex.service;

import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public class ServiceManager {

    private static volatile ServiceManager serviceManager;
    /**
     * Static, so every caller shares one registry; registering a second service with the same type
     * replaces the first.
     */
    private static ConcurrentHashMap<String, BaseService> SERVICES = new ConcurrentHashMap<>();

    private static HandlerThread workThread = new HandlerThread("server_work_thread");
    private static final Handler WORK_HANDLER;

    static {
        // Started in the static initializer so the thread's looper already exists when
        // WORK_HANDLER is built from it.
        workThread.start();
        WORK_HANDLER = new Handler(workThread.getLooper());
    }

    public static ServiceManager getInstance() {
        if (serviceManager == null) {
            synchronized (ServiceManager.class) {
                if (serviceManager == null) {
                    serviceManager = new ServiceManager();
                }
            }
        }
        return serviceManager;
    }

    public void addCustomService(BaseService service) {
        SERVICES.put(service.getServiceType(), service);
    }

    public void clearAllServices() {
        SERVICES.clear();
    }

    public void asyncCheckServiceCluster(@NotNull final ServiceRequest request, @Nullable final ServiceCallback.ServerClusterCheck callBack) {
        WORK_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                ServiceCluster cluster = syncCheckServiceStatus(request);
                if (callBack != null) {
                    callBack.onFinish(cluster);
                }
            }
        });
    }

    public ServiceCluster syncCheckServiceStatus(@NotNull ServiceRequest request) {
        int[] classIds = request.classIds;
        ServiceCluster cluster = new ServiceCluster();
        // With no class ids or no registered services, an empty cluster is returned and no service
        // is queried.
        if (classIds == null || classIds.length <= 0 || SERVICES.isEmpty()) {
            return cluster;
        }
        for (BaseService service : SERVICES.values()) {
            // Each service runs its check synchronously, one after another, on the calling thread.
            ServiceCluster.updateServerStatus(cluster, service.syncCheckStatus(classIds));
        }
        return cluster;
    }

    public BaseService getCustomService(@NotNull String serviceType) {
        return SERVICES.get(serviceType);
    }
}
