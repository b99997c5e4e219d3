/*
 * Binds one row of an article's comment list: author name, school, avatar, date and text. It also
 * sets a section title and separators, chosen by comparing the row's position with the number of
 * the reader's own comments, which come first. The same holder type serves as the footer row,
 * where loadMore sets the load-more text and, on a tap, posts LoadMoreCommentEvent on the default
 * EventBus. Tapping the text of one's own comment opens a popup whose delete button posts
 * DeleteMyCommentEvent, and tapping the avatar opens FriendInfoActivity. The popup is kept in the
 * popupWindow field so its delete handler can dismiss it.
 */
package com.xh.reader.read.holder;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xh.common.base.XHApplication;
import com.xh.common.event.DeleteMyCommentEvent;
import com.xh.common.event.LoadMoreCommentEvent;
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
 * RecyclerView.ViewHolder 封装类
 */

public class CommentRecycleViewViewHolder extends RecyclerView.ViewHolder {

    private final ImageView userPhotoIv;

    private final TextView commentAuthor;

    private final TextView commentTimer;

    private final TextView commentContent;

    private final ImageView showAllCommentyContent;

    private final TextView commentAuthorSchool;

    private final TextView titleTips;

    private final View line;

    private final View dividing;

    private final RelativeLayout contentParent;

    /**
     * Initialised after super(...) returns, so it is the view passed to the constructor; loadMore
     * and removeFooter show, hide and wire this whole row.
     */
    private final View rootView = super.itemView;

    private static final int SHOW_ALL_TAG = 4;

    private static final int HIDE_CONTENT_TAG = 5;

    /**
     * Bundle key under which the tapped avatar's user id is passed to FriendInfoActivity.
     */
    private static final String FRIEND_ID = "friend_id";

    /**
     * Passed to Utils.judgeUserType when the avatar is drawn.
     */
    Context context;

    /**
     * Latest delete popup. Each tap on an own comment replaces it, and the delete button dismisses
     * whichever popup is current.
     */
    PopupWindow popupWindow;

    ArticleCommentListResponse commentResponse;

