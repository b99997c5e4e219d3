/*
 * Search contract: take the search type from an Intent, then search by title, optionally showing a
 * progress dialog.
 */
package com.xh.reader.read.presenter;

import android.content.Intent;

import com.xh.xhcore.common.base.IBasePresenter;

public interface ISearchArticlePresenter extends IBasePresenter{

    void search(String title, final boolean needShowLoadingProgressDialog);

    void initType(Intent intent);

}
