/*
 * Downloads an app update in the background and installs it. onStartCommand reads the
 * UpdateInfoOutput extra, picks the destination file, starts the download and builds a custom
 * progress notification. The download callback updates that notification as progress arrives. On
 * completion it cancels the notification, launches the package installer only if the file size and
 * signing certificates match, and stops the service.
 */
package com.xh.common.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;

import com.xh.common.http.HttpBaseDownload;
import com.xh.common.http.bean.UpdateInfoOutput;
import com.xh.common.http.callback.RequestCallBack;
import com.xh.common.util.CommonUtil;
import com.xh.reader.R;
import com.xh.xhcore.common.util.XHLog;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 文件更新服务
 * 
 */
public class AppUpdateService extends Service {

	/**
	 * Shared by notify() in onProgress and cancel() in both completion callbacks, so all three act
	 * on one notification.
	 */
	public static final int NOTIFICATION_ID = 111;
	private UpdateInfoOutput mDownLoadInfo;
	private NotificationManager mNotificationManager = null;
	private Notification mNotification = null;
	private PendingIntent mPendingIntent = null;
	File mDestFile = null;
	String appName;
	String appVersion;

	/*
	 * 数据请求回调
	 */
	private RequestCallBack.HttpBaseDownloadCallBack mDownLoadCallback = new RequestCallBack.HttpBaseDownloadCallBack() {

		@Override
		public void onDownloadSuccess(String result) {
			// The notification is cancelled before installing; the installer runs only if
			// installApk's checks pass, and the service stops either way.
			mNotificationManager.cancel(NOTIFICATION_ID);
			installApk();
			stopSelf();
		}

		@Override
		public void onDownloadFailed(String errorInfo) {
			mNotificationManager.cancel(NOTIFICATION_ID);
			stopSelf();
		}

		@Override
		public void onProgress(double progress) {
			XHLog.d("ssss", progress+" %");
			// Truncates to a whole percent, e.g. 42.7 becomes 42. If that equals the last shown
			// value the notification is not re-posted, so it updates at most once per percent
			// step.
			int i = (int) progress;
			if(oldPercent == i){
				return;
			}
			oldPercent = i;
			mNotification.contentView.setProgressBar(R.id.app_upgrade_progressbar, 100, oldPercent, false);
			mNotification.contentView.setTextViewText(R.id.app_upgrade_text, oldPercent + "%");
			mNotificationManager.notify(NOTIFICATION_ID, mNotification);
		}

	};

	/**
	 * Last percent shown; it starts at 0, so a progress of 0.x posts nothing.
	 */
	private int oldPercent;

	Uri uri = null;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null) {
			stopSelf();
			return super.onStartCommand(intent, flags, startId);
		}
		mDownLoadInfo = (UpdateInfoOutput) intent.getSerializableExtra("downLoadInfo");
		// Must run before httpDownload, since it sets the descFilePath that the download call
		// reads.
		createFile();
		HttpBaseDownload.httpDownload(mDownLoadInfo.getSAppDownUrl(), mDownLoadInfo.getDescFilePath(), null, mDownLoadCallback);
		createNotification();
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 创建文件路径
	 */
	private void createFile() {

		// The name comes from the download URL. The file goes in the external storage root when
		// that is mounted, otherwise in the app's internal files directory.
		String fileName = CommonUtil.getFileName(mDownLoadInfo.getSAppDownUrl());
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			mDestFile = new File(Environment.getExternalStorageDirectory(), fileName);
		} else {
			mDestFile = new File(getFilesDir(), fileName);
		}
		mDownLoadInfo.setDescFilePath(mDestFile.getAbsolutePath());
	}

	/**
	 * 创建通知栏
	 */
	private void createNotification() {
		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		mNotification = new Notification(R.mipmap.ic_launcher, "正在下载", System.currentTimeMillis());

		mNotification.defaults = Notification.DEFAULT_LIGHTS;

		mNotification.contentView = new RemoteViews(getPackageName(), R.layout.app_upgrade_notification); // 指定个性化视图
		mNotification.contentView.setImageViewResource(R.id.img, R.mipmap.ic_launcher);
		appName = mDownLoadInfo.getSAppName();
		// Falls back to the app_name string resource when the update gives no name.
		if("".equals(appName)||appName==null){
			appName = getApplication().getResources().getString(com.qq.mid.R.string.app_name);
		}
		appVersion = mDownLoadInfo.getSAppVersion();
		// Drops the last dot-separated part, e.g. 1.2.3 becomes 1.2; a version with no dot is kept
		// whole.
		if(appVersion.contains(".")){
			appVersion = appVersion.substring(0,appVersion.lastIndexOf('.'));
		}
		mNotification.contentView.setTextViewText(R.id.app_upgrade_title, "正在下载: " + appName+appVersion);// 指定个性化视图中的文本内容
	}

	/**
	 * 安装应用
	 */
	public void installApk() {
		// IAppSize must parse as a decimal long. The file must have exactly that many bytes and
		// the same signers as the installed app, else nothing is launched.
		if (mDestFile != null && mDestFile.exists() && mDestFile.length() == Long.parseLong(mDownLoadInfo.getIAppSize())
				&& hasSameSigner(mDestFile)) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			// From Android N, a content Uri from the FileProvider authority is used with read
			// permission; older versions pass a file Uri directly.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				// 从Service启动Activity需要NEW_TASK
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
				//将文件转成content://Uri
				Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.xh.reader.xhprovider", mDestFile);
				intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
			} else {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(Uri.fromFile(mDestFile), "application/vnd.android.package-archive");
			}
			startActivity(intent);
		}
	}

	/**
	 * 下载的安装包须与当前应用使用同一签名
	 */
	private boolean hasSameSigner(File apk) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (installed.signatures == null || installed.signatures.length == 0) {
				return false;
			}
			// Comparing sets ignores certificate order but requires the exact same set, so an
			// extra or missing signer fails.
			Set<Signature> archiveSigners = new HashSet<>(Arrays.asList(archive.signatures));
			Set<Signature> installedSigners = new HashSet<>(Arrays.asList(installed.signatures));
			return archiveSigners.equals(installedSigners);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * 7.0对下载的地址有限制，要使用content:///的URI
	 */
	public Uri getUriFromFile(){
		File pictureFile = new File(mDestFile.getAbsolutePath());
		// Same choice as in installApk, since API 24 is Android N.
		if(Build.VERSION.SDK_INT>=24){
			uri = FileProvider.getUriForFile(this, "com.xh.reader.xhprovider", pictureFile);
		}else{
			uri = Uri.fromFile(pictureFile);
		}
		return uri;
	}
}
