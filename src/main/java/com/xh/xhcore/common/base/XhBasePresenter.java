package com.xh.xhcore.common.base;

/**
 * Presenter 基类：持有 View，attach 时绑定，detach 时解除
 */
public abstract class XhBasePresenter<V> {

    protected V mView;

    public void attach(V view) {
        mView = view;
    }

    public void detach() {
        mView = null;
    }
}
