/*
 * Supplies the two tab titles for the association page and lets the camera step go ahead only when
 * the user has a name and the app holds the camera permission.
 */
package com.xh.reader.my.presenter.impl;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.xh.common.base.BaseUserInfo;
import com.xh.common.util.CustomToastUtil;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.presenter.IAssociatePresenter;
import com.xh.reader.my.ui.IAssociateView;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 关联
 */

public class AssociatePresenter extends XhBasePresenter<IAssociateView> implements IAssociatePresenter {

    // 调用原生camera权限的请求码
    public static final int REQUEST_CAMERA_PERM = 101;

    private Context mContext;

    public AssociatePresenter(Context context) {
        mContext = context;
    }

    @Override
    public void initialize() {
        // Titles go in a fixed order: index 0 is the already-associated tab and index 1 the
        // be-associated tab.
        List<String> titles = new ArrayList<>();
        titles.add(0, mContext.getResources().getString(R.string.has_been_associated));
        titles.add(1, mContext.getResources().getString(R.string.be_associated));
        if (mView != null) {
            mView.initViewPage(titles);
        }
    }
    /**
     * EasyPermissions calls this method again after request 101 is granted, so the name check and
     * the permission check both run again on that call. A missing user record, a null name or an
     * empty name stops here with a toast before permission is asked.
     */
    @AfterPermissionGranted(REQUEST_CAMERA_PERM)
    public void cameraTask() {
        // 如果没有本人的名称，不允许使用关联
        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        if (userInfoDTO == null || userInfoDTO.getName() == null || TextUtils.isEmpty(userInfoDTO.getName())) {
            CustomToastUtil.showErrorToast("请先设置你的名称");
            return;
        }

        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CAMERA)) {
            if (mView != null) {
                mView.adjust();
            }
        } else {
            EasyPermissions.requestPermissions(mContext, "需要请求camera权限", REQUEST_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CAMERA_PERM;
    }
}
