/*
 * Shows the about page in a WebView, with AboutPresenter doing the work: initView hands it the
 * WebView, tells it when the network is available, then asks it to load. The presenter reaches
 * back through the IAboutView methods below to load a URL and to show or hide one shared loading
 * dialog.
 */
package com.xh.reader.my.ui.impl;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;

import com.xh.common.base.BaseActivity;
import com.xh.common.util.CommonUtil;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.presenter.impl.AboutPresenter;
import com.xh.reader.my.ui.IAboutView;
import com.xh.refreshView.NetLoadingProgressDialog;

public class AboutActivity extends BaseActivity<IAboutView, AboutPresenter> implements IAboutView {


    @Bind(R.id.wv_about)
    WebView wvAbout;

    private Dialog requestDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {

        mHeadWidget.setTitleText(getString(R.string.aboutYueRead));

        // The back text gets a finish listener, yet the chained setVisibility(GONE) at the end
        // hides it from view.
        mHeadWidget.setLeftText("返回").setLeftTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AboutActivity.this.finish();
            }
        }).getHeadLeftTextTv().setVisibility(View.GONE);


        presenter.initWebView(wvAbout);

        // presenter.onNet runs only when CommonUtil.showNetWorkStatus returns true, but loadUrl is
        // requested either way.
        if (CommonUtil.showNetWorkStatus(this)) {
            presenter.onNet(this);
        }

        presenter.loadUrl();

    }

    @Override
    public AboutPresenter initPresenter() {
        return new AboutPresenter();
    }

    @Override
    public void dismissNetDialog() {
        if (!Utils.isDialogEmpty(requestDialog)) {

            requestDialog.dismiss();
        }
    }

    @Override
    public void showNetDialog() {

        // The dialog is created on first use and reused for each later show, so dismissNetDialog
        // always acts on the same instance.
        if (requestDialog == null) {
            requestDialog = new NetLoadingProgressDialog(this);
        }

        requestDialog.show();
    }

    @Override
    public void loadUrl(String url) {

        wvAbout.loadUrl(url);
    }


}
