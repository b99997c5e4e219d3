/*
 * Shows article comments in item_comment_content2 rows through BaseQuickAdapter and wires two taps
 * on each row. Tapping the comment text opens a popup only for the current user's own comments,
 * and its delete entry passes the comment to deleteOnClickListener. Tapping the praise count asks
 * editBeanListener to handle the row's position when the comment is not yet praised. Each holder's
 * update receives the commentResponse set beforehand along with the full data list.
 */
package com.xh.reader.read.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xh.common.base.XHApplication;
import com.xh.common.interfaces.DeleteOnClickListener;
import com.xh.common.interfaces.EditBeanListenerNew;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.SPUtils;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.read.bean.ArticleCommentDTO;
import com.xh.reader.read.bean.ArticleCommentListResponse;
import com.xh.reader.read.holder.CommentRecycleViewViewHolder2;
import com.xh.xhcore.common.util.XHScreenUtil;

import java.util.List;

public class CommentRecyclerViewAdapter2 extends BaseQuickAdapter<ArticleCommentDTO, CommentRecycleViewViewHolder2> {

  private ArticleCommentListResponse commentResponse;

  private DeleteOnClickListener<ArticleCommentDTO> deleteOnClickListener;
  private PopupWindow popupWindow;
  private EditBeanListenerNew editBeanListener;

  public CommentRecyclerViewAdapter2(@Nullable List<ArticleCommentDTO> data) {
    super(R.layout.item_comment_content2, data);
  }

  public void setCommentResponse(ArticleCommentListResponse commentResponse) {
    this.commentResponse = commentResponse;
  }

  @Override
  protected void convert(CommentRecycleViewViewHolder2 helper, ArticleCommentDTO item) {
    // update receives the whole list, this row's position and the stored response.
    helper.update(getData(), item, helper.getAdapterPosition(), commentResponse);
    helper.commentContent.setOnClickListener(view -> {
      if (!Utils.isFastDoubleClick()) {
        deleteOnClick(helper.commentContent, item);
      }
    });
    helper.praiseCount.setOnClickListener(view -> {
      // Comments with status 0 ignore praise taps. A praise status of 0 forwards the tap; any
      // other value only shows a toast.
      if (item.getStatus() == 0) {
        return;
      }
      if (!Utils.isFastDoubleClickForStartActivity()) {
        if (item.getPraiseStatus() == 0) {
          if (editBeanListener != null) {
            // The position is read at tap time, so rows inserted or removed since binding do not
            // shift it.
            editBeanListener.edit(helper.getAdapterPosition());
          }
        } else {
          CustomToastUtil.showInfoToast("小悦已经知道你很喜欢这条评论啦！无须重复点赞");
        }
      }
    });
  }

  public void setDeleteOnClickListener(DeleteOnClickListener<ArticleCommentDTO> deleteOnClickListener) {
    this.deleteOnClickListener = deleteOnClickListener;
  }

  public void setEditBeanListener(EditBeanListenerNew editBeanListener) {
    this.editBeanListener = editBeanListener;
  }

  private void deleteOnClick(View v, ArticleCommentDTO commentInformation) {
    if (Utils.isFastDoubleClickForStartActivity()) {
      return;
    }

    // The stored user id defaults to 0 when none is saved, and the comment counts as the user's
    // own only when its user id equals this value.
    int userId = SPUtils.getSP("USER_ID").getInt("USER_ID", 0);
    boolean isMine = commentInformation.getUserId() == userId;

    //下拉框的内容
    View popupWindowView = LayoutInflater.from(XHApplication.mContext).inflate(R.layout.delete_comment_layout, null);
    TextView delete = (TextView) popupWindowView.findViewById(R.id.delete);
    // 只有自己的评论才弹出删除框
    if (isMine) {
      delete.setText(XHApplication.getXHApplication().getString(R.string.delete));
      delete.setOnClickListener(new View.OnClickListener() {
        boolean isLocked = false;

        @Override
        public void onClick(View v) {
          try {
            if (isLocked) {
              CustomToastUtil.showInfoToast("此评论已被管理员锁定，无法屏蔽，请联系学海老师\n");
            } else {
              if (deleteOnClickListener != null) {
                deleteOnClickListener.delete(commentInformation);
              }
            }
          } finally {
            if (popupWindow != null && popupWindow.isShowing()) {
              popupWindow.dismiss();
            }
          }
        }
      });

      //下拉框自身的尺寸
      int deleteWidth = (int) XHApplication.mContext.getResources().getDimension(R.dimen.dp_150);
      int deleteHeight = (int) XHApplication.mContext.getResources().getDimension(R.dimen.dp_90);

      //偏移值（下拉框显示偏移）
      int deleteOffsetX = (int) XHApplication.mContext.getResources().getDimension(R.dimen.dp_30);

      // The field always holds the popup from the latest tap, and the delete listener above
      // dismisses the popup through this field.
      popupWindow = new PopupWindow(popupWindowView, deleteWidth, deleteHeight);
      //设置为true，点击PopupWindow之外时PopupWindow消失
      popupWindow.setFocusable(true);
      //点击按钮以外的空白处，popuwindow可以消失
      popupWindow.setOutsideTouchable(true);
      //点击弹出框以外，PopupWindow消失
      popupWindow.setBackgroundDrawable(new BitmapDrawable());
      int xoff;
      int yoff;

      //弹窗的位置定位：水平居中，显示在评论上方
      int[] location = new int[2];
      v.getLocationOnScreen(location);
      // Centers the popup horizontally and overlaps its bottom onto the comment's top by dp_30. A
      // 1080 px screen and a 300 px wide popup give xoff 390; a comment top at 800, a popup 180
      // high and an offset of 60 give yoff 680.
      xoff = XHScreenUtil.getScreenWidth() / 2 - popupWindow.getWidth() / 2;
      yoff = location[1] - popupWindow.getHeight() + deleteOffsetX;
      popupWindow.showAtLocation(v, Gravity.TOP | Gravity.LEFT, xoff, yoff);
    }
  }
}
