/*
 * View contract for ArticleInfoDTO lists. It has a total count, a state toggle, a delete callback
 * by position, and the same four-argument failure callback as IFeedBackView.
 */
package com.xh.reader.my.ui;

import com.xh.reader.my.bean.ArticleInfoDTO;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IMyCollectView extends IBaseView {
    void showView(List<ArticleInfoDTO> data);

    void setAllListNum(int positionItemCount);

    void hideState(boolean isHideState);

    void deleteSuccess(int position);

    void loadFailed(long requestCategory, String requestUrl, Object tag, String errStr);
}
