/*
 * Dialog that confirms sharing an article with the chosen reader friends and can switch in place
 * to a success view. show builds the confirm view: article picture and title, plus a "share to"
 * line listing friend names, shortened when there are too many. Confirm hands the list and article
 * to the ShareArticlePresenter of the hosting ShareArticleActivity. shareSuccess swaps in a layout
 * whose buttons dismiss the dialog or also finish that activity. All buttons share onClick, which
 * drops rapid repeat clicks, and onKeyDown consumes every key.
 */
package com.xh.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xh.common.util.JointUtils;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.read.bean.ArticleInformation;
import com.xh.reader.read.bean.ShareFriendDTO;
import com.xh.reader.read.presenter.impl.ShareArticlePresenter;
import com.xh.reader.read.ui.impl.ShareArticleActivity;
import com.xh.xhcore.common.util.XHLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 确认选中阅友对话框
 */
public class ConfirmSelectedReaderFriendDialog extends Dialog implements View.OnClickListener {
    /**
     * If more than 6 friends are selected, only the first 5 names are shown: 7 friends give 5
     * names, 6 friends show all 6.
     */
    public static final int MAX_SHOW_TITLE = 6;//最多展示名字数量
    /**
     * Starts empty; the list constructor replaces it with the caller's own list reference, and the
     * single-friend constructor fills it with one entry.
     */
    List<ShareFriendDTO> selectedList = new ArrayList<>();
    private TextView sendTarget;
    TextView articleTitle;
    /**
     * mContext and articleInformation are set only by the two data constructors; the plain
     * constructors leave them null, so nothing is loaded and confirm does nothing.
     */
    Context mContext;
    ArticleInformation articleInformation;
    private ShareSuccessDialog dialog;

    TextView showTarget;
    TextView standArticle;

    public ConfirmSelectedReaderFriendDialog(@NonNull Context context) {
        super(context, R.style.input_comment_dialog);
    }

    public ConfirmSelectedReaderFriendDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public ConfirmSelectedReaderFriendDialog(Context mContext, List<ShareFriendDTO> selectedList, ArticleInformation articleInformation) {
        super(mContext, R.style.share_result);
        this.selectedList = selectedList;
        this.mContext = mContext;
        this.articleInformation = articleInformation;
    }

    public ConfirmSelectedReaderFriendDialog(Context mContext, ShareFriendDTO shareFriendDTO, ArticleInformation articleInformation) {
        super(mContext, R.style.share_result);
        this.mContext = mContext;
        this.articleInformation = articleInformation;
        // Clears the fresh default list so that it holds exactly the one given friend.
        selectedList.clear();
        selectedList.add(shareFriendDTO);

    }

    /**
     * Left empty of content: the layout is set in show through initShareArticleDialog, not here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private String initSendTarget(List<ShareFriendDTO> list) {
        // A null or empty list gives an empty name string, so the share_to text shows no target.
        if (list == null || list.isEmpty()) return "";
        List<ShareFriendDTO> subList = list;
        if (list.size() > MAX_SHOW_TITLE) {
            // Math.max keeps the end index at least 0 if MAX_SHOW_TITLE were ever set below 1;
            // subList is a view of the original list, not a copy.
            subList = list.subList(0, Math.max(0, MAX_SHOW_TITLE - 1));
        }
        // Each friend contributes getName, with ";" passed as the separator.
        String s = JointUtils.joint(subList, new JointUtils.BaseSymbolJoinFunction<ShareFriendDTO>() {
            @Override
            public String apply(ShareFriendDTO item, int index, int size) {
                return item.getName();
            }
        }, ";");
        return s;
    }

    @Override
    public void show() {
        // super.show runs first and the content is set afterwards, so every show call re-inflates
        // the confirm layout and resets any success view.
        super.show();
        initShareArticleDialog();
    }

    /**
     * 初始化
     */
    private void initShareArticleDialog() {
        setContentView(R.layout.dialog_confirm_selected_read_friend);
        sendTarget = findViewById(R.id.send_target);
        articleTitle = findViewById(R.id.arctril_title);
        ImageView imageView = findViewById(R.id.arcticle_pic);
        if (articleInformation != null) {
            XHLog.d("load_data", "文章图片:" + articleInformation.getPictureUrl());
            Utils.loadImg(mContext, articleInformation.getPictureUrl(), imageView, -1);
            articleTitle.setText(articleInformation.getTitle());
        }
        TextView cancel = findViewById(com.xh.areadunc.R.id.cancel);
        TextView confirm = findViewById(R.id.confirm);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        // The share_to resource is used as a format string whose placeholder receives the joined
        // names.
        sendTarget.setText(String.format(Locale.getDefault(), sendTarget.getResources().getString(R.string.share_to), initSendTarget(selectedList)));
        setCanceledOnTouchOutside(false);
    }

    /**
     * 切换为分享成功界面
     */
    public void shareSuccess() {
        // Replaces the whole content view inside the same dialog; the cancel and confirm views
        // from initShareArticleDialog are no longer shown.
        setContentView(R.layout.dialog_share_success);
        showTarget = findViewById(R.id.show_target);
        standArticle = findViewById(R.id.stand_article);
        showTarget.setOnClickListener(this);
        standArticle.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }


    @Override
    public void onClick(View v) {
        // One shared guard for all four buttons: a click arriving too soon after the previous one
        // is ignored.
        if (Utils.isFastDoubleClickForStartActivity()) return;
        switch (v.getId()) {
            case com.xh.areadunc.R.id.cancel: {
                dismiss();
            }
            break;
            // Does not dismiss. mContext must be a ShareArticleActivity whose presenter is a
            // ShareArticlePresenter, or the casts throw.
            case R.id.confirm: {
                if (articleInformation != null) {
                    ((ShareArticlePresenter) ((ShareArticleActivity) mContext).presenter).share(mContext, selectedList, articleInformation);
                }
            }
            break;
            case R.id.show_target: {
                dismiss();
            }
            break;

            // Finishes the hosting activity and then dismisses this dialog.
            case R.id.stand_article: {
                ((ShareArticleActivity) mContext).finish();
                dismiss();
            }
            break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every key, Back included, so the dialog closes only through its buttons.
        return true;
    }

}
