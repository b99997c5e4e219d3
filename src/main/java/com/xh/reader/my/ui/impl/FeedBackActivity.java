/*
 * Feedback screen where the user types free text and submits it through the presenter. A text
 * watcher strips emoji as they are typed, caps the text at 150 characters and keeps the counter
 * label current. The submit click sends the trimmed text to the presenter's seedFeed. finishView
 * closes the screen, and loadFailed shows an error through both a tip dialog and a toast.
 */
package com.xh.reader.my.ui.impl;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xh.common.base.BaseActivity;
import com.xh.common.base.XHApplication;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.presenter.impl.FeedBackPresenter;
import com.xh.reader.my.ui.IFeedBackView;
import com.xh.view.TipDialogHelper;

import java.util.Locale;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity<IFeedBackView, FeedBackPresenter> implements IFeedBackView {


    @Bind(R.id.feed_et)
    EditText feedEt;
    @Bind(R.id.feed_bt)
    Button feedBt;
    @Bind(R.id.txt_font_num_statistics)
    TextView mTxtFontNumStatistics;

    @Override
    public void initView() {
        mHeadWidget.setTitleText(XHApplication.mContext.getString(R.string.feedback));
        // The left header text gets a back action but is then hidden with GONE, so that view
        // cannot be tapped.
        mHeadWidget.setLeftText("返回").setLeftTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).getHeadLeftTextTv().setVisibility(View.GONE);
        // The watcher is attached only here, so counting and filtering start after initView has
        // run.
        feedEt.addTextChangedListener(mTextWatcher);

    }

    @Override
    public FeedBackPresenter initPresenter() {
        // The presenter receives this activity as its view, so its results come back through
        // finishView and loadFailed.
        return new FeedBackPresenter(this);
    }


    @OnClick(R.id.feed_bt)
    public void onClick() {
        //防止连点
        if (Utils.isFastDoubleClickForStartActivity())
            return;
        // Leading and trailing whitespace is removed first, so an all-space entry reaches the
        // presenter as an empty string.
        String feedback = feedEt.getText().toString().trim();
        presenter.seedFeed(this, feedback);
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public void loadFailed(long code, String status, Object extra, String msg) {
        //错误提示
        TipDialogHelper.showTipDialog(this, (int) code, status, msg);
        // The same failure is shown twice: once as a dialog built from the code and message, and
        // once as a toast of the status.
        CustomToastUtil.showErrorToast(status);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_feed_back;
    }

    /**
     * EditText变化监听
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            //首先判断s的长度为0，或者输入的长度和光标的位置
            if (s.length() == 0 || s.length() == start)
                return;
            //这一句是去掉输入的表情符号
            try {
                // Every inserted char is tested, from the last one back, so the lower indices stay
                // valid after a removal. The delete itself triggers another round of text change
                // callbacks.
                for (int i = start + count - 1; i >= start; i--) {
                    // Each character is tested on its own, and a match removes exactly one char
                    // from the live editable rather than from s.
                    if (Utils.isEmojiCharacter(s.charAt(i))) {
                        feedEt.getText().delete(i, i + 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        public void afterTextChanged(Editable s) {

            int leng = s.length();
            String str = s.toString();
            if (leng == 0) {
                mTxtFontNumStatistics.setText(String.format(Locale.getDefault(), "%d/150", 0));
            } else if (leng <= 150) {
                mTxtFontNumStatistics.setText(String.format(Locale.getDefault(), "%d/150", leng));
            } else {
                // For example, pasting text that reaches 151 characters lands here. The clear call
                // fires the watcher with length 0, showing "0/150". The append of the first 150
                // characters fires it again, leaving "150/150". The counter is therefore updated
                // by those nested calls, not by this branch.
                StringBuilder newStr = new StringBuilder(str);
                s.clear();
                //截取新字符串
                String newStr1 = newStr.substring(0, 150);
                s.append(newStr1);
            }

        }
    };
}
