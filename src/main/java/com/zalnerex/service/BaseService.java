/*
 * Base for services whose availability is tracked per class id: subclasses implement checkStatus,
 * and this class runs those checks, stores the results and resolves service addresses.
 * syncCheckStatus(int[]) hands one task per id to a shared thread pool. Each task blocks until
 * checkStatus reports through its callback, and the caller waits on a latch until all tasks have
 * finished. Results live in a concurrent map keyed by class id that belongs to each instance,
 * while the observer set is static and shared by every instance. setServiceStatus writes the same
 * map and notifies observers only when the enabled flag flips.
 */
package com.zalnerex.service;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.xh.xhcore.common.http.BaseMicroServer;
import com.xh.xhcore.common.http.XHMicroServerV2;
import com.xh.xhcore.common.http.XHMicroServerV3;
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestOkHttpProxy;
import com.xh.xhcore.common.util.XHLog;
import com.zalnerex.service.thread.ServiceThreadPoolExecutor;
import com.zalnerex.service.utils.ServiceLog;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.jetbrains.annotations.NotNull;

/**
 * 服务基类
 * 提供：检测服务状态 以及 服务地址获取
 * 可以检查单个或者多个服务状态，检测多个时，在线程池中并发检测并等待全部结束
 */
public abstract class BaseService {

    private final static String TAG = "BaseService";

    /** 当前服务状态 key=class_id */
    private final Map<Integer, ServiceStatus> serverStatusMap = new ConcurrentHashMap<>();

    /** 服务状态变化的观察者 */
    private final static Set<ServiceObserver> OBSERVER_SET = new HashSet<>();

    /**
     * Supplies the service type for every address lookup and status record, and the timeout read
     * each time a request is built.
     */
    private ServiceConfig serviceConfig;

    public BaseService(@NotNull ServiceConfig serviceConfig) {
        this.serviceConfig = serviceConfig;
    }

    protected ServiceConfig getServiceConfig() {
        return serviceConfig;
    }

    /**
     * 获取当前服务类型
     * @return
     */
    public String getServiceType() {
        return serviceConfig.getServiceType();
    }

    /**
     * 获取当前课堂所有服务状态
     * @return
     */
    public Map<Integer, ServiceStatus> getServerStatusMap() {
        return serverStatusMap;
    }

    /**
     * 获取当前班级服务状态
     * @return
     */
    @Nullable
    public ServiceStatus getServiceStatus(int classId) {
        return serverStatusMap.get(classId);
    }

    /**
     * 设置当前服务状态，班级id为当前课堂
     * @param status
     * @return
     */
    public ServiceStatus setServiceStatus(int classId, boolean status) {
        return setServiceStatus(classId, status, "");
    }

    public ServiceStatus setServiceStatus(int classId, boolean status, String message) {
        ServiceStatus serviceStatus = getServiceStatus(classId);
        if (null == serviceStatus) {
            // A first status is created already holding the requested value, so isChanged below is
            // false and observers are not called; e.g. setting class 5 to true with no entry gives
            // isChanged = (true != true) = false.
            serviceStatus = new ServiceStatus(getServiceType(), status);
            serviceStatus.setClassId(classId);
        }

        // 设置返回信息
        serviceStatus.setMessage(message);

        // Compared before setEnable overwrites the flag; an entry at false set to true gives
        // isChanged true and notifies every observer.
        boolean isChanged = serviceStatus.isEnable() != status;
        serviceStatus.setEnable(status);
        serverStatusMap.put(classId, serviceStatus);

        ServiceLog.logServiceStatus(serviceStatus);

        // 回掉观察者
        if (isChanged) {
            // Listeners run on the calling thread while the set's lock is held, so addObserver and
            // removeObserver on other threads wait until every listener returns.
            synchronized (OBSERVER_SET) {
                for (ServiceObserver listener : OBSERVER_SET) {
                    listener.onStatusChanged(serviceStatus);
                }
            }
        }

        return serviceStatus;
    }

    /**
     * 服务是否可用
     * @param classId
     * @return
     */
    public boolean isServerEnable(int classId) {
        return ServiceStatus.isServerEnable(getServiceStatus(classId));
    }

