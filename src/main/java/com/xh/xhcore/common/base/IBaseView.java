/*
 * Default view behaviour: requestFailed hides progress and shows a short toast through the
 * application context, while the progress methods do nothing.
 */
package com.xh.xhcore.common.base;

import android.text.TextUtils;
import android.widget.Toast;

/**
 * View 接口的公共父接口；未实现的方法使用这里的默认行为
 */
public interface IBaseView {

    default void showToast(String msg) {
        if (!TextUtils.isEmpty(msg) && XhBaseApplication.mContext != null) {
            Toast.makeText(XhBaseApplication.mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @param params [0] 错误码, [1] 提示信息, [2]、[3] 附加信息
     */
    default void requestFailed(String... params) {
        hideProgress();
        // A toast appears only when there are at least two params, so ("500", "timeout") toasts
        // timeout. With null or a single param, progress is only hidden.
        if (params != null && params.length > 1) {
            showToast(params[1]);
        }
    }

    default void showProgress(String... msg) {
    }

    default void hideProgress() {
    }
}
