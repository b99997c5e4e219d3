/*
 * Binds FriendListAZBean items into item_readfriend rows through BaseQuickAdapter, filling in the
 * wrapped FriendListBean's texts and avatar. Each row's swipe-open state is kept on that record.
 * Taps on the row body and on the delete view are registered as child clicks, so the owner handles
 * them through its own item-child click listener.
 */
package com.xh.reader.my.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.util.Utils;
import com.xh.common.widget.SwipLayout;
import com.xh.reader.R;
import com.xh.reader.my.bean.FriendListAZBean;
import com.xh.reader.my.bean.FriendListBean;

public class ReadFriendAdapter3 extends BaseQuickAdapter<FriendListAZBean, BaseViewHolder> {

    public ReadFriendAdapter3() {
        super(R.layout.item_readfriend);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendListAZBean item) {
        FriendListBean dto = item.getDto();
        helper.setText(R.id.tv_name, dto.getUserName());
        helper.setText(R.id.tv_school_name, dto.getSchoolName());
        helper.setText(R.id.tv_class_name, dto.getClazzName());
        BaseUserInfo.getInstances().checkRoles(dto.getRoles());

        ImageView mIvHead=helper.getView(R.id.iv_head);
        Utils.judgeUserType(mContext, "", mIvHead, dto.getUserName(), dto.getUserId());
        helper.addOnClickListener(R.id.layout_friend)
                .addOnClickListener(R.id.delete);
        SwipLayout view = helper.getView(R.id.deleteLayout);
        // Swipe state is saved to the record and reapplied without animation, so a recycled row
        // shows its own friend's state.
        view.setOnSwipOpenListener(x -> dto.setDeleteOpen(x));
        if (dto.isDeleteOpen()) {
            view.openNoAnim();
        } else {
            view.closeNoAnim();
        }
    }
}
