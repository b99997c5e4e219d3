/*
 * Feeds a RecyclerView with a list of article comments followed by one extra footer row. Comment
 * positions use the item_comment_content2 layout and are filled by
 * CommentRecycleViewViewHolder2.update. The final position uses the item_load_more_comment layout
 * and is filled by loadMore. Both calls receive the whole list and the commentResponse set through
 * setCommentResponse.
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
import com.xh.reader.read.holder.CommentRecycleViewViewHolder2;

import java.util.List;

public class CommentRecyclerViewAdapter extends RecyclerView.Adapter<CommentRecycleViewViewHolder2> {

  // 两种类型的item
  private static final int NORMAL_COMMENT = 0 ;
  /**
   * View type for the footer row; a position at or past the list size maps to it.
   */
  public static final int LOAD_MORE_COMMENT = 1 ;

	private ArticleCommentListResponse commentResponse;

  // 评论内容源
  private List<ArticleCommentDTO> commentList = null ;
  /**
   * Holds the holder most recently created by onCreateViewHolder.
   */
  CommentRecycleViewViewHolder2 viewHolder = null;
  Context context;
  /**
   * Copied into each new normal holder when it is created, so setCommentType affects only holders
   * created after it is called.
   */
  boolean isNormalComment = true;
  /**
   * 构造函数
   */
  public CommentRecyclerViewAdapter(List<ArticleCommentDTO> commentList, Context context) {
    this.context = context;
    this.commentList = commentList;
  }

	public List<ArticleCommentDTO> getCommentList() {
		return commentList;
	}
	/**
	 * Replaces the list reference without notifying, so the change shows only after a notify call.
	 */
	public void setData(List<ArticleCommentDTO> commentList) {
		this.commentList = commentList;
	}

  @Override
	public CommentRecycleViewViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = null;
		switch(viewType) {
		case NORMAL_COMMENT:
			view = LayoutInflater.from(XHApplication.mContext).inflate(R.layout.item_comment_content2,parent,false);
			viewHolder = new CommentRecycleViewViewHolder2(view);
			viewHolder.setIsNormalComment(isNormalComment);
			break;

		// 加载更多显示的布局
		case LOAD_MORE_COMMENT:
			view = LayoutInflater.from(XHApplication.mContext).inflate(R.layout.item_load_more_comment,parent,false);
			viewHolder = new CommentRecycleViewViewHolder2(view);
			break;
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(CommentRecycleViewViewHolder2 holder, int position) {

		// Positions below the list size are comments; the one extra position, equal to the list
		// size, is the footer.
		if (position < commentList.size()) {
			ArticleCommentDTO item = commentList.get(position);
			holder.update(commentList, item, position, commentResponse);
		} else {
			holder.loadMore(position, commentResponse, commentList);
		}

	}

  @Override
  public int getItemCount() {
    // A null list gives 0 rows; otherwise there is one more row than comments, so 10 comments give
    // 11 rows.
    int size = 0;
    if (commentList != null) {
      // 有了加载更多页面之后，数据加1
      size = commentList.size() + 1;
    }
    return size;
  }

	@Override
	public int getItemViewType(int position) {
		// Dereferences commentList, which is non-null whenever getItemCount returned a non-zero
		// count.
		if (position<commentList.size()) {
			return NORMAL_COMMENT;
		}else {
			return LOAD_MORE_COMMENT;
		}
	}

	public void removeFooter(){

	}

  public void setLoadMoreInfo() {

	}

	public void setCommentResponse(ArticleCommentListResponse commentResponse) {
		this.commentResponse = commentResponse;
	}

	public ArticleCommentListResponse getCommentResponse() {
		return commentResponse;
	}

	public void setCommentType(boolean isNormalComment){
		this.isNormalComment = isNormalComment;
	}
}
