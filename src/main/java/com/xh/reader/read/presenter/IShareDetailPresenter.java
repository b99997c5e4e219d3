/*
 * Share detail contract: run the request, optionally with a loading dialog, and supply the count
 * title shown on screen.
 */
package com.xh.reader.read.presenter;

import com.xh.xhcore.common.base.IBasePresenter;

public interface IShareDetailPresenter extends IBasePresenter{
    /**
     * 执行网络请求
     */
    void exeNet(final boolean showLoadingDialog);

    /**
     * 顯示的計數名稱
     * @return
     */
    String getTitleName();

}
