/*
 * Shows a dropdown popup under the header's right icon whose button opens AddReadFriendActivity.
 * The popup is built on the first showPopupWindow call and reused afterwards. Later calls only
 * show it again when it is hidden.
 */
package com.xh.reader.read.presenter.impl;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.xh.common.base.XHApplication;
import com.xh.common.util.IntentUtils;
import com.xh.common.widget.HeadWidget;
import com.xh.reader.R;
import com.xh.reader.read.presenter.ICommnetFriendPresenter;
import com.xh.reader.read.ui.ICommnetFriendView;
import com.xh.reader.read.ui.impl.AddReadFriendActivity;
import com.xh.xhcore.common.base.XhBasePresenter;

public class CommnetFriendPresenter extends XhBasePresenter<ICommnetFriendView> implements ICommnetFriendPresenter {
    /**
     * Created on first use and kept for the presenter's lifetime, so its listener and content view
     * are set up once.
     */
    private PopupWindow popupWindow;
    public void loadData() {

    }

    public void showPopupWindow(HeadWidget mheadWidget) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow();
            // 设置要显示的内容
            View contentView = LayoutInflater.from(XHApplication.mContext).inflate(R.layout.popup_layout, null);
            popupWindow.setContentView(contentView);

            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Outside touches together with a background drawable let a tap outside the popup
            // dismiss it; older Android versions need the background for that.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            Button btn = (Button) contentView.findViewById(R.id.add_read_friend_commnet);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The add-friend screen is started with an empty bundle.
                    IntentUtils.skipActivity(AddReadFriendActivity.class, bundle);
                }
            });
        }

        // An already visible popup is left alone instead of being shown again.
        if (!popupWindow.isShowing()) {
            ImageView headv = mheadWidget.getHeadRightAfterIv();
            // Anchored directly below the header's right icon with no offset.
            popupWindow.showAsDropDown(headv, 0, 0);
        }
    }
}
