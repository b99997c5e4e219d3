/*
 * View contract with two setSearchData overloads, one for a whole SearchUserDTO and one for a
 * FriendListBean list, plus setLoadMore taking a SearchUserDTO.
 */
package com.xh.reader.my.ui;

import com.xh.reader.my.bean.FriendListBean;
import com.xh.reader.my.bean.SearchUserDTO;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface ISearchView extends IBaseView {
    void setSearchData(SearchUserDTO wholeBean);

    void setSearchData(List<FriendListBean> data);

    void setLoadMore(SearchUserDTO wholeBean);
}
