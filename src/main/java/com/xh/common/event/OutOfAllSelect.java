/*
 * Stateless class with only an empty constructor, so it carries no data.
 */
package com.xh.common.event;

/**
 * 退出全选的事件
 */
public class OutOfAllSelect {
    public OutOfAllSelect() {
    }
}
