/*
 * Contract for showing an article's comments. init binds an Activity, loadComments fetches one
 * page by article id, page size and page number, and updateCommentList writes a response into the
 * given adapter and list. The other calls cover deleting the user's own comment, submitting text
 * from an input dialog, checking read status, sharing and teardown.
 */
package com.xh.reader.read.presenter;

import android.app.Activity;
import android.content.Context;

import com.xh.common.widget.InputCommentDialog;
import com.xh.reader.read.adapter.CommentRecyclerViewAdapter;
import com.xh.reader.read.bean.ArticleCommentDTO;
import com.xh.reader.read.bean.ArticleCommentListResponse;
import com.xh.xhcore.common.base.IBasePresenter;

import java.util.List;

/**
 * 评论概览
 */

public interface ICommentShowPresenter extends IBasePresenter {
    /**
     * 初始化参数，进入评论precenter前必须调用
     *
     */
    void init(Activity activity);

    /**
     * 加载评论
     *
     * @param articleId  文章ID
     * @param pageCount  一页多少条评论
     */
    void loadComments(int articleId, int pageCount, int currentPage, final Context context);

    /**
     * 更新评论列表
     *  @param action                     增加/不变/删除指定评论
     * @param articleCommentListResponse 接收到的评论数据
     * @param adapter                    评论列表recyclerView的adapter ， 此方法会修改这个adapter的数据，并刷新这个adapter
     * @param articleCommentDTOList      recyclerView的数据
     */
    void updateCommentList(int action,
                           ArticleCommentListResponse articleCommentListResponse,
                           CommentRecyclerViewAdapter adapter,
                           List<ArticleCommentDTO> articleCommentDTOList);

    void showDeleteCommentDialog(final Context context, final ArticleCommentDTO articleCommentDTO);

    void deleteMyComment(Context context, ArticleCommentDTO articleCommentDTO);


    /**
     * 检查用户是否已阅读评论
     *@param context
     * */
    void readCommentStatus(Context context);

    void onDestroy();

    /**
     * The InputCommentDialog that collected the text is passed in alongside it, so an
     * implementation can reach that dialog as well as the comment.
     */
    void submitComment(final Context context, String comment, final InputCommentDialog dialog);

    void jumpShare();


}
