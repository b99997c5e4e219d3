/*
 * Collects ServiceStatus entries from several services in one concurrent map keyed by both service
 * type and class id, and answers availability queries by type, by class or by both. Keys are
 * strings such as createKey("X", 12) = "&X&_c12c", and the filtering methods match substrings of
 * those keys. The static updateServerStatus merges a BaseService status map into a cluster,
 * replacing entries that have the same key.
 */
package com.zalnerex.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

/**
 * 服务集合，用于存储各个服务的状态
 */
public class ServiceCluster {

    private final Map<String, ServiceStatus> serviceStatusMap = new ConcurrentHashMap<>();

    public Map<String, ServiceStatus> getServiceStatusMap() {
        // Returns a copy, so callers cannot add or remove the cluster's entries through it.
        return new HashMap<>(serviceStatusMap);
    }

    /**
     * 获取指定的class_id的服务状态
     * @param serviceType 服务类型
     * @param classId
     * @return
     */
    public ServiceStatus getServerStatus(@NotNull String serviceType, int classId) {
        return serviceStatusMap.get(createKey(serviceType, classId));
    }

    /**
     * 更新服务状态
     * @param serviceStatus
     */
    private void updateServerStatus(ServiceStatus serviceStatus) {
        if (null != serviceStatus) {
            serviceStatusMap.put(createKey(serviceStatus.getServerType(), serviceStatus.getClassId()), serviceStatus);
        }
    }

    /**
     * 判断指定班级的服务是否可用
     * @param serviceType 服务类型
     * @param classId 指定班级
     * @return
     */
    public boolean isServerEnable(@NotNull String serviceType, int classId) {
        return ServiceStatus.isServerEnable(getServerStatus(serviceType, classId));
    }

    /**
     * 学校级别服务是否可用
     * @param serviceType 服务类型
     * @return
     */
    public boolean isSchoolServiceEnable(@NotNull String serviceType) {
        // School level means class id 0; the result comes from the entry stored under the key
        // &type&_c0c.
        return getServicesStatus(0).isServerEnable(serviceType, 0);
    }

    /**
     * 获取指定班级的服务状态
     * @param classId 班级id
     * @return
     */
    public ServiceCluster getServicesStatus(int classId) {
        ServiceCluster serviceCluster = new ServiceCluster();
        for (String key : serviceStatusMap.keySet()) {
            // The c...c delimiters keep class 1 from matching class 12: "c1c" is not a substring
            // of "&X&_c12c".
            if (key.contains(classKey(classId))) {
                serviceCluster.updateServerStatus(serviceStatusMap.get(key));
            }
        }
        return serviceCluster;
    }

    /**
     * 获取指定服务的全部班级状态
     * @param serviceType 服务类型
     * @return
     */
    public List<ServiceStatus> getServicesStatus(String serviceType) {
        List<ServiceStatus> serviceStatuses = new ArrayList<>();
        for (String key : serviceStatusMap.keySet()) {
            // The & delimiters likewise stop type X from matching type XY; list order follows the
            // map's iteration and is not sorted.
            if (key.contains(serviceTypeKey(serviceType))) {
                serviceStatuses.add(serviceStatusMap.get(key));
            }
        }
        return serviceStatuses;
    }

    private String createKey(@NotNull String serviceType, int classId) {
        return serviceTypeKey(serviceType) + "_" + classKey(classId);
    }

    private String serviceTypeKey(String serviceType) {
        return "&" + serviceType + "&";
    }

    private String classKey(int classId) {
        return "c" + classId + "c";
    }

    /**
     * 更新服务集合
     * @param serviceCluster 父服务集合
     * @param serviceStatusMap 服务状态集合
     */
    public static void updateServerStatus(@NotNull ServiceCluster serviceCluster, Map<Integer, ServiceStatus> serviceStatusMap) {
        // Null or empty input leaves the cluster unchanged, null values are skipped, and each
        // status is keyed by its own type and class id, not by the integer key of the input map.
        if (null != serviceStatusMap && !serviceStatusMap.isEmpty()) {
            for (Integer classId : serviceStatusMap.keySet()) {
                ServiceStatus status = serviceStatusMap.get(classId);
                if (null != status) {
                    serviceCluster.updateServerStatus(status);
                }
            }
        }
    }
}
