/*
 * Callbacks for download tasks, keyed by taskId, reporting start with the total size, progress,
 * success with the saved path, and failure with a code.
 */
package com.zalnerex.ZtysLib.java.download;

/**
 * ZTYCurlHttpDownload 的下载回调
 */
public interface DownloadCallback {

	/** 开始下载，total 为总大小，未知时为 -1 */
	void onStart(int taskId, int total);

	/** 下载进度 */
	void onLoading(int taskId, int progress);

	void onSuccess(int taskId, String savePath, String msg);

	void onFailure(int taskId, String msg, int code);
}
