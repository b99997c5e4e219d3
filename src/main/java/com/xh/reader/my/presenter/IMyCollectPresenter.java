/*
 * Presenter contract that loads a paged list filtered by type, deletes an entry by article id and
 * type, and opens an ArticleInfoDTO.
 */
package com.xh.reader.my.presenter;

import com.xh.reader.my.bean.ArticleInfoDTO;
import com.xh.xhcore.common.base.IBasePresenter;

public interface IMyCollectPresenter extends IBasePresenter{

    void getCollectList(int page,int size,int type);
    void deleteItem(int articleId,int type);
    void jump2ReadPicturePage(final ArticleInfoDTO item);

}
