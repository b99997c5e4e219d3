/*
 * Activity base that sets a title TextView from the activity title and connects a back header view
 * to onBackView, ignoring rapid repeat taps through Utils.isFastDoubleClick. Both views are looked
 * up by id, so a layout without them is left unchanged. It also turns off the HeadWidget wrapper.
 */
package com.xh.common.base;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.xhcore.common.base.XhBasePresenter;

/**
 * 标题Activity
 */
public abstract class BaseTitleActivity<V, T extends XhBasePresenter<V>> extends BaseActivity<V, T> {
    /**
     * Subclasses that override initView must call super, or the title and back button are never
     * set up.
     */
    @Override
    @CallSuper
    public void initView() {
        initTitle();
    }

    protected void initTitle() {


        // 设置标题
        changeTitle(getTitle());
        View find = findViewById(R.id.fl_header_back);
        if (find != null) {
            find.setOnClickListener(view -> {
                if (!Utils.isFastDoubleClick())
                    onBackView();
            });
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        changeTitle(title);
    }

    protected void changeTitle(CharSequence title) {
        TextView tvHeadTitle = (TextView) findViewById(R.id.fl_header_title);
        if (tvHeadTitle != null) {
            tvHeadTitle.setText(title);
        }
    }

    protected void onBackView() {

        finish();
    }

    @Override
    protected boolean isNeedHeadView() {
        return false;
    }

}
