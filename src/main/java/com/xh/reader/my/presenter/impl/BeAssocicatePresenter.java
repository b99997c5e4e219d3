/*
 * Loads the friend lists shown by the be-associated view. getBeAssociatedList chooses either a pad
 * request that delivers the list directly or a phone request, after which the list is read from
 * AppConfig under GET_bEASSOCIATED_LIST_MY. getAssociatedList has only the phone request and reads
 * the same key. Each success pushes the list to the attached view through setData.
 */
package com.xh.reader.my.presenter.impl;

import android.app.Activity;
import android.content.Context;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.CustomToastUtil;
import com.xh.reader.my.bean.FriendListBean;
import com.xh.reader.my.model.IBeAssocicateModel;
import com.xh.reader.my.model.impl.BeAssocicateModel;
import com.xh.reader.my.presenter.IBeAssocicatePresenter;
import com.xh.reader.my.ui.IBeAssocicateView;
import com.xh.xhcore.common.base.XhBasePresenter;
import com.xh.xhcore.common.util.XHLog;

import java.util.List;

public class BeAssocicatePresenter extends XhBasePresenter<IBeAssocicateView> implements IBeAssocicatePresenter {

    /**
     * Created in the constructor; every request below goes through this model.
     */
    IBeAssocicateModel model = null;
    Context context;

    public BeAssocicatePresenter(Activity context) {
        model = new BeAssocicateModel();
        this.context = context;
    }

    public void getBeAssociatedList() {
        // Pad logins get the list in the callback; phone logins read it from AppConfig after the
        // request.
        if(BaseUserInfo.getInstances().isPadLogin()){
            beAssocicatedListByPad();
        }else{
            beAssocicatedListByPhone();
        }
    }

    private void beAssocicatedListByPhone(){
        model.getBeAssociatedListReq(context, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                // Both phone success paths in this class read the list from this one AppConfig
                // key.
                List<FriendListBean> associatedList_my = AppConfig.getList("GET_bEASSOCIATED_LIST_MY", FriendListBean.class);
                if (mView != null) {
                    mView.setData(associatedList_my);
                }
                // Logs after the view update, whether or not a view is attached.
                XHLog.d("dada", associatedList_my.toString());
            }

            @Override
            public void netFailure(String msg) {
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }

    private void beAssocicatedListByPad(){
        model.getBeAssociatedListReqByPad(new YDHttpCallBack<List<FriendListBean>>() {
            @Override
            public void netSuccess(List<FriendListBean> o) {
                if(mView !=null){
                    mView.setData(o);
                }
            }

            @Override
            public void netFailure(long errorCode, String errorMsg, Object o, String failureUrl) {
                if(mView !=null){
                    // The failure object is dropped and replaced with an empty string; the error
                    // code is sent as its decimal string.
                    mView.requestFailed(errorCode+"",errorMsg,"",failureUrl);
                }
            }
        });
    }

    /**
     * 获取已经关联的人的列表
     */
    public void getAssociatedList() {
        model.getAssociatedListReq(context, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                List<FriendListBean> associatedList_my = AppConfig.getList("GET_bEASSOCIATED_LIST_MY", FriendListBean.class);
                if (mView != null) {
                    mView.setData(associatedList_my);
                }
                XHLog.d("dada", associatedList_my.toString());
            }

            @Override
            public void netFailure(String msg) {
                // Phone failures surface only as a toast, not through the view.
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }


}
