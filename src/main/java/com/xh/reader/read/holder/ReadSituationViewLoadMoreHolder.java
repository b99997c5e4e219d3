/*
 * Sets the footer text under the article list by comparing how many articles are loaded with the
 * total count in the response.
 */
package com.xh.reader.read.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.xh.common.base.XHApplication;
import com.xh.reader.R;
import com.xh.reader.my.bean.ArticleInfoDTO;
import com.xh.reader.my.bean.ReadSituationResponse;
import com.xh.xhcore.common.util.XHLog;

import java.util.List;

public class ReadSituationViewLoadMoreHolder extends RecyclerView.ViewHolder {
    private final TextView loadMoreTv;
    View  view =null;
    public ReadSituationViewLoadMoreHolder(View itemView) {
        super(itemView);
        view = itemView;
        loadMoreTv = (TextView) itemView.findViewById(R.id.load_more);
    }
    public void loadmore(int position, ReadSituationResponse readSituationResponse, List<ArticleInfoDTO> articleInfoDTOS) {
        loadMoreTv.setVisibility(View.VISIBLE);
            // There are three outcomes. No articles gives the empty message. Fewer loaded than
            // getReadArticleCount, such as 20 of 35, gives the load-more prompt. Otherwise, such
            // as 35 of 35, gives the all-shown message. The response is read only when the list is
            // non-empty, so it must be non-null then.
            if (articleInfoDTOS == null || articleInfoDTOS.size() == 0) {
                loadMoreTv.setText(XHApplication.mContext.getResources().getString(R.string.non_read_situation));
            } else if (articleInfoDTOS.size() < readSituationResponse.getReadArticleCount()) {
                view.setVisibility(View.VISIBLE);
                loadMoreTv.setText(XHApplication.mContext.getResources().getString(R.string.load_more));
            } else {
                XHLog.d("showall","show all");
                loadMoreTv.setText(XHApplication.mContext.getResources().getString(R.string.show_all_already));
            }
    }

}
