/*
 * Fetches the current user's association lists for one view. getAssociatedList picks either a pad
 * request, whose callback carries the list, or a phone request, after which the list is read from
 * AppConfig under GET_ASSOCIATED_LIST_MY. getBeAssociatedList has only the phone request and reads
 * that same key. Results go to the view through setData when a view is attached.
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
import com.xh.reader.my.model.IAssocicateModel;
import com.xh.reader.my.model.impl.AssocicateModel;
import com.xh.reader.my.presenter.IAssocicatePresenter;
import com.xh.reader.my.ui.IAssocicateView;
import com.xh.xhcore.common.base.XhBasePresenter;
import com.xh.xhcore.common.util.XHLog;

import java.util.List;

public class AssocicatePresenter extends XhBasePresenter<IAssocicateView> implements IAssocicatePresenter {
    IAssocicateModel  model;
    Context context;

    /**
     * The activity is kept as the request context for the phone requests.
     */
    public AssocicatePresenter(Activity context) {
        this.context = context;
        model= new AssocicateModel();
    }

    public void getBeAssociatedList() {

        model.getBeAssociatedListReq(context, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                List<FriendListBean> associatedList_my = AppConfig.getList("GET_ASSOCIATED_LIST_MY", FriendListBean.class);
                if (mView != null) {
                    mView.setData(associatedList_my);
                }
                // Logs the list after the view has been updated; this runs even when no view is
                // attached.
                XHLog.d("dada", associatedList_my.toString());
            }

            @Override
            public void netFailure(String msg) {
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }

    /**
     * 获取已经关联的人的列表
     */
    public void getAssociatedList() {
        // The login type is checked on each call and decides which request and which failure
        // handling are used.
        if(BaseUserInfo.getInstances().isPadLogin()){
            loadAssociatedListByPad();
        }else{
            loadAssociatedListByPhone();
        }
    }

    private void loadAssociatedListByPhone(){
        model.getAssociatedListReq(context, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                List<FriendListBean> associatedList_my = AppConfig.getList("GET_ASSOCIATED_LIST_MY", FriendListBean.class);
                if (mView != null) {
                    mView.setData(associatedList_my);
                }
            }

            @Override
            public void netFailure(String msg) {
                // Phone failures only show the message as a toast; the view's requestFailed is not
                // called.
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }

    private void loadAssociatedListByPad(){
        model.getAssociatedListReqByPad(new YDHttpCallBack<List<FriendListBean>>() {
            @Override
            public void netSuccess(List<FriendListBean> o) {
                if(mView !=null){
                    mView.setData(o);
                }
            }

            @Override
            public void netFailure(long errorCode, String errorMsg, Object o, String failureUrl) {
                if(mView !=null){
                    // The pad error code is passed as a string, and the failure object is replaced
                    // by an empty string.
                    mView.requestFailed(errorCode+"",errorMsg,"",failureUrl);
                }
            }
        });
    }


}
