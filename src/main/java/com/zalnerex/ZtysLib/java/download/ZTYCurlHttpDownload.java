/*
 * Downloads files through the shared native wrapper and turns its events into DownloadCallback
 * calls. Each public request checks its inputs, registers the inner listener under the task id and
 * sends the native request with a fixed type code. Start and progress events are parsed from
 * "key=value;" text. A final success or failure, or any failure found locally, is reported to the
 * callback and removes the task's listener. A static timer, started by the first instance, keeps
 * calling JNILibRunMsg so the native side can deliver its events.
 */
package com.zalnerex.ZtysLib.java.download;

import android.util.Log;

import com.zalnerex.ZtysLib.ZtysCFace;
import com.zalnerex.ZtysLib.ZtysJFace;
import com.zalnerex.ZtysLib.java.type.ReturnType;
import com.zalnerex.ZtysLib.java.util.FormatUtil;
import com.zalnerex.ZtysLib.java.util.timer.TimerExcutorHelper;

import java.io.File;

public class ZTYCurlHttpDownload {	
	private final int IMAX_CT = 100;
	private final int CON_ID = 100;
	/**
	 * Handed to ZtysCFace.getInstance, which uses it only if this is the first instance created.
	 */
	private final String LOG_PATH = "logpath=/sdcard/zalnerex/log/download/ztyLog.txt;";
	private ZtysCFace cFace;
	private DownloadCallback downloadCallback;
	/**
	 * Registered for every task this object starts; only library events are acted on, while the
	 * TCP callbacks just log.
	 */
	private ZtysJFace jFace = new ZtysJFace() {

		@Override
		public void OnTcpNetOnConnect(int nID, int nResult) {
			 Log.v("ZtysJFace", "zaze OnTcpNetOnConnect id : "+nID+", status : "+nResult);
		}

		@Override
		public void OnTcpNetOnRecMsg(int nID, byte[] pRecBuff, int nsize) {
			Log.v("ZtysJFace", "zaze OnTcpNetOnRecMsg id : "+nID+", bytes : "+(new String(pRecBuff))+", datalne : "+nsize);
		}

		@Override
		public void OnZtyLibEvent(int nID, int nResult, byte[] pRecBuff, int nData,
				byte[] szErr) {
			 Log.v("ZtysJFace", "zaze OnZtyLibEvent taskId : "+nID+", ntfType : "
			 +nResult+",  msg: "+(new String(pRecBuff)));
			 Log.v("ZtysJFace", ""+jFace.hashCode());
			 dealEvent(nID, nResult, pRecBuff, nData, szErr);
		}
	};
	
	public ZTYCurlHttpDownload(DownloadCallback callback) {
		if(callback == null) {
			throw new NullPointerException("param downloadCallback is null");
		}
		
		this.downloadCallback = callback;
		cFace = ZtysCFace.getInstance(LOG_PATH);
		
		// 只启动一次的定时器, 周期性驱动底层消息处理
		if(timerExcutorHelper == null) {
			timerExcutorHelper = new TimerExcutorHelper(new Runnable() {
				@Override
				public void run() {
					cFace.JNILibRunMsg(IMAX_CT);
				}
			}, 100L);
			
			timerExcutorHelper.excutTimer();
		}
	}
	
	
	public ReturnType downloadFile2SD(int taskId, String url, String savePath) {
		// Rejections here also go to the callback through onFailure, so the caller learns of them
		// both by the return value and by the callback.
		if(savePath == null || "".equals(savePath) || new File(savePath).getParent() == null) {
			onFailure(taskId, ReturnType.error_task_savepath_null.name(), ReturnType.error_task_savepath_null.getCode());
			return ReturnType.error_task_savepath_null;
		}
		
		File saveFile = new File(savePath);
		// savePath must have a directory part. A bare file name makes getParent() null, and is
		// rejected above.
		File saveFileDir = new File(saveFile.getParent());
		// mkdirs also creates any missing ancestors; if it fails, that is reported the same way as
		// a bad path.
		if(!saveFileDir.exists()) {
			if(!saveFileDir.mkdirs()) {
				System.out.println("excuteCurlHttp mkdirs : "+ReturnType.error_task_fail_create_dir.name()+" -- "+saveFile.getParent());
				onFailure(taskId, ReturnType.error_task_fail_create_dir.name(), ReturnType.error_task_fail_create_dir.getCode());
				return ReturnType.error_task_fail_create_dir;
			}
		}
		
		return excuteCurlHttp(taskId, url, savePath, 122);
	}

