/*
 * View contract that loads a URL and shows or hides a network progress dialog.
 */
package com.xh.reader.my.ui;

import com.xh.xhcore.common.base.IBaseView;

public interface IAboutView extends IBaseView {
    void loadUrl(String url);

    void showNetDialog();

    void dismissNetDialog();
}
