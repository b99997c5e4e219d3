/*
 * Lists thank messages in item_message rows. Each row shows the sender's avatar, a message with
 * the sender's name in bold dark grey, the article title, the creation date and a gift image
 * chosen from the content code.
 */
package com.xh.reader.my.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xh.common.util.TimeUtil;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.bean.GetThankMessageBean;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ToThankAdapter extends BaseQuickAdapter<GetThankMessageBean, ToThankMessageViewHolder> {

    public ToThankAdapter(@Nullable List<GetThankMessageBean> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(ToThankMessageViewHolder holder, GetThankMessageBean item) {
        Utils.judgeUserType(mContext,item.getUserIcon(),holder.ivHeadPortrait,item.getUserName(),item.getUserId());

        // The name is placed first in the text, so the styling spans can run from 0 to the name's
        // length.
        String s = String.format(Locale.getDefault(),"%s给您发来了致谢",item.getUserName());
        SpannableString spannableString = new SpannableString(s);
        // For example, the name "abc" gives "abc给您发来了致谢", and both spans cover characters 0 to 3.
        // The user name must not be null, since length() is called on it.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, item.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, item.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.commentAuthor.setText(item.getArticleTitle());
        holder.tvNamePortrait.setText(spannableString);
        holder.tvTimePortrait.setText(TimeUtil.getMonth2DayFromDate(new Date(item.getCreateTime())));
        String content = item.getContent();
        // gift type code from the server selects the gift icon
        switch (content){
            case "1":
                holder.contentIv.setImageResource(R.mipmap.ic_gift_one);
                break;
            case "2":
                holder.contentIv.setImageResource(R.mipmap.ic_gift_two);
                break;
            case "3":
                holder.contentIv.setImageResource(R.mipmap.ic_gift_three);
                break;
            case "4":
                holder.contentIv.setImageResource(R.mipmap.ic_gift_four);
                break;
            case "5":
                holder.contentIv.setImageResource(R.mipmap.ic_gift_five);
                break;
            case "6":
                holder.contentIv.setImageResource(R.mipmap.ic_gift_six);
                break;
        }
    }
}