    /**
     * 同步检测多个班级的服务状态
     * @param classIds 班级id
     * @return
     */
    public Map<Integer, ServiceStatus> syncCheckStatus(final int[] classIds) {
        // A null array skips checking and returns the current map; an empty array makes a
        // zero-count latch, so await returns at once.
        if (null != classIds) {
            // 在线程池中逐个检测，等待全部检测结束后返回
            final CountDownLatch countDownLatch = new CountDownLatch(classIds.length);
            // One pool task per id; a repeated id is checked twice, and whichever check finishes
            // last leaves its status in the map.
            for (final int classId : classIds) {
                ServiceThreadPoolExecutor.getInstance()
                        .execute(new Runnable() {
                            @Override
                            public void run() {
                                syncCheckStatus(classId);
                                // Counted down after the single check returns, including when it
                                // caught an exception, so one failing id does not hold up the
                                // latch.
                                countDownLatch.countDown();
                            }
                        });
            }
            try {
                // On interrupt the flag is restored, and the map is returned while checks may still
                // be running.
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }
        // The live map is returned, not a copy, so callers see later updates.
        return serverStatusMap;
    }

    /**
     * 检查指定服务的状态
     * @param classId
     */
    @Nullable
    private ServiceStatus syncCheckStatus(final int classId) {
        XHLog.i("BaseService", "开始检查服务 %s: %d ", serviceConfig.getServiceType(), classId);
        // Blocks this pool thread until the subclass calls onFinish, turning the callback-based
        // check into a synchronous one.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        try {
            checkStatus(classId, new ServiceCallback.ServerCheck() {
                @Override
                public void onFinish(@NonNull ServiceStatus status) {
                    // Stored directly rather than through setServiceStatus, so no observer is
                    // notified and nothing is logged from this path.
                    serverStatusMap.put(classId, status);
                    countDownLatch.countDown();
                }
            });
            countDownLatch.await();
        } catch (Exception e) {
            // If checkStatus throws, the await is skipped and the previous entry, possibly null,
            // is returned.
            e.printStackTrace();
        }
        return getServiceStatus(classId);
    }

    /**
     * 检查指定服务的状态
     * @param classId 当前课堂id
     * @param check 同步调用，需要结果
     * @throws Exception 检测过程中发生的异常
     *
     */
    protected abstract void checkStatus(int classId, @NotNull ServiceCallback.ServerCheck check) throws Exception;

    /**
     * A positive classId selects the per-class V3 lookup; zero or a negative id falls back to the
     * type-only V2 lookup.
     */
    private BaseMicroServer.ServerUrlUnify getServiceUrl(int classId) {
        // 有课堂id时，根据课堂id获取地址
        if (classId > 0) {
            return XHMicroServerV3.getInstance().getServerUrl(getServiceType(), classId);
        }

        return XHMicroServerV2.getInstance().getServerUrl(getServiceType());
    }

    /**
     * 切换到备用服务器
     * @param classId 课堂id
     * @return
     */
    protected boolean nextMicro(int classId) {
        // Switches to the backup address of the same lookup chosen by getServiceUrl for this
        // classId.
        return getServiceUrl(classId).nextMicro();
    }

    /**
     * 获取域名或者IP
     * @param classId
     * @return
     */
    protected String getDomainOrIp(int classId) {
        return formatUrl(getServiceUrl(classId).getDomainOrIp());
    }

    /**
     * 获取当前服务地址，需要拼接子path
     * @return 返回服务地址
     */
    protected String getMicroUrl(int classId, String path) {
        // An empty or null address yields null, so callers must check the result; path is appended
        // with no separator added.
        if (TextUtils.isEmpty(getServiceUrl(classId).getUrl())) {
            XHLog.e(TAG, "获取服务地址为空");
            return null;
        }
        return formatUrl(getServiceUrl(classId).getUrl()) + path;
    }

    private String formatUrl(String url) {
        return !TextUtils.isEmpty(url) && !url.toLowerCase().startsWith("http") ? "http://" + url : url;
    }

    /**
     * 添加服务监听
     * @param listener 监听对象
     */
    public static void addObserver(ServiceObserver listener) {
        synchronized (OBSERVER_SET) {
            // The set is a HashSet, so adding the same listener twice registers it once.
            OBSERVER_SET.add(listener);
        }
    }

    /**
     * 移除监听对象
     * @param listener
     */
    public static synchronized void removeObserver(ServiceObserver listener) {
        synchronized (OBSERVER_SET) {
            OBSERVER_SET.remove(listener);
        }
    }

    protected XHRequestOkHttpProxy post(String url) {
        return request(url).setMethod("POST");
    }

    protected XHRequestOkHttpProxy get(String url) {
        return request(url).setMethod("GET");
    }

    protected XHRequestOkHttpProxy request(String url) {
        // The timeout is read from the config on each call, so a later setTimeoutMillis affects
        // only requests built afterwards.
        return ServiceHttpClient.request(url)
                .setTimeout(serviceConfig.getTimeoutMillis());
    }
}
