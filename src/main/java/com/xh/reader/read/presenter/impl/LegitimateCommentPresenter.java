/*
 * Shows an article's comments page by page and handles likes, deletion of the user's own comments
 * and the improper-comment action, each split into a pad or phone request by
 * BaseUserInfo.isPadLogin(). initData must run first, because it creates the model and subscribes
 * to EventBus; detach undoes the subscription. Both load paths end in checkComment. On the first
 * page, checkComment puts the user's own comments ahead of other users' comments, drops duplicates
 * and advances startPager. Successful deletes and improper marks reload from page 0 and post
 * events so other screens can update their counts and lists.
 */
package com.xh.reader.read.presenter.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.event.ImporerCommentEvent;
import com.xh.common.event.ModifyCommentNumberEvent;
import com.xh.common.event.ReLoadCommentEvent;
import com.xh.common.event.ReloadBadComments;
import com.xh.common.http.bean.DeleteCommentBean;
import com.xh.common.http.bean.RequestCommentListBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.FabulousRequestBean;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.SPUtils;
import com.xh.common.widget.AppManager;
import com.xh.common.widget.DeleteCommentDiaLog;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.read.bean.ArticleCommentDTO;
import com.xh.reader.read.bean.ArticleCommentListResponse;
import com.xh.reader.read.model.ILegitimateCommentModel;
import com.xh.reader.read.model.impl.LegitimateCommentModel;
import com.xh.reader.read.presenter.ILegitimateCommentPresenter;
import com.xh.reader.read.ui.ILegitimateCommentView;
import com.xh.view.TipDialogHelper;
import com.xh.view.XHAlertDialog;
import com.xh.xhcore.common.base.XhBasePresenter;
import com.xh.xhcore.common.util.XHLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LegitimateCommentPresenter extends XhBasePresenter<ILegitimateCommentView> implements ILegitimateCommentPresenter {
	/**
	 * Page size sent with every list request.
	 */
	private final int LOAD_DATA_NUMBER = 20;
	/**
	 * Index of the next page to request. reFreshComments(true) resets it, and only checkComment
	 * advances it.
	 */
	private int startPager = 0;
	ILegitimateCommentModel mModel = null;
	private int articleId;

	DeleteCommentDiaLog deleteCommentDialog;

	DeleteCommentDiaLog improperCommentDialog;

	Context mContext;

	private ArticleCommentListResponse response;

	/**
	 * Must run before any request, because mModel stays null until then. The isRegistered check
	 * keeps a repeat call from registering twice, which EventBus would reject.
	 */
	public void initData(Bundle bundle){
		mModel = new LegitimateCommentModel();
		articleId = bundle.getInt("KEY_ARTICLE_ID");
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
	}

	public int getArticleId() {
		return articleId;
	}

	/**
	 * Holds this presenter's monitor, which is the same lock checkComment takes, so building a
	 * request never sees startPager halfway through an update. For example, a refresh sends page
	 * 0; after it succeeds startPager is 1, and the next non-refresh call sends page 1.
	 */
	@Override
	public synchronized void reFreshComments(boolean isRefresh) {
		RequestCommentListBean utils = new RequestCommentListBean();
		utils.setArticleId(articleId);
		XHLog.e("thisName",toString());
		if (isRefresh){
			startPager = 0;
			utils.setPage(startPager);

		}else{
			utils.setPage(startPager);
		}

		utils.setSize(LOAD_DATA_NUMBER);

		if (BaseUserInfo.getInstances().isPadLogin()){

			loadCommentByPad(utils);

		}else{
			loadCommentByPhone(utils);
		}
	}

	private void loadCommentByPad(RequestCommentListBean utils) {
		mModel.loadCommentListByPad(utils, new YDHttpCallBack<ArticleCommentListResponse>() {
			
			@Override
			public void netSuccess(ArticleCommentListResponse response) {

				checkComment(response);
			}
			
			@Override
			public void netFailure(long statusCode, String url, Object data, String reasonPharse) {
				if (mView != null){
					
					mView.requestFailed(statusCode+"", url, null, reasonPharse);
				}
			}
		});
	}

	private void loadCommentByPhone(RequestCommentListBean utils) {
		mModel.loadCommentList(mContext, utils, new NetResponseCallback() {

			@Override
			public void netSuccess() {
				// The phone callback carries no body, so the response is read from AppConfig under
				// "LOAD_ARTICLE_COMMENT_LIST_RESPONSE".
				checkComment(AppConfig.get("LOAD_ARTICLE_COMMENT_LIST_RESPONSE", ArticleCommentListResponse.class));
			}

			@Override
			public void netFailure(String msg) {
				CustomToastUtil.showErrorToast(msg);
			}

		});
	}

	/**
	 * Stores the response, passes it to the view, and then builds the list to show from either the
	 * user's own comments or the view's existing list.
	 */
	private void checkComment(ArticleCommentListResponse response) {
		try {
			synchronized (this) {
				LegitimateCommentPresenter.this.response = response;
				if (mView != null) {

					mView.setResponse(this.response);

					List<ArticleCommentDTO> list;

					// The user's own comments are flagged with setMyComment(true) and placed
					// first, so other users' comments follow them.
					if (startPager == 0) {//第一次刷新
						list = new ArrayList<>();
						List<ArticleCommentDTO> commentsList = this.response.getUserComments();//自己的评论
						if (commentsList != null) {
							for (int i = 0; i < commentsList.size(); i++) {
								ArticleCommentDTO dto = commentsList.get(i);
								dto.setMyComment(true);
								list.add(dto);
							}
						}
					} else {
						// Later pages start from the list the view already holds, and
						// deDeplication appends to that same list object.
						list = ((ILegitimateCommentView) mView).getDataList();
					}

					// When getOtherComments() is null, the view gets no list and startPager stays
					// put, so the next load-more asks for the same page.
					if (this.response.getOtherComments() != null) {//有别人的评论
						deDeplication(list);//去重复
						if (startPager == 0) {//首次加载
							((ILegitimateCommentView) mView).loadLegitimateCommentSuccess(list);
						} else {//加载更多
							((ILegitimateCommentView) mView).loadMore(this.response.getOtherComments());
						}
						// After a first load of page 0 this becomes 1, which is the page the next
						// load-more requests.
						startPager++;//页数加1
					}
				}
			}
		}catch (Exception e){
			// Any exception thrown while merging, for example from a null response, is shown
			// through requestFailed with the exception message.
			e.printStackTrace();
			if (mView != null){
				mView.requestFailed("", e.getMessage(), null, null);
			}
		}
	}

	/**
	 * Appends each other-user comment whose commentId is not already in list, comparing every
	 * pair. For example, if list holds ids 5 and 7 and the page brings 7 and 9, only 9 is added.
	 */
	private void deDeplication(List<ArticleCommentDTO> list) {//去重复
		List<ArticleCommentDTO> commentsList = response.getOtherComments();//别人的评论
		for (int i = 0; i < commentsList.size(); i++) {//循环别人的评论
			ArticleCommentDTO dto = commentsList.get(i);
			boolean comtail = false;
			for (int j = 0; j < list.size(); j++) {//循环已有的评论
				if (dto.getCommentId() == list.get(j).getCommentId()) {//id相等就重复了
					comtail = true;
				}
			}
			if (!comtail) {//不重复
				list.add(dto);
			}
		}

	}

	@Override
	public void loadComments(int page) {
	}

	@Override
	public void operateComment(ArticleCommentDTO dto) {
		int commentId = dto.getCommentId();
		int userId = dto.getUserId();
		int sid = SPUtils.getSP("USER_ID").getInt("USER_ID",0);
		// Only a comment whose userId matches the stored "USER_ID" (0 when unset) leads to the
		// delete dialog; any other comment does nothing.
		boolean isMine = dto.getUserId()==sid?true:false;
		if (isMine){
			deleteMyComment(commentId, userId, articleId,dto);
		}
	}

	/**
	 * The like request carries the logged-in user's id, name and checked user type with value 1.
	 * With no user info, only a timeout toast is shown.
	 */
	@Override
	public void fabulousComment(final ArticleCommentDTO dto, final int position) {
		UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
		if (userInfoDTO!= null){
			FabulousRequestBean utils = new FabulousRequestBean();
			utils.setUserId(userInfoDTO.getId()+"");
			utils.setUserName(userInfoDTO.getName());
			utils.setUserType(BaseUserInfo.getInstances().checkUserType(BaseUserInfo.getInstances().getUserType()));
			final int commentId = dto.getCommentId();
			if (BaseUserInfo.getInstances().isPadLogin()){
				fabulousCommentByPad(dto, utils, commentId, 1, position);	
			}else{
				fabulousCommentByPhone(dto, utils, commentId, 1, position);
			}
		}else{
			CustomToastUtil.showErrorToast("用户登录超时");
		}

	}

	private void fabulousCommentByPad(final ArticleCommentDTO commentInformation, FabulousRequestBean utils,
			final int commentId, int vlaue, final int position) {
		mModel.fabulousCommentByPad(commentId, vlaue, utils, new YDHttpCallBack<String>() {
			
			@Override
			public void netSuccess(String response) {
				CustomToastUtil.showSuccessToast("点赞成功");
				// Updates the given DTO in place, setting the status to 1 and adding one to the
				// count, then passes it to the view with its position so that row can be redrawn.
				commentInformation.setPraiseStatus(1);
				commentInformation.setPraiseCount(commentInformation.getPraiseCount() + 1);
				if (mView != null){
					mView.fabulousSuccess(commentInformation, position);
				}
			}
			
			@Override
			public void netFailure(long statusCode, String reasonPharse, Object data, String url) {
				if (mView != null){
			
					mView.requestFailed(statusCode+"", reasonPharse, null, url);
				}
			}

		});
	}

	private void fabulousCommentByPhone(final ArticleCommentDTO commentInformation, FabulousRequestBean utils,
			final int commentId, int vlaue, final int position) {
		mModel.fabulousComment(mContext, commentId, vlaue, utils, new NetResponseCallback() {
			
			@Override
			public void netSuccess() {
				CustomToastUtil.showSuccessToast("点赞成功");
				commentInformation.setPraiseStatus(1);
				commentInformation.setPraiseCount(commentInformation.getPraiseCount() + 1);
				if (mView != null){
					mView.fabulousSuccess(commentInformation, position);
				}
			}
			
			@Override
			public void netFailure(String msg) {
				CustomToastUtil.showErrorToast(msg);
			}
		});
	}

	/**
	 * Chooses the pad or phone request for marking a comment improper.
	 */
	private void improperComment(ArticleCommentDTO dto) {
		if (BaseUserInfo.getInstances().isPadLogin()){
			toImproperCommentByPad(dto);
		}else{
			toImproperCommentByPhone(dto);
		}
	}

	private void toImproperCommentByPad(final ArticleCommentDTO commentInformation) {
		mModel.improperCommentByPad(commentInformation.getCommentId(), new YDHttpCallBack<String>() {
			
			@Override
			public void netSuccess(String response) {
		 		
				if (mView != null){
					// Reloads from page 0 before telling the view. The toast and the events are
					// sent even when the view is detached.
					reFreshComments(true);
					mView.improperCommentSuccess(commentInformation);
				}
				CustomToastUtil.showSuccessToast("屏蔽成功");
				if ("1".equals(AppConfig.get("choose_stu_details", ""))){
					EventBus.getDefault().post(new ReloadBadComments());						
				}
				EventBus.getDefault().post(new ImporerCommentEvent(commentInformation));
				EventBus.getDefault().post(new ModifyCommentNumberEvent());
			}
			
			@Override
			public void netFailure(long statusCode, String reasonPharse, Object data, String url) {
		
				if (mView != null){
					mView.requestFailed(statusCode+"", reasonPharse, null, url);
				}
			}
			
		});
	}

	private void toImproperCommentByPhone(final ArticleCommentDTO commentInformation) {
		mModel.improperComment(mContext, commentInformation.getCommentId(), new NetResponseCallback() {
			
			@Override
			public void netSuccess() {
				if (mView != null){
					reFreshComments(true);
					mView.improperCommentSuccess(commentInformation);
				}
				CustomToastUtil.showSuccessToast("屏蔽成功");
				if ("1".equals(AppConfig.get("choose_stu_details", ""))){
					EventBus.getDefault().post(new ReloadBadComments());						
				}
				EventBus.getDefault().post(new ImporerCommentEvent(commentInformation));
				EventBus.getDefault().post(new ModifyCommentNumberEvent());
			}
			
			@Override
			public void netFailure(String msg) {
				CustomToastUtil.showErrorToast(msg);
			}
		});
	}

	private void deleteMyComment(final int commentId, final int userId, final int articleId,final ArticleCommentDTO commentInformation) {
		// The confirm dialog opens on AppManager's current activity. Only the positive action
		// sends the delete; both other actions just dismiss.
		Activity currentActivity = AppManager.getAppManager().currentActivity();
		TipDialogHelper.showNoTitleDialog(currentActivity, currentActivity.getString(R.string.whether_to_delete_this_comment),"取消", "确定", new XHAlertDialog.DialogActionListener() {

			@Override
			public void onPositiveAction(Dialog dialog) {

				toDeleteMyComment(mContext,commentId, userId,articleId,commentInformation);
				dialog.dismiss();
			}

			@Override
			public void onNegativeAction(Dialog dialog) {
				dialog.dismiss();
			}

			@Override
			public void onReportAction(Dialog dialog) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * The request carries only the comment id and article id; userId is accepted but not sent.
	 */
	private void toDeleteMyComment(Context context, int commentId, int userId, int articleId,ArticleCommentDTO dto) {
		DeleteCommentBean utils = new DeleteCommentBean();
		utils.setCommentId(commentId);
		utils.setArticleId(articleId);
		if (BaseUserInfo.getInstances().isPadLogin()){
			deleteMyCommentByPad(context, utils);
		}else{
			deleteMyCommentByPhone(context, utils);
		}
	}

	private void deleteMyCommentByPad(Context context, DeleteCommentBean utils) {
		mModel.deleteCommentByPad(utils, new YDHttpCallBack<String>() {
			
			@Override
			public void netSuccess(String response) {
		    	if (deleteCommentDialog!= null){
					if (deleteCommentDialog.isShowing()){
						deleteCommentDialog.dismiss();	
					}
				}if (mView != null){
		 			// A successful delete reloads from page 0 while the view is attached, then
		 			// posts ModifyCommentNumberEvent either way.
		 			reFreshComments(true);
				}
				CustomToastUtil.showSuccessToast(XHApplication.mContext.getString(R.string.delete_comment_success));
				EventBus.getDefault().post(new ModifyCommentNumberEvent());
			}
			
			@Override
			public void netFailure(long statusCode, String reasonPharse, Object data, String url) {
				if (mView != null){
					mView.requestFailed(statusCode+"", reasonPharse, null, url);
				}
			}
		});
	}

	private void deleteMyCommentByPhone(Context context, DeleteCommentBean utils) {
		mModel.deleteComment(context, utils, new NetResponseCallback() {
			
			@Override
			public void netSuccess() {	
		    	if (deleteCommentDialog!= null){
					if (deleteCommentDialog.isShowing()){
						deleteCommentDialog.dismiss();	
					}
				}if (mView != null){
		 			reFreshComments(true);
				}
				CustomToastUtil.showSuccessToast(XHApplication.mContext.getString(R.string.delete_comment_success));
				EventBus.getDefault().post(new ModifyCommentNumberEvent());
			}
			
			@Override
			public void netFailure(String msg) {
				CustomToastUtil.showErrorToast(msg);
			}
		});
	}

	/**
	 * From initData until detach, each posted ReLoadCommentEvent reloads the list from page 0.
	 */
	@Subscribe
	public void onEventMainThread(ReLoadCommentEvent event){
			reFreshComments(true);
		}


	@Override
	public void detach() {
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
		super.detach();
	}

	/**
	 * Replaces the article id used by later list requests.
	 */
	public void setAnInt(int articleId) {
		this.articleId = articleId;

	}
}
