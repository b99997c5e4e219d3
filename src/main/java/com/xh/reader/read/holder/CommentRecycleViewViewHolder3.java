/*
 * Binds one row of a comment list grouped by comment type, where types 0, 1 and 2 get the
 * my_comment, all_comment and improper_comment titles. A section title shows wherever the type
 * differs from the previous row in the same data list. loadMore binds the footer row at position
 * data.size(), choosing its text and visibility from the response totals and posting
 * LoadMoreCommentEvent when tapped. The viewer's own comments get a content tap that opens a
 * delete popup posting DeleteMyCommentEvent; other users' avatars open FriendInfoActivity.
 */
package com.xh.reader.read.holder;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xh.common.base.XHApplication;
import com.xh.common.event.DeleteMyCommentEvent;
import com.xh.common.event.LoadMoreCommentEvent;
import com.xh.common.managers.StudentManager;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.SPUtils;
import com.xh.common.util.TimeUtil;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.ui.impl.FriendInfoActivity;
import com.xh.reader.read.bean.ArticleCommentDTO;
import com.xh.reader.read.bean.ArticleCommentListResponse;
import com.xh.xhcore.common.util.XHLog;
import com.xh.xhcore.common.util.XHScreenUtil;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论列表holder
 */

public class CommentRecycleViewViewHolder3 extends RecyclerView.ViewHolder {
    /**
     * Bundle key for the tapped user's id, written as a long.
     */
    private static final String FRIEND_ID = "friend_id";
    private final View rootView;
    /**
     * Context supplied by the creator and used only to load the avatar.
     */
    Context context;
    //评论头像
    private final ImageView userPhotoIv;
    //校态用户姓名
    private final TextView commentAuthor;
    //评论时间
    private final TextView commentTimer;
    /**
     * Popup from the latest content tap; each tap replaces it, and its delete action dismisses it.
     */
    PopupWindow popupWindow;
    //评论内容
    private final TextView commentContent;
    private final TextView commentAuthorSchool;
    //分割线
    private final View line;
    //分割线
    private final View dividing;
    //评论区域标题
    private final View titleLL;
    //分隔线
    private final View lineNumber;
    private final TextView titleTips;

    /**
     * Looks up the child views once and keeps the given context for avatar loading.
     */
    public CommentRecycleViewViewHolder3(View itemView, Context mContext) {
        super(itemView);
        this.context = mContext;
        rootView = itemView;

        userPhotoIv = (ImageView) itemView.findViewById(R.id.user_photo);
        commentAuthor = (TextView) itemView.findViewById(R.id.comment_author);
        commentTimer = (TextView) itemView.findViewById(R.id.comment_time);
        commentContent = (TextView) itemView.findViewById(R.id.comment_content);
        commentAuthorSchool = (TextView) itemView.findViewById(R.id.comment_author_school);
        titleTips = (TextView) itemView.findViewById(R.id.comment_title_tips);
        line = (View) itemView.findViewById(R.id.line_comment);
        dividing = (View) itemView.findViewById(R.id.dividing_line_comment_list);
        lineNumber = itemView.findViewById(R.id.lineNumber);
        titleLL = itemView.findViewById(R.id.comment_title_tips_ll);
    }

    /**
     * commentResponse must not be null, since its own-comment count is read without a check;
     * position must index data because the header test reads position-1.
     */
    public void update(List<ArticleCommentDTO> data, ArticleCommentDTO item, int position, ArticleCommentListResponse commentResponse) {
        commentAuthorSchool.setText(item.getSchool());
        Utils.judgeUserType(context, item.getUserPicUrl(),userPhotoIv,item.getUserName(),item.getUserId());


        int userSize = commentResponse.getUserCommentSize();

        int uid = SPUtils.getSP("USER_ID").getInt("USER_ID", 0);//学生id
        boolean isSelf = false;//是否是自己
        isSelf = item.getUserId() == uid;

        // 设置评论区域模块及分隔线
        if(userSize == 0 && (position == 0 || data.get(position -1).getCommentType() != item.getCommentType())){//用户评论数为0
            // With no own comments, a title shows on the first row and at each type change,
            // without the extra line view. Example: types 1, 1, 2 give an all_comment title at row
            // 0 and an improper_comment title at row 2.
            titleLL.setVisibility(View.VISIBLE);

            // A type outside 0 to 2 sets no text, so the title keeps whatever text the recycled
            // view held.
            if (item.getCommentType() == 0) {
                titleTips.setText(XHApplication.mContext.getString(R.string.my_comment));
            } else if (item.getCommentType() == 1) {
                titleTips.setText(XHApplication.mContext.getString(R.string.all_comment));
            } else if (item.getCommentType() == 2){
                titleTips.setText(XHApplication.mContext.getString(R.string.improper_comment));
            }


            titleTips.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
            lineNumber.setVisibility(View.VISIBLE);
            dividing.setVisibility(View.VISIBLE);
        } else {
            // Reached when own comments exist, or when userSize is 0 but the type is unchanged; a
            // row that continues its predecessor's type hides the whole header.
            if (position > 0 && data.get(position -1).getCommentType() == item.getCommentType()) {
                titleLL.setVisibility(View.GONE);
                titleTips.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                lineNumber.setVisibility(View.GONE);
                dividing.setVisibility(View.VISIBLE);
            } else {

                // Otherwise a new section starts, and the title shows together with the line view.
                // Example: userSize 2 and types 0, 0, 1 give titles at rows 0 and 2.
                if (item.getCommentType() == 0) {
                    titleTips.setText(XHApplication.mContext.getString(R.string.my_comment));
                } else
                if (item.getCommentType() == 1) {
                    titleTips.setText(XHApplication.mContext.getString(R.string.all_comment));
                } else
                if (item.getCommentType() == 2){
                    titleTips.setText(XHApplication.mContext.getString(R.string.improper_comment));
                }

                titleLL.setVisibility(View.VISIBLE);
                titleTips.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                lineNumber.setVisibility(View.VISIBLE);
                dividing.setVisibility(View.VISIBLE);
            }
        }

        //是否是我的学生
        if (StudentManager.getInstance().isExist(item.getUserId())){
            // Only writes a log line; nothing on screen depends on whether the author is one of
            // the viewer's students.
            XHLog.d("isMyStudent","是我的学生");
        }else {
            XHLog.d("isMyStudent","不是我的学生");
        }

        commentAuthor.setText(item.getUserName());
        // The creation time is taken as epoch milliseconds and formatted by TimeUtil.
        Date date = new Date();
        date.setTime(item.getCommentCreateTime());
        commentTimer.setText(TimeUtil.getMonth2DayFromDate(date));
        String body = item.getCommentContent();
        commentContent.setText(body);
        // Author id tag, read back by CommentListOnClickListener.
        userPhotoIv.setTag(R.id.tag_first, item.getUserId());
        // Both listeners are set or cleared on every bind, so a recycled row never keeps a delete
        // popup or profile link from a previous author.
        if (isSelf) {//是自己
            userPhotoIv.setOnClickListener(null);
            commentContent.setOnClickListener(new CommentLongClickListener(data.get(position), commentContent));
        } else {
            userPhotoIv.setOnClickListener(new CommentListOnClickListener());
            commentContent.setOnClickListener(null);
        }
    }

