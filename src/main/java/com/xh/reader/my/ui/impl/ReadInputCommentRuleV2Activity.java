/*
 * Shows the comment-rules screen in its second layout, using the layout's own header instead of
 * the base class header. The header's title is set and its back button finishes the activity.
 */
package com.xh.reader.my.ui.impl;

import android.view.View;
import android.widget.TextView;

import com.xh.common.base.BaseActivity;
import com.xh.reader.R;
import com.xh.reader.my.presenter.impl.ReadInputCommentRulePresenter;
import com.xh.reader.my.ui.IReadInputCommentRuleView;

public class ReadInputCommentRuleV2Activity extends BaseActivity<IReadInputCommentRuleView, ReadInputCommentRulePresenter> implements IReadInputCommentRuleView {
    @Override
    protected boolean isNeedHeadView() {
        // false keeps the base class from adding its header; initView reveals fl_header from the
        // layout in its place.
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_child_guide_v2;
    }

    @Override
    public void initView() {
        // 自定义header
        findViewById(R.id.fl_header).setVisibility(View.VISIBLE);
        TextView titleText = (TextView) findViewById(R.id.fl_header_title);
        titleText.setText("悦读言论规范公约");
        findViewById(R.id.fl_header_back).setOnClickListener(v -> finish());
    }

    @Override
    public ReadInputCommentRulePresenter initPresenter() {
        return new ReadInputCommentRulePresenter();
    }

}
