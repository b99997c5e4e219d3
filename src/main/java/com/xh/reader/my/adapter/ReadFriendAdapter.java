/*
 * Lists reading friends in item_readfriend rows, one per FriendInfoBean, reading every shown value
 * from the FriendListBean nested in each item. The owner passes the list at construction, replaces
 * it with refresh, and sets an ActivityJumpCallBack. That callback receives the position and user
 * id when a row is tapped.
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

import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.bean.FriendInfoBean;
import com.xh.reader.my.bean.FriendListBean;

import java.util.ArrayList;
import java.util.List;

public class ReadFriendAdapter extends RecyclerView.Adapter<ReadFriendAdapter.ReadFriendViewHolder> {

    private Context mContext;
    /**
     * The initial empty list is overwritten by the constructor argument, which may be null.
     * getItemCount treats null as zero rows.
     */
    private List<FriendInfoBean> mInfoBeanList = new ArrayList<>();
    private ActivityJumpCallBack activityJumpCallBack;

    public ReadFriendAdapter(Context context, List<FriendInfoBean> infoBeanList) {
        this.mContext = context;
        this.mInfoBeanList = infoBeanList;
    }

    /**
     * Takes the new list by reference and redraws all rows.
     */
    public void refresh(List<FriendInfoBean> mInfoBeanList){
        this.mInfoBeanList = mInfoBeanList;
        notifyDataSetChanged();
    }

    public void setActivityJumpCallBack(ActivityJumpCallBack jumpCallBack){
        this.activityJumpCallBack = jumpCallBack;
    }


    @Override
    public ReadFriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_readfriend, parent, false);
        return new ReadFriendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReadFriendViewHolder holder, int position) {
        // Each item must carry a non-null nested friend record, whose fields fill the name, school
        // and class text.
        FriendListBean getFriendInfo = mInfoBeanList.get(position).getGetFriendInfo();
        holder.tvName.setText(getFriendInfo.getUserName());
        holder.tvSchoolName.setText(getFriendInfo.getSchoolName());
        holder.tvClassName.setText(getFriendInfo.getClazzName());
        Utils.judgeUserType(mContext, "" , holder.ivHead, getFriendInfo.getUserName(), getFriendInfo.getUserId());
        // The listener captures this bind's record, so a tap reports the user id bound to this
        // holder. Fast repeated taps are ignored, and so are taps when no callback is set.
        holder.layoutFriend.setOnClickListener(v -> {
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }
            if (activityJumpCallBack != null) {
                activityJumpCallBack.jump(position, getFriendInfo.getUserId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInfoBeanList == null ? 0 : mInfoBeanList.size();
    }

    public class ReadFriendViewHolder extends RecyclerView.ViewHolder {
        TextView tvClassName;
        ImageView ivHead;
        TextView tvName;
        TextView tvSchoolName;
        LinearLayout layoutFriend;

        public ReadFriendViewHolder(View itemView) {
            super(itemView);
            tvClassName = itemView.findViewById(R.id.tv_class_name);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSchoolName = itemView.findViewById(R.id.tv_school_name);
            layoutFriend = itemView.findViewById(R.id.layout_friend);
        }
    }

    /**
     * Called with the row position and the friend's user id.
     */
    public interface ActivityJumpCallBack{
        void jump(int position, long userId);
    }

}
