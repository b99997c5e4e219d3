/*
 * Drives the list of the user's own comments. Paging uses both a page number and the id of the
 * last comment shown, and each request goes by the pad or the phone route depending on the login.
 * Results are merged into the view's own data list, held here as adapterDataList, and the
 * isLoadData flag marks a load in progress until a callback clears it. Liking and deleting a
 * comment follow the same pad/phone split, and a successful delete reloads the list from the
 * start. Opening an article picks the picture or text reader from its type.
 */
package com.xh.reader.my.presenter.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.FabulousRequestBean;
import com.xh.common.http.response.MineCommentResponse;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.IntentUtils;
import com.xh.common.widget.PromptDialog;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.bean.MyCommentBean;
import com.xh.reader.my.model.impl.MyNormalCommentModel;
import com.xh.reader.my.presenter.IMyNormalCommentPresenter;
import com.xh.reader.my.ui.IMyNormalCommentView;
import com.xh.reader.read.bean.ArticleBean;
import com.xh.reader.read.model.ILegitimateCommentModel;
import com.xh.reader.read.model.impl.LegitimateCommentModel;
import com.xh.reader.read.ui.impl.ReadPictureModelActivity;
import com.xh.reader.read.ui.impl.ReadTextModelActivity;
import com.xh.xhcore.common.base.XhBasePresenter;
import com.xh.xhcore.common.util.XHLog;

import java.util.List;

/**
 * 我的评论的Presenter的实现类
 */
public class MyNormalCommentPresenter extends XhBasePresenter<IMyNormalCommentView> implements IMyNormalCommentPresenter {

    /**
     * Model对象
     */
    MyNormalCommentModel mModel = null;
    /**
     * 标记是否 正在加载数据
     */
    boolean isLoadData = false;
    /**
     * 当前的适配器上面的数据
     */
    private List<MyCommentBean> adapterDataList;
    /**
     * 当前加载的页码
     */
    int startPager = 0;

    /**
     * 加载分页的加载条数
     */
    final int loadNumber = 10;
    /**
     * Separate model used only for the like request.
     */
    ILegitimateCommentModel fabulousModel = null;

    /**
     * 上下文内容
     */
    Activity context;

    public MyNormalCommentPresenter(Activity context) {
        this.context = context;
        mModel = new MyNormalCommentModel();
        fabulousModel = new LegitimateCommentModel();
    }

    /**
     * Lets the view check whether a load is running before it starts another.
     */
    public boolean isLoadData() {
        return isLoadData;
    }

    @Override
    public void loadMyNormalCommentList(boolean isRefesh) {
        // Set before the view check; the network callbacks clear it.
        isLoadData = true;
        XHLog.d("dadada", "刷新数据");
        if (mView == null) {
            return;
        }
        adapterDataList = ((IMyNormalCommentView) mView).getDataList();
        // The last shown comment's id marks where the next page starts. For example, a list ending
        // with comment 57 asks for comments after 57, while an empty list sends 0.
        int lastCommentId = 0;
        if (adapterDataList.size() <= 0) {
            lastCommentId = 0;
        } else {
            lastCommentId = adapterDataList.get(adapterDataList.size() - 1).getCommentId();
        }
        // A refresh resets both cursors so the server returns the first page.
        if (isRefesh) {
            startPager = 0;
            lastCommentId = 0;
        }
        if(BaseUserInfo.getInstances().isPadLogin()){
            loadByPad(isRefesh,lastCommentId,adapterDataList);
        }else {
            loadByPhone(isRefesh,lastCommentId,adapterDataList);
        }

    }

