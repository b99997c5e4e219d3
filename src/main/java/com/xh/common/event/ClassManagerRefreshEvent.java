/*
 * Empty class with one no-argument constructor and no state to carry.
 */
package com.xh.common.event;

public class ClassManagerRefreshEvent {
    public ClassManagerRefreshEvent() {
    }
}
