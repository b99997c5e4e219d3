/*
 * Carries a list of user ids, set once through the constructor.
 */
package com.xh.reader.myclass.bean;

import java.util.List;

public class LimitListBean {
    private List<Integer> userIdList;

    public LimitListBean(List<Integer> userIdList) {
        this.userIdList = userIdList;
    }
}
