/*
 * Presenter contract with one method, seedFeed, taking a Context and a text.
 */
package com.xh.reader.my.presenter;

import android.content.Context;

import com.xh.xhcore.common.base.IBasePresenter;

public interface IFeedBackPresenter extends IBasePresenter{

    void seedFeed(Context context, String text);

}
