/*
 * Checks whether a WebView request is for an image and, if it is, downloads it through the
 * BoxServer file service and returns the response body as a WebResourceResponse.
 * getPicSourceFromBox filters by scheme, host, path and suffix, with isCorrectType checking the
 * suffix, and then starts the download. The download callbacks store the stream in a one-element
 * array, which the method reads once download returns. A null result at any step leaves the
 * WebView to load the URL itself.
 */
package com.zalnerex.service.webview;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import com.bumptech.glide.util.ContentLengthInputStream;
import com.xh.xhcore.common.http.strategy.LogUtils;
import com.xh.xhcore.common.http.strategy.xh.download.XHDownloadOkHttpProxy;
import com.zalnerex.service.box.BoxServer;
import com.zalnerex.service.file.FileServiceCallback;
import com.zalnerex.service.file.FileServiceStatus;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * WebView拦截请求工具类
 */

public class InterceptRequestUtil {

    private static final String TAG = "InterceptRequestUtil";

    //基础拦截图片类型
    private static HashSet<String> baseSuffix = new HashSet<>(Arrays.asList(
            ".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"));

    /**
     * 实现WebView通过拦截图片的URL进行从其他渠道加载（从Box加载）
     * @param url 请求URL
     * @param extraSuffix  UI层传过来的其他图片拦截类型
     * @return null WebView不拦截，非null 拦截给WebView
     */
    public static WebResourceResponse getPicSourceFromBox(String url, HashSet<String> extraSuffix) {
        //WebView 请求图片URL为空直接处理
        if (TextUtils.isEmpty(url) || Uri.parse(url).getScheme() == null) return null;
        // A URI without host or path, such as an opaque "scheme:text" form, is not intercepted.
        Uri imgUri = Uri.parse(url);
        String protocol = imgUri.getScheme().trim();
        String host = imgUri.getHost();
        String path = imgUri.getPath();
        if(TextUtils.isEmpty(path) || TextUtils.isEmpty(host)){
            return null;
        }

        // Only http and https are intercepted, and the path is lowercased so ".PNG" matches
        // ".png".
        if ((protocol.equalsIgnoreCase("http") || protocol.equalsIgnoreCase("https"))
                && isCorrectType(path.toLowerCase(), extraSuffix)){
            try {
                // A one-element array lets the anonymous callback hand the stream back, because
                // captured locals must be effectively final.
                final InputStream[] inputStream = new InputStream[] { null };

                // Every intercepted image uses this single fixed target file under external
                // storage.
                String cachePath = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/zalnerex/image/glide.jpg");

                FileServiceStatus.DownRequest request = new FileServiceStatus.DownRequest(url, cachePath);
                BoxServer.getInstance().getFileService().download(request, new FileServiceCallback.Download() {

                    @Override
                    public void failed(int code, String msg) {
                        LogUtils.i(TAG, "code" + code + "  msg" + msg);
                    }

                    @Override
                    public void success(String result) {

                    }

                    @Override
                    public void beforeStart(boolean localFileIsExists, XHDownloadOkHttpProxy proxy) {
                        LogUtils.i(TAG, "Download Url From Box = " + localFileIsExists);
                        // setIsAsync(false) asks for a blocking download, because the method reads
                        // inputStream[0] right after download returns and would only see a stream
                        // set during that call.
                        proxy.setDownloadType(1);
                        //同步下载，返回前拿到数据流
                        proxy.setIsAsync(false);
                    }

                    @Override
                    public void successInner(Response response) {
                        LogUtils.i(TAG, response.toString());
                        super.successInner(response);
                        if (response != null) {
                            ResponseBody body = response.body();
                            if (body != null)
                                inputStream[0] = ContentLengthInputStream.obtain(body.byteStream(), body.contentLength());
                        }
                    }
                });

                // If the download failed or gave no body, the WebView fetches the URL itself.
                if (inputStream[0] == null) return null;
                // The MIME type comes from the URL's file extension, e.g. "…/a.png" gives
                // "image/png".
                return new WebResourceResponse(MimeTypeMap.getSingleton().getMimeTypeFromExtension
                        (MimeTypeMap.getFileExtensionFromUrl(url)), "UTF-8", inputStream[0]);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }

    /**
     * 判断URL是否为指定类型
     */
    private static boolean isCorrectType(String path, HashSet<String> extraSuffix) {
        // Adds the base suffixes into the caller's set on every call, e.g. an extra set of
        // {".svg"} becomes seven entries and keeps them.
        extraSuffix.addAll(baseSuffix);
        for (String type : extraSuffix) {
            // Each suffix is lowercased before comparing; the caller has already lowercased the
            // path.
            if (path.endsWith(type.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

}
