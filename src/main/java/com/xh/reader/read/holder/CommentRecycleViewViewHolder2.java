/*
 * Binds one row of an article's comment list: name, school, time, like count and state, star
 * rating and avatar. For each position it decides whether a section header or divider shows, using
 * the neighbouring entries in the same data list and the response's count of the viewer's own
 * comments. The adapter calls update for comment rows and loadMore for the footer row, whose
 * position equals the list size; the footer either reports the end or posts LoadMoreCommentEvent.
 * Tapping the viewer's own comment text opens a small popup whose delete action goes to the
 * DeleteOnClickListener set from outside. Tapping another user's avatar or info area opens
 * FriendInfoActivity.
 */
package com.xh.reader.read.holder;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.xh.common.base.XHApplication;
import com.xh.common.event.LoadMoreCommentEvent;
import com.xh.common.interfaces.DeleteOnClickListener;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.SPUtils;
import com.xh.common.util.TimeUtil;
import com.xh.common.util.Utils;
import com.xh.common.widget.AppManager;
import com.xh.reader.R;
import com.xh.reader.my.ui.impl.FriendInfoActivity;
import com.xh.reader.read.bean.ArticleCommentDTO;
import com.xh.reader.read.bean.ArticleCommentListResponse;
import com.xh.xhcore.common.util.XHScreenUtil;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论列表holder
 */

public class CommentRecycleViewViewHolder2 extends BaseViewHolder {
    /**
     * Bundle key under which the tapped user's id is passed to FriendInfoActivity, written as a
     * long.
     */
    private static final String FRIEND_ID = "friend_id";
    private final View rootView;
    public final TextView commentContent;
    //评论头像
    private final ImageView userPhotoIv;
    //校态用户姓名
    private final TextView commentAuthor;
    private final TextView commentAuthorSchool;
    //分割线
    private final View dividing;
    //评论区header
    private final View titleLL;
    private final View lineNumber;
    private final TextView titleTips;
    /**
     * Public, unlike most views here; both are looked up with resource ids from other R classes
     * and rewritten on every bind.
     */
    public TextView time,praiseCount;
    private final TextView commentStartTips;
    private final ImageView fabulousIcon, starIcon;
    private final LinearLayout llUserInfo;
    /**
     * Receives the comment to delete from the popup's delete action; while it is null, that action
     * only closes the popup.
     */
    private DeleteOnClickListener deleteOnClickListener;
    /**
     * Popup from the most recent content tap; each tap replaces it, and the delete action
     * dismisses whatever this field holds at that moment.
     */
    private PopupWindow popupWindow;


    /**
     * Looks up every child view once; if the row layout lacks an id, findViewById returns null and
     * update fails on that field.
     */
    public CommentRecycleViewViewHolder2(View itemView) {
        super(itemView);
        this.rootView = itemView;

        userPhotoIv = (ImageView) itemView.findViewById(R.id.user_photo);
        commentAuthor = (TextView) itemView.findViewById(R.id.comment_author);
        commentStartTips = (TextView) itemView.findViewById(R.id.comment_tips_tv);
        fabulousIcon = (ImageView) itemView.findViewById(R.id.fabulous_icon);
        starIcon = (ImageView) itemView.findViewById(R.id.star_icon);
        llUserInfo = (LinearLayout) itemView.findViewById(R.id.ll_user_info);
        commentContent = (TextView) itemView.findViewById(R.id.comment_content);
        commentAuthorSchool = (TextView) itemView.findViewById(R.id.comment_author_school);
        titleTips = (TextView) itemView.findViewById(R.id.comment_title_tips);
        dividing = (View) itemView.findViewById(R.id.dividing_line_comment_list);
        lineNumber = itemView.findViewById(R.id.lineNumber);
        titleLL = itemView.findViewById(R.id.comment_title_tips_ll);
        time = (TextView) itemView.findViewById(com.xh.view.R.id.time);
        praiseCount = (TextView) itemView.findViewById(com.xh.areadunc.R.id.praiseCount);
    }