    /**
     * The title and separators depend on userCommentSize. With a count of 3, row 0 shows the
     * my-comments title with a divider, row 1 a divider, and row 2 no separator. Row 3 then shows
     * the all-comments title with a line, and rows from 4 on show a divider only. With a count of
     * 1, row 0 is both the first and the last own comment, so it shows the title with no
     * separator.
     */
    public void update(final ArticleCommentDTO commentInfomation, final int position, final ArticleCommentListResponse articleCommentListResponse){
        commentAuthorSchool.setText(commentInfomation.getSchool());

        XHLog.d("comment","显示评论列表:"+commentInfomation.toString());
        Utils.judgeUserType(context,commentInfomation.getUserPicUrl(), userPhotoIv,commentInfomation.getUserName(),commentInfomation.getUserId());
        int userCommentSize = articleCommentListResponse.getUserCommentSize();
        // With no own comments, only the first row shows the all-comments title.
        if(userCommentSize==0){
            contentParent.setVisibility(View.VISIBLE);
            titleTips.setText(XHApplication.mContext.getString(R.string.all_comment));
            titleTips.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }else {
            if (position == 0) {
                titleTips.setText(XHApplication.mContext.getString(R.string.my_comment));
                titleTips.setVisibility(View.VISIBLE);
                // More own comments follow, so a divider separates this row from the next one.
                if (userCommentSize != 1) {
                    line.setVisibility(View.GONE);
                    dividing.setVisibility(View.VISIBLE);
                } else {
                    dividing.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
            } else if (position < userCommentSize - 1) {
                contentParent.setVisibility(View.VISIBLE);
                titleTips.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                dividing.setVisibility(View.VISIBLE);
            } else if (position == userCommentSize - 1) {
                titleTips.setVisibility(View.GONE);
                contentParent.setVisibility(View.VISIBLE);
                dividing.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            } else if (position == userCommentSize) {
                titleTips.setText(XHApplication.mContext.getString(R.string.all_comment));
                titleTips.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            } else {
                titleTips.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                dividing.setVisibility(View.VISIBLE);
            }
        }
        commentAuthor.setText(commentInfomation.getUserName());
        Date date = new Date();
        date.setTime(commentInfomation.getCommentCreateTime());
        commentTimer.setText(TimeUtil.getMonth2DayFromDate(date));
        String content = commentInfomation.getCommentContent();
        // Resets and hides the arrow on every bind. Its tag holds the content TextView so the
        // click handler can reach it from the clicked view alone.
        showAllCommentyContent.setImageResource(R.mipmap.ic_open);
        showAllCommentyContent.setTag(commentContent);
        commentContent.setText(content);
        showAllCommentyContent.setVisibility(View.GONE);
        showAllCommentyContent.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                TextView showContentTv = (TextView) v.getTag();
                // getMaxLines needs API 16, hence the TargetApi mark. A 2-line view expands to 10
                // lines, and any other value collapses back to 2.
                if (showContentTv.getMaxLines()==2) {
                    ((ImageView) v).setImageResource(R.mipmap.ic_stop);
                    showContentTv.setMaxLines(10);
                } else {
                    ((ImageView) v).setImageResource(R.mipmap.ic_open);
                    showContentTv.setMaxLines(2);
                }
            }
        });

        // Reads the signed-in user's id, which defaults to 0 when none is stored. Only comments
        // whose author id matches get the delete popup.
        int userId = SPUtils.getSP("USER_ID").getInt("USER_ID",0);
        boolean myComment = commentInfomation.getUserId()==userId;
        if(myComment){
            commentContent.setOnClickListener(new CommentLongClickListener(commentInfomation,commentContent));
        }else {
            // Clears any listener a recycled row still carries from an own comment bound earlier.
            commentContent.setOnClickListener(null);
        }
        // Boxes the author id into the tag_first slot, where CommentListOnClickListener reads it
        // back.
        userPhotoIv.setTag(R.id.tag_first,commentInfomation.getUserId());
        userPhotoIv.setOnClickListener(new CommentListOnClickListener());
    }

    /**
     * Acts only for the footer position, which equals the number of loaded comments.
     */
    public void loadMore(final int position, final ArticleCommentListResponse commentResponse, List<ArticleCommentDTO> articleCommentDTOs) {
        if(position==articleCommentDTOs.size()) {
            final TextView loadMoretv = (TextView) rootView.findViewById(R.id.load_more);
            // When there are no comments at all, shows the empty text and returns before the click
            // handler and visibility are set.
            if(articleCommentDTOs.size()==0){
                loadMoretv.setText(XHApplication.mContext.getString(R.string.article_has_none_comment));
                return ;
            }
            if(commentResponse==null){
                return ;
            }
            // All comments are loaded once the footer position reaches own plus other comments.
            // For example, 2 own and 13 others make 15, so with 15 loaded the footer reads
            // show-all-already and with 10 it reads load-more.
            if(position==(commentResponse.getOtherCommentNum()+commentResponse.getUserCommentSize())){
                loadMoretv.setText(XHApplication.mContext.getString(R.string.show_all_already));
            }else {
                loadMoretv.setText(XHApplication.mContext.getString(R.string.load_more));
            }
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-checks the same total on a tap, and posts LoadMoreCommentEvent only while
                    // comments remain.
                    if(position==(commentResponse.getOtherCommentNum()+commentResponse.getUserCommentSize())){
                        loadMoretv.setText(XHApplication.mContext.getString(R.string.show_all_already));
                    }else {
                        EventBus.getDefault().post(new LoadMoreCommentEvent());
                    }
                }
            });
            // Shows the footer once at least 10 comments are loaded and hides it for 1 to 9, so 7
            // loaded hides it and 12 shows it.
            if(articleCommentDTOs.size()==0 || articleCommentDTOs.size()>=10){
                rootView.setVisibility(View.VISIBLE);
            }else {
                rootView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the whole row with GONE so it takes no space.
     */
    public void removeFooter(){
        rootView.setVisibility(View.GONE);
    }

    /**
     * Finds every child view once so update can write to them without repeated lookups; the
     * inflated layout must contain all these ids.
     */
    public CommentRecycleViewViewHolder(View convertView, Context context) {
        super(convertView);
        this.context = context;
        userPhotoIv = (ImageView) super.itemView.findViewById(R.id.user_photo);
        commentAuthor = (TextView) super.itemView.findViewById(R.id.comment_author);
        commentTimer = (TextView) super.itemView.findViewById(R.id.comment_time);
        commentContent = (TextView) super.itemView.findViewById(R.id.comment_content);
        showAllCommentyContent = (ImageView)super.itemView.findViewById(R.id.show_all);
        commentAuthorSchool = (TextView)super.itemView.findViewById(R.id.comment_author_school);
        titleTips = (TextView)super.itemView.findViewById(R.id.comment_title_tips);
        line = super.itemView.findViewById(R.id.line_comment);
        dividing = super.itemView.findViewById(R.id.dividing_line_comment_list);
        contentParent = (RelativeLayout)super.itemView.findViewById(R.id.comment_content_parent_layout);
    }

    /**
     * Opens a delete popup for the reader's own comment, and the stored DTO is what the delete
     * event carries.
     */
    private class CommentLongClickListener implements View.OnClickListener{

        ArticleCommentDTO commentInfomation;

        public CommentLongClickListener(final ArticleCommentDTO commentInfomation, View commentContent) {
            this.commentInfomation = commentInfomation;
        }

        @Override
        public void onClick(View v) {
            int viewWidth = v.getWidth();
            // Inflated with a null parent because the popup has no container inside the row.
            View popView = LayoutInflater.from(XHApplication.mContext).inflate(R.layout.delete_comment_layout, null);
            TextView deleteTv = (TextView) popView.findViewById(R.id.delete);
            deleteTv.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new DeleteMyCommentEvent(commentInfomation));
                    if(popupWindow!=null && popupWindow.isShowing()){
                        popupWindow.dismiss();
                    }
                }
            });
            int width = (int) XHApplication.mContext.getResources().getDimension(R.dimen.dp_150);
            int height = (int) XHApplication.mContext.getResources().getDimension(R.dimen.dp_90);
            int heightOffset = (int) XHApplication.mContext.getResources().getDimension(R.dimen.dp_30);
            // Fixed size taken from the dp_150 by dp_90 dimension resources.
            popupWindow = new PopupWindow(popView,width,height);
            // Focusable and outside-touchable, with a background drawable, so a tap outside the
            // popup dismisses it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            int[] pos = new int[2];
            v.getLocationOnScreen(pos);
            // x centres the popup on the screen width. y places it above the tapped view,
            // overlapping it by the dp_30 offset. For a 1080-pixel screen, a 450-pixel popup, a
            // view top at 800, a popup height of 270 and an offset of 90, the popup lands at (315,
            // 620).
            popupWindow.showAtLocation(v, Gravity.TOP | Gravity.LEFT, XHScreenUtil.getScreenWidth()/2-popupWindow.getWidth()/2, pos[1] - popupWindow.getHeight()+heightOffset);

        }
    }

    private class CommentListOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            // Only the avatar id leads to any action; a click on the content id just breaks.
            switch (v.getId()){
                case R.id.comment_content:
                    break;
                case R.id.user_photo:
                    // Returns early when Utils reports a fast double click, so the profile screen
                    // is not started twice.
                    if (Utils.isFastDoubleClickForStartActivity()) {
                        return;
                    }
                    Object tag = v.getTag(R.id.tag_first);
                    if(tag==null){
                        return ;
                    }else {
                        // Unboxes the Integer tag set in update and stores it as a long under
                        // FRIEND_ID.
                        int friendId = (int)v.getTag(R.id.tag_first);
                        Bundle bundle = new Bundle();
                        bundle.putLong(FRIEND_ID,friendId);
                        IntentUtils.skipActivity(FriendInfoActivity.class,bundle);
                    }
                    break;
            }
        }
    }
}
