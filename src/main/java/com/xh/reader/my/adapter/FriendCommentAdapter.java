/*
 * RecyclerView adapter that shows one row per FriendDetailedInfo comment, built from
 * item_friendcoment. Binding fills the date, comment text, article name, star image and praise
 * count and state. It also wires three tap targets to callbacks the host sets: the comment text
 * goes to ImproperCommentListener, the praise area to FabulousCommentNotReadFriend (only while the
 * item is not yet praised), and the article block to ActivityJumpCallBack with an ArticleBean.
 * Every tap first passes Utils.isFastDoubleClickForStartActivity, and callbacks are read at tap
 * time, so they can be set after binding.
 */
package com.xh.reader.my.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xh.common.base.XHApplication;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.TimeUtil;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.bean.FriendDetailedInfo;
import com.xh.reader.read.bean.ArticleBean;

import java.util.Date;
import java.util.List;

public class FriendCommentAdapter extends RecyclerView.Adapter<FriendCommentAdapter.FriendCommentViewHolder> {

    /**
     * Held by reference and replaced wholesale by refresh; may be null, which getItemCount reports
     * as zero rows.
     */
    private List<FriendDetailedInfo> mFriendDetailedInfos;
    private ActivityJumpCallBack activityJumpCallBack;

    public FriendCommentAdapter(List<FriendDetailedInfo> mFriendDetailedInfos) {
        this.mFriendDetailedInfos = mFriendDetailedInfos;
    }

    /**
     * Swaps the list reference and calls notifyDataSetChanged, so every visible row rebinds; there
     * is no per-item diff or animation.
     */
    public void refresh(List<FriendDetailedInfo> friendDetailedInfos) {
        this.mFriendDetailedInfos = friendDetailedInfos;
        notifyDataSetChanged();
    }

    public void setActivityJumpCallBack(ActivityJumpCallBack activityJumpCallBack) {
        this.activityJumpCallBack = activityJumpCallBack;
    }

