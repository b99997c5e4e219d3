/*
 * MVP activity base. onCreate creates and attaches the presenter, then sets the layout, binds
 * views with ButterKnife and calls initView, so initView can already use both the presenter and
 * the bound views. onDestroy detaches the presenter before the activity is torn down.
 */
package com.xh.xhcore.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * MVP Activity 基类：创建 Presenter 并绑定 View，设置布局并绑定视图后调用 initView
 */
public abstract class XhBaseActivity<V, P extends XhBasePresenter<V>> extends AppCompatActivity implements IBaseView {

    public P presenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = initPresenter();
        if (presenter != null) {
            // The unchecked cast requires the subclass itself to implement V.
            presenter.attach((V) this);
        }
        setXHContentView();
        ButterKnife.bind(this);
        initView();
    }

    protected void setXHContentView() {
        setContentView(getLayoutResId());
    }

    /**
     * 创建 Presenter，不需要 Presenter 时返回 null
     */
    public P initPresenter() {
        return null;
    }

    public abstract int getLayoutResId();

    public abstract void initView();

    @Override
    public void requestFailed(String... params) {
        hideProgress();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }
}
