/*
 * Lists friends wrapped in FriendListAZBean items, each row showing the wrapped FriendListBean
 * with a swipe-to-reveal delete action. onBindViewHolder fills the texts and avatar, and wires the
 * body tap and the delete tap to ActivityJumpCallBack. Each row's swipe state is kept on its
 * FriendListBean: the SwipLayout reports open and close into the record, and every bind restores
 * that state without animation. A recycled holder therefore never shows another friend's panel
 * state.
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
import com.xh.common.util.FastClickUtil;
import com.xh.common.util.Utils;
import com.xh.common.widget.SwipLayout;
import com.xh.reader.R;
import com.xh.reader.my.bean.FriendListAZBean;
import com.xh.reader.my.bean.FriendListBean;

import java.util.ArrayList;
import java.util.List;

public class ReadFriendAdapter2 extends RecyclerView.Adapter<ReadFriendAdapter2.ReadFriendViewHolder> {

    private Context mContext;
    private List<FriendListAZBean> mInfoBeanList = new ArrayList<>();
    private ActivityJumpCallBack activityJumpCallBack;

    public ReadFriendAdapter2(Context context, List<FriendListAZBean> infoBeanList) {
        this.mContext = context;
        this.mInfoBeanList = infoBeanList;
    }

    /**
     * Returns the live list the adapter reads from, not a copy.
     */
    public List<FriendListAZBean> getmInfoBeanList() {
        return mInfoBeanList;
    }

    /**
     * Replaces the list without notifying. The caller must call a notify method, or the visible
     * rows stay stale.
     */
    public void setmInfoBeanList(List<FriendListAZBean> mInfoBeanList) {
        this.mInfoBeanList = mInfoBeanList;
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void refresh(List<FriendListAZBean> mInfoBeanList) {
        this.mInfoBeanList = mInfoBeanList;
        notifyDataSetChanged();
    }

    public void setActivityJumpCallBack(ActivityJumpCallBack jumpCallBack) {
        this.activityJumpCallBack = jumpCallBack;
    }


    @Override
    public ReadFriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_readfriend, parent, false);
        return new ReadFriendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReadFriendViewHolder holder, int position) {
        FriendListBean dto = mInfoBeanList.get(position).getDto();
        holder.tvName.setText(dto.getUserName());
        holder.tvSchoolName.setText(dto.getSchoolName());
        holder.tvClassName.setText(dto.getClazzName());
        BaseUserInfo.getInstances().checkRoles(dto.getRoles());
        Utils.judgeUserType(mContext, "", holder.ivHead, dto.getUserName(), dto.getUserId());
        holder.layoutFriend.setOnClickListener(v -> {
            // Fast repeated taps are dropped via FastClickUtil. The callback gets the position,
            // the user id and the whole record.
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (activityJumpCallBack != null) {
                activityJumpCallBack.jump(position, dto.getUserId(), dto);
            }
        });

        // The callback is required here, so setActivityJumpCallBack must be called before any
        // delete tap.
        holder.delete.setOnClickListener(v -> {
            activityJumpCallBack.onDelete(position);
        });

        // Swipe changes are written to this row's record. The saved flag is then applied
        // instantly, so each recycled holder shows its own friend's open or closed state.
        holder.deleteLayout.setOnSwipOpenListener(x -> dto.setDeleteOpen(x));
        if (dto.isDeleteOpen()) {
            holder.deleteLayout.openNoAnim();
        } else {
            holder.deleteLayout.closeNoAnim();
        }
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
        TextView delete;
        SwipLayout deleteLayout;

        public ReadFriendViewHolder(View itemView) {
            super(itemView);
            tvClassName = itemView.findViewById(R.id.tv_class_name);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSchoolName = itemView.findViewById(R.id.tv_school_name);
            layoutFriend = itemView.findViewById(R.id.layout_friend);
            delete = itemView.findViewById(R.id.delete);
            deleteLayout = itemView.findViewById(R.id.deleteLayout);
        }
    }

    /**
     * jump receives the position, the user id and the whole record; onDelete receives only the
     * position.
     */
    public interface ActivityJumpCallBack {
        void jump(int position, long userId, FriendListBean getFriendInfo);

        void onDelete(int position);
    }

}
