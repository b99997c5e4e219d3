/*
 * Binds one article row of the reading-record list. Items start at adapter position 1, so update
 * reads the list at position minus one. It compares that item's creation time with the item before
 * it to decide whether the date label shows, which groups rows by day. Every view gets a value on
 * each call, so a recycled holder keeps nothing from its previous item. Taps on the article area
 * go to the listener given through setStatisuationClickListener, which is read when the tap
 * happens, so it can be set before or after update.
 */
package com.xh.reader.read.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xh.common.base.XHApplication;
import com.xh.common.util.TimeUtil;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.bean.ArticleInfoDTO;
import com.xh.xhcore.common.util.XHLog;

import java.util.Date;
import java.util.List;

public class ReadSituationViewNormalHolder extends RecyclerView.ViewHolder {
    Context mContext;

    private final View rootView;
    private final TextView articleTitleTv;
    private final TextView readTimeTv;
    private final TextView readCountTv;
    private final TextView articleTimeTv;
    private final TextView commentNumTv;
    private final TextView readNameTv;
    private final ImageView articlePictureIv;
    private final RelativeLayout articleContent;

    public ReadSituationViewNormalHolder(Context context, View itemView) {
        super(itemView);
        this.rootView = itemView;
        mContext = context;
        this.articleTitleTv = (TextView) this.itemView.findViewById(R.id.article_tile);
        this.readTimeTv = (TextView) this.itemView.findViewById(R.id.read_time);
        this.readCountTv = (TextView) this.itemView.findViewById(R.id.read_count);
        this.articleTimeTv = (TextView) this.itemView.findViewById(R.id.article_time);
        this.commentNumTv = (TextView) this.itemView.findViewById(R.id.comment_num);
        this.readNameTv = (TextView) this.itemView.findViewById(R.id.read_name);
        this.articlePictureIv = (ImageView) this.itemView.findViewById(R.id.article_picture);
        this.articleContent = (RelativeLayout) this.itemView.findViewById(R.id.article_content);
    }

    public void update(List<ArticleInfoDTO> readSituationResponse, int adapterPosition) {
        // An empty list binds nothing.
        if (readSituationResponse.size() == 0) {
            return;
        }
        // A position equal to the size still maps to the last item; anything past it, such as size
        // + 1, returns without binding.
        if (adapterPosition > readSituationResponse.size()) {
            return;
        }
        // Position 0 has no item here; position 1 maps to index 0.
        int preIndex = adapterPosition - 1;
        final ArticleInfoDTO articleInfoDTO = readSituationResponse.get(preIndex);
        this.readCountTv.setText(String.valueOf(articleInfoDTO.getReadCount()));
        long timestamp = articleInfoDTO.getCreateTime();
        String dateTimeSplit = TimeUtil.formatTime("" + timestamp);
        // The first item always shows its date label.
        if (adapterPosition == 1) {
            readTimeTv.setVisibility(View.VISIBLE);
        } else {
            // At position 3 the item at index 2 is compared with index 1. If both were created on
            // the same day, the label is hidden so the two rows fall under one date.
            long timePre = readSituationResponse.get(preIndex - 1).getCreateTime();
            if (TimeUtil.isSameDay("" + timestamp, "" + timePre)) {
                readTimeTv.setVisibility(View.GONE);
                XHLog.d("readgrowUp", "是同一天");
            } else {
                readTimeTv.setVisibility(View.VISIBLE);
            }
        }

        // The formatted date is replaced by fixed labels for today and yesterday; other dates keep
        // the TimeUtil format.
        if (TimeUtil.isToday(new Date(timestamp))) {
            dateTimeSplit = "今天";
        } else if (TimeUtil.isTimeWasYesterday("" + timestamp)) {
            dateTimeSplit = "昨天";
        }
        this.readTimeTv.setText(dateTimeSplit);
        this.articleTitleTv.setText(articleInfoDTO.getTitle());
        // The row's own date comes from the update time, not the creation time used for the day
        // label above.
        Date date = new Date();
        date.setTime(articleInfoDTO.getUpdateTime());
        this.articleTimeTv.setText(TimeUtil.getMonth2DayFromDate(date));
        this.commentNumTv.setText(String.valueOf(articleInfoDTO.getCommentCount()));
        // Several sharers show the first name plus a count, e.g. ["A","B","C"] gives "A等3人". A
        // single non-empty name shows as is. A single empty name clears the text.
        if (articleInfoDTO.getSharePeople() != null && articleInfoDTO.getSharePeople().size() > 0) {
            List<String> sharePeople = articleInfoDTO.getSharePeople();
            if (sharePeople.size() > 1) {
                String names = sharePeople.get(0) + "等" + sharePeople.size() + "人";
                this.readNameTv.setText(names);
            } else {
                if (!TextUtils.isEmpty(sharePeople.get(0))) {
                    this.readNameTv.setText(sharePeople.get(0));
                } else {
                    this.readNameTv.setText("");
                }
            }
        } else {
            this.readNameTv.setText("");
        }
        Utils.loadImg(mContext, articleInfoDTO.getPictureUrl(), this.articlePictureIv, R.mipmap.ic_book);

        // 已读标题置灰
        if (articleInfoDTO.isReadStatus()) {

            // Both branches set a colour so a recycled row does not keep the grey from a read
            // article.
            articleTitleTv.setTextColor(XHApplication.mContext.getResources().getColor(R.color.gray_10));
        } else {
            articleTitleTv.setTextColor(XHApplication.mContext.getResources().getColor(R.color.color_333333));
        }
        // A new listener is attached on each bind and captures this row's article, so a tap
        // reports the article last bound.
        articleContent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(statisuationClickListener != null){
                    statisuationClickListener.onClick(v,articleInfoDTO);
                }
            }
        });
    }
    /**
     * The listener is stored in a field checked at tap time, so with no listener set a tap does
     * nothing.
     */
    public void setStatisuationClickListener(StatisuationClickListener statisuationClickListener){
        this.statisuationClickListener = statisuationClickListener;
    }
    StatisuationClickListener statisuationClickListener;

    /**
     * Receives the tapped view and the article bound to that row.
     */
    public interface StatisuationClickListener{
        void onClick(View v, ArticleInfoDTO articleInfoDTO);

    }
}
