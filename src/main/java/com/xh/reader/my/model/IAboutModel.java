/*
 * Contract for fetching an about-page URL string through a typed callback, and a document URL
 * through a Context-based response callback.
 */
package com.xh.reader.my.model;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;

public interface IAboutModel {
    void getAboutReaderUrl(YDHttpCallBack<String> callBack);

    void getAboutDocumentUrl(Context context, NetResponseCallback callBack);
}
