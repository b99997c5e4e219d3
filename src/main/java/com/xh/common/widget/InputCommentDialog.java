/*
 * Hosts a comment-entry dialog whose text field strips emoji, blocks the paste popups and enables
 * the send button only for 10 to 150 characters. Each edit runs through
 * InputCommentEditTextWatcher, which removes emoji, updates the counter and the button, and saves
 * the draft into the BaseUserInfo singleton. The draft goes under the read-comment slot when
 * isRead is true and under the comment-comment slot otherwise. Views exist only after onCreate, so
 * initEdit and isInitInput do nothing before the dialog is first shown. The send listener receives
 * the trimmed text as the tag of the clicked button.
 */
package com.xh.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.http.bean.SubmitCommentResBean;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.xhcore.common.util.XHLog;

import java.util.List;
import java.util.Locale;

public class InputCommentDialog extends Dialog{

    private TextView tvInputCommentContentTextNumber;
    private Button tvConfirmCommetComment;
    private ImageView ivShowMessage;
    private RelativeLayout parentLayout;
    private View.OnClickListener onSendClickListener;
    String content = null;
    private InputMethodManager manager;
    /**
     * Chooses which BaseUserInfo draft slot afterTextChanged writes to: true for the read comment,
     * false for the comment-comment.
     */
    boolean isRead = false;

