/*
 * Supplies a RecyclerView with one comment row per entry of a replaceable list, inflating one item
 * layout per row and passing each entry and its position to the comment view holder's update.
 * setDataList swaps the list and redraws everything, and a null list yields no rows.
 */
package com.xh.reader.read.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xh.common.base.XHApplication;
import com.xh.reader.R;
import com.xh.reader.read.bean.ArticleCommentDTO;
import com.xh.reader.read.bean.ArticleCommentListResponse;

import java.util.ArrayList;
import java.util.List;

public class ImproperCommentRecycleViewAdapter
        extends RecyclerView.Adapter<ImproperCommentRecycleViewAdapterViewHolder> {

    Context context;

    public ImproperCommentRecycleViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Starts empty so the adapter can be attached before data arrives.
     */
    List<ArticleCommentDTO> dataList = new ArrayList<>();

    private ArticleCommentListResponse response;

    public List<ArticleCommentDTO> getDataList() {
        return dataList;
    }

    public void setDataList(List<ArticleCommentDTO> dataList) {
        // The caller's list is kept by reference rather than copied, so later edits to it show
        // only after a notify call.
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    @Override
    public ImproperCommentRecycleViewAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the parent's layout params apply while
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(XHApplication.mContext).inflate(R.layout.item_imperor_comment, parent, false);
        ImproperCommentRecycleViewAdapterViewHolder holder = new ImproperCommentRecycleViewAdapterViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ImproperCommentRecycleViewAdapterViewHolder holder, int position) {
        // The position is needed because the holder shows the section title block only for
        // position 0.
        holder.update(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    public void setResponse(ArticleCommentListResponse response) {
        this.response = response;
    }
}
