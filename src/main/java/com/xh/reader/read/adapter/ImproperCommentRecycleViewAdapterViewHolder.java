/*
 * Binds one comment row: avatar, author, school, date and text, and a section title block that
 * appears only at position 0. Taps on the avatar or the name open the author's profile unless the
 * author is the signed-in user. While its view is attached the holder is an EventBus subscriber,
 * and a RecoverCommentOperationEvent overwrites isOperation. A nested click listener builds a
 * popup with a recover button for a teacher viewing a student's comment. The button posts a
 * RecoveryCommentEvent unless the comment is locked, and it shares popupWindow and isOperation
 * with the holder.
 */
package com.xh.reader.read.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.event.RecoverCommentOperationEvent;
import com.xh.common.event.RecoveryCommentEvent;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.GsonUtils;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.SPUtils;
import com.xh.common.util.TimeUtil;
import com.xh.common.util.Utils;
import com.xh.common.widget.AppManager;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.ui.impl.FriendInfoActivity;
import com.xh.reader.read.bean.ArticleCommentDTO;
import com.xh.xhcore.common.util.XHScreenUtil;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ImproperCommentRecycleViewAdapterViewHolder extends BaseViewHolder {

    /**
     * Bundle key under which the tapped user's id goes to FriendInfoActivity.
     */
    private static final String FRIEND_ID = "friend_id";
    /**
     * Taken once, when the holder is built, from the activity then on top of AppManager's stack,
     * and used as the context for avatar loading in update.
     */
    Context context = AppManager.getAppManager().currentActivity();
    private final ImageView userPhotoIv;
    private final TextView commentAuthor;
    private final TextView commentTimer;
    private final TextView commentContent;
    private final LinearLayout llUserInfo;
    private final View rootView;
    private final TextView titleTips;
    private final View line;
    private final View dividing;
    private final View lineNumber;
    private final TextView commentAuthorSchool;
    private final ImageView showAllCommentContent;
    private final View titleLL;
    //long click popu
    PopupWindow popupWindow;
    /**
     * Set true when a recovery event is posted, and replaced by the value each
     * RecoverCommentOperationEvent carries.
     */
    boolean isOperation;

    /**
     * Looks up each child view once here, so update only has to set values on a recycled holder.
     */
    public ImproperCommentRecycleViewAdapterViewHolder(View v) {
        super(v);
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first; the holder is subscribed only while its view is attached.
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                if (!EventBus.getDefault().isRegistered(ImproperCommentRecycleViewAdapterViewHolder.this)) {
                    EventBus.getDefault().register(ImproperCommentRecycleViewAdapterViewHolder.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                if (EventBus.getDefault().isRegistered(ImproperCommentRecycleViewAdapterViewHolder.this)) {
                    EventBus.getDefault().unregister(ImproperCommentRecycleViewAdapterViewHolder.this);
                }
            }
        });
        this.rootView = v;
        this.userPhotoIv = rootView.findViewById(R.id.user_photo);
        this.commentAuthor = rootView.findViewById(R.id.comment_author);
        this.commentTimer = rootView.findViewById(R.id.comment_time);
        this.commentContent = rootView.findViewById(R.id.comment_content);
        this.llUserInfo = rootView.findViewById(R.id.ll_user_info);
        this.showAllCommentContent = rootView.findViewById(R.id.show_all);
        commentAuthorSchool = rootView.findViewById(R.id.comment_author_school);
        titleTips = rootView.findViewById(R.id.comment_title_tips);
        line = rootView.findViewById(R.id.line_comment);
        dividing = rootView.findViewById(R.id.dividing_line_comment_list);
        lineNumber = rootView.findViewById(R.id.lineNumber);
        titleLL = rootView.findViewById(R.id.comment_title_tips_ll);
    }

    /**
     * Rebinds every field on each call because holders are reused across rows.
     */
    public void update(ArticleCommentDTO dto, int position) {
        commentAuthorSchool.setText(dto.getSchool());
        if (dto != null && dto.getRoles() != null && dto.getRoles().size() != 0) {
            String roleName = dto.getRoles().get(0);
            // Only the first role is passed to checkUserType, and a null or empty role list skips
            // the call.
            BaseUserInfo.getInstances().checkUserType(roleName);
        }
        Utils.judgeUserType(context, dto.getUserPicUrl(), userPhotoIv, dto.getUserName(), dto.getUserId());
        // Position 0 shows titleLL and lineNumber, while position 3 (or any other) hides both.
        // dividing is visible either way, and titleTips gets its text yet stays hidden in both
        // branches.
        if (position == 0) {
            titleLL.setVisibility(View.VISIBLE);
            titleTips.setText(XHApplication.mContext.getString(R.string.improper_comment));
            titleTips.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            lineNumber.setVisibility(View.VISIBLE);
            dividing.setVisibility(View.VISIBLE);
        } else {
            titleLL.setVisibility(View.GONE);
            titleTips.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            lineNumber.setVisibility(View.GONE);
            dividing.setVisibility(View.VISIBLE);
        }

        commentAuthor.setText(dto.getUserName());
        // Date.setTime reads the comment time as milliseconds since the epoch.
        Date d = new Date();
        d.setTime(dto.getCommentCreateTime());
        commentTimer.setText(TimeUtil.getMonth2DayFromDate(d));
        String contentStr = dto.getCommentContent();

        commentContent.setText(contentStr);
        // The user id is kept as a tag on both tappable views so the shared click listener can
        // read it back without holding the DTO.
        userPhotoIv.setTag(R.id.tag_first, dto.getUserId());
        llUserInfo.setTag(R.id.tag_first, dto.getUserId());
        userPhotoIv.setOnClickListener(new CommentListOnClickListener());
        llUserInfo.setOnClickListener(new CommentListOnClickListener());
    }

    /**
     * On a click it shows a popup only when the viewer's role is teacher and the comment's author
     * has user type 1 or a role containing "student". In every other case the inflated menu is
     * dropped and nothing appears.
     */
    private class CommentLongClickListener implements View.OnClickListener {
        ArticleCommentDTO commentInformation;
        /**
         * Copied from the comment each time the popup is built, so the recover button reflects the
         * lock at that moment.
         */
        boolean isLocked = false;

        public CommentLongClickListener(ArticleCommentDTO commentInformation) {
            this.commentInformation = commentInformation;
        }

        @Override
        public void onClick(View v) {
            // Repeat taps that come too fast are ignored.
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }
            // 删除评论
            View menuView = LayoutInflater.from(XHApplication.mContext).inflate(R.layout.delete_comment_layout, null);
            TextView delete = menuView.findViewById(R.id.delete);
            UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
            // Both conditions must hold. The author check accepts either the numeric user type or
            // the role list.
            if ("teacher".equals(BaseUserInfo.getInstances().checkRoles(userInfoDTO.getRoles()))
                    && (commentInformation.getUserType() == 1 || isStudent(commentInformation.getRoles()))) {
                isLocked = commentInformation.isLocking();
                delete.setText(XHApplication.getXHApplication().getResources().getString(R.string.recovery));
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The finally block dismisses the popup whether the toast shows or the
                        // event is posted, and even if posting throws.
                        try {
                            if (isLocked) {
                                CustomToastUtil.showInfoToast("该评论已被锁定");
                            } else {
                                // Marks this holder as having started a recovery before the event
                                // goes out.
                                isOperation = true;
                                EventBus.getDefault().post(new RecoveryCommentEvent(commentInformation));
                            }
                        } finally {
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }

                    }
                });
                // getDimension returns pixels as a float, and the int cast drops the fraction.
                int popupWidth = (int) XHApplication.mContext.getResources().getDimension(R.dimen.dp_150);
                int popupHeight = (int) XHApplication.mContext.getResources().getDimension(R.dimen.dp_90);
                int lineH = (int) XHApplication.mContext.getResources().getDimension(R.dimen.dp_30);

                popupWindow = new PopupWindow(menuView, popupWidth, popupHeight);

                // With focus, outside touch and a background drawable set, a tap outside the popup
                // closes it.
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                //主要获取点击事件的点的位置，
                int[] location = new int[2];
                v.getLocationOnScreen(location);

                // Every dismissal, whether by a button or a tap outside, sets the comment's
                // operation flag to true.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        commentInformation.setOperation(true);
                    }
                });

                // Example: on a 1080 px screen with a 450 px popup, x = 540 − 225 = 315. If the
                // view's top is at y 800, the popup is 270 tall and lineH is 90, then y = 800 −
                // 270 + 90 = 620, so the popup overlaps the view's top by lineH.
                popupWindow.showAtLocation(v, Gravity.LEFT | Gravity.TOP, (XHScreenUtil.getScreenWidth() / 2) - (popupWindow.getWidth() / 2),
                        location[1] - popupWindow.getHeight() + lineH);

            }

        }
    }

    /**
     * Serialises the list to JSON and checks for the substring "student", so any role whose name
     * contains that text matches. A null list gives false.
     */
    private boolean isStudent(List<String> roles) {
        if (roles == null) {
            return false;
        } else {
            String roleString = GsonUtils.getJsonString(roles);
            if (roleString.contains("student")) {
                return true;
            }
            return false;
        }

    }

    /**
     * 用户的点击事件
     */
    private class CommentListOnClickListener implements View.OnClickListener {
        /**
         * Dispatches on the view id: taps on the comment text do nothing, and the user-info row
         * and the avatar both lead to the profile.
         */
        @Override
        public void onClick(View v) {
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }
            switch (v.getId()) {
                case R.id.comment_content:

                    break;
                case R.id.ll_user_info:
                case R.id.user_photo:
                    // A view with no user id tag does nothing.
                    if (v.getTag(R.id.tag_first) == null) {
                        return;
                    }
                    // The current user's id comes from shared preferences, with 0 when none is
                    // saved. A tap on your own comment opens nothing.
                    int userId = (int) v.getTag(R.id.tag_first);
                    int myId = SPUtils.getSP("USER_ID").getInt("USER_ID", 0);
                    if (userId == myId) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The id is stored as a long under FRIEND_ID even though it was read as an
                    // int.
                    bundle.putLong(FRIEND_ID, userId);
                    IntentUtils.skipActivity(FriendInfoActivity.class, bundle);
                    break;
            }
        }
    }

    /**
     * The annotation sets no thread mode, so EventBus calls this on the posting thread. It is
     * reached only while the row's view is attached.
     */
    @Subscribe
    public void onEventMainThread(RecoverCommentOperationEvent event) {
        isOperation = event.isOperation();
    }
}
