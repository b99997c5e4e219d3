/*
 * Holds the views of one share detail row and fills them from a SharedDetailBean. The row shows an
 * avatar built by Utils.judgeUserType from the avatar URL, name and id, along with the user name,
 * school and class.
 */
package com.xh.reader.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.read.bean.SharedDetailBean;
import com.xh.xhcore.common.base.XhBaseApplication;

public class ShareDetailsViewHolder extends BaseViewHolder {
    private final ImageView imageView;
    private final TextView userNameTv;
    private final TextView schoolTv;
    private final TextView gradeTv;
    private final TextView shreaNumberTv;

    public ShareDetailsViewHolder(View view) {
        super(view);
        userNameTv = view.findViewById(R.id.item_share_detail_tv_name);
        schoolTv = view.findViewById(R.id.item_share_detail_tv_school);
        gradeTv = view.findViewById(R.id.item_share_detail_tv_grade);
        shreaNumberTv = view.findViewById(R.id.item_share_detail_tv_share_num);
        imageView = view.findViewById(R.id.item_share_detail_iv_head);
    }

    public void updateData(SharedDetailBean sharedDetailBean) {
        // The bean's roles go through BaseUserInfo.checkRoles, and the result is passed on to
        // checkUserType. Any value checkUserType returns is not used here.
        String originalRole = BaseUserInfo.getInstances().checkRoles(sharedDetailBean.getRoles());
        BaseUserInfo.getInstances().checkUserType(originalRole);
        // The application context from XhBaseApplication is passed instead of the row view's
        // context.
        Utils.judgeUserType(XhBaseApplication.mContext, sharedDetailBean.getAvatarsUrl(), imageView, sharedDetailBean.getUserName(), sharedDetailBean.getUserId());
        userNameTv.setText(sharedDetailBean.getUserName());
        schoolTv.setText(sharedDetailBean.getSchoolName());
        // The class name from the bean is written into the grade view.
        gradeTv.setText(sharedDetailBean.getClazzName());
    }
}
