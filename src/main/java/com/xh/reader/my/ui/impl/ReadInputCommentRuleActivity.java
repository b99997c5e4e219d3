/*
 * Shows the comment-rules text in a layout shared with a guide screen, with the header title set
 * and the confirm button and save area hidden. Before display the rule text is trimmed and its
 * full-width characters converted to half-width by toDBC.
 */
package com.xh.reader.my.ui.impl;

import android.view.View;
import android.widget.TextView;

import com.xh.common.base.BaseActivity;
import com.xh.reader.R;
import com.xh.reader.my.presenter.impl.ReadInputCommentRulePresenter;
import com.xh.reader.my.ui.IReadInputCommentRuleView;

public class ReadInputCommentRuleActivity extends BaseActivity<IReadInputCommentRuleView, ReadInputCommentRulePresenter> implements IReadInputCommentRuleView {
    private TextView tv;

    @Override
    protected boolean isNeedHeadView() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_child_guide;
    }

    @Override
    public void initView() {
        mHeadWidget.setTitleText("悦读言论规范公约");
        //确认按钮不显示
        findViewById(R.id.confirm_btn).setVisibility(View.GONE);
        findViewById(R.id.save_ll).setVisibility(View.GONE);

        tv = (TextView) findViewById(R.id.rule_text);
        // trim only strips characters up to U+0020, so a leading full-width space survives
        // trimming and becomes a plain space after toDBC.
        String text = tv.getText().toString().trim();
        text = toDBC(text);
        tv.setText(text);
    }

    @Override
    public ReadInputCommentRulePresenter initPresenter() {
        return new ReadInputCommentRulePresenter();
    }

    /**
     * 全角转半角
     *
     * @return String
     */
    public static String toDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The ideographic space U+3000 maps to the ASCII space.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Full-width forms U+FF01 to U+FF5E shift down by 65248 to ASCII 33 to 126; e.g.
            // full-width 'Ａ' (65313) becomes 'A' (65); all other characters are kept.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

}
