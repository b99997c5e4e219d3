/*
 * Binds FabulousCommentBean entries through FabulousCommentViewHolder in a plain RecyclerView
 * adapter, and leaves all field filling to the holder's update method.
 */
package com.xh.reader.my.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xh.common.base.XHApplication;
import com.xh.reader.R;
import com.xh.reader.my.bean.FabulousCommentBean;

import java.util.List;

public class FabulousCommentAdapter extends RecyclerView.Adapter<FabulousCommentViewHolder> {

    List<FabulousCommentBean> fcbList;

    public List<FabulousCommentBean> getDataList() {
        return fcbList;
    }

    /**
     * Only swaps the list reference and does not notify, so the caller must refresh the view after
     * calling it.
     */
    public void setDataList(List<FabulousCommentBean> fpbList) {
        this.fcbList = fpbList;
    }

    public FabulousCommentAdapter(List<FabulousCommentBean> fcbList) {
        this.fcbList = fcbList;
    }

    @Override
    public FabulousCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the application context rather than the parent's, while still taking
        // layout params from the parent.
        View view = LayoutInflater.from(XHApplication.getXHApplication()).inflate(R.layout.item_fabulous_comment, parent, false);

        return new FabulousCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FabulousCommentViewHolder holder, int position) {
        FabulousCommentBean bean = fcbList.get(position);
        holder.update(bean);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (fcbList != null) {
            return fcbList.size();
        }
        return 0;
    }
}
