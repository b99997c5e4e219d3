/*
 * Does the same row binding as the other article list adapter, but for ArticleInfoDTO items and
 * the item_article_new layout. Beyond the title, counts and label, a row greys its title when the
 * item's read status is true and sends label taps to onJumpLabelClickListener. Through isWord() it
 * switches between a text-only row and a row with a picture.
 */
package com.xh.reader.read.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xh.common.base.XHApplication;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.bean.ArticleInfoBean;
import com.xh.reader.my.bean.ArticleInfoDTO;
import com.xh.reader.read.holder.ArticleListAutoRecycleViewViewHolder;

import java.util.List;
import java.util.Locale;

public class ArticleListBaseViewAdapter extends BaseQuickAdapter<ArticleInfoDTO, ArticleListAutoRecycleViewViewHolder> {
    List<ArticleInfoBean> mDatas;
    Context context;
    private int showType;
    private View.OnClickListener onJumpLabelClickListener;
    private View.OnClickListener onJumpAllSharedClickListener;
    private View.OnClickListener onJumpShareDetailClickListener;

    public ArticleListBaseViewAdapter() {
        super(R.layout.item_article_new);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    OnItemClickListener onItemClickListener;


    @Override
    protected void convert(ArticleListAutoRecycleViewViewHolder holder, ArticleInfoDTO suggest) {
        if (holder.itemView != null) {
            // The position is read with getLayoutPosition() when the click happens, not when the
            // row is bound, so it follows later inserts or moves.
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(holder.itemView, suggest, holder.getLayoutPosition());
                }
            });
        }
        holder.setText(R.id.item_article_txt_title, suggest.getTitle());
        // The colour is set in both cases, so a reused row does not keep the grey of a read item.
        holder.setTextColor(R.id.item_article_txt_title, holder.itemView.getResources().getColor(suggest.isReadStatus() ? R.color.text_color_gray : R.color.black));
        ((TextView) holder.getView(R.id.item_article_txt_title)).setMaxLines(2);
        holder.setText(R.id.item_article_txt_comment, String.format(Locale.getDefault(), "%d • 评论", suggest.getCommentCount()));
        holder.setText(R.id.item_article_txt_read, String.format(Locale.getDefault(), "%d • 阅读", suggest.getReadCount()));

        if (!TextUtils.isEmpty(suggest.getLabelName())) {
            holder.getView(R.id.serial_article_tag).setVisibility(View.VISIBLE);
            holder.setText(R.id.serial_article_tag, suggest.getLabelName());
            // The label id goes under tag_first and its name under tag_second on the tag view, so
            // the shared label listener reads the tapped row's label from that view.
            holder.setTag(R.id.serial_article_tag, R.id.tag_first, suggest.getLabelId())
                    .setTag(R.id.serial_article_tag, R.id.tag_second, suggest.getLabelName())
                    .setOnClickListener(R.id.serial_article_tag, onJumpLabelClickListener);
        } else {
            holder.getView(R.id.serial_article_tag).setVisibility(View.GONE);
        }

        TextView title = (TextView) holder.getView(R.id.item_article_txt_title);
        ImageView image = (ImageView) holder.getView(R.id.item_article_img);
        // This branch overrides the two-line limit set above. A word item gets 1 to 1000 title
        // lines and no picture; any other item gets exactly two lines and a picture loaded with
        // R.mipmap.ic_book as the last argument.
        if (suggest.isWord()) {
            title.setMinLines(1);
            title.setMaxLines(1000);
            image.setVisibility(View.GONE);
        } else {
            title.setMinLines(2);
            title.setMaxLines(2);
            image.setVisibility(View.VISIBLE);
            Utils.loadImg(XHApplication.getXHApplication(), suggest.getPictureUrl(), image, R.mipmap.ic_book);
        }
    }

    /**
     * Returns this so setters can be chained.
     */
    public ArticleListBaseViewAdapter setOnJumpLabelClickListener(View.OnClickListener onJumpLabelClickListener) {
        this.onJumpLabelClickListener = onJumpLabelClickListener;
        return this;
    }

    public ArticleListBaseViewAdapter setOnJumpAllSharedClickListener(View.OnClickListener onJumpAllSharedClickListener) {
        this.onJumpAllSharedClickListener = onJumpAllSharedClickListener;
        return this;
    }

    public ArticleListBaseViewAdapter setOnJumpShareDetailClickListener(View.OnClickListener onJumpShareDetailClickListener) {
        this.onJumpShareDetailClickListener = onJumpShareDetailClickListener;
        return this;
    }

    /**
     * Row click callback that gets the row view, its item and the row's layout position at click
     * time.
     */
    public interface OnItemClickListener {
        void onClick(View v, ArticleInfoDTO item, int position);
    }
}
