/*
 * Renders the same friend-request rows as NewFriendAdapter through BaseQuickAdapter, taking the
 * request type and a single CallBack at construction. convert fills each row and registers the
 * body, delete and accept views as child-click targets. Because the adapter installs itself as the
 * item-child click listener, taps on those views arrive in onItemChildClick, which fetches the
 * item and forwards it to the callback.
 */
package com.xh.reader.my.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.bean.NewReadFriendDto;

public class NewFriendAdapter2 extends BaseQuickAdapter<NewReadFriendDto, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
    private int mRequestType;
    private @NonNull CallBack mCallBack;

    public NewFriendAdapter2(int type, @NonNull CallBack callBack) {
        super(R.layout.item_newfriend);
        mRequestType = type;
        mCallBack = callBack;
        // Routes the child clicks registered in convert to this adapter. If the owner later calls
        // setOnItemChildClickListener, that call replaces this routing.
        setOnItemChildClickListener(this);
    }


    @Override
    protected void convert(BaseViewHolder helper, NewReadFriendDto item) {
        // All three clickable ids are registered on every row whatever its status, so the accept
        // view reports taps even on accepted or refused rows. The callback receives the item and
        // can read its status.
        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_content, mRequestType == 1 ? "对方请求添加你为读友" : "对方请求关联你")
                .addOnClickListener(R.id.layout_friend)
                .addOnClickListener(R.id.delete)
                .addOnClickListener(R.id.bt_agreed);
        // A null or empty roles list counts as "student". Otherwise only the first role is used.
        String role = null;
        if (Utils.isListEmpty(item.getRoles())) {
            role = "student";
        } else {
            role = item.getRoles().get(0);
        }
        BaseUserInfo.getInstances().checkUserType(role);
        ImageView ivHead = helper.getView(R.id.iv_head);
        Utils.judgeUserType(mContext, "", ivHead, item.getUserName(), item.getUserId());

        // Uses the same three-way status styling: 0 is pending, 1 is accepted, and anything else
        // is refused. Every branch sets text, background and color, so recycled rows carry no
        // leftover style.
        if (item.getRequestStatus() == 0) {
            helper.setText(R.id.bt_agreed, R.string.accept)
                    .setBackgroundRes(R.id.bt_agreed, R.drawable.agree_add_friend_bg)
                    .setTextColor(R.id.bt_agreed, mContext.getResources().getColor(R.color.color_white));
        } else if (item.getRequestStatus() == 1) {
            helper.setText(R.id.bt_agreed, R.string.accepted)
                    .setBackgroundRes(R.id.bt_agreed, 0)
                    .setTextColor(R.id.bt_agreed, Utils.getColor(mContext, R.color.gray_5));
        } else {
            helper.setText(R.id.bt_agreed, R.string.refused)
                    .setBackgroundRes(R.id.bt_agreed, 0)
                    .setTextColor(R.id.bt_agreed, Utils.getColor(mContext, R.color.gray_5));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Repeated taps inside the fast-click window are discarded before any lookup.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        // The position comes from the library at click time. A null item ends the click without
        // calling back.
        NewReadFriendDto item = (NewReadFriendDto) adapter.getItem(position);
        if (item == null) {
            return;
        }
        // Dispatches by the clicked view's id. Any id other than the three registered in convert
        // falls through the switch and is ignored.
        switch (view.getId()) {
            case R.id.bt_agreed: {
                mCallBack.onAgreedItemClick(position, item);
                break;
            }
            case R.id.delete: {
                mCallBack.onRejectItemClick(position, item);
                break;
            }
            case R.id.layout_friend: {
                mCallBack.jump(position, item);
                break;
            }
        }
    }

    /**
     * Unlike NewFriendAdapter's listeners, every method here receives the bound item as well as
     * its position.
     */
    public interface CallBack {
        void onAgreedItemClick(int position, NewReadFriendDto friendInfoBean);

        void onRejectItemClick(int position, NewReadFriendDto friendInfoBean);

        void jump(int position, NewReadFriendDto item);
    }

}
