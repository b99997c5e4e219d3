/*
 * Groups three callback shapes. General requests get parsed XhJsonParse data or an error code,
 * downloads report double progress, and uploads report a code and a message.
 */
package com.xh.common.http.callback;

import com.xh.xhcore.common.http.XhJsonParse;

public interface RequestCallBack {

  //所有通用接口（除下载和上传）
  public  interface HttpBaseWithErrorCode{
      void success(XhJsonParse data);
      void failed(int code,String msg);
  }

  //下载回调
  public interface HttpBaseDownloadCallBack{
      void onProgress(double progress);
      void onDownloadFailed(String error);
      void onDownloadSuccess(String successStr);
  }

  //上传回调
  public interface HttpBaseUploadCallBack{
      void success(int code, String missage);
      void failed(int code,String missage);
  }

}
