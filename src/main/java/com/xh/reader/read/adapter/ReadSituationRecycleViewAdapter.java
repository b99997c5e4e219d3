/*
 * Feeds a reading-status list with no head row: one row per article followed by a single load-more
 * row. Position picks the view type, the type picks the holder, and the holder's class picks the
 * binding call. Article clicks are passed on to an optional adapter-level listener.
 */
package com.xh.reader.read.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xh.common.base.XHApplication;
import com.xh.reader.R;
import com.xh.reader.my.bean.ArticleInfoDTO;
import com.xh.reader.my.bean.ReadSituationResponse;
import com.xh.reader.read.holder.ReadSituationViewLoadMoreHolder;
import com.xh.reader.read.holder.ReadSituationViewNormalHolder;

import java.util.List;

/**
 * 阅读情况界面的列表适配器
 */
public class ReadSituationRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 加载更多
     */
    private static final int LOAD_MORE = 257;
    /**
     * 普通item 文章简介
     */
    private static final int NORMAL_READ_SITUATION = 258;
    Context mContext;
    List<ArticleInfoDTO> dataList;

    private ReadSituationResponse response;

    /**
     * The list is kept by reference, and setDataList replaces it and redraws.
     */
    public ReadSituationRecycleViewAdapter(Context context, List<ArticleInfoDTO> dataList) {
        this.dataList = dataList;
        mContext = context;

    }

    public List<ArticleInfoDTO> getDataList() {
        return dataList;
    }

    public void setDataList(List<ArticleInfoDTO> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case LOAD_MORE:
                View view = LayoutInflater.from(XHApplication.mContext).inflate(R.layout.item_load_more_comment, parent, false);
                holder = new ReadSituationViewLoadMoreHolder(view);
                break;
            case NORMAL_READ_SITUATION:
                view = LayoutInflater.from(XHApplication.mContext).inflate(R.layout.item_reading_situation, parent, false);
                ReadSituationViewNormalHolder readSituationViewNormalHolder = new ReadSituationViewNormalHolder(mContext, view);
                holder = readSituationViewNormalHolder;
                // The listener field is read at click time, so it can be set or changed after
                // holders are built.
                readSituationViewNormalHolder.setStatisuationClickListener(new ReadSituationViewNormalHolder.StatisuationClickListener() {
                    @Override
                    public void onClick(View view, ArticleInfoDTO articleInfoDTO) {
                        if (statisuationClickListener != null) {
                            statisuationClickListener.onClick(view, articleInfoDTO);
                        }
                    }
                });
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Any exception thrown during binding is printed and swallowed, leaving the row as it
            // was.
            if (holder instanceof ReadSituationViewLoadMoreHolder) {
                ((ReadSituationViewLoadMoreHolder) holder).loadmore(position, response, dataList);
            } else if (holder instanceof ReadSituationViewNormalHolder) {
                // the holder counts its rows from 1 (it follows a head row in the newer adapter)
                ((ReadSituationViewNormalHolder) holder).update(dataList, position + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Example: 4 articles give 5 rows. A null list gives 0 rows, so getItemViewType is never
        // asked for a position.
        if (dataList != null){
            return dataList.size() + 1 ;
        }else {
            return 0 ;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // With 4 articles, positions 0 to 3 are articles and position 4, equal to the size, is the
        // load-more row.
        if (position < dataList.size()) {
            return NORMAL_READ_SITUATION;
        } else {
            return LOAD_MORE;
        }
    }

    /**
     * Triggers no redraw, so the load-more row shows the new response only after the adapter is
     * notified.
     */
    public void setResponse(ReadSituationResponse response) {
        this.response = response;
    }

    public ReadSituationResponse getResponse() {
        return response;
    }

    /**
     * May be null, in which case article clicks are ignored.
     */
    StatisuationClickListener statisuationClickListener;

    public void setStatisuationClickListener(StatisuationClickListener statisuationClickListener) {
        this.statisuationClickListener = statisuationClickListener;
    }

    public interface StatisuationClickListener {
        void onClick(View view, ArticleInfoDTO infoDTO);
    }
}
