/*
 * Shows a static comment statement screen without the base head view. Its only behaviour is the
 * come_back view, which finishes the activity. The presenter is built with no arguments.
 */
package com.xh.reader.my.ui.impl;

import com.xh.common.base.BaseActivity;
import com.xh.reader.R;
import com.xh.reader.my.presenter.impl.CommentStatementPresenter;
import com.xh.reader.my.ui.ICommentStatementView;

public class CommentStatementActivity extends BaseActivity<ICommentStatementView, CommentStatementPresenter> implements ICommentStatementView {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_comment_statement;
    }

    @Override
    protected boolean isNeedHeadView() {
        return false;
    }

    @Override
    public void initView() {
        findViewById(R.id.come_back).setOnClickListener(view ->
                finish());

    }

    @Override
    public CommentStatementPresenter initPresenter() {
        return new CommentStatementPresenter();
    }

}