    @Override
    public FriendCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friendcoment, parent, false);
        return new FriendCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FriendCommentViewHolder holder, int position) {

        // The position indexes straight into the current list; it is in range because getItemCount
        // reports this same list's size.
        FriendDetailedInfo friendDetailedInfo = mFriendDetailedInfos.get(position);

        // The create time is handed to Date as epoch milliseconds and formatted by TimeUtil as
        // month and day.
        holder.commentTime.setText(TimeUtil.getMonth2DayFromDate(new Date(friendDetailedInfo.getCreateTime())));
        holder.commentContentTv.setText(friendDetailedInfo.getContent());
        holder.commentAuthor.setText(friendDetailedInfo.getArticleName());

        // Both branches set visibility explicitly because holders are recycled; a row hidden for a
        // star of 0 would otherwise stay hidden when reused for a rated comment.
        if (friendDetailedInfo.getStar() == 0) {
            holder.commentTipsTv.setVisibility(View.GONE);
            holder.startNumImg.setVisibility(View.GONE);
        }
        else {
            holder.startNumImg.setVisibility(View.VISIBLE);
            holder.commentTipsTv.setVisibility(View.VISIBLE);
        }

        // Stars 1 to 5 pick the matching image; any other value falls to star_1, which for 0 is
        // hidden anyway, while 7 or -1 would show one star.
        switch (friendDetailedInfo.getStar()){
            case 1:
                holder.startNumImg.setImageResource(R.mipmap.star_1);
                break;

            case 2:
                holder.startNumImg.setImageResource(R.mipmap.star_2);
                break;

            case 3:
                holder.startNumImg.setImageResource(R.mipmap.star_3);
                break;

            case 4:
                holder.startNumImg.setImageResource(R.mipmap.star_4);
                break;

            case 5:
                holder.startNumImg.setImageResource(R.mipmap.star_5);
                break;

            default:
                holder.startNumImg.setImageResource(R.mipmap.star_1);
                break;
        }

        // Appending an empty string passes text to setText; an int passed directly would pick the
        // overload that looks up a string resource id.
        holder.fabulousNumber.setText(friendDetailedInfo.getPraiseCount()+"");

        // Status 0 means the current user has not praised this comment: outline icon and grey
        // count; any other value shows the pressed icon and blue count.
        if (friendDetailedInfo.getPraiseStatus() == 0){
            holder.fabulousIcon.setImageResource(R.drawable.pad_fabulous);
            holder.fabulousNumber.setTextColor(XHApplication.mContext.getResources().getColor(R.color.color_999999));
        }
        else {
            holder.fabulousIcon.setImageResource(R.mipmap.btn_fabulous_pressed);
            holder.fabulousNumber.setTextColor(XHApplication.mContext.getResources().getColor(R.color.color_4b80e0));

        }
        //删除不正当评论
        holder.commentContentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that arrive too soon after a previous guarded tap, so one quick
                // double tap triggers the action once.
                if(Utils.isFastDoubleClickForStartActivity()){
                    return;
                }
                if (improperCommentListener != null){
                    // Hands over the content TextView (e.g. as an anchor for a popup) together
                    // with the bound item; the item is captured per bind, so it matches the row's
                    // current data.
                    improperCommentListener.improper(holder.commentContentTv,friendDetailedInfo);
                }
            }
        });
        //点赞评论
        holder.commentFabulous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as above, written as a positive check wrapping the whole action.
                if(!Utils.isFastDoubleClickForStartActivity()){
                    // Status is read at tap time from the item object, so if the host sets it
                    // after a successful praise, further taps show the repeat-praise toast instead
                    // of calling back.
                    if (friendDetailedInfo.getPraiseStatus() == 0) {

                        if (fabulousCommentNotReadFriend != null)
                            fabulousCommentNotReadFriend.fabulous(holder.itemView,friendDetailedInfo);
                    }
                    else {
                        CustomToastUtil.showInfoToast("不能重复点赞");
                    }
                }
            }
        });

        holder.layoutArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityJumpCallBack != null) {

                    if(Utils.isFastDoubleClickForStartActivity()){
                        return;
                    }
                    // Builds the ArticleBean from the item's article id, URL and type.
                    ArticleBean article = new ArticleBean(friendDetailedInfo.getArticleId(),friendDetailedInfo.getArticleUrl(),friendDetailedInfo.getArticleType());
                    // Passes the position captured at bind time; refresh rebinds every row, so it
                    // matches the list after each refresh.
                    activityJumpCallBack.jump(position,article);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields an empty list view instead of a NullPointerException.
        return mFriendDetailedInfos == null ? 0 :mFriendDetailedInfos.size();
    }
    //点赞评论
    public static interface FabulousCommentNotReadFriend{
         /**
          * Called only from the praise-area tap, with the row's root view and the tapped item.
          */
         void fabulous(View view,FriendDetailedInfo integer);
         }

    /**
     * Null until the setter runs; while null, praise taps on unpraised items do nothing.
     */
    FabulousCommentNotReadFriend fabulousCommentNotReadFriend;

    public void setFabulousCommentNotReadFriend(FabulousCommentNotReadFriend fabulousCommentNotReadFriend) {
        this.fabulousCommentNotReadFriend = fabulousCommentNotReadFriend;
    }
    //删除不正当评论
    public static interface ImproperCommentListener{
        /**
         * Receives the comment TextView that was tapped and its item.
         */
        void improper(View view,FriendDetailedInfo friendDetailedInfo);
    }

    /**
     * Null until set; while null, taps on comment text do nothing beyond the fast-click check.
     */
    ImproperCommentListener improperCommentListener;

    public void setImproperCommentListener(ImproperCommentListener improperCommentListener) {
        this.improperCommentListener = improperCommentListener;
    }

    public class FriendCommentViewHolder extends RecyclerView.ViewHolder{

        TextView commentTime;
        TextView commentContentTv;
        TextView commentAuthor;
        TextView fabulousNumber;
        LinearLayout commentFabulous;
        LinearLayout fabulousComment;
        ImageView fabulousIcon;
        ImageView startNumImg;
        LinearLayout layoutArticle;
        TextView commentTipsTv;

        /**
         * Looks up each child view once per holder so binding does no repeated findViewById calls.
         */
        public FriendCommentViewHolder (View itemView){
            super(itemView);

            commentTime = itemView.findViewById(R.id.comment_time);
            fabulousNumber = itemView.findViewById(R.id.fabulous_number);
            commentContentTv = itemView.findViewById(R.id.comment_content_tv);
            commentTipsTv = itemView.findViewById(R.id.comment_tips_tv);
            commentAuthor = itemView.findViewById(R.id.comment_author);
            layoutArticle = itemView.findViewById(R.id.layout_article);
            commentFabulous = itemView.findViewById(R.id.comment_fabulous);
            fabulousComment = itemView.findViewById(R.id.fabulous_comment);
            fabulousIcon = itemView.findViewById(R.id.fabulous_icon);
            startNumImg = itemView.findViewById(R.id.start_num);
        }
    }

    /**
     * Implemented by the host to open the article for a tapped row.
     */
    public static interface ActivityJumpCallBack{
        void jump(int position, ArticleBean article);
    }


}
