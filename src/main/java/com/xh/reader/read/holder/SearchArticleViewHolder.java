/*
 * Holds the views of one search-result article row, found once from the item view so an adapter
 * can bind data without searching the view tree again. Every field is set in the constructor and
 * is final. A view id missing from the row layout leaves its field null, and a view of the wrong
 * type fails its cast here.
 */
package com.xh.reader.read.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.xh.common.widget.SlidingButtonView;
import com.xh.reader.R;

public class SearchArticleViewHolder extends BaseViewHolder {
    public final TextView newsTitleTv;
    public final TextView readCountTv;//阅读数量
    public final TextView shareListTv;//分享列表
    public final RelativeLayout relativeLayoutRoot;
    public final RelativeLayout layoutDelete;
    public final LinearLayout layoutRight;
    public final RelativeLayout listCollectSwipe;
    public final TextView tvDelete;
    public final TextView newsTimeTv;
    public final ImageView newsPhotoIv;
    /**
     * Unlike the other fields this one is package-private, so only classes in the holder package
     * can reach the sliding button view.
     */
    final SlidingButtonView slidingButtonViewSbv;
    public final TextView newsNumTv;

    public SearchArticleViewHolder(View itemView) {
        super(itemView);
        newsNumTv = (TextView) itemView.findViewById(R.id.news_num_tv);//阅读的序号
        newsTitleTv = (TextView) itemView.findViewById(R.id.news_title_tv);//文章标题
        newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);//阅读的本地时间
        newsPhotoIv = (ImageView) itemView.findViewById(R.id.news_photo_iv);//文章图标
        // The sliding button view is found under the id close_parent_layout.
        slidingButtonViewSbv = (SlidingButtonView) itemView.findViewById(R.id.close_parent_layout);
        readCountTv = (TextView) itemView.findViewById(R.id.read_count);//阅读数量
        tvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
        shareListTv = (TextView) itemView.findViewById(R.id.share_list);//分享列表
        relativeLayoutRoot = (RelativeLayout) itemView.findViewById(R.id.relative_layout_root);
        // layoutDelete is taken from relative_delete, while tvDelete at tv_delete is a separate
        // view.
        layoutDelete = (RelativeLayout) itemView.findViewById(R.id.relative_delete);
        layoutRight = (LinearLayout) itemView.findViewById(R.id.layout_right);
        // listCollectSwipe is bound to the view with id layout_left.
        listCollectSwipe = (RelativeLayout) itemView.findViewById(R.id.layout_left);

    }
}
