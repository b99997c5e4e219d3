/*
 * Renders incoming friend or link requests in a RecyclerView, one item_newfriend row per
 * NewReadFriendDto. The owner supplies the list and a request type at construction, swaps data
 * with refresh, and registers two callbacks: ActivityJumpCallBack for taps on the row body and
 * OnAgreedItemClickListener for accept and reject. onBindViewHolder fills the name, avatar and
 * message, then styles the accept button from the item's request status. It wires an accept
 * handler only while the request is still pending.
 */
package com.xh.reader.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.bean.NewReadFriendDto;

import java.util.List;

public class NewFriendAdapter extends RecyclerView.Adapter<NewFriendAdapter.NewFriendViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied. refresh replaces it, and getItemCount treats null as zero
     * rows.
     */
    private List<NewReadFriendDto> mInfoBeanList ;
    /**
     * Chooses the message text for every row: 1 selects the add-as-reading-friend prompt, and any
     * other value selects the link prompt.
     */
    private int mRequestType;
    private ActivityJumpCallBack activityJumpCallBack;
    private OnAgreedItemClickListener mOnAgreedItemClickListener;

    public NewFriendAdapter(Context context, List<NewReadFriendDto> infoBeanList, int requestType) {
        this.mContext = context;
        this.mInfoBeanList = infoBeanList;
        this.mRequestType= requestType;
    }

    /**
     * Swaps in the caller's list and redraws every row. Later edits to that same list show only
     * after another notify call.
     */
    public void refresh(List<NewReadFriendDto> mInfoBeanList){
        this.mInfoBeanList = mInfoBeanList;
        notifyDataSetChanged();
    }

    public void setActivityJumpCallBack(ActivityJumpCallBack jumpCallBack){
        this.activityJumpCallBack = jumpCallBack;
    }

    public void setOnAgreedItemClickListener(OnAgreedItemClickListener listener) {
        this.mOnAgreedItemClickListener = listener;
    }

    @Override
    public NewFriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newfriend, parent, false);
        return new NewFriendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewFriendViewHolder holder, int position) {
        // Returns before touching any view when the list is null or empty, so get(position) never
        // runs against missing data.
        if(Utils.isListEmpty(mInfoBeanList)){
            return;
        }
        NewReadFriendDto friendInfoBean = mInfoBeanList.get(position);
        holder.tvName.setText(friendInfoBean.getUserName());
        String role = null;
        // A null or empty roles list counts as "student". Otherwise only the first role is used.
        if(Utils.isListEmpty(friendInfoBean.getRoles())){
            role = "student";
        }else {
            role = friendInfoBean.getRoles().get(0);
        }
        BaseUserInfo.getInstances().checkUserType(role);
        Utils.judgeUserType(mContext, "" , holder.ivHead, friendInfoBean.getUserName(), friendInfoBean.getUserId());

        if(mRequestType == 1){
            holder.tvContent.setText("对方请求添加你为读友");
        }else {
            holder.tvContent.setText("对方请求关联你");
        }
        // Row taps are dropped while the fast-double-click guard fires, and ignored when no jump
        // callback is set. Otherwise the callback gets the position and user id captured at this
        // bind.
        holder.layoutFriend.setOnClickListener(v -> {
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }
            if (activityJumpCallBack != null) {
                activityJumpCallBack.jump(position, friendInfoBean.getUserId());
            }
        });
        // The agreed-item listener is required here, so setOnAgreedItemClickListener must be
        // called before any delete tap.
        holder.delete.setOnClickListener(view -> {
            mOnAgreedItemClickListener.onRejectItemClick(position);
        });

        // Clears any accept handler left from an earlier binding of this recycled holder, so only
        // pending rows (status 0) end up clickable.
        holder.btAgreed.setOnClickListener(null);
        // Status 0 shows a white Accept label on its background drawable. Status 1 shows Accepted,
        // and any other value shows Refused, both in gray with no background. Each branch sets
        // text, color and background, so a recycled holder keeps no leftover style.
        if (friendInfoBean.getRequestStatus() == 0) {
            holder.btAgreed.setText(XHApplication.mContext.getString(R.string.accept));
            holder.btAgreed.setTextColor(mContext.getResources().getColor(R.color.color_white));
            holder.btAgreed.setBackgroundResource(R.drawable.agree_add_friend_bg);
            holder.btAgreed.setOnClickListener(view -> {
                if (mOnAgreedItemClickListener != null) {
                    mOnAgreedItemClickListener.onAgreedItemClick(position, friendInfoBean);
                }
            });
        } else if (friendInfoBean.getRequestStatus() == 1) {
            holder.btAgreed.setText(XHApplication.mContext.getString(R.string.accepted));
            holder.btAgreed.setBackgroundResource(0);
            holder.btAgreed.setTextColor(Utils.getColor(mContext, R.color.gray_5));
        } else {
            holder.btAgreed.setText(XHApplication.mContext.getString(R.string.refused));
            holder.btAgreed.setBackgroundResource(0);
            holder.btAgreed.setTextColor(Utils.getColor(mContext, R.color.gray_5));
        }
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no position is ever bound.
        return mInfoBeanList == null ? 0 : mInfoBeanList.size();
    }

    /**
     * Looks up the row's views once per inflated row, so every later bind reuses them.
     */
    public class NewFriendViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvContent;
        FrameLayout layoutFriend;
        ImageView ivHead;
        TextView btAgreed;
        ImageView delete;

        public NewFriendViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
            layoutFriend = itemView.findViewById(R.id.layout_friend);
            btAgreed = itemView.findViewById(R.id.bt_agreed);
            ivHead = itemView.findViewById(R.id.iv_head);
            delete = itemView.findViewById(R.id.delete);

        }
    }

    /**
     * Accept passes the position and the bound item. Reject passes only the position, so the owner
     * must look the item up itself.
     */
    public interface OnAgreedItemClickListener {
        void onAgreedItemClick(int position, NewReadFriendDto friendInfoBean);

        void onRejectItemClick(int position);
    }


    /**
     * Receives the tapped row's position and that row's user id.
     */
    public interface ActivityJumpCallBack{
        void jump(int position, long userId);
    }

}
