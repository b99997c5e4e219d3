/*
 * Shows FabulousCommentBean entries through BaseQuickAdapter with the item_fabulous_comment
 * layout, the same one FabulousCommentAdapter uses. FabulousCommentViewHolder.update does all the
 * binding.
 */
package com.xh.reader.my.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xh.reader.R;
import com.xh.reader.my.bean.FabulousCommentBean;

import java.util.List;

public class FabulousCommentBaseAdapter extends BaseQuickAdapter<FabulousCommentBean, FabulousCommentViewHolder> {
    public FabulousCommentBaseAdapter(@Nullable List<FabulousCommentBean> data) {
        super(R.layout.item_fabulous_comment, data);
    }


    @Override
    protected void convert(FabulousCommentViewHolder helper, FabulousCommentBean item) {
        helper.update(item);
    }
}