    private void loadByPad(final boolean isRefesh, int finalLastCommentId, final List<MyCommentBean> finalAdapterDataList) {
        // Both cursors are sent: the page counter and the last comment id.
        mModel.loadCommentFromPad(startPager, loadNumber, finalLastCommentId, new YDHttpCallBack<MineCommentResponse>() {
            @Override
            public void netSuccess(MineCommentResponse myCommentBeen) {
                if (mView == null) {
                    return;
                }
                // For empty or null data, the first page shows the empty state and later pages
                // only show the all-loaded tip. A refresh also clears the old rows and shows the
                // empty state.
                if (myCommentBeen.getData() == null || myCommentBeen.getData().size() == 0) {
                    if(startPager == 0){
                        mView.loadNoneData();
                    }else {
                        mView.setLoadMoreTips(XHApplication.mContext.getString(R.string.show_all_already));
                    }
                    if (isRefesh) {
                        finalAdapterDataList.clear();
                        mView.refreshData();
                        mView.loadNoneData();
                    }
                } else {
                    // On refresh the old rows are dropped before the new page is appended, because
                    // the same list object is reused.
                    if (isRefesh) {
                        finalAdapterDataList.clear();
                        mView.refreshData();
                    }
                    // The page counter advances only on a non-empty result. A failure leaves it
                    // unchanged, so the same page is asked for again.
                    startPager += 1;
                    UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
                    for (MyCommentBean commentBean : myCommentBeen.getData()) {
                        commentBean.setmGetFriendInfo(userInfoDTO);
                    }
                    // A short page means the end. With loadNumber 10, receiving 7 items shows the
                    // all-loaded tip and still appends those 7.
                    if (myCommentBeen.getData().size() < loadNumber) {
                        mView.setLoadMoreTips(XHApplication.mContext.getString(R.string.show_all_already));
                    }
                    if(myCommentBeen.getData() != null){
                        finalAdapterDataList.addAll(myCommentBeen.getData());
                    }
                    ((IMyNormalCommentView) mView).setImproperCommentList(finalAdapterDataList);
                }
                // Clears the flag so the next load can start.
                isLoadData = false;
            }

            @Override
            public void netFailure(long errorCode, String message, Object data, String url) {
                if(mView != null){
                    mView.requestFailed(errorCode+"",message,"",url);
                }
                // A failure also clears the flag and leaves the page counter and the list as they
                // were.
                isLoadData = false;
            }
        });
    }

