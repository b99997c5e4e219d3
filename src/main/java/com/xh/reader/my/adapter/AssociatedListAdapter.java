/*
 * Shows a list of FriendListBean entries, each with an avatar, a name and a clickable row, using
 * BaseQuickAdapter and AssociatedBaseViewHolder. The base adapter owns the list, and convert fills
 * one holder per item. When a row is tapped, the adapter reports the position and the user id to a
 * registered ActivityJumpCallBack.
 */
package com.xh.reader.my.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.bean.FriendListBean;

import java.util.List;

public class AssociatedListAdapter extends BaseQuickAdapter<FriendListBean, AssociatedBaseViewHolder> {

    private static final int LOAD_MORE = 0x153;
    private static final int NORMAL_LOAD_DATA = 0x154;
    private List<FriendListBean> mGetFriendInfos;
    private ActivityJumpCallBack activityJumpCallBack;


    public AssociatedListAdapter(@Nullable List<FriendListBean> data) {
        super(R.layout.item_associatedfragment, data);
    }

    /**
     * Replaces the whole list through setNewData and then redraws every row.
     */
    public void refresh(List<FriendListBean> getFriendInfos) {
        setNewData(getFriendInfos);
        notifyDataSetChanged();
    }


    public class AssociatedListViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        LinearLayout layoutAssociated;


        public AssociatedListViewHolder(View view) {
            super(view);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            layoutAssociated = (LinearLayout) view.findViewById(R.id.layout_associated);
        }
    }


    /**
     * The host screen implements this to open the tapped friend's page. It receives the holder
     * position captured at bind time and that friend's user id.
     */
    public interface ActivityJumpCallBack {
        void jump(int position,long userId);
    }

    public void setActivityJumpCallBack(ActivityJumpCallBack activityJumpCallBack) {
        this.activityJumpCallBack = activityJumpCallBack;
    }

    @Override
    protected void convert(AssociatedBaseViewHolder helper, FriendListBean item) {
        final int position = helper.getAdapterPosition();
        String userType = BaseUserInfo.getInstances().checkRoles(item.getRoles());
        BaseUserInfo.getInstances().checkUserType(userType);

        // Passes the avatar view, the user name and the user id to the shared helper that fills
        // the head image.
        Utils.judgeUserType(mContext, "", helper.ivHead, item.getUserName(), item.getUserId());
        helper.tvName.setText(item.getUserName());
        //点击跳转到朋友的圈子
        helper.layoutAssociated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no callback has been set, taps on the row do nothing.
                if (activityJumpCallBack != null) {
                    activityJumpCallBack.jump(position,item.getUserId());
                }
            }
        });
    }
}
