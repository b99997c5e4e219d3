/*
 * No fields; an instance carries nothing beyond its class.
 */
package com.xh.common.event;

//设置年级以后 再次加载数据
public class ReLoadAfterSetGradeEvent {
    public ReLoadAfterSetGradeEvent() {
    }
}
