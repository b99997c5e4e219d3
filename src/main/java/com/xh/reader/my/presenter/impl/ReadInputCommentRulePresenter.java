/*
 * Binds an IReadInputCommentRuleView to XhBasePresenter with no fields, requests or logic of its
 * own.
 */
package com.xh.reader.my.presenter.impl;

import com.xh.reader.my.presenter.IReadInputCommentRulePresenter;
import com.xh.reader.my.ui.IReadInputCommentRuleView;
import com.xh.xhcore.common.base.XhBasePresenter;

public class ReadInputCommentRulePresenter extends XhBasePresenter<IReadInputCommentRuleView> implements IReadInputCommentRulePresenter {

    public ReadInputCommentRulePresenter() {
    }
}
