/*
 * View callbacks receiving a loaded item list or a failure message.
 */
package com.xh.reader.read;

import java.util.List;

public interface BaseView<T> {
    void loadDataSuccess(List<T> data);

    void loadFailed(String msg);
}
