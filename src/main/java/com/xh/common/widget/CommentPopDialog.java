/*
 * Dialog fragment that collects a short comment. init lets the window use the soft keyboard,
 * focuses the input, opens the keyboard shortly after, and watches the text so the submit button
 * is enabled only while something is typed. A submit click checks that the length is between 10
 * and 150 characters and shows a toast if it is not. Only then is the text passed to the
 * registered CallBack.
 */
package com.xh.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xh.areadunc.R;
import com.xh.common.base.BaseSimpleDialogFragment;

import java.util.Locale;

public class CommentPopDialog extends BaseSimpleDialogFragment {
    /**
     * Both bounds are inclusive and are checked only on submit: 10 or 150 characters pass, 9 or
     * 151 are rejected.
     */
    public static final int MIN_CONTENT_COUNT = 10;
    public static final int MAX_CONTENT_COUNT = 150;
    @Bind(R.id.commentContent)
    EditText input;
    @Bind(com.xh.reader.R.id.submitComment)
    TextView tvSubmit;
    private CallBack mCallBack;

    /**
     * Returns this so it can be chained after construction; with no callback set, a valid submit
     * does nothing.
     */
    public CommentPopDialog setCallBack(CallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    @Override
    public void init() {
        super.init();
        initEditText();
    }

    private void initEditText() {
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the input method attach to the EditText inside this
        // dialog window.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        // Posted with a 100 ms delay instead of called directly, so the keyboard request comes
        // after the focus request above.
        input.postDelayed(() -> {
            InputMethodManager im = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.showSoftInput(input, 0);
        }, 100);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is checked here; a non-empty text shorter than MIN_CONTENT_COUNT
                // still enables the button and is rejected in onViewClick.
                if (s.length() == 0) {
                    tvSubmit.setEnabled(false);
                } else {
                    tvSubmit.setEnabled(true);
                }
            }
        });
    }

    @OnClick(com.xh.reader.R.id.submitComment)
    public void onViewClick(View view) {
        // Length counts UTF-16 chars, e.g. "hello" (5) fails the minimum check and a 151-char text
        // fails the maximum check.
        String content = input.getText().toString();
        if (content.length() < MIN_CONTENT_COUNT) {
            CustomToast.show(String.format(Locale.getDefault(), "字数不能少于%d字",MIN_CONTENT_COUNT));
            return;
        }
        if (content.length() > MAX_CONTENT_COUNT) {
            CustomToast.show(String.format(Locale.getDefault(), "字数不能大于%d字",MAX_CONTENT_COUNT));
            return;
        }
        // Reached only for lengths 10..150; the dialog is not dismissed here, so closing it is
        // left to the callback's owner.
        if (mCallBack!=null){
            mCallBack.onSubmit(content);
        }
    }

    @Override
    public int getViewLayoutId() {
        return com.xh.reader.R.layout.popwindow_comment;
    }

    public interface CallBack {
        void onSubmit(String content);
    }
}