    public InputCommentDialog(Context context,int themeResId) {
        super(context,themeResId);

    }
    public InputCommentDialog(Context context,boolean isRead) {
        super(context,R.style.input_comment_dialog);
        this.isRead = isRead;
    }
    private EditText etInputCommentContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getWindow() != null) {
            // STATE_HIDDEN keeps the keyboard closed when the window opens, and showKeyboard opens
            // it explicitly. ADJUST_RESIZE shrinks the window so the input stays above the
            // keyboard.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        setContentView(R.layout.dialog_input_comment);
        // initView must run before addListener, because addListener dereferences the views that
        // initView looks up.
        initView();

        initData();
        addListener();

    }

    private void addListener() {
        // The rl_input_parent id matches no case in ConfirmCommentCommentClickListener, so clicks
        // on that view run no action.
        findViewById(R.id.rl_input_parent).setOnClickListener(new ConfirmCommentCommentClickListener());
        etInputCommentContent.addTextChangedListener(new InputCommentEditTextWatcher());
        etInputCommentContent.setOnEditorActionListener(new InputContentLimitEnter());
        tvConfirmCommetComment.setOnClickListener(new ConfirmCommentCommentClickListener());
        ivShowMessage.setOnClickListener(new ConfirmCommentCommentClickListener());
        parentLayout.setOnClickListener(new ConfirmCommentCommentClickListener());
    }

    private void initView() {
        manager = (InputMethodManager) XHApplication.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        etInputCommentContent = findViewById(R.id.input_comment_content);
        InputFilter[] filters = new InputFilter[1];
        // A single-element array replaces any filters set in the layout, so EmojiFilter screens
        // typed or pasted input before it reaches the text.
        filters[0] = new EmojiFilter();
        etInputCommentContent.setFilters(filters);
        // Turning off long-click and selection, together with the insertion callback below, keeps
        // the copy and paste popups from appearing.
        etInputCommentContent.setLongClickable(false);
        etInputCommentContent.setTextIsSelectable(false);
        etInputCommentContent.setGravity(Gravity.TOP);
        etInputCommentContent.setSingleLine(false);
        etInputCommentContent.setMinLines(4);
        etInputCommentContent.setPadding(10, 10, 0, 20);
        if (BaseUserInfo.getInstances().isPadLogin()) {
            etInputCommentContent.setTextSize(25);
        } else {
            etInputCommentContent.setTextSize(28);
        }
        // setCustomInsertionActionModeCallback exists only from API 23, so older devices rely on
        // the two flags above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            etInputCommentContent.setCustomInsertionActionModeCallback(new ActionModeCallbackInterceptor());
        }
        tvInputCommentContentTextNumber = findViewById(R.id.input_comment_text_number);
        tvConfirmCommetComment = findViewById(R.id.confirm_comment_comment);
        ivShowMessage = findViewById(R.id.input_comment_show_message);
        parentLayout = findViewById(R.id.parent_layout);
        etInputCommentContent.setText(content);

    }
    public void initEdit(){
        // Before onCreate the views are null, so the call does nothing until the dialog has been
        // shown once.
        if (tvInputCommentContentTextNumber==null){
            return;
        }
        // The drafts are cleared first. Then setText("") fires afterTextChanged with length 0,
        // which stores "" as the draft again and shows "0/10~150".
        initInputDialogComment();
        tvInputCommentContentTextNumber.setText(Utils.getString(XHApplication.mContext, R.string.comment_default_num));
        XHLog.d("dada", "重新初始化了");
        etInputCommentContent.setText("");
        tvConfirmCommetComment.setTextColor(Utils.getColor(XHApplication.mContext, R.color.color_999999));
        tvConfirmCommetComment.setBackgroundResource(R.drawable.cornet_dddddd_8);
        // After the reset the button is grey and disabled until the watcher counts at least 10
        // characters.
        tvConfirmCommetComment.setEnabled(false);
    }



    private void initInputDialogComment() {
        BaseUserInfo.getInstances().setHandleDismiisReadCommentDialog(false);
        BaseUserInfo.getInstances().setReadCommentContent("");

        BaseUserInfo.getInstances().setCommentCommentContent("");
        BaseUserInfo.getInstances().setHandleDismiisCommentCommentDialog(false);

    }

    public void setContent(String content){
        // Ignored until onCreate has created the field. The text passes through the watcher, so it
        // is counted, checked and saved as a draft like typed input.
        if (etInputCommentContent!=null &&content!=null){
            etInputCommentContent.setText(content);
        }
    }

    public void hightLightComment() {
        // The text is trimmed, so writing the styled copy back removes leading and trailing
        // whitespace from the field.
        String line = etInputCommentContent.getText().toString().trim();
        SpannableString ss = new SpannableString(line); // 要样式化的文字内容
        if (!TextUtils.isEmpty(line)) {
            // The sensitive-word list is errors.field of a SubmitCommentResBean that AppConfig
            // holds under this key.
            List<String> field = AppConfig.get("SUBMIT_COMMENT_CONTAIN_SENSITIVE_WORDS", SubmitCommentResBean.class)
                    .getErrors().getField();
            if (field != null && field.size() > 0) {
                for (String str : field) {
                    if (line.contains(str)) {
                        int sub;
                        // 从上一处匹配的下一位开始查找是否存在str指定的字符串
                        for (int start = -1; start <= line.lastIndexOf(str); start = sub + 1) {
                            // Each pass finds the next occurrence at or after start (indexOf
                            // treats -1 as 0) and colours it. For example, with line "abab" and
                            // str "ab", lastIndexOf is 2, sub becomes 0 and then 2, and start 3
                            // ends the loop.
                            sub = line.indexOf(str, start);
                            // 为样式化文字内容的指定位置设置样式
                            ss.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_79a9ff)), sub, str.length() + sub,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                }
            }
            // 为TextView设定样式化文字
            etInputCommentContent.setText(ss);
            // 将光标放到文字内容的最后
            etInputCommentContent.setSelection(line.length());
        }
    }

    public void showKeyboard() {
        if (etInputCommentContent != null) {
            // showSoftInput expects the target view to hold focus, so the field is made focusable
            // and focus is requested first.
            etInputCommentContent.setFocusable(true);
            etInputCommentContent.setFocusableInTouchMode(true);
            etInputCommentContent.requestFocus();
            InputMethodManager imm = (InputMethodManager) etInputCommentContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etInputCommentContent, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dialog.onTouchEvent only receives touches that no child view consumed. On the DOWN of
        // such a touch the keyboard is hidden from whichever view has focus.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            if(getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null){
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public InputCommentDialog setOnSendClickListener(View.OnClickListener onSendClickListener) {
        this.onSendClickListener = onSendClickListener;
        return this;
    }

    /**
     * Works like initEdit, but leaves the drafts and dismiss flags untouched and changes only the
     * button's text colour, not its background.
     */
    public void isInitInput() {
        if (tvInputCommentContentTextNumber==null){
            return;
        }
        tvInputCommentContentTextNumber.setText(Utils.getString(XHApplication.mContext, R.string.comment_default_num));
        etInputCommentContent.setText("");
        tvConfirmCommetComment.setTextColor(Utils.getColor(XHApplication.mContext, R.color.input_comment_text_number_color));
        tvConfirmCommetComment.setEnabled(false);
    }

    private class ConfirmCommentCommentClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.confirm_comment_comment:
                    if (onSendClickListener!=null){
                        // The trimmed text travels as the button's tag, so the send listener reads
                        // the comment from v.getTag().
                        v.setTag(etInputCommentContent.getText().toString().trim());
                        onSendClickListener.onClick(v);
                    }
                    break;
                case R.id.input_comment_show_message:
                    new CommentExplainDialog(getContext()).show();
                    break;
                // A tap on parent_layout only dismisses. The drafts stay stored; handleDismiss is
                // the path that clears them.
                case R.id.parent_layout:
                    dismiss();
                    break;
                default:


            }
        }
    }

    private class InputContentLimitEnter implements TextView.OnEditorActionListener{
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returns true only for a KeyEvent carrying ENTER, which consumes it. IME actions that
            // arrive with a null event, and any other key, are left to default handling.
            return !(event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER);
        }
    }

    private class InputCommentEditTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Returns when the text is empty, and when the change starts at the end of the text
            // (such as deleting the last characters), since then no inserted character lies inside
            // s.
            if (s.length() == 0 || s.length() == start) {
                return;
            }
            try {
                // Every inserted character is checked, from the last one back, so the lower indices
                // stay valid after a removal. Errors here are logged and the text is left as is.
                for (int i = start + count - 1; i >= start; i--) {
                    if (Utils.isEmojiCharacter(s.charAt(i))) {
                        etInputCommentContent.getText().delete(i, i + 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String feedBackContent = editable.toString();
            int contentLength = feedBackContent.length();

            // Under 10 characters it shows, for example, "7/10~150", disables sending and still
            // saves the partial draft.
            if (contentLength < 10) {
                tvInputCommentContentTextNumber.setText(String.format(Locale.getDefault(), "%d/10~150", contentLength));
                tvConfirmCommetComment.setTextColor(Utils.getColor(XHApplication.mContext, R.color.color_ff999999));
                tvConfirmCommetComment.setBackgroundResource(R.drawable.cornet_dddddd_8);
                tvConfirmCommetComment.setEnabled(false);
                if (isRead){
                    BaseUserInfo.getInstances().setReadCommentContent(feedBackContent);
                }else {
                    BaseUserInfo.getInstances().setCommentCommentContent(feedBackContent);
                }
            } else if (contentLength > 150 || contentLength < 10) {
                feedBackContent = feedBackContent.substring(0, 150);
                etInputCommentContent.setText(feedBackContent);
                etInputCommentContent.setSelection(etInputCommentContent.getText().length());
            } else {
                // When EmojiFilter still finds emoji, the method returns before touching the
                // counter, button or draft, so they keep the state of the previous edit.
                if (EmojiFilter.isContains(feedBackContent)) {
                    return;
                }
                tvInputCommentContentTextNumber.setText(String.format(Locale.getDefault(), "%d/10~150", contentLength));
                tvConfirmCommetComment.setTextColor(Utils.getColor(XHApplication.mContext, R.color.color_ffffff));
                tvConfirmCommetComment.setBackgroundResource(R.drawable.cornet_4780db_8);
                tvConfirmCommetComment.setEnabled(true);
                if (isRead){
                    BaseUserInfo.getInstances().setReadCommentContent(feedBackContent);
                }else {
                    BaseUserInfo.getInstances().setCommentCommentContent(feedBackContent);
                }
            }
        }
    }

    private class ActionModeCallbackInterceptor implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Returning false aborts the insertion action mode, so tapping the cursor handle opens
            // no paste menu.
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    }

    private void initData() {

    }

    /**
     * Clears both drafts and both dismiss flags before closing, unlike a tap on parent_layout,
     * which only dismisses.
     */
    public void handleDismiss(){
        initInputDialogComment();
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
