/*
 * Shows user search results in item_readfriend rows, each with an avatar, a name, a school and a
 * class. BaseQuickAdapter calls convert for each row with a SearchViewHolder that has cached the
 * row's views. A click on a row is passed to the registered ActivityJumpCallBack with the row
 * position and the user id. refresh swaps in a new result list.
 */
package com.xh.reader.my.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.bean.SearchUserDTO;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchUserDTO.ContentBean, SearchAdapter.SearchViewHolder> {

    private List<SearchUserDTO.ContentBean> mInfoBeanList = new ArrayList<SearchUserDTO.ContentBean>();
    private ActivityJumpCallBack activityJumpCallBack;

    public SearchAdapter(@Nullable List<SearchUserDTO.ContentBean> data) {
        super(R.layout.item_readfriend, data);
    }

    /**
     * Replaces the backing list through setNewData, then forces a full redraw.
     */
    public void refresh(List<SearchUserDTO.ContentBean> instsences) {
        setNewData(instsences);
        notifyDataSetChanged();
    }

    public void setActivityJumpCallBack(ActivityJumpCallBack activityJumpCallBack) {
        this.activityJumpCallBack = activityJumpCallBack;
    }

    @Override
    protected void convert(SearchViewHolder helper, SearchUserDTO.ContentBean friendListBean) {
        // The position is read at bind time and stored as a tag on the row. The click listener
        // reads it back from the view.
        final int position = helper.getAdapterPosition();
        // The avatar is set through Utils.judgeUserType with an empty URL, the user's name and id.
        // The call is the same whether the roles list is empty or not.
        if (!Utils.isListEmpty(friendListBean.getRoles())) {
            String type = friendListBean.getRoles().get(0);
            if ("teacher".equals(type)) {
            } else if ("student".equals(type)) {
            }
            Utils.judgeUserType(mContext, "", helper.ivHead, friendListBean.getName(), friendListBean.getId());
        } else {
            Utils.judgeUserType(mContext, "", helper.ivHead, friendListBean.getName(), friendListBean.getId());
        }
        helper.tvName.setText(friendListBean.getName());
        // TextUtils.isEmpty is true for both null and "", so a missing school or class shows the
        // placeholder 未知.
        helper.tvSchoolName.setText(TextUtils.isEmpty(friendListBean.getSchoolName()) ? "未知" : friendListBean.getSchoolName());
        helper.tvClassName.setText(TextUtils.isEmpty(friendListBean.getClazzName()) ? "未知" : friendListBean.getClazzName());
        helper.layoutFriend.setTag(R.id.tag_first, position);
        helper.layoutFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the helper reports a fast repeat tap, the click is dropped, so a quick
                // second tap does not start a second jump.
                if (Utils.isFastDoubleClickForStartActivity())
                    return;
                if (activityJumpCallBack != null) {
                    int position = (int) v.getTag(R.id.tag_first);
                    // The id is turned into a string and parsed back to a long. For example, id 42
                    // becomes "42" and then 42L. A value that is not a plain integer makes
                    // parseLong throw NumberFormatException.
                    activityJumpCallBack.jump(position, Long.parseLong("" + friendListBean.getId()));
                }
            }
        });
    }

    /**
     * Looks up the five row views once by id, so convert can set them directly.
     */
    public class SearchViewHolder extends BaseViewHolder {

        TextView tvClassName;
        ImageView ivHead;
        TextView tvName;
        TextView tvSchoolName;
        LinearLayout layoutFriend;

        public SearchViewHolder(View view) {
            super(view);
            tvClassName = (TextView) view.findViewById(R.id.tv_class_name);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvSchoolName = (TextView) view.findViewById(R.id.tv_school_name);
            layoutFriend = (LinearLayout) view.findViewById(R.id.layout_friend);
        }
    }

    /**
     * Receives the adapter position captured at bind time and the clicked user's id.
     */
    public interface ActivityJumpCallBack {
        void jump(int postion, Long userId);
    }

}
