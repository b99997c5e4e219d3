/*
 * View callbacks for continuing to the camera or the picture picker once permissions are settled.
 */
package com.xh.reader.my.ui;

import com.xh.xhcore.common.base.IBaseView;

public interface IWebViewFeedBackView extends IBaseView {

    /**
     * 处理相机申请权限后的回调
     */
    void startCameraforImg();

    void startPictureforImg();
}
