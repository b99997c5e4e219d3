/*
 * Carries the time of the previous reminder query as a long, set through the constructor or the
 * setter.
 */
package com.xh.common.http.bean;

public  class NotifyRemindReqBean {

        public NotifyRemindReqBean(long lastNotify) {
            this.lastNotify = lastNotify;
        }

        long lastNotify;//上次查询提醒时间

        public long getLastNotify() {
            return lastNotify;
        }

        public void setLastNotify(long lastNotify) {
            this.lastNotify = lastNotify;
        }
    }
