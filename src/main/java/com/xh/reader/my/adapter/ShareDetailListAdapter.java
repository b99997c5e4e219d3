/*
 * Lists SharedDetailBean rows in item_share_detail. Each row is bound by handing its bean to
 * ShareDetailsViewHolder.updateData, and reFreshData swaps the whole list.
 */
package com.xh.reader.my.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xh.reader.R;
import com.xh.reader.read.bean.SharedDetailBean;

import java.util.List;

public class ShareDetailListAdapter extends BaseQuickAdapter<SharedDetailBean, ShareDetailsViewHolder> {
    Context context;
    List<SharedDetailBean> sharedDetailBeanList;

    public ShareDetailListAdapter(@Nullable List<SharedDetailBean> data) {
        super(R.layout.item_share_detail, data);
    }

    @Override
    protected void convert(ShareDetailsViewHolder helper, SharedDetailBean item) {
        helper.updateData(item);
    }

    /**
     * Swaps in the new list through setNewData, then forces a full redraw.
     */
    public void reFreshData(List<SharedDetailBean> sharedDetailBeans) {
        setNewData(sharedDetailBeans);
        notifyDataSetChanged();
    }

}
