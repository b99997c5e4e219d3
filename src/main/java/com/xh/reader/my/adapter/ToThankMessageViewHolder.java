/*
 * Looks up the views of one thank-message row once by id. The fields are package-private, so
 * ToThankAdapter in the same package reads them directly in convert.
 */
package com.xh.reader.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.xh.reader.R;

public class ToThankMessageViewHolder extends BaseViewHolder {
    ImageView ivHeadPortrait,contentIv;
    TextView tvNamePortrait,commentAuthor;
    TextView tvTimePortrait;
    LinearLayout layoutArticle;

    public ToThankMessageViewHolder(View view) {
        super(view);
        ivHeadPortrait = (ImageView) view.findViewById(R.id.iv_head_portrait);
        tvNamePortrait = (TextView) view.findViewById(R.id.tv_name_portrait);
        tvTimePortrait = (TextView) view.findViewById(R.id.tv_time_portrait);
        contentIv = (ImageView) view.findViewById(R.id.contentIv);
        commentAuthor = (TextView) view.findViewById(R.id.comment_author);
        layoutArticle = (LinearLayout) view.findViewById(R.id.layout_article);
    }
}