    private void loadByPhone(final boolean isRefesh, int finalLastCommentId, final List<MyCommentBean> finalAdapterDataList) {
        // The phone route returns no data in the callback; the page is read from the AppConfig
        // cache under GET_COMMENT. Handling after that matches the pad route.
        mModel.getCommentListReq(context, startPager, loadNumber, finalLastCommentId, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                List<MyCommentBean> myCommentBeen = AppConfig.getList("GET_COMMENT", MyCommentBean.class);
                if (mView == null) {
                    return;
                }
                if (myCommentBeen == null || myCommentBeen.size() == 0) {
                    if(startPager == 0){
                        mView.loadNoneData();
                    }else {
                        mView.setLoadMoreTips(XHApplication.mContext.getString(R.string.show_all_already));
                    }
                    if (isRefesh) {
                        finalAdapterDataList.clear();
                        mView.refreshData();
                        mView.loadNoneData();
                    }
                } else {
                    if (isRefesh) {
                        finalAdapterDataList.clear();
                        mView.refreshData();
                    }
                    startPager += 1;
                    UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
                    for (MyCommentBean commentBean : myCommentBeen) {
                        commentBean.setmGetFriendInfo(userInfoDTO);
                    }
                    if (myCommentBeen.size() < loadNumber) {
                        mView.setLoadMoreTips(XHApplication.mContext.getString(R.string.show_all_already));
                    }
                    if (myCommentBeen != null) {
                        finalAdapterDataList.addAll(myCommentBeen);
                    }
                    ((IMyNormalCommentView) mView).setImproperCommentList(finalAdapterDataList);
                }
                isLoadData = false;
            }

            @Override
            public void netFailure(String msg) {
                CustomToastUtil.showErrorToast(msg);
                // On failure only a toast is shown and the flag cleared; the page counter is
                // unchanged.
                isLoadData = false;
            }
        });
    }

    @Override
    public void jump2ReadPicturePage(ArticleBean itemBean) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("KEY_ARTICLE_ID", itemBean.getArticleId());
        mBundle.putString("KEY_ARTICLE_URL", itemBean.getArticleUrl());
        // Type 2 opens the picture reader and any other type opens the text reader.
        if (itemBean.getArticleType() == 2) {
            IntentUtils.skipActivity(ReadPictureModelActivity.class, mBundle);
        } else {
            IntentUtils.skipActivity(ReadTextModelActivity.class, mBundle);
        }
    }

    @Override
    public void deleteMyComment(final MyCommentBean itemBean) {
        // Only the confirm button runs deleteComment; the cancel listener is empty.
        new PromptDialog(context).builder().setMsg(context.getResources().getString(R.string.whether_to_delete_this_comment)).
                setPositiveButton(context.getResources().getString(R.string.confirm_muilitselect),
                        new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteComment(itemBean);
                    }
                }).setNegativeButton(
                        context.getResources().getString(R.string.cancel_to_thank),
                        new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).show();
    }

    @Override
    public void fabulousComment(final MyCommentBean itemBean) {
        // Without a logged-in user no request is built and a login-timeout toast is shown.
        if (BaseUserInfo.getInstances().getUserInfoDTO() == null) {
            CustomToastUtil.showErrorToast("用户登录超时");
            return;
        }
        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        final FabulousRequestBean requestBean = new FabulousRequestBean();
        requestBean.setUserId(userInfoDTO.getId() + "");
        requestBean.setUserName(userInfoDTO.getName());
        // The request carries the liker's id as text, their name and the user type.
        requestBean.setUserType(BaseUserInfo.getInstances().getOldUserType());
        final int commentId = itemBean.getCommentId();
        if(BaseUserInfo.getInstances().isPadLogin()){
            // The last argument, 1, is passed to the model as the fabulous type.
            loadFabbousByPad(itemBean,requestBean,commentId,1);
        }else {
            // This four-argument loadByPhone is the like request, not the list load of the same
            // name.
            loadByPhone(itemBean,requestBean,commentId,1);
        }
    }

    private void loadFabbousByPad(final MyCommentBean itemBean, FabulousRequestBean requestBean, int commentId, int fabulousType) {
        fabulousModel.fabulousCommentFromPad(commentId,fabulousType,requestBean, new YDHttpCallBack<String>() {
            @Override
            public void netSuccess(String BaseDataBean) {
                CustomToastUtil.showSuccessToast("点赞成功");
                if(mView != null){
                    // The view updates the liked item itself; the list is not reloaded.
                    mView.fabulousSuccess(itemBean);
                }
            }

            @Override
            public void netFailure(long errorCode, String message, Object data, String url) {
                if(mView != null){
                    mView.requestFailed(errorCode+"",message,"",url);
                }
            }
        });
    }

    private void loadByPhone(final MyCommentBean itemBean, FabulousRequestBean requestBean, int commentId, int fabulousType) {
        fabulousModel.fabulousComment(context, commentId, fabulousType, requestBean, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                CustomToastUtil.showSuccessToast("点赞成功");
                if (mView != null) {
                    mView.fabulousSuccess(itemBean);
                }
            }

            @Override
            public void netFailure(String msg) {
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }

    /**
     * 删除评论
     */
    public void deleteComment(final MyCommentBean itemBean) {
        if(BaseUserInfo.getInstances().isPadLogin()){
           deleteByPad(itemBean);
        }else {
            deleteByPhone(itemBean);
        }

    }

    private void deleteByPad(final MyCommentBean itemBean) {
        mModel.deleteCommentReqByPad(itemBean.getArticleId(), itemBean.getCommentId(), new YDHttpCallBack<String>() {
            @Override
            public void netSuccess(String BaseDataBean) {
                if (mView != null) {
                    // When the deleted comment was the only one shown, the list is emptied and
                    // redrawn at once. In every case the list is then reloaded from page 0 rather
                    // than removing the item locally.
                    if (mView.getDataList().size() == 1) {
                        mView.getDataList().clear();
                        mView.refreshData();
                    }
                    loadMyNormalCommentList(true);
                }
                CustomToastUtil.showSuccessToast(context.getString(R.string.delete_the_success));
            }

            @Override
            public void netFailure(long errorCode, String message, Object data, String url) {
                if(mView != null){
                    mView.requestFailed(errorCode+"",message,null,url);
                }
            }
        });
    }

    private void deleteByPhone(final MyCommentBean itemBean) {
        // The phone route follows the same success handling as the pad route: clear if one row is
        // left, then reload.
        mModel.deleteCommentReq(context, itemBean.getArticleId(), itemBean.getCommentId(), new NetResponseCallback() {
            @Override
            public void netSuccess() {
                if (mView != null) {
                    if (mView.getDataList().size() == 1) {
                        mView.getDataList().clear();
                        mView.refreshData();
                    }
                    loadMyNormalCommentList(true);
                }
                CustomToastUtil.showSuccessToast(context.getString(R.string.delete_the_success));
            }

            @Override
            public void netFailure(String msg) {
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }
}
