/*
 * Shows MessageNoticeBean items in item_message_item rows and hands each bind to
 * ReadNoticeViewHolder. A single adapter-wide type picks which holder method fills every row:
 * updateTimeRemind for 0, and updateGagRemind for any other value.
 */
package com.xh.reader.my.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xh.common.base.XHApplication;
import com.xh.reader.R;
import com.xh.reader.my.bean.MessageNoticeBean;

import java.util.List;

public class ReadNoticeAdapter extends RecyclerView.Adapter<ReadNoticeViewHolder> {
    List<MessageNoticeBean> mnbList;

    /**
     * Replaces the list without notifying. The caller must call notifyDataSetChanged, or the rows
     * keep showing the old data.
     */
    public void setDataList(List<MessageNoticeBean> mnbList){
        this.mnbList = mnbList;
    }
    public List<MessageNoticeBean> getDataList(){
        return mnbList;
    }

    public ReadNoticeAdapter(List<MessageNoticeBean> mnbList) {
        this.mnbList = mnbList;
    }

    @Override
    public ReadNoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item_message_item = LayoutInflater.from(XHApplication.getXHApplication()).inflate(R.layout.item_message_item, parent, false);
        return new ReadNoticeViewHolder(item_message_item);
    }

    /**
     * Applies to all rows at once and starts at 0.
     */
    private int type = 0;

    @Override
    public void onBindViewHolder(ReadNoticeViewHolder holder, int position) {
        if (type == 0) {
            holder.updateTimeRemind(mnbList.get(position));
        } else {
            holder.updateGagRemind(mnbList.get(position));
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (mnbList != null) {
            return mnbList.size();
        }
        return 0;
    }

    /**
     * Changing the type does not rebind the visible rows. A notify call is needed before they
     * switch mode.
     */
    public void setType(int type) {
        this.type = type;
    }
}
