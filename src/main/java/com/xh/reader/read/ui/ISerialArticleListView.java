/*
 * View contract that is handed a ChannelArticleAdapter2 to redraw with and a list of
 * ArticleInfoBean items for a tag.
 */
package com.xh.reader.read.ui;

import com.xh.reader.my.bean.ArticleInfoBean;
import com.xh.reader.read.adapter.ChannelArticleAdapter2;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface ISerialArticleListView extends IBaseView {
    void refreshPage(ChannelArticleAdapter2 adapter);

    void loadTagData(List<ArticleInfoBean> article);
}
