/*
 * Declares a start/finish pair of hooks around a network request, with no arguments and no
 * results.
 */
package com.xh.common.http.base;

public interface NetLoadingCallback {

    void startRequest();

    void finishRequest();
}