    /**
     * Rebinds every view on each call because holders are recycled; position must index data,
     * since the header logic reads data at position-1 and position+1 and the content listener
     * takes data.get(position) rather than item.
     */
    public void update(List<ArticleCommentDTO> data, ArticleCommentDTO item, int position, ArticleCommentListResponse commentResponse) {
        commentAuthorSchool.setText(item.getSchool());
        time.setText(TimeUtil.formaTime("yyyy.MM.dd HH:mm",new Date(item.getCommentCreateTime()).getTime()));
        praiseCount.setText(String.valueOf(item.getPraiseCount()));
        // Count of the viewer's own comments. Zero means the list holds only others' comments,
        // with a single section header at position 0. The improper list has no response: zero.
        int userSize = commentResponse == null ? 0 : commentResponse.getUserCommentSize();
        //是否显示精选标签
        fabulousIcon.setVisibility(item.isUnderReview() ? View.VISIBLE : View.GONE);
        //是否显示星级
        if (item.getStar() == 0) {
            // A star value of 0 hides both the rating image and its label.
            commentStartTips.setVisibility(View.GONE);
            starIcon.setVisibility(View.GONE);
        } else {
            starIcon.setVisibility(View.VISIBLE);
            commentStartTips.setVisibility(View.VISIBLE);
            // Values 1 to 5 pick the matching image; any other non-zero value, such as 7 or -1,
            // falls to the default and shows the one-star image.
            switch (item.getStar()) {
                case 1:
                    starIcon.setImageResource(R.mipmap.star_1);
                    break;
                case 2:
                    starIcon.setImageResource(R.mipmap.star_2);

                    break;
                case 3:
                    starIcon.setImageResource(R.mipmap.star_3);

                    break;
                case 4:
                    starIcon.setImageResource(R.mipmap.star_4);

                    break;
                case 5:
                    starIcon.setImageResource(R.mipmap.star_5);

                    break;
                default:
                    starIcon.setImageResource(R.mipmap.star_1);
                    break;
            }
        }

        // 设置评论区域模块及分隔线
        if (userSize == 0 ) {//用户评论数为0
            // With no own comments the first row shows the header container and its line, but the
            // title text stays hidden.
            if (position == 0 ) {//第一个评论
                //是否含有他人评论区分
                titleLL.setVisibility(View.VISIBLE);
                titleTips.setText(XHApplication.mContext.getString(R.string.all_comment));
                titleTips.setVisibility(View.GONE);
                lineNumber.setVisibility(View.VISIBLE);
                dividing.setVisibility(View.VISIBLE);
            } else {
                titleLL.setVisibility(View.GONE);
                titleTips.setVisibility(View.GONE);
                lineNumber.setVisibility(View.GONE);
                dividing.setVisibility(View.VISIBLE);
            }
        } else {
            // Whenever the response reports own comments, row 0 is labelled my_comment.
            if (position == 0 ) {//第一个评论
                //是否含有用户评论区分
                titleLL.setVisibility(View.VISIBLE);
                titleTips.setText(XHApplication.mContext.getString(R.string.my_comment));
                titleTips.setVisibility(View.VISIBLE);
                lineNumber.setVisibility(View.VISIBLE);
                dividing.setVisibility(View.VISIBLE);
            } else if(item.isMyComment()){//用户评论
                // For an own comment after row 0, the header views are set only when the previous
                // row is also own; the divider rule below runs either way.
                if(data.get(position - 1).isMyComment()){//前一项也是用户评论，则不显示用户评论tips
                    titleLL.setVisibility(View.GONE);
                    titleTips.setText(XHApplication.mContext.getString(R.string.my_comment));
                    titleTips.setVisibility(View.VISIBLE);
                    lineNumber.setVisibility(View.GONE);
                    dividing.setVisibility(View.VISIBLE);
                }
                //最后一个用户评论时，底部分隔线不显示
                if(position < data.size() - 1 && !data.get(position + 1).isMyComment()){
                    // The bound check keeps position+1 inside data. Example: own, own, other: at
                    // position 1 the next row is another user's, so the divider under the last own
                    // comment is hidden.
                    dividing.setVisibility(View.GONE);
                }
            } else {//他人评论
                // position is at least 1 here, so position-1 is valid; the first other comment
                // after an own one opens the all_comment section with its title and line.
                if (position > 0 && data.get(position - 1).isMyComment()) {//第一个他人评论
                    titleLL.setVisibility(View.VISIBLE);
                    titleTips.setText(XHApplication.mContext.getString(R.string.all_comment));
                    titleTips.setVisibility(View.VISIBLE);
                    lineNumber.setVisibility(View.VISIBLE);
                    dividing.setVisibility(View.VISIBLE);
                } else { //上一条也是他人评论，则不显示他人评论区分
                    titleLL.setVisibility(View.GONE);
                    titleTips.setText(XHApplication.mContext.getString(R.string.all_comment));
                    titleTips.setVisibility(View.GONE);
                    lineNumber.setVisibility(View.GONE);
                    dividing.setVisibility(View.VISIBLE);
                }
            }
        }

        //设置点赞按钮
        if (item.getPraiseStatus() == 0) {
            //未点赞
            Drawable drawableRight = itemView.getContext().getResources().getDrawable(R.mipmap.ic_like_nor);
            // PraiseStatus 0 means not liked, and any other value is treated as liked below; the
            // selected state and the icon are set together so they match.
            praiseCount.setSelected(false);
            // The first argument is the left slot, so the icon sits before the count.
            praiseCount.setCompoundDrawablesWithIntrinsicBounds( drawableRight, null, null, null);

        } else {
            //点赞
            praiseCount.setSelected(true);
            Drawable drawableRight = itemView.getContext().getResources().getDrawable(R.mipmap.ic_like_sel);
            praiseCount.setCompoundDrawablesWithIntrinsicBounds( drawableRight, null, null, null);

        }

        commentAuthor.setText(item.getUserName());
        String body = item.getCommentContent();
        commentContent.setText(body);
        // Viewer id from shared preferences, 0 when none is stored; compared with the comment's
        // author id to decide whether the row is the viewer's own.
        int uid = SPUtils.getSP("USER_ID").getInt("USER_ID", 0);
        boolean isSelf = false;
        isSelf = item.getUserId() == uid;
        // The author id is stored as a tag on both tappable views so the shared click listener can
        // read it back without holding the item.
        userPhotoIv.setTag(R.id.tag_first, item.getUserId());
        llUserInfo.setTag(R.id.tag_first, item.getUserId());
        // Own rows drop both listeners, so a recycled holder can't keep a profile listener from
        // another user's row; the avatar is loaded the same way in both branches.
        if (isSelf) {
            userPhotoIv.setOnClickListener(null);
            llUserInfo.setOnClickListener(null);
            Utils.judgeUserType(AppManager.getAppManager().currentActivity(), null, userPhotoIv, item.getUserName(), item.getUserId());
        } else {
            Utils.judgeUserType(AppManager.getAppManager().currentActivity(), null, userPhotoIv, item.getUserName(), item.getUserId());
            userPhotoIv.setOnClickListener(new CommentListOnClickListener());
            llUserInfo.setOnClickListener(new CommentListOnClickListener());
        }
        // Set for every row, own or not; the listener itself opens the delete popup only for the
        // viewer's own comment.
        this.commentContent.setOnClickListener(new CommentLongClickListener(data.get(position), commentContent));
    }

