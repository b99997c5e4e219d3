/*
 * View contract that builds pages from a title list and offers an adjust hook.
 */
package com.xh.reader.my.ui;

import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IAssociateView extends IBaseView {
    void initViewPage(List<String> titles);

    void adjust();
}
