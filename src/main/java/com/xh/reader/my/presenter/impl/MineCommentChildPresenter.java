/*
 * Drives one tab of the user's own comment list: it loads pages of comments, likes a comment and
 * deletes one after a confirmation dialog. initCommentType must run first, because the comment
 * type it reads from the arguments is sent with every list request. Loading uses a zero-based page
 * counter that moves forward only after a successful response. A refresh resets the counter and
 * replaces the list, while a later load appends to it. A delete reloads from page 0, and a like
 * updates the bean in place before the view is told which row changed.
 */
package com.xh.reader.my.presenter.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.FabulousRequestBean;
import com.xh.common.http.response.MineCommentResponse;
import com.xh.common.widget.AppManager;
import com.xh.common.widget.MessageHelper;
import com.xh.common.widget.PromptDialog;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.bean.MyCommentBean;
import com.xh.reader.my.model.IMineCommentChildModel;
import com.xh.reader.my.model.impl.MineCommentChildModel;
import com.xh.reader.my.model.impl.MyNormalCommentModel;
import com.xh.reader.my.presenter.IMineCommentChildPresenter;
import com.xh.reader.my.ui.IMineCommentChildView;
import com.xh.reader.read.model.ILegitimateCommentModel;
import com.xh.reader.read.model.impl.LegitimateCommentModel;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.List;

public class MineCommentChildPresenter extends XhBasePresenter<IMineCommentChildView> implements IMineCommentChildPresenter {

    IMineCommentChildModel mModel = null;
    private int commentType;
    ILegitimateCommentModel fabulousModel = null;
    MyNormalCommentModel myNormalCommentModel=null;
    /**
     * Index of the next page to request; it starts at 0 and only the success callback advances it,
     * so a failed load-more asks for the same page again.
     */
    int page = 0;

    public MineCommentChildPresenter() {
        mModel = new MineCommentChildModel();
        fabulousModel = new LegitimateCommentModel();
        myNormalCommentModel=new MyNormalCommentModel();
    }

    @Override
    public void loadMineComment(final boolean isRefresh) {
        // 判断是不是刷新
        if (isRefresh) {
            // A refresh always starts from the first page, whatever page earlier loads reached.
            page = 0;
        }
        mModel.loadMinComment(commentType, page, new YDHttpCallBack<MineCommentResponse>() {
            @Override
            public void netSuccess(MineCommentResponse response) {
                if (null != mView) {
                    List<MyCommentBean> data = response.getData();
                    // hideState gets the same isRefresh flag on both success and failure, so the
                    // view ends the loading state this request started.
                    mView.hideState(isRefresh);
                    if (isRefresh) {
                        mView.initCommentList(data);
                    } else {
                        mView.loadMoreComment(data);
                    }
                    // The counter advances after the data is handed over, even when the page is
                    // empty. For example, a refresh loads page 0 and sets page to 1, so the next
                    // load-more asks for page 1.
                    page++;
                }
            }

            @Override
            public void netFailure(long errorCode, String message, Object rawData, String methodName) {
                if (null != mView) {
                    mView.hideState(isRefresh);
                    mView.requestFailed(errorCode+"", message, null,methodName);
                }
            }
        });
    }

    @Override
    public void initCommentType(Bundle bundle) {
        // A missing key makes getInt return 0, and a null bundle throws here.
        commentType = bundle.getInt("MINE_COMMENT_FRAGMENT_TYPE");
    }

    @Override
    public int getCommentType() {
        return commentType;
    }

    @Override
    public void fabulousComment(final MyCommentBean bean, final int position) {
        // The user id, name and old user type are read from the shared user singleton into the
        // like request.
        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        FabulousRequestBean fabulousRequest = new FabulousRequestBean();
        fabulousRequest.setUserId("" + userInfoDTO.getId());
        fabulousRequest.setUserName(userInfoDTO.getName());
        fabulousRequest.setUserType(BaseUserInfo.getInstances().getOldUserType());
        int commentId = bean.getCommentId();
        // The like request goes out only for a pad login, with type 1; for any other login the
        // method returns without a request.
        if (BaseUserInfo.getInstances().isPadLogin()) {
            loadFabulousByPad(bean,fabulousRequest,commentId,1,position);
        }
    }

    @Override
    public void deleteMineComment(final MyCommentBean myCommentBean) {
        Activity activity = AppManager.getAppManager().currentActivity();
        // The dialog is built on the activity that AppManager reports as current, not on a stored
        // context, so it appears over whatever screen is in front.
        new PromptDialog(activity)
                .builder()
                .setMsg(activity.getResources().getString(R.string.whether_to_delete_this_comment))
                .setPositiveButton(activity.getResources().getString(R.string.confirm_muilitselect), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteComment(myCommentBean);
                    }
                })
                .setNegativeButton(activity.getResources().getString(R.string.cancel_to_thank), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .show();

    }
    private void deleteComment(final MyCommentBean bean){

        // The delete request needs both the article id and the comment id from the bean.
        myNormalCommentModel.deleteCommentReqByPad(bean.getArticleId(),bean.getCommentId(),new YDHttpCallBack<String>() {
            @Override
            public void netSuccess(String result) {
                // Reloading with isRefresh true resets page to 0 and replaces the whole list, so
                // the deleted row disappears and paging starts over.
                loadMineComment(true);
                MessageHelper.showToast(AppManager.getAppManager().currentActivity()
                        .getString(R.string.delete_the_success));
            }

            @Override
            public void netFailure(long errorCode, String message, Object rawData, String methodName) {
                if (null!=mView){
                    mView.requestFailed(errorCode+"",message,null,methodName);
                }
            }
        });
    }

    private void loadFabulousByPad(final MyCommentBean myCommentBean, FabulousRequestBean fabulousRequest, int commentId, int type, final int position) {
        fabulousModel.fabulousCommentFromPad(commentId,type,fabulousRequest,new YDHttpCallBack<String>() {
            @Override
            public void netSuccess(String result) {
                if (null != mView) {
                    // The bean is changed locally instead of being fetched again: status becomes 1
                    // and a count of 4 becomes 5. This happens before fabulousSuccess, so the view
                    // redraws the row from the updated bean.
                    myCommentBean.setPraiseStatus(1);
                    myCommentBean.setPraiseCount(myCommentBean.getPraiseCount()+1);
                    mView.fabulousSuccess(position);
                }
            }

            @Override
            public void netFailure(long errorCode, String message, Object rawData, String methodName) {
                if (null != mView) {
                    mView.requestFailed(errorCode+"", message, "",methodName);
                }
            }
        });
    }
}
