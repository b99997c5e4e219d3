/*
 * Wraps the native "ztysiface" library as one shared object. Java starts HTTP and TCP work through
 * the native methods, and native code reports back through the public Call* methods. Those methods
 * look up a listener by task or connection id in a static map and forward the event to it.
 * Listeners enter the map through reqCurlHttp and leave through removeCallback. Events for an id
 * with no listener are dropped.
 */
package com.zalnerex.ZtysLib;

import java.io.File;
import java.util.HashMap;

public class ZtysCFace {
	/**
	 * Every access locks on the map itself; a second put for the same id replaces the earlier
	 * listener.
	 */
	private static HashMap<Integer, ZtysJFace> jFaces = new HashMap<Integer, ZtysJFace>();
	
	static{
		System.loadLibrary("ztysiface");
	}
	
	private static ZtysCFace cface = null;	
	/**
	 * Only the first call creates the instance and runs JNILibUnInit, then JNILibInit with its
	 * logPath; later calls return the same object and their logPath is ignored.
	 */
	public static ZtysCFace getInstance(String logPath){
		if(cface == null){
			cface = new ZtysCFace();
			cface.JNILibUnInit();			
			cface.JNILibInit(logPath);	
		}
		
		return cface;
	}
	

	private ZtysCFace() {}
	
	/**
	 * 发送http请求
	 */
	public int reqCurlHttp(int nTaskID, String strReq, int nMethod, String strPathSave, ZtysJFace listener){ 
		synchronized (jFaces) {
			jFaces.put(nTaskID, listener);
		}
		return JNICurlHttp(nTaskID, strReq, nMethod, strPathSave);
	}
	
	
	
	public void removeCallback(int nKey) {
		synchronized (jFaces) {
			if(jFaces.containsKey(nKey)) {
				jFaces.remove(nKey);
			}
		}
	}

	private static ZtysJFace getJFace(int nID) {
		synchronized (jFaces) {
			return jFaces.get(nID);
		}
	}

	/**
	 * 发送http请求, listener 不会被注册
	 */
	public int HttpReq(ZtysJFace listener, int nTaskID, String strReq, int nMethod, String strPathSave){
		return JNICurlHttp(nTaskID, strReq, nMethod, strPathSave);
	}

	//------------c向java
	//回调函数OnTcpNetOnConnect接收结果
	public void CallTcpNetOnConnect(int nID, int nResult)
	{
		ZtysJFace jinterface = getJFace(nID);
		if(jinterface != null) 
			jinterface.OnTcpNetOnConnect(nID, nResult);
	}

	//回调函数OnTcpNetOnRecMsg接收数据
	public void CallTcpNetRecMsg(int nID, int nsize, byte[] pRecBuff)
	{
		ZtysJFace jinterface = getJFace(nID);
		if(jinterface != null) 
			jinterface.OnTcpNetOnRecMsg(nID, pRecBuff, nsize);
	}
	public void CallZtyLibEvent(int nID, int nResult, byte[] pRecBuff, 
			int nsize, byte[] szErr )
	{
		ZtysJFace jinterface = getJFace(nID);
		if(jinterface != null) 
			jinterface.OnZtyLibEvent(nID, nResult, pRecBuff, nsize, szErr);
	}

	//------------------------------------文件操作---------------------------------------------------
	public void OsFunDelFile(byte[] pStrName)
	{
		// The name is decoded with the platform default charset; a null or empty name does
		// nothing.
		if(pStrName != null && pStrName.length > 0) {
			File file = new File(new String(pStrName));
			if(file.exists()) {
				file.delete();
			}
		}
	}

	/**
	 * Returns 0 for a null or empty name or a missing file, so 0 does not tell a missing file from
	 * an empty one.
	 */
	public int OsFunGetFileSize(byte[] pStrName)
	{
		if(pStrName != null && pStrName.length > 0) {
			File file = new File(new String(pStrName));
			if(file.exists()) {
				return (int)file.length();
			}
		}
		
		return 0;
	}

	private native int JNILibInit(String szLogPathAndName);
	public native int JNITcpAddClient(String szServerIP, int nServerPort, int nConnectType);
	public native int JNILibRunMsg(int nMs);
	//发送数据
	public native int JNITcpSendMsg(int nID, byte[] pMsg, int nsize);
	public native int JNITcpReCon(int nID);
	public native int JNITcpDisNet(int nID);
	private native int JNILibUnInit();
	/**
	 * 
	 * @param StrPathSave 文件保存路径
	 */
	private native int JNICurlHttp(int nTaskID, String strReq, int nMethod, String StrPathSave);

	public native int JNILibCallXFun(String strSendData);	
}