    /**
     * Acts only for the footer row, whose position equals data.size(); other positions return at
     * once.
     */
    public void loadMore(final int position, final ArticleCommentListResponse commentResponse, List<ArticleCommentDTO> data) {
        if (position != data.size()) return;
        final TextView loadMoretv = (TextView) rootView.findViewById(R.id.load_more);
        // Empty list: shows the no-comment text and sets no click listener.
        if (data.size() == 0) {
            loadMoretv.setText(XHApplication.mContext.getString(R.string.article_has_none_comment));
        } else {
            // With comments but no response, the footer text is left as it was.
            if (commentResponse == null) return;
            // The total is others' count plus own count. Example: position 20 with 15 others and 5
            // own gives 20, so show_all_already shows; with 18 others the total is 23 and
            // load_more shows.
            if (position >= commentResponse.getOtherCommentNum() + commentResponse.getUserCommentSize()) {
                loadMoretv.setText(XHApplication.mContext.getString(R.string.show_all_already));
            } else {
                loadMoretv.setText(XHApplication.mContext.getString(R.string.load_more));
            }

            // The click re-tests for equality against the captured response reference; otherwise
            // it posts LoadMoreCommentEvent on the default EventBus for whichever subscriber
            // handles it.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position == commentResponse.getOtherCommentNum() + commentResponse.getUserCommentSize()) {
                        loadMoretv.setText(XHApplication.mContext.getString(R.string.show_all_already));
                    } else {
                        EventBus.getDefault().post(new LoadMoreCommentEvent());
                    }
                }
            });
        }
    }

    public void setIsNormalComment(boolean isNormalComment) {
    }

    /**
     * Shows the delete popup above a tapped comment; one is created per bind, holding the comment
     * it acts on.
     */
    private class CommentLongClickListener implements View.OnClickListener {

        ArticleCommentDTO commentInformation;
        /**
         * Set false in the constructor; when true, the delete action shows a toast and deletes
         * nothing.
         */
        boolean isLocked; //评论是否被锁定

        public CommentLongClickListener(ArticleCommentDTO articleCommentDTO, View rootView) {
            this.isLocked =  false;
            this.commentInformation = articleCommentDTO;
        }

        @Override
        public void onClick(View v) {
            // Rapid repeat taps return here before a second popup is built.
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }
            int uid = SPUtils.getSP("USER_ID").getInt("USER_ID", 0);
            boolean isSelf = false;
            isSelf = commentInformation.getUserId() == uid;
            View popView = LayoutInflater.from(XHApplication.mContext).inflate(R.layout.delete_comment_layout, null);
            TextView deleteTxt = (TextView) popView.findViewById(R.id.delete);
            // 只有自己的评论才弹出删除菜单
            if (isSelf) {
                // Others' comments inflate the popup view but never show it, so the tap has no
                // visible effect.
                String deleteTxtString = XHApplication.getXHApplication().getString(R.string.delete);
                deleteTxt.setText(deleteTxtString);
                deleteTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The finally block closes the popup whether deletion is blocked by the
                        // lock, handed to the listener, or skipped because no listener is set.
                        try {
                            if (isLocked){//评论已被锁定
                                CustomToastUtil.showInfoToast("此评论已被管理员锁定，无法屏蔽，请联系书苑老师\n");
                                return;
                            }
                            if (deleteOnClickListener != null) {
                                deleteOnClickListener.delete(commentInformation);
                            }
                        } finally {
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }
                    }
                });

                int width = (int) XHApplication.mContext.getResources().getDimension(R.dimen.dp_150);
                int height = (int) XHApplication.mContext.getResources().getDimension(R.dimen.dp_90);
                int diffY = (int) XHApplication.mContext.getResources().getDimension(R.dimen.dp_30);

                // Focusable and outside-touchable with a background, so a touch outside the popup
                // or the back key closes it.
                popupWindow = new PopupWindow(popView, width, height);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                // x centres the popup across the screen; y places its bottom diffY below the
                // tapped view's top. Example in pixels: screen 1080, popup 300 by 180, view top
                // 800, diffY 60 gives x 390 and y 680.
                popupWindow.showAtLocation(v, Gravity.TOP | Gravity.LEFT,
                        XHScreenUtil.getScreenWidth() / 2 - popupWindow.getWidth() / 2,
                        location[1] - popupWindow.getHeight() + diffY);
            }

        }
    }

    /**
     * Handles taps on both the avatar and the user info area, which carry the author id as a tag.
     */
    private class CommentListOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_user_info:
                case R.id.user_photo:
                    if (Utils.isFastDoubleClickForStartActivity()) {
                        return;
                    }
                    // A missing tag means the view was never bound, so nothing opens.
                    if (v.getTag(R.id.tag_first) == null) {
                        return;
                    }
                    int friendId = (int) v.getTag(R.id.tag_first);
                    int uid = SPUtils.getSP("USER_ID").getInt("USER_ID", 0);
                    // Re-checks against the stored viewer id, so the viewer's own profile is never
                    // opened through this path.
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

    /**
     * Replaces any earlier listener; passing null makes the delete action only close the popup.
     */
    public void setDeleteOnClickListener(DeleteOnClickListener deleteOnClickListener) {
        this.deleteOnClickListener = deleteOnClickListener;
    }
}
