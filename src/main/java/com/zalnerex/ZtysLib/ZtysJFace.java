package com.zalnerex.ZtysLib;

/**
 * 本地库事件回调，由 ZtysCFace 按任务或连接ID分发
 */
public interface ZtysJFace {

	/** 连接结果 */
	void OnTcpNetOnConnect(int nID, int nResult);

	/** 收到数据 */
	void OnTcpNetOnRecMsg(int nID, byte[] pRecBuff, int nsize);

	/** 库事件(下载开始、进度、完成、失败) */
	void OnZtyLibEvent(int nID, int nResult, byte[] pRecBuff, int nData, byte[] szErr);
}
