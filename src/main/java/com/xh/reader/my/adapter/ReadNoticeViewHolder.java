/*
 * Binds one notice row into three text views: a type label, a message body and a creation date.
 * Each of the two bind methods handles one notice kind, a reading-time change or a comment ban.
 * Each sets the label, builds the body from the bean and formats the creation timestamp through
 * TimeUtil.getMonth2DayFromDate. The constructor looks the views up once, so the item layout must
 * contain all three ids.
 */
package com.xh.reader.my.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.xh.common.util.TimeUtil;
import com.xh.reader.R;
import com.xh.reader.my.bean.MessageNoticeBean;

import java.util.Date;
import java.util.Locale;

public class ReadNoticeViewHolder extends RecyclerView.ViewHolder {

    private final TextView mMessageContentTv;
    private final TextView mCreateTimeTv;
    private final TextView messageType;

    public ReadNoticeViewHolder(View itemView) {
        super(itemView);
        mMessageContentTv = (TextView) itemView.findViewById(R.id.message_content);
        mCreateTimeTv = (TextView) itemView.findViewById(R.id.create_time);
        messageType = (TextView) itemView.findViewById(R.id.name_tips);
    }

    public void updateTimeRemind(MessageNoticeBean bean) {
        messageType.setText("时间提醒");
        // This method reads the creation time through getCreatetime, while updateGagRemind reads
        // it through getCreateTime.
        String month2DayFromDate = TimeUtil.getMonth2DayFromDate(new Date(bean.getCreatetime()));
        String yea2DayFromDate = TimeUtil.getYea2DayFromDate(bean.getEndtime());
        long readingtime = bean.getReadingtime();
        String state = "";
        // The sign of the reading time picks the verb. A negative value gives 减少, and zero or a
        // positive value gives 增加.
        if (bean.getReadingtime() < 0) {
            state = "减少";
        } else {
            state = "增加";
        }
        // The chosen verb is joined into the format string, and Math.abs drops the sign from the
        // minutes. For example, -30 prints "…减少你的阅读时间: 30 分钟…".
        String content = String.format(Locale.getDefault(),
                "%s" + state + "你的阅读时间: %s 分钟,持续时间 %s", bean.getTeacherName(), Math.abs(readingtime), yea2DayFromDate);
        mMessageContentTv.setText(content);
        mCreateTimeTv.setText(month2DayFromDate);
    }

    public void updateGagRemind(MessageNoticeBean bean) {
        messageType.setText("禁言提醒");
        // A status of exactly 1 shows the ban text with its end date. Any other status shows the
        // ban-lifted text.
        if (bean.getStatus() != 1) {
            mMessageContentTv.setText("你已被解除禁言，请正确发表评论，保持良好的评论习惯");
        } else {
            String month2DayFromDate = TimeUtil.getMonth2DayFromDate(new Date(bean.getEndTime()));
            String s = String.format(Locale.getDefault(), "你的评论因言语不当已被禁言，时间截止到%s!请正确的发表评论，保持良好的评论习惯", month2DayFromDate);
            mMessageContentTv.setText(s);
        }
        // The creation date is set after both branches, so every gag notice shows it.
        String month2DayFromDate = TimeUtil.getMonth2DayFromDate(new Date(bean.getCreateTime()));
        mCreateTimeTv.setText(month2DayFromDate);


    }
}
