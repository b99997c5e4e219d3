/*
 * Passes the unlock-screen notice straight to ArticleRequest.tellServiceUserUnLockScreen, handing
 * on the caller's callback unchanged.
 */
package com.xh.reader.read.presenter.impl;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.requests.ArticleRequest;
import com.xh.reader.read.presenter.ILockScreenPresenter;

public class LockScreenPrensenter implements ILockScreenPresenter {

	@Override
	public void userUnLockScreenSendMessage(NetResponseCallback callback) {
		ArticleRequest.tellServiceUserUnLockScreen(callback);
	}
}
