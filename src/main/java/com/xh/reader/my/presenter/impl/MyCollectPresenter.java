/*
 * Lists and deletes the user's collected articles, and opens a chosen article in a reader. Listing
 * and deleting both branch on isPadLogin. The pad path gets typed YDHttpCallBack responses and
 * reports failures to the view. The phone path uses NetResponseCallback, shows failures as an
 * error toast and, when listing, reads the result back from AppConfig once the model signals
 * success. The caller passes page and pageSize on each call, and the presenter keeps no paging
 * state.
 */
package com.xh.reader.my.presenter.impl;

import android.content.Context;
import android.os.Bundle;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.response.NewMyCollectListResponse;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.IntentUtils;
import com.xh.reader.my.bean.ArticleInfoDTO;
import com.xh.reader.my.model.IMyCollectModel;
import com.xh.reader.my.model.impl.MyCollectModel;
import com.xh.reader.my.presenter.IMyCollectPresenter;
import com.xh.reader.my.ui.IMyCollectView;
import com.xh.reader.read.ui.impl.ReadPictureModelActivity;
import com.xh.reader.read.ui.impl.ReadTextModelActivity;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.List;

public class MyCollectPresenter extends XhBasePresenter<IMyCollectView> implements IMyCollectPresenter {

    /**
     * Only the phone-path requests use this context.
     */
    private Context mContext;
    private IMyCollectModel mModel = new MyCollectModel();

    public MyCollectPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getCollectList(int page,int pageSize,int type) {
        if (BaseUserInfo.getInstances().isPadLogin()){
            loadByPad(page,pageSize,type);
        }else {
            loadByPhone(page,pageSize,type);
        }
    }
    private void loadByPhone( final int page,int pageSize,int type){
        mModel.getCollectListReq(mContext, page, pageSize,type,new NetResponseCallback() {
            @Override
            public void netSuccess() {
                // The phone callback carries no data, so the list is read from AppConfig under
                // GET_COLLECT_LIST, where the model must have stored it before calling netSuccess.
                List list = AppConfig.getList("GET_COLLECT_LIST", ArticleInfoDTO.class);

                if (null != mView) {
                    mView.showView(list);
                }
            }

            @Override
            public void netFailure(String msg) {
                CustomToastUtil.showErrorToast(msg);
            }
        });

    }
    private void loadByPad(final int page, int pageSize,int type){

        mModel.loadCollectListReq(page,pageSize,type,new YDHttpCallBack<NewMyCollectListResponse>() {
            @Override
            public void netFailure(long errorCode, String message, Object rawData, String methodName) {
                if (null != mView) {
                    // page == 0 tells the view whether the first page was requested: page 0 gives
                    // true and page 3 gives false.
                    mView.hideState(page == 0);
                    mView.loadFailed(errorCode, message, rawData, methodName);
                }
            }

            @Override
            public void netSuccess(NewMyCollectListResponse response) {
                // Any exception thrown while reading the response, such as a missing results
                // object, turns into an error toast instead of escaping the callback.
                try {
                    if (null != mView) {
                        mView.hideState(page == 0);
                        // The total count is set before the rows are shown, so the view knows the
                        // full size when the first items arrive.
                        mView.setAllListNum(response.getResults().getTotalCount());
                        mView.showView(response.getResults().getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CustomToastUtil.showErrorToast("数据出了问题了，请联系示例老师");
                }
            }
        });
    }
    /**
     *  删除栏目(可能是文章)
     * @param collectId 要删除的栏目的id
     * @param position   集合中的位置
     */
    @Override
    public void deleteItem(int collectId, final int position) {
        // Deletion uses the same pad or phone split as listing.
        if (BaseUserInfo.getInstances().isPadLogin()){
            deleteByPad(collectId,position);
        }else {
            deleteByPhone(collectId,position);
        }
    }
    private void deleteByPad(int collectId, final int position){
        mModel.deleteMineCollect(collectId, new YDHttpCallBack<String>() {
            @Override
            public void netFailure(long errorCode, String message, Object rawData, String methodName) {
                if (null != mView) {
                    mView.loadFailed(errorCode, message, rawData, methodName);
                }
            }

            @Override
            public void netSuccess(String result) {
                if (null != mView) {
                    // The position is passed back so the view can remove that row without
                    // reloading. The success toast shows even when no view is attached.
                    mView.deleteSuccess(position);
                }
                CustomToastUtil.showSuccessToast("收藏删除成功");
            }
        });

    }
    private void deleteByPhone(int collectId, final int position){
        mModel.deleteItemReq(mContext, collectId, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                if (null != mView) {
                    mView.deleteSuccess(position);
                }
                CustomToastUtil.showSuccessToast("收藏删除成功");
            }

            @Override
            public void netFailure(String msg) {
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }

    @Override
    public void jump2ReadPicturePage(ArticleInfoDTO dto) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ARTICLE_ID", dto.getArticleId());
        bundle.putString("KEY_ARTICLE_URL", dto.getArticleUrl());
        // Article type 2 opens the picture reader and any other value opens the text reader, and
        // both get the same id and URL keys.
        if (dto.getArticleType() == 2) {
            IntentUtils.skipActivity(ReadPictureModelActivity.class, bundle);
        } else {
            IntentUtils.skipActivity(ReadTextModelActivity.class, bundle);
        }
    }
}
