/*
 * Shows a menu for an article with collect, font-size and thank actions, plus cancel. initData
 * mirrors the ArticleInformation on the views: the thank row is visible only when the thank status
 * is 1, and the collect icon and label follow the collect state. refreshView swaps in a new
 * article and reruns initData. Clicks are throttled, tagged and forwarded to the listener given
 * through setOnClickListener. Cancel and the outer layout dismiss the dialog.
 */
package com.xh.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xh.common.base.XHApplication;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.read.bean.ArticleInformation;

public class MenuDialog extends Dialog implements View.OnClickListener{
    private RelativeLayout parentLayout;
    private LinearLayout collection;
    private LinearLayout textSize;
    private LinearLayout toThank;
    private TextView cancelFreedBack;
    private View.OnClickListener mOnClickListener;
    private ImageView collectionStates;
    private TextView collectionStatesTv;
    private ImageView thankStatusIv;
    private ImageView fontSizeIv;

    /**
     * The three constants are distinct and are stored under R.id.tag_first on the clicked view, so
     * the caller's listener can switch on that tag.
     */
    public static final int FLAG_COLLECT = 1;
    public static final int FLAG_FONT_SIZE = 2;
    public static final int FLAG_TO_THANK = 3;

    private Context context;
    private ArticleInformation articleInformation;
    private ToThankDialog dialog;

    public MenuDialog(Context context) {
        super(context, R.style.input_comment_dialog);
        this.context = context;
    }

    public MenuDialog(Context context, ArticleInformation articleInformation) {
        super(context, R.style.input_comment_dialog);
        this.context = context;
        this.articleInformation = articleInformation;
    }

    public MenuDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_read_feed_back);
        initView();
        initData();
        addListener();
    }

    private void initView() {
        // The collection view's id comes from com.xh.areadunc.R, the same class the click switch
        // uses for it. The other ids come from com.xh.reader.R.
        collection = findViewById(com.xh.areadunc.R.id.collection);
        collectionStates = findViewById(R.id.collection_states);
        textSize = findViewById(R.id.text_size_config);
        toThank = findViewById(R.id.to_thank);
        cancelFreedBack = findViewById(R.id.cancel_to_freed_back);
        parentLayout = findViewById(R.id.parent_layout);
        thankStatusIv = findViewById(R.id.tank_status_iv);
        fontSizeIv = findViewById(R.id.font_size_states);
        collectionStatesTv = findViewById(R.id.collection_states_tv);
    }

    private void initData() {
        // Before onCreate the views are null, so refreshView called at that point only stores the
        // article, and the initData call in onCreate applies it later.
        if (collectionStates == null) {
            return;
        }
        if (articleInformation != null) {


            //感谢状态
            if (articleInformation.getThankStatus() == 1) {
                toThank.setVisibility(View.VISIBLE);
                thankStatusIv.setImageResource(R.drawable.ic_to_thank_selector);
            } else {
                // INVISIBLE hides the row but keeps its space in the layout.
                toThank.setVisibility(View.INVISIBLE);
            }

            //收藏状态
            if (articleInformation.isCollectStatus()) {
                collectionStates.setImageResource(R.mipmap.ic_collection_selected);
                collectionStatesTv.setText(XHApplication.mContext.getString(R.string.collection_already));
            } else {
                collectionStatesTv.setText(XHApplication.mContext.getString(R.string.collection));
                collectionStates.setImageResource(R.drawable.ic_collect_selector);

            }

            //字号
            fontSizeIv.setImageResource(R.drawable.ic_font_selector);
        }

    }

    private void addListener() {
        parentLayout.setOnClickListener(this);
        collection.setOnClickListener(this);
        textSize.setOnClickListener(this);
        toThank.setOnClickListener(this);
        cancelFreedBack.setOnClickListener(this);
    }

    @Override
    public void show() {

        super.show();

    }

    @Override
    public void onClick(View v) {

        // Returns early when Utils judges the tap a fast repeat, so a double tap forwards or
        // dismisses only once.
        if (Utils.isFastDoubleClickForStartActivity()) {
            return;
        }

        switch (v.getId()) {
            case com.xh.areadunc.R.id.collection:
                if (mOnClickListener != null) {
                    v.setTag(R.id.tag_first, FLAG_COLLECT);
                    mOnClickListener.onClick(v);
                }
                break;
            case R.id.text_size_config:
                if (mOnClickListener != null) {
                    v.setTag(R.id.tag_first, FLAG_FONT_SIZE);
                    mOnClickListener.onClick(v);
                }
                break;
            case R.id.to_thank:
                if (mOnClickListener != null) {
                    // Only thank status 1 forwards the click. Any other status shows the
                    // already-thanked toast instead.
                    if (articleInformation.getThankStatus() == 1) {
                        v.setTag(R.id.tag_first, FLAG_TO_THANK);
                        mOnClickListener.onClick(v);
                    } else {
                        CustomToastUtil.showInfoToast(XHApplication.mContext.getString(R.string.already_to_thank));
                    }
                }
                break;

            case R.id.cancel_to_freed_back:
            case R.id.parent_layout:
                dismiss();
                break;
        }
    }

    /**
     * Returns this for chaining. Without a listener, the collect, font-size and thank rows do
     * nothing when tapped.
     */
    public MenuDialog setOnClickListener(View.OnClickListener onClickListener) {

        mOnClickListener = onClickListener;

        return this;

    }

    public void refreshView(ArticleInformation articleInformation) {


        this.articleInformation = articleInformation;

        // 更新数据
        initData();

    }

}
