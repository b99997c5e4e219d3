/*
 * Feeds a reading-status list with three kinds of row: a head row at position 0, one row per
 * article, and a final load-more row. getItemViewType maps each position to a kind,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder dispatches on the holder's
 * class. The response and userType from setResponse feed the head and load-more rows, and article
 * clicks are passed on to the adapter's own listener when one is set.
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
import com.xh.reader.read.holder.ReadAndGrowUpHeadHold;
import com.xh.reader.read.holder.ReadSituationViewLoadMoreHolder;
import com.xh.reader.read.holder.ReadSituationViewNormalHolder;

import java.util.List;

/**
 * 阅读情况界面的列表适配器
 */
public class NewReadSituationRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 加载更多
     */
    private static final int LOAD_MORE = 65537;//0x10001
    /**
     * 普通item 文章简介
     */
    private static final int NORMAL_READ_SITUATION = 65538;//0x10002
    /**
     * 是广场还是成长穹顶
     */
    int userType;
    /**
     * 阅读成长头布局，成长树，勋章
     */
    private static final int READ_HEAD_VIEW = 65539;//0x10003
    /**
     * Passed to each article holder, while layouts are inflated with the application context.
     */
    Context mContext;
    List<ArticleInfoDTO> dataList;

    private ReadSituationResponse response;

    /**
     * The list is kept by reference, and setDataList can replace it later.
     */
    public NewReadSituationRecycleViewAdapter(Context context, List<ArticleInfoDTO> dataList) {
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
                // The bridge reads statisuationClickListener at click time, so a listener set
                // after holders exist still receives clicks.
                readSituationViewNormalHolder.setStatisuationClickListener(new ReadSituationViewNormalHolder.StatisuationClickListener() {
                    @Override
                    public void onClick(View view, ArticleInfoDTO articleInfoDTO) {
                        if (statisuationClickListener != null) {
                            statisuationClickListener.onClick(view, articleInfoDTO);
                        }
                    }
                });
                break;
            case READ_HEAD_VIEW:
                view = LayoutInflater.from(XHApplication.mContext).inflate(R.layout.scroll_read_head, parent, false);
                holder = new ReadAndGrowUpHeadHold(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Each kind of row gets the raw adapter position. Because of the head row, article k
            // of the list sits at position k + 1. Any exception thrown during binding is printed,
            // and the row keeps whatever it showed before.
            if (holder instanceof ReadSituationViewLoadMoreHolder) {
                ((ReadSituationViewLoadMoreHolder) holder).loadmore(position, response, dataList);
            } else if (holder instanceof ReadSituationViewNormalHolder) {
                ((ReadSituationViewNormalHolder) holder).update(dataList, position);
            } else if (holder instanceof ReadAndGrowUpHeadHold) {
                ((ReadAndGrowUpHeadHold) holder).update(response, userType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Example: 5 articles give 7 rows (head, 5 articles, load-more). A null or empty list
        // still gives 2 rows, head plus load-more.
        if (dataList != null && dataList.size() > 0) {
            return dataList.size() + 2;
        } else {
            return 2;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // With 5 articles, position 0 is the head, 1 to 5 are articles and 6 is load-more. With an
        // empty or null list, position 1 is load-more.
        if (position == 0) {
            return READ_HEAD_VIEW;
        } else if (dataList == null || position > dataList.size()) {
            return LOAD_MORE;
        } else {
            return NORMAL_READ_SITUATION;
        }
    }

    /**
     * Triggers no redraw, so rows that are already bound keep the old response until the adapter
     * is notified.
     */
    public void setResponse(ReadSituationResponse response, int userType) {
        this.response = response;
        this.userType = userType;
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
