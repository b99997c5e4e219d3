/*
 * Pages through an article's comments of request type "1" and restores single ones, sending each
 * call through ImproperCommentModel on the pad or phone path according to
 * BaseUserInfo.isPadLogin(). loadDataAsPager moves the page counter and picks the path. Both
 * success callbacks then read the list from AppConfig under "ARTICLE_IMPROPER_COMMENT_LIST" and
 * give it to the view as a fresh list on refresh, or as an appended page otherwise.
 * recoveryComment uses the same split and reports results through toasts, the view and EventBus.
 */
package com.xh.reader.read.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.event.RecoverCommentOperationEvent;
import com.xh.common.event.RecoveryCommentSuccessEvent;
import com.xh.common.event.ReloadBadComments;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.CustomToastUtil;
import com.xh.reader.read.bean.ArticleCommentDTO;
import com.xh.reader.read.bean.LoadImproperPagerBean;
import com.xh.reader.read.model.IImproperCommentModel;
import com.xh.reader.read.model.impl.ImproperCommentModel;
import com.xh.reader.read.presenter.IImproperCommentPresenter;
import com.xh.reader.read.ui.IImproperCommentView;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImproperCommentPresenter extends XhBasePresenter<IImproperCommentView> implements IImproperCommentPresenter {

	/**
	 * Zero-based index of the page last requested. It is moved before the request is sent, so a
	 * failed load-more has to step it back.
	 */
	int page=0;
	int size = 20;
	
	IImproperCommentModel mModel = null;
	
	/**
	 * Passed unchanged as the action argument to both recovery requests.
	 */
	int actionType = 2;

	String isArticleImproperComment = "1";

	Context mContext;

	private int articleId;

	/**
	 * The article id comes from the "KEY_ARTICLE_ID" extra, and Bundle.getInt gives 0 when that
	 * key is absent.
	 */
	public ImproperCommentPresenter(Activity context, Bundle bundle){
		mContext = context;
		articleId = bundle.getInt("KEY_ARTICLE_ID");
		mModel = new ImproperCommentModel();
	}

	public int getArticleId() {
		return articleId;
	}

	/**
	 * A refresh resets page to 0 and a load-more advances it first. For example, a load-more right
	 * after a refresh sends page 1 with size 20.
	 */
	@Override
	public void loadDataAsPager(final boolean isRefresh) {
		int articleId = getArticleId();
		LoadImproperPagerBean utils = new LoadImproperPagerBean();
		utils.setType(isArticleImproperComment);
		if (isRefresh){
			page = 0;
		}else{
			page = page + 1;
		}
		
		utils.setPage(page);
		utils.setSize(size);
		
		if (BaseUserInfo.getInstances().isPadLogin()){
			loadImproperCommentByPad(isRefresh, articleId, utils);
		}else{
			loadImproperCommentByPhone(isRefresh, articleId, utils);
		}
	}

	private void loadImproperCommentByPad(final boolean isRefresh, int articleId, LoadImproperPagerBean utils) {
		mModel.loadImproperCommentListAsPagerByPad(utils, articleId, new YDHttpCallBack<String>() {
			
			@Override
			public void netSuccess(String response) {
				// The response string is ignored and the page is read from AppConfig instead. The
				// view is touched only while it is still attached.
				List<ArticleCommentDTO> data = AppConfig.getList("ARTICLE_IMPROPER_COMMENT_LIST", ArticleCommentDTO.class);
				if (mView != null){
					if (isRefresh){
						mView.loadImproperCommentSuccess(data);
					}else{
						mView.loadMore(data);
					}
				}
			}
			
			@Override
			public void netFailure(long statusCode, String reasonPharse, Object data, String url) {
				// Only a load-more rolls the counter back. A failed page 1 returns page to 0, so
				// the next load-more asks for page 1 again.
				if (!isRefresh){
					page = page - 1;
				}
				if (mView != null){
					mView.requestFailed(statusCode+"", reasonPharse, null, url);
				}
			
			}
		});
	}

	private void loadImproperCommentByPhone(final boolean isRefresh, int articleId, LoadImproperPagerBean utils) {
		mModel.loadImproperCommentListAsPager(mContext, utils, articleId, new NetResponseCallback() {
			
			@Override
			public void netSuccess() {
				List<ArticleCommentDTO> data = AppConfig.getList("ARTICLE_IMPROPER_COMMENT_LIST", ArticleCommentDTO.class);
				if (mView != null){
					if (isRefresh){
						mView.loadImproperCommentSuccess(data);
					}else{
						mView.loadMore(data);
					}
				}
			}
			
			@Override
			public void netFailure(String msg) {
				CustomToastUtil.showErrorToast(msg);
				page = page - 1;
			}
		});
	}

	@Override
	public void recoveryComment(ArticleCommentDTO dto) {
		if (BaseUserInfo.getInstances().isPadLogin()){
			toRecoveryCommentByPad(dto);
		}else{
			toRecoveryCommentByPhone(dto);
		}
	}

	private void toRecoveryCommentByPad(final ArticleCommentDTO commentInformation) {
		mModel.recoveryCommentByPad(actionType, commentInformation, new YDHttpCallBack<String>() {
				@Override
				public void netSuccess(String response) {
					// RecoverCommentOperationEvent(false) is posted on both success and failure,
					// so listeners hear that the call ended whatever its result.
					// RecoveryCommentSuccessEvent is posted only while the view is attached.
					EventBus.getDefault().post(new RecoverCommentOperationEvent(false));
	    		
					CustomToastUtil.showSuccessToast("恢复成功");
					if (mView != null){
						mView.recoverCommentSuccess(commentInformation);
						EventBus.getDefault().post(new RecoveryCommentSuccessEvent(commentInformation));
					}
				}
				
				@Override
				public void netFailure(long statusCode, String reasonPharse, Object data, String url) {
					EventBus.getDefault().post(new RecoverCommentOperationEvent(false));
					if (mView != null){
    			
						mView.requestFailed(statusCode+"", reasonPharse, null, url);
					}
				}
			});
	}

	private void toRecoveryCommentByPhone(ArticleCommentDTO dto) {
		mModel.recoveryComment(mContext, actionType, dto, new NetResponseCallback() {
			
			@Override
			public void netSuccess() {
				CustomToastUtil.showSuccessToast("恢复成功");
				if (mView != null){
					// The phone path reloads the list from page 0 instead of removing one item.
					// ReloadBadComments is posted only when "choose_stu_details" in AppConfig
					// holds "1".
					loadDataAsPager(true);

					if ("1".equals(AppConfig.get("choose_stu_details", ""))){
						EventBus.getDefault().post(new ReloadBadComments());						
					}
				}
			}
			
			@Override
			public void netFailure(String msg) {
				CustomToastUtil.showErrorToast(msg);
			}
		});
	}

	/**
	 * Replaces the article id for later loadDataAsPager calls.
	 */
	public void setAnInt(int articleId) {
		this.articleId = articleId;

	}
}
