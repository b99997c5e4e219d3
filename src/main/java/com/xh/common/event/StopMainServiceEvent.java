package com.xh.common.event;

/**
 * 停止主服务的事件
 */
public class StopMainServiceEvent {
}
