/*
 * Loads one of two friend lists for an association tab. initArgFromBundle stores the tab index,
 * and getDatas uses that stored index to pick the request. The success callback reads the list
 * from AppConfig and passes it to the view together with the index, so the view knows which tab to
 * fill.
 */
package com.xh.reader.my.presenter.impl;

import android.content.Context;
import android.os.Bundle;

import com.xh.common.base.AppConfig;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.util.CustomToastUtil;
import com.xh.reader.my.bean.FriendListBean;
import com.xh.reader.my.model.IAssociatedListModel;
import com.xh.reader.my.model.impl.AssociatedListModel;
import com.xh.reader.my.presenter.IAssociatedListPresenter;
import com.xh.reader.my.ui.IAssociatedListView;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.List;

public class AssociatedListPresenter extends XhBasePresenter<IAssociatedListView> implements IAssociatedListPresenter {
    private Context mContext;

    private IAssociatedListModel mModel = new AssociatedListModel();

    /**
     * Tab index read from the bundle: 0 selects the associated list and 1 the be-associated list.
     * It stays 0 until a bundle sets it.
     */
    private int selectedId;


    public AssociatedListPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void initArgFromBundle(Bundle bundle) {
        // A null bundle leaves the previous index; a bundle without the key gives 0 through the
        // default of Bundle.getInt.
        if (bundle == null) return;
        selectedId = bundle.getInt("KEY_CHANNEL_ID");
    }

    @Override
    public void getDatas(int selectedId) {
        // The state is this page's tab index from the bundle; callers pass only 0 or the last
        // delivered state. Any value other than 0 or 1 requests nothing.
        int state = this.selectedId;
        switch (state) {
            case 1:
                getBeAssociatedList(state);
                break;
            case 0:
                getAssociatedList(state);
                break;
        }
    }

    /**
     * 获取被关联人的列表
     */
    private void getBeAssociatedList(int selectedId) {
        mModel.getBeAssociatedListReq(mContext, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                // Reads the list from AppConfig under GET_ASSOCIATED_LIST once the request
                // succeeds; the index passed with it tells the view which tab the list belongs to.
                List<FriendListBean> beAssociatedList = AppConfig.getList("GET_ASSOCIATED_LIST", FriendListBean.class);
                if (mView != null) {
                    mView.setData(selectedId ,beAssociatedList);
                }
            }

            @Override
            public void netFailure(String msg) {
                // Failures are shown only as a toast; the view's data is left as it was.
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }

    /**
     * 获取已经关联的人的列表
     */
    private void getAssociatedList(int selectedId) {
        mModel.getAssociatedListReq(mContext, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                List<FriendListBean> associatedList = AppConfig.getList("GET_ASSOCIATED_LIST", FriendListBean.class);
                if (mView != null) {
                    mView.setData(selectedId, associatedList);
                }
            }

            @Override
            public void netFailure(String msg) {
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }


}
