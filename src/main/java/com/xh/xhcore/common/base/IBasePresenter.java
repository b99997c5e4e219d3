package com.xh.xhcore.common.base;

/**
 * Presenter 接口的公共父接口
 */
public interface IBasePresenter {
}
