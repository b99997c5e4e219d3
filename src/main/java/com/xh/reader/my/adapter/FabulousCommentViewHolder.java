/*
 * Fills one like-notification row: the liker's avatar, a sentence that starts with the liker's
 * name, the date, the expandable comment text and the article title. The adapters call update on
 * every bind, so all five views are set from the bean each time.
 */
package com.xh.reader.my.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.xh.areadunc.R;
import com.xh.common.base.XHApplication;
import com.xh.common.util.TimeUtil;
import com.xh.common.util.Utils;
import com.xh.common.widget.ExpandText;
import com.xh.reader.my.bean.FabulousCommentBean;

import java.util.Date;
import java.util.Locale;

public class FabulousCommentViewHolder extends BaseViewHolder {


    private final TextView nameTv;
    private final TextView timeTv;
    private final ExpandText commentContentTv;
    private final TextView articleTitleTv;
    private final ImageView header;

    public FabulousCommentViewHolder(View itemView) {
        super(itemView);
        nameTv = (TextView) itemView.findViewById(R.id.name);
        timeTv = (TextView) itemView.findViewById(com.xh.reader.R.id.time_tv);
        commentContentTv = (ExpandText) itemView.findViewById(com.xh.reader.R.id.comment_content);
        articleTitleTv = (TextView) itemView.findViewById(com.xh.reader.R.id.article_title);
        header = (ImageView) itemView.findViewById(com.xh.reader.R.id.item_header);
    }


    public void update(FabulousCommentBean bean) {
        Utils.judgeUserType(XHApplication.getXHApplication(), null, header, bean.getUserName(), bean.getUserId());

        // The name is the first part of the sentence, so the bold span and the #333333 colour span
        // cover indexes 0 up to the name's length. For the name "Wang", they cover characters 0 to
        // 4 of "Wang赞了您的评论".
        SpannableString ss = new SpannableString(String.format(Locale.getDefault(), "%s赞了您的评论",
                bean.getUserName()));
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, bean.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, bean.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameTv.setText(ss);
        timeTv.setText(TimeUtil.getMonth2DayFromDate(new Date(bean.getCreateTime())));
        // The expand listener writes the state back into the bean, and setAllText reads it. A
        // recycled row therefore shows each comment expanded or collapsed as the user left it.
        commentContentTv.setExpandListener(bean::setExpand);
        commentContentTv.setAllText(bean.getComment(), bean.isExpand());
        articleTitleTv.setText(bean.getArticleTitle());
    }
}
