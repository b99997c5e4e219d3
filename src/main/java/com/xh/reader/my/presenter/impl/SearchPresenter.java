/*
 * Runs two user searches for the search screen: search sends a single keyword query, and searchAll
 * sends a paged query with 20 results per page. Each picks the pad or phone request path from
 * BaseUserInfo.isPadLogin(). The page and searchSeq fields are shared between searchAll and the
 * callbacks it creates. Each request captures both values when it is sent, so replies to an
 * earlier search are dropped and a failed load-more can roll the page back. An empty keyword is
 * rejected with a toast before any request is sent.
 */
package com.xh.reader.my.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.bean.SearchRequestBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.CustomToastUtil;
import com.xh.reader.R;
import com.xh.reader.my.bean.FriendListBean;
import com.xh.reader.my.bean.SearchUserDTO;
import com.xh.reader.my.model.ISearchModel;
import com.xh.reader.my.model.impl.SearchModel;
import com.xh.reader.my.presenter.ISearchPresenter;
import com.xh.reader.my.ui.ISearchView;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.List;

/**
 * 搜索
 */
public class SearchPresenter extends XhBasePresenter<ISearchView> implements ISearchPresenter{
    private Context mContext;
    private ISearchModel mModel;
    /**
     * The page the last searchAll request asked for; zero-based, reset by a fresh search and
     * raised by each load-more.
     */
    int page = 0;
    /**
     * Raised by each fresh searchAll so that replies of an earlier search can be told apart.
     */
    private int searchSeq = 0;

    public SearchPresenter(Context context) {
        this.mContext = context;
        mModel = new SearchModel();
    }

    @Override
    public void search(String userName) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches the server.
        if (TextUtils.isEmpty(userName)) {
            if(mView!=null){
                mView.showToast(mContext.getResources().getString(R.string.keyword_search_cannot_be_empty));
            }
            return;
        }
        if(BaseUserInfo.getInstances().isPadLogin()){
            searchReqByPad(userName);
        }else{
            searchReqByPhone(userName);
        }
    }

    private void searchReqByPad(String userName) {
        mModel.searchReqByPad(userName, new YDHttpCallBack<String>() {
            @Override
            public void netSuccess(String response) {
                if(mView!=null){
                    // The reply string is not parsed here; the list is read from AppConfig under a
                    // fixed key.
                    List<FriendListBean> list = AppConfig.getList("SEARCH_DB_LIST", FriendListBean.class);
                    mView.setSearchData(list);
                }
            }

            @Override
            public void netFailure(long errCode, String msg, Object response,String tipCode) {
                if(mView!=null){
                    mView.requestFailed(""+errCode, msg,null,tipCode);
                }
            }
        });
    }

    private void searchReqByPhone(String userName) {
        mModel.searchReq(mContext, userName, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                // The phone path reads the same AppConfig key as the pad path, so both give the
                // view the same list type.
                List<FriendListBean> list = AppConfig.getList("SEARCH_DB_LIST", FriendListBean.class);
                if(mView!=null){
                    mView.setSearchData(list);
                }
            }

            @Override
            public void netFailure(String message) {
                CustomToastUtil.showErrorToast(message);
            }
        });
    }

    /**
     * 关注人搜索
     *
     * @param userName
     */
    @Override
    public void searchAll(String userName, boolean isLoadMore) {
        if (TextUtils.isEmpty(userName)) {
            if(mView!=null){
                mView.showToast(mContext.getResources().getString(R.string.keyword_search_cannot_be_empty));
            }
            return;
        }
        // search has no paging; searchAll keeps its paging in the page field so that load-more
        // calls continue from it.
        SearchRequestBean searchRequestBean = new SearchRequestBean();
        // For example, a fresh search sends page 0, then two load-mores send 1 and 2, with the
        // size always 20. A failed load-more rolls page back so the same page is asked again.
        if (isLoadMore) {
            page++;
        } else {
            page = 0;
            searchSeq++;
        }
        searchRequestBean.setUserName(userName);
        searchRequestBean.setPage(page);
        searchRequestBean.setSize(20);
        if(BaseUserInfo.getInstances().isPadLogin()){
            searachfromPad(searchRequestBean);
        }else{
            searchFromPhone(searchRequestBean);
        }
    }

    private void searachfromPad(SearchRequestBean searchRequestBean) {
        // Captured at send time because a later call can change page and searchSeq before this
        // reply arrives.
        final int reqPage = page;
        final int reqSeq = searchSeq;
        // The pad path gets the result as a typed SearchUserDTO and does not read AppConfig.
        mModel.searchAllReq(mContext, searchRequestBean, new YDHttpCallBack<SearchUserDTO>() {
            @Override
            public void netSuccess(SearchUserDTO response) {
                if(mView!=null && reqSeq == searchSeq){
                    // The page of the request decides where the reply goes; replies of an
                    // earlier search are dropped. At 0 the data is replaced; otherwise it goes
                    // to setLoadMore.
                    if (reqPage==0){
                        mView.setSearchData(response);
                    }else{
                        mView.setLoadMore(response);
                    }
                }
            }

            @Override
            public void netFailure(long errCode, String msg, Object response,String tipCode) {
                // The rollback is attempted before the view is told, so a retry from requestFailed
                // asks for the same page again.
                rollBackPage(reqSeq, reqPage);
                if(mView!=null){
                    mView.requestFailed(""+errCode, msg,null,tipCode);
                }
            }
        });
    }

    /**
     * Undoes a load-more step only for a failed request that is still the latest one sent.
     */
    private void rollBackPage(int reqSeq, int reqPage) {
        // Example: two load-mores take page to 2; if page 2 fails, page drops to 1 and the next
        // load-more asks for 2 again. A failure at page 0, from an older search, or after page has
        // moved on changes nothing.
        if (reqSeq == searchSeq && reqPage > 0 && reqPage == page) {
            page--;
        }
    }

    private void searchFromPhone(SearchRequestBean searchRequestBean) {
        final int reqPage = page;
        final int reqSeq = searchSeq;
        mModel.searchAllReq(mContext, searchRequestBean, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                // The result is read from AppConfig because the phone callback carries no data.
                SearchUserDTO object = AppConfig.get("SEARCH_ALL_REQ", SearchUserDTO.class);
                if(mView!=null && reqSeq == searchSeq){
                    if (reqPage==0){
                        mView.setSearchData(object);
                    }else{
                        mView.setLoadMore(object);
                    }
                }
            }

            @Override
            public void netFailure(String message) {
                // Phone failures roll the page back in the same way as the pad path, but show a
                // toast instead of calling the view.
                rollBackPage(reqSeq, reqPage);
                CustomToastUtil.showErrorToast(message);
            }
        });
    }
}
