/*
 * Request codes for camera and album results; the three values are distinct, so a result handler
 * can tell them apart.
 */
package com.xh.common.constants;

public class RequestCode {
    //用于拍摄图像时
    public static final int CODE_IMG_FROM_CAMERA = 341;
    //用于拍摄相册时
    public static final int CODE_IMG_FROM_ALBUM = 10010;
    /**
     * 捕获相机
     */
    public static final int REQUEST_CODE_CAPTURE_CAMEIA = 10011;
}
