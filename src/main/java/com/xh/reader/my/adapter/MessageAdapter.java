/*
 * RecyclerView adapter listing GetThankMessageBean entries with item_message, one row per entry
 * showing the user's avatar and name, the article title and the date. For each row, binding first
 * passes the entry's roles to BaseUserInfo.checkRoles, then hands avatar work to
 * Utils.judgeUserType, then sets the texts. The list is kept by reference: refresh swaps it and
 * redraws every row, and getData returns the current one.
 */
package com.xh.reader.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xh.common.base.BaseUserInfo;
import com.xh.common.util.TimeUtil;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.bean.GetThankMessageBean;

import java.util.Date;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    private List<GetThankMessageBean> mFriendCommentBeen;
    /**
     * Passed to Utils.judgeUserType for every row.
     */
    private Context mContext;
    public List<GetThankMessageBean> getData(){
        return mFriendCommentBeen;
    }
    public MessageAdapter(Context context,List<GetThankMessageBean> friendCommentBeens) {
        this.mContext = context;
        this.mFriendCommentBeen = friendCommentBeens;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged, so every visible row rebinds against the
     * new list.
     */
    public void refresh(List<GetThankMessageBean> friendCommentBeens){
        this.mFriendCommentBeen = friendCommentBeens;

        notifyDataSetChanged();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message,parent,false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, final int position) {
        GetThankMessageBean getThankMessageBean =  mFriendCommentBeen.get(position);
        //check处理

        BaseUserInfo.getInstances().checkRoles(getThankMessageBean.getRoles());
        // Receives the avatar ImageView along with the user's icon, name and id; this call is the
        // only place the row's avatar view is touched.
        Utils.judgeUserType(mContext,
                getThankMessageBean.getUserIcon(),
                holder.ivHeadPortrait,
                getThankMessageBean.getUserName(),
                getThankMessageBean.getUserId());


        holder.commentAuthor.setText(getThankMessageBean.getArticleTitle());
        holder.tvNamePortrait.setText(getThankMessageBean.getUserName());
        // The create time is treated as epoch milliseconds and shown as month and day.
        holder.tvTimePortrait.setText(TimeUtil.getMonth2DayFromDate(new Date(getThankMessageBean.getCreateTime())));


    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of throwing.
        return mFriendCommentBeen == null ? 0 : mFriendCommentBeen.size();
    }


    public class MessageViewHolder extends RecyclerView.ViewHolder {

        TextView commentAuthor;
        LinearLayout layoutArticle;

        ImageView ivHeadPortrait;
        TextView tvNamePortrait;
        TextView tvTimePortrait;

        /**
         * Resolves the row's child views once per holder so binding only sets values.
         */
        public MessageViewHolder(View itemView) {
            super(itemView);
            ivHeadPortrait = (ImageView) itemView.findViewById(R.id.iv_head_portrait);
            tvNamePortrait = (TextView) itemView.findViewById(R.id.tv_name_portrait);
            tvTimePortrait = (TextView) itemView.findViewById(R.id.tv_time_portrait);

            commentAuthor = itemView.findViewById(R.id.comment_author);

            layoutArticle = itemView.findViewById(R.id.layout_article);


        }
    }


}