	/**
	 * Passes an empty save path and so skips the path and directory checks done in
	 * downloadFile2SD.
	 */
	public ReturnType downloadTranslation(int taskId, String url) {
		return excuteCurlHttp(taskId, url, "", 123);
	}
	
	public ReturnType pauseDownloadTask(int taskId, String url, String savePath) {
		return excuteCurlHttp(taskId, url, savePath, 101);
	}
	
	public ReturnType shutdownDownloadTask(int taskId, String url, String savePath) {
		return excuteCurlHttp(taskId, url, savePath, 102);
	}
	
	/**
	 * Every outcome that is not a success, whether from the local check or from
	 * checkDownloadResult on the native result, goes through onFailure, which also drops the
	 * task's listener; the ReturnType is returned either way.
	 */
	private ReturnType excuteCurlHttp(int taskId, String url, String savePath, int nType) {
		ReturnType returnType = checkRequestDatas(taskId, url, nType);
		if(ReturnType.success_task_ok != returnType) {
			System.out.println("excuteCurlHttp checkRequestDatas : "+returnType.name()+" -- "+returnType);
			onFailure(taskId, returnType.name(), returnType.getCode());
			return returnType;
		}
		
		// Puts jFace in the shared map under taskId, replacing any listener another instance
		// registered for the same id.
		int iType = cFace.reqCurlHttp(taskId, url, nType, savePath, jFace);
		ReturnType reqType = ReturnType.toReturnType(iType);
		System.out.println("excuteCurlHttp JNICurlHttp : "+reqType.name()+" -- "+iType);
		if(!ReturnType.checkDownloadResult(reqType)) {
			onFailure(taskId, reqType.name(), reqType.getCode());
		}
		
		return reqType;
	}
	
	private ReturnType checkRequestDatas(int taskId, String url, int nType) {
		if(url == null || "".equals(url)) {
			return ReturnType.error_task_url_null;
		}
		
		// All callers in this class pass positive codes, so only the URL check can fail for them.
		if(nType <= 0) {
			return ReturnType.error_task_type;
		}
		
		return ReturnType.success_task_ok;
	}
	
	// ntfType: 3 开始, 4 进度, 1 完成, 2 或 0 失败
	private void dealEvent(int taskId, int ntfType, byte[] msg, int nData,
			byte[] szErr) {
		// Start and progress leave the listener registered, codes 1, 2 and 0 unregister it, and
		// any other code is ignored.
		if(ntfType == 3) {
			// Example: msg "total=2048;done=0" yields "2048", so onStart gets 2048; a first part
			// with no "=" yields "", and -1 is given to parseInt as the fallback.
			downloadCallback.onStart(taskId, FormatUtil.parseInt(dealMessageData(msg), -1));
		} else if(ntfType == 4) {
			downloadCallback.onLoading(taskId, FormatUtil.parseInt(dealMessageData(msg), 0));
		}else if(ntfType == 1) {
			// The message bytes are passed on as the save path and the error bytes as the message
			// text, both decoded with the default charset.
			onSuccess(taskId, new String(msg), new String(szErr));
		} else if(ntfType == 2 || ntfType == 0) {
			// nData is passed through as the failure code.
			onFailure(taskId, new String(msg), nData);
		}
	}
	
	// 取 "key=value;..." 中第一个键值对的值
	private String dealMessageData(byte[] msg) {
		// Example: "a=b=c;d=e" keeps "a=b=c", which splits into "a", "b" and "c", so "b" is
		// returned.
		String[] msgStr = (new String(msg)).split(";");
		if(msgStr != null && msgStr.length > 0) {
			String[] dataStr = msgStr[0].split("=");
			if(dataStr != null && dataStr.length > 1) {
				return dataStr[1];
			}
		}
		
		return "";
	}
	
	private void onSuccess(int taskId, String savePath, String msg) {
		downloadCallback.onSuccess(taskId, savePath, msg);
		// Unregistering after notifying means later events for this task id are dropped by
		// ZtysCFace.
		cFace.removeCallback(taskId);
	}

	private void onFailure(int taskId, String msg, int nData) {
		downloadCallback.onFailure(taskId, msg, nData);
		cFace.removeCallback(taskId);
	}
	
	private static TimerExcutorHelper timerExcutorHelper;
}
