/*
 * Base class that collects one kind of tracking data; subclasses supply the model, numeric type
 * and name.
 */
package com.xh.xhcore.common.statistic;

import java.util.ArrayList;
import java.util.List;

/**
 * 埋点数据管理基类：收集一类埋点的数据
 */
public abstract class BaseBuryProcessManager<T> {

    private final List<T> buryDataList = new ArrayList<>();

    public List<T> getBuryDataList() {
        // Returns the live list, so callers' changes alter the stored data.
        return buryDataList;
    }

    public abstract Object getBuryDataModel();

    public abstract int getBuryType();

    public abstract String getBuryName();
}
