package com.xh.reader.my.ui;

import com.xh.common.http.bean.UserAlreadyReadTimerResponse;

/**
 * A plain interface, not extending IBaseView like the other views in this package.
 */
public interface ReadTimeView {
    /**
     * 有阅读时间
     *
     * @param readTimeResult 可阅读时间的信息
     */
    void alreadyHasTime(UserAlreadyReadTimerResponse readTimeResult);

    /**
     * 没有可阅读的时间
     * @param  result 结果
     */
    void hasNoneTime(UserAlreadyReadTimerResponse result);

    /**
     * 查询可阅读时间失败
     */
    void queryTimeFailure();
}
