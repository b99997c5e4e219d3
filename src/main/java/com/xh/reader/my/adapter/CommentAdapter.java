/*
 * Lists comments (MyCommentBean) in a plain RecyclerView adapter that serves two layouts, chosen
 * by the isMyProper flag: item_comment for the personal view and item_comment2 elsewhere. Outside
 * the personal view, each row also shows a like icon and count. Tapping it posts a
 * FabulousMyComment event on the default EventBus instead of calling a listener. The caller owns
 * the list reference and can swap it with refresh or setDataList, or extend it with loadMore. Taps
 * on the comment text and on the article block go out through the delete and jump callbacks.
 */
package com.xh.reader.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.event.FabulousMyComment;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.NumberUtil;
import com.xh.common.util.TimeUtil;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.bean.MyCommentBean;
import com.xh.reader.read.bean.ArticleBean;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    private Context mContext;
    private List<MyCommentBean> mFriendCommentBean;
    private boolean isMyProper;
    private OnClickDeleteCallBack mClickDeleteCallBack;

    /**
     * Keeps the caller's list itself, not a copy, and redraws all rows; setDataList does the same.
     */
    public void refresh(List<MyCommentBean> getFriendCommentBeans) {
        mFriendCommentBean = getFriendCommentBeans;
        notifyDataSetChanged();
    }

    public CommentAdapter(Context mContext, List<MyCommentBean> mFriendCommentBean) {
        this.mContext = mContext;
        this.mFriendCommentBean = mFriendCommentBean;
    }

    public void setDataList(List<MyCommentBean> mFriendCommentBean) {
        this.mFriendCommentBean = mFriendCommentBean;
        notifyDataSetChanged();
    }

    public List<MyCommentBean> getDataList() {
        return mFriendCommentBean;
    }


    /**
     * Appends to the list currently held, so that list must be non-null and modifiable. All rows
     * are then redrawn.
     */
    public void loadMore(List<MyCommentBean> datas) {
        mFriendCommentBean.addAll(datas);
        notifyDataSetChanged();
    }

    public interface OnClickDeleteCallBack {
        void deleted(View view, int position, int commentId);
    }

    public void setClickDeleteCallBack(OnClickDeleteCallBack clickDeleteCallBack) {
        this.mClickDeleteCallBack = clickDeleteCallBack;
    }

    public interface ActivityJumpCallBack {
        void jump(int position, ArticleBean articleBean);
    }

    private ActivityJumpCallBack activityJumpCallBack;

    public void setActivityJumpCallBack(ActivityJumpCallBack activityJumpCallBack) {
        this.activityJumpCallBack = activityJumpCallBack;
    }

    /**
     * The flag is read each time a holder is created, so changing it affects only holders made
     * afterwards.
     */
    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        /*根据个人模块，班级详情模块判断加载相应的布局*/
        if (!isMyProper()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment2, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        }
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, final int position) {
        final MyCommentBean bean = mFriendCommentBean.get(position);

        holder.commentAuthor.setText(bean.getArticleName());//文章标题
        String userType = BaseUserInfo.getInstances().getUserType();
        BaseUserInfo.getInstances().checkUserType(userType);
        "1".equals(AppConfig.get("choose_stu_details", String.class));

        Utils.judgeUserType(mContext, holder.ivHeadPortrait);
        String commentCreateTime = null;

        // Comment type 3 takes its text from commentContent and its date from commentCreateTime, a
        // string parsed as milliseconds; if that string is empty, the date view is left as it was.
        // Other types use content and the numeric createTime.
        if (bean.getCommentType() != 3) {
            holder.commentContentTv.setText(bean.getContent());
            holder.tvTimePortrait.setText(TimeUtil.getMonth2DayFromDate(new Date(bean.getCreateTime())));
        } else {
            commentCreateTime = bean.getCommentCreateTime();
            if (!TextUtils.isEmpty(commentCreateTime)) {
                Date date = new Date();
                date.setTime(NumberUtil.toLong(commentCreateTime));
                holder.tvTimePortrait.setText(TimeUtil.getMonth2DayFromDate(date));
            }
            holder.commentContentTv.setText(bean.getCommentContent());
        }
        /*个人模块的评论数据不显示点赞图标和数*/
        if (!isMyProper()) {
            // Status 0 shows the audit icon, hides the count and removes the click listener, so a
            // comment in that state cannot be liked.
            if (bean.getStatus()==0){
                holder.fabulousIcon.setImageResource(R.mipmap.audit);
                holder.fabulousNumber.setVisibility(View.GONE);
                holder.fabulousComment.setOnClickListener(null);
            }else {
                holder.fabulousNumber.setVisibility(View.VISIBLE);
                holder.fabulousNumber.setText(String.valueOf(bean.getPraiseCount()));
                // Praise status 0 means the comment is not yet liked: it gets the plain icon and a
                // count in color_999999. Any other value shows the pressed icon and a count in
                // color_4b80e0.
                if (bean.getPraiseStatus() == 0) {
                    holder.fabulousIcon.setImageResource(R.drawable.pad_fabulous);
                    holder.fabulousNumber.setTextColor(XHApplication.mContext.getResources().getColor(R.color.color_999999));
                } else {
                    holder.fabulousIcon.setImageResource(R.mipmap.btn_fabulous_pressed);
                    holder.fabulousNumber.setTextColor(XHApplication.mContext.getResources().getColor(R.color.color_4b80e0));
                }
                // A fast repeated tap is dropped. A tap on an unliked comment posts the event with
                // the row view and bean, while a tap on a liked one only shows a toast.
                holder.fabulousComment.setOnClickListener(v -> {
                    if (!Utils.isFastDoubleClickForStartActivity()) {
                        if (bean.getPraiseStatus() == 0) {
                            EventBus.getDefault().post(new FabulousMyComment(holder.itemView, bean));
                        } else {
                            CustomToastUtil.showInfoToast("不能重复点赞");
                        }
                    }
                });
            }


        }

        // getmGetFriendInfo must return non-null here, because both layouts take the name and
        // school from it.
        holder.tvNamePortrait.setText(bean.getmGetFriendInfo().getName());
        holder.tvSchoolNamePortrait.setText(bean.getmGetFriendInfo().getSchoolName());
        // Tapping the comment text reports the bound position and the comment id to the delete
        // callback; the callback decides what happens next.
        holder.commentContentTv.setOnClickListener(v -> {

            if (mClickDeleteCallBack != null) {
                mClickDeleteCallBack.deleted(holder.commentContentTv, position, bean.getCommentId());
            }
        });

        holder.layoutArticle.setOnClickListener(v -> {
            // 快速点击跳转详情
            if (Utils.isFastDoubleClickForStartActivity()) return;
            if (activityJumpCallBack != null) {
                // Builds a new ArticleBean from the comment's article id, URL and type for the
                // jump callback.
                ArticleBean articleBeanListBean = new ArticleBean(bean.getArticleId(), bean.getArticleUrl(), bean.getArticleType());
                activityJumpCallBack.jump(position, articleBeanListBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding does not run before a list is set.
        return mFriendCommentBean == null ? 0 : mFriendCommentBean.size();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHeadPortrait;
        TextView tvNamePortrait;
        TextView tvSchoolNamePortrait;
        TextView tvTimePortrait;

        TextView commentContentTv;  // 评论的内容
        TextView commentAuthor;//文章标题
        LinearLayout layoutArticle;

        ImageView fabulousIcon;
        TextView fabulousNumber;
        LinearLayout fabulousComment;


        CommentViewHolder(View itemView) {
            super(itemView);
            ivHeadPortrait = (ImageView) itemView.findViewById(R.id.iv_head_portrait);
            tvNamePortrait = (TextView) itemView.findViewById(R.id.tv_name_portrait);
            tvSchoolNamePortrait = (TextView) itemView.findViewById(R.id.tv_school_name_portrait);
            tvTimePortrait = (TextView) itemView.findViewById(R.id.tv_time_portrait);
            commentContentTv = (TextView) itemView.findViewById(R.id.comment_content_tv);
            commentAuthor = (TextView) itemView.findViewById(R.id.comment_author);
            layoutArticle = (LinearLayout) itemView.findViewById(R.id.layout_article);

            // The like views are looked up only for the non-personal layout. In the personal
            // layout these fields stay null, and onBindViewHolder does not touch them as long as
            // the flag keeps the same value.
            if (!isMyProper()) {
                fabulousIcon = (ImageView) itemView.findViewById(R.id.fabulous_icon);
                fabulousNumber = (TextView) itemView.findViewById(R.id.fabulous_number);
                fabulousComment = (LinearLayout) itemView.findViewById(R.id.fabulous_comment);

            }
        }
    }

    private boolean isMyProper() {
        return isMyProper;
    }

    public void setMyProper(boolean myProper) {
        isMyProper = myProper;
    }


}
