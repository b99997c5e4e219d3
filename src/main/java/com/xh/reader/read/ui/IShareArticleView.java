/*
 * View contract for sharing an article. It receives the friends as ShareFriendDTO items and as
 * ShareReadFriendAZBean items, then dismisses the share dialog and reports success or failure.
 */
package com.xh.reader.read.ui;

import com.xh.reader.read.bean.ShareFriendDTO;
import com.xh.reader.read.bean.ShareReadFriendAZBean;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IShareArticleView extends IBaseView {

    void loadShareFriendAZListSuccess(List<ShareReadFriendAZBean> response);

    void loadShareFriendListSuccess(List<ShareFriendDTO> response);

    void dismissShareDialog();

    void shareSuccess();

    void shareFail();
}
