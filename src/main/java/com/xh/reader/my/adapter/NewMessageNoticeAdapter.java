/*
 * Binds MessageNotice records into item_message_item rows through BaseQuickAdapter, typed with
 * NewMessageNoticeViewHolder so convert can write to its view fields directly. Each row shows the
 * message text, a title and icon picked from the message type, and a date formatted from the
 * item's creation time.
 */
package com.xh.reader.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xh.common.util.NumberUtil;
import com.xh.common.util.TimeUtil;
import com.xh.reader.R;
import com.xh.reader.my.bean.MessageNotice;

import java.util.Date;

public class NewMessageNoticeAdapter extends BaseQuickAdapter<MessageNotice, NewMessageNoticeViewHolder> {

    public NewMessageNoticeAdapter() {
        super(R.layout.item_message_item);
    }

    @Override
    protected void convert(NewMessageNoticeViewHolder helper, MessageNotice item) {
        helper.mMessageContentTv.setText(item.getMessage());

        // Types 1 to 5 each pick a fixed title and icon; 2 and 3 share one icon, as do 4 and 5.
        // Any other type sets neither, so the row keeps whatever title and icon the recycled
        // holder last showed.
        if (item.getMsgType() == 1) {
            helper.name_tips.setText("屏蔽消息");
            helper.icon.setImageResource(R.mipmap.ic_notice_shield);
        } else if (item.getMsgType() == 2) {
            helper.name_tips.setText("禁言通知");
            helper.icon.setImageResource(R.mipmap.ic_notice_message);
        } else if (item.getMsgType() == 3) {
            helper.name_tips.setText("解除禁言");
            helper.icon.setImageResource(R.mipmap.ic_notice_message);
        } else if (item.getMsgType() == 4) {
            helper.name_tips.setText("时间奖励");
            helper.icon.setImageResource(R.mipmap.ic_news_time);
        } else if (item.getMsgType() == 5) {
            helper.name_tips.setText("时间惩罚");
            helper.icon.setImageResource(R.mipmap.ic_news_time);
        }

        // createTime is turned into a long and handed to Date(long), which reads it as
        // milliseconds since the epoch.
        long toLong = NumberUtil.toLong(item.getCreateTime());
        helper.mCreateTimeTv.setText(TimeUtil.getMonth2DayFromDate(new Date(toLong)));

    }
}