    /**
     * Works only for the footer row, whose position equals data.size().
     */
    public void loadMore(final int position, final ArticleCommentListResponse commentResponse, List<ArticleCommentDTO> data) {
        if (position != data.size()) return;
        final TextView loadMoretv = (TextView) rootView.findViewById(R.id.load_more);
        // An empty list forces the footer visible with the no-comment text and sets no click
        // listener.
        if (data.size() == 0) {
            rootView.setVisibility(View.VISIBLE);
            loadMoretv.setText(XHApplication.mContext.getString(R.string.article_has_none_comment));
        } else {
            if (commentResponse == null) return;
            // Only an exact match shows show_all_already: position 12 with 10 others and 2 own
            // does, while position 12 with 20 others shows load_more.
            if(position == commentResponse.getOtherCommentNum() + commentResponse.getUserCommentSize()){
                loadMoretv.setText(XHApplication.mContext.getString(R.string.show_all_already));
            } else {
                loadMoretv.setText(XHApplication.mContext.getString(R.string.load_more));
            }

            // A tap re-tests the same totals through the captured references; otherwise it asks
            // for the next page by posting LoadMoreCommentEvent on the default EventBus.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(position == commentResponse.getOtherCommentNum() + commentResponse.getUserCommentSize()){
                        loadMoretv.setText(XHApplication.mContext.getString(R.string.show_all_already));
                    } else {
                        EventBus.getDefault().post(new LoadMoreCommentEvent());
                    }
                }
            });
            // Fewer than 10 loaded comments hides the footer, e.g. 7 rows. 10 or more show it
            // again.
            if (data.size() != 0 && data.size() < 10){
                rootView.setVisibility(View.GONE);
            } else {
                rootView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Attached only to the viewer's own comments, so it shows the popup without an identity check
     * or a double-tap guard.
     */
    private class CommentLongClickListener implements View.OnClickListener {

        ArticleCommentDTO commentInformation;

        public CommentLongClickListener(ArticleCommentDTO articleCommentDTO, View rootView) {
            this.commentInformation = articleCommentDTO;
        }


        @Override
        public void onClick(View v) {
            View popView = LayoutInflater.from(XHApplication.mContext).inflate(R.layout.delete_comment_layout, null);
            TextView deleteTxt = (TextView) popView.findViewById(R.id.delete);
            // Deletion is handed off through DeleteMyCommentEvent, which carries this row's
            // comment; the popup closes afterwards.
            deleteTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new DeleteMyCommentEvent(commentInformation));
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });

            int width = (int) XHApplication.mContext.getResources().getDimension(R.dimen.dp_150);
            int height = (int) XHApplication.mContext.getResources().getDimension(R.dimen.dp_90);
            int diffY = (int) XHApplication.mContext.getResources().getDimension(R.dimen.dp_30);

            // x centres the popup across the screen and y puts its bottom diffY below the tapped
            // view's top; focus, outside touch and a background let outside taps close it.
            popupWindow = new PopupWindow(popView, width, height);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            popupWindow.showAtLocation(v, Gravity.TOP | Gravity.LEFT,
                    XHScreenUtil.getScreenWidth() / 2 - popupWindow.getWidth() / 2,
                    location[1] - popupWindow.getHeight() + diffY);
        }
    }

    /**
     * Handles only the avatar id; any other view id falls through the switch and does nothing.
     */
    private class CommentListOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.user_photo:
                    if (v.getTag(R.id.tag_first) == null) {
                        return;
                    }
                    int friendId = (int) v.getTag(R.id.tag_first);
                    int uid = SPUtils.getSP("USER_ID").getInt("USER_ID", 0);
                    // Stops the viewer's own profile from opening, even if this listener is
                    // attached.
                    if (friendId == uid) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putLong(FRIEND_ID, friendId);
                    IntentUtils.skipActivity(FriendInfoActivity.class, bundle);
                    break;
            }
        }
    }
}
