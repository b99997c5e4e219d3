/*
 * BaseQuickAdapter subclass that renders a friend activity feed with item_friendfragment. convert
 * picks one of three layouts from getType: 1 shows only the date and article name, 2 shows a
 * comment with text, stars and a praise control, and any other value shows a share between two
 * users. For shares, the arrow icon and which name goes where depend on comparing the sender id
 * with mUserId. Comment-text taps go to the OnClickComment callback, while praise taps are posted
 * on the default EventBus as OnClickFriendFabulousEvent. refresh updates mUserId and the list
 * getDataList returns, then redraws all rows.
 */
package com.xh.reader.my.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xh.common.base.XHApplication;
import com.xh.common.event.OnClickFriendFabulousEvent;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.TimeUtil;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.bean.FriendDetailedInfo;
import com.xh.reader.read.bean.ArticleBean;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FriendFragmentAdapter extends BaseQuickAdapter<FriendDetailedInfo, FriendFragmentAdapter.FriendCommentViewHolder> {

    /**
     * Assigned only in refresh, so getDataList returns null until refresh is first called.
     */
    private List<FriendDetailedInfo> mFriendCommentList;
    private ActivityJumpCallBack activityJumpCallBack;
    /**
     * The viewer's own user id, compared with each share's sender id to tell outgoing from
     * incoming shares; set in the constructor and again by refresh.
     */
    private long mUserId;

    public FriendFragmentAdapter(@Nullable List<FriendDetailedInfo> data, long userId) {
        // The layout id lets the base adapter inflate item_friendfragment for every row; the data
        // list may be null, as the annotation allows.
        super(R.layout.item_friendfragment, data);
        this.mUserId = userId;
    }

    /**
     * The new user id affects share rows only when they rebind, which notifyDataSetChanged
     * triggers for all of them.
     */
    public void refresh(List<FriendDetailedInfo> friendDetailedInfos,long userId) {
        mFriendCommentList = friendDetailedInfos;
        mUserId = userId;
        notifyDataSetChanged();
    }

    public List<FriendDetailedInfo> getDataList() {
        return mFriendCommentList;
    }

    public void setActivityJumpCallBack(ActivityJumpCallBack activityJumpCallBack) {
        this.activityJumpCallBack = activityJumpCallBack;
    }

    /**
     * Called by the base adapter for each row. Each branch sets layoutRead, layoutShare,
     * commentContentTv and fabulousComment visibility itself, because a recycled holder keeps
     * whatever the previous item's branch left.
     */
    @Override
    protected void convert(FriendCommentViewHolder holder, final FriendDetailedInfo friendDetailedInfo) {

        holder.getAdapterPosition();
        // Type 1: every optional block is hidden, leaving just the date and article name.
        if (friendDetailedInfo.getType() == 1) {
            holder.layoutRead.setVisibility(View.GONE);
            holder.layoutShare.setVisibility(View.GONE);
            holder.commentContentTv.setVisibility(View.GONE);
            holder.commentTime.setText(TimeUtil.getMonth2DayFromDate(new Date(friendDetailedInfo.getCreateTime())));
            holder.commentAuthor.setText(friendDetailedInfo.getArticleName());
            holder.fabulousComment.setVisibility(View.GONE);
        }
        else if (friendDetailedInfo.getType() == 2){
            // Set only in the type-2 branch. A holder later reused for another type keeps this
            // listener, but the content view is GONE there, so it cannot be tapped.
            holder.commentContentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isFastDoubleClickForStartActivity()){
                        return;
                    }
                    // Forwards the bound item and the tapped view to the host.
                    onClickComment.deleteComment(friendDetailedInfo,v);

                }
            });
            holder.fabulousComment.setVisibility(View.VISIBLE);
            // Star 0 hides both the star image and the tip text; any other value shows both.
            if (friendDetailedInfo.getStar() == 0) {
                holder.commentTipsTv.setVisibility(View.GONE);
                holder.starNum.setVisibility(View.GONE);
            }
            else {
                holder.starNum.setVisibility(View.VISIBLE);
                holder.commentTipsTv.setVisibility(View.VISIBLE);
            }

            // Stars 1 to 5 map to their images; any other value falls back to star_1, e.g. 8 shows
            // one star.
            switch (friendDetailedInfo.getStar()){
                case 1:
                    holder.starNum.setImageResource(R.mipmap.star_1);
                    break;

                case 2:
                    holder.starNum.setImageResource(R.mipmap.star_2);
                    break;

                case 3:
                    holder.starNum.setImageResource(R.mipmap.star_3);
                    break;

                case 4:
                    holder.starNum.setImageResource(R.mipmap.star_4);
                    break;

                case 5:
                    holder.starNum.setImageResource(R.mipmap.star_5);
                    break;

                default:
                    holder.starNum.setImageResource(R.mipmap.star_1);
                    break;
            }

            // Appending an empty string sends text to setText rather than a value the int overload
            // would treat as a resource id.
            holder.fabulousNumber.setText(friendDetailedInfo.getPraiseCount()+"");

            // Status 0 means not yet praised: outline icon and grey count; otherwise the pressed
            // icon and blue count.
            if (friendDetailedInfo.getPraiseStatus() == 0){
                holder.fabulousIcon.setImageResource(R.drawable.pad_fabulous);
                holder.fabulousNumber.setTextColor(XHApplication.mContext.getResources().getColor(R.color.color_999999));
            }
            else {
                holder.fabulousIcon.setImageResource(R.mipmap.btn_fabulous_pressed);
                holder.fabulousNumber.setTextColor(XHApplication.mContext.getResources().getColor(R.color.color_4b80e0));

            }
            // Praise status is read at tap time, so once the item's status changes, taps show the
            // repeat-praise toast instead of posting.
            holder.commentFabulous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!Utils.isFastDoubleClickForStartActivity()){
                        if (friendDetailedInfo.getPraiseStatus() == 0) {
                            // Posted on the default EventBus, so any subscriber registered for
                            // OnClickFriendFabulousEvent gets the item and the row's root view.
                            EventBus.getDefault().post(new OnClickFriendFabulousEvent(friendDetailedInfo,holder.rootView));
                        }
                        else {
                            CustomToastUtil.showInfoToast("不能重复点赞");
                        }
                    }
                }
            });

            // Type 2 shows the read block and hides the share block.
            holder.layoutRead.setVisibility(View.VISIBLE);
            holder.layoutShare.setVisibility(View.GONE);
            holder.commentContentTv.setVisibility(View.VISIBLE);
            holder.commentTime.setText(TimeUtil.getMonth2DayFromDate(new Date(friendDetailedInfo.getCreateTime())));
            holder.commentContentTv.setText(friendDetailedInfo.getContent());
            holder.commentAuthor.setText(friendDetailedInfo.getArticleName());
        }
        else{
            holder.fabulousComment.setVisibility(View.GONE);
            holder.layoutRead.setVisibility(View.VISIBLE);
            holder.layoutShare.setVisibility(View.VISIBLE);
            holder.commentContentTv.setVisibility(View.GONE);
            holder.commentTime.setText(TimeUtil.getMonth2DayFromDate(new Date(friendDetailedInfo.getCreateTime())));
            holder.commentAuthor.setText(friendDetailedInfo.getArticleName());
            // Null or empty sender and receiver names are replaced with a placeholder
            // (TextUtils.isEmpty covers both), so the share row never shows a blank name.
            String sendName=friendDetailedInfo.getSendUserName();
            String receiverName=friendDetailedInfo.getReceiveUserName();
            if (TextUtils.isEmpty(sendName)){
                sendName="未知";
            }
            if (TextUtils.isEmpty(receiverName)){
                receiverName="未知";
            }
            // The viewer's name always goes in tvMeName. For example, with mUserId 10: sender 10
            // shows sender, then receiver, with ic_go; sender 7 shows receiver, then sender, with
            // ic_come.
            if (friendDetailedInfo.getSendUserId() == mUserId ){
                //我分享的
                holder.tvMeName.setText(sendName);
                holder.tvFriendName.setText(receiverName);
                holder.ivType.setImageResource(R.mipmap.ic_go);

            }else{
                //好友分享的
                holder.tvMeName.setText(receiverName);
                holder.tvFriendName.setText(sendName);
                holder.ivType.setImageResource(R.mipmap.ic_come);
            }
        }

    }

    /**
     * Must be set before a type-2 row's comment text can be tapped, because convert calls the
     * callback without checking it.
     */
    public void setOnClickComment(OnClickComment onClickComment){
        this.onClickComment = onClickComment;
    }

    OnClickComment onClickComment;

    /**
     * Implemented by the host to open an article by position.
     */
    public static interface  ActivityJumpCallBack{
        void jump(int position, ArticleBean article);
    }

    /**
     * Extends View.OnClickListener, so implementers must also supply onClick(View), though convert
     * only calls deleteComment.
     */
    public static interface  OnClickComment extends View.OnClickListener{
        void deleteComment(FriendDetailedInfo friendDetailedInfo,View v);
    }

    /**
     * The base adapter builds this holder from the inflated row view and passes it to convert.
     */
    public class FriendCommentViewHolder extends BaseViewHolder{
        RelativeLayout layoutShare;
        ImageView ivType;
        TextView tvMeName;
        TextView tvFriendName;
        TextView commentContentTv;
        TextView commentAuthor;
        TextView commentTipsTv;
        TextView commentTime;
        LinearLayout layoutArticle;
        /**
         * Set to the row view so the praise event can carry the whole row.
         */
        View rootView =null;
        LinearLayout layoutRead;
        ImageView fabulousIcon;
        LinearLayout commentFabulous;
        LinearLayout fabulousComment;
        TextView fabulousNumber;
        ImageView starNum;


        /**
         * Looks up every child view once, so convert only sets values and visibility.
         */
        public FriendCommentViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            fabulousIcon = itemView.findViewById(R.id.fabulous_icon);
            fabulousNumber = itemView.findViewById(R.id.fabulous_number);
            commentTipsTv = itemView.findViewById(R.id.comment_tips_tv);
            starNum = itemView.findViewById(R.id.start_num);
            commentTime = itemView.findViewById(R.id.comment_time);
            commentContentTv = itemView.findViewById(R.id.comment_content_tv);
            commentAuthor = itemView.findViewById(R.id.comment_author);
            tvMeName = itemView.findViewById(R.id.tv_me_name);
            tvFriendName = itemView.findViewById(R.id.tv_friend_name);
            ivType = itemView.findViewById(R.id.iv_type);
            layoutShare = itemView.findViewById(R.id.layout_share);
            layoutRead = itemView.findViewById(R.id.layout_read);
            layoutArticle = itemView.findViewById(R.id.layout_article);
            fabulousComment = itemView.findViewById(R.id.fabulous_comment);
            commentFabulous = itemView.findViewById(R.id.comment_fabulous);
        }

    }
}
