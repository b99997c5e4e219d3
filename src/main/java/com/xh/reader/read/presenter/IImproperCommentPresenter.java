package com.xh.reader.read.presenter;

import com.xh.reader.read.bean.ArticleCommentDTO;
import com.xh.xhcore.common.base.IBasePresenter;

/**
 * 不适当的评论-Presenter
 */

public interface IImproperCommentPresenter extends IBasePresenter {
    /**
     * 分页加载数据
     * @param isNeedShowLoadingDialog 是否显示dialog
     */
    void loadDataAsPager(final boolean isNeedShowLoadingDialog);

    /**
     * 恢复不适当的评论
     */
    void recoveryComment(ArticleCommentDTO articleCommentDTO);
}
