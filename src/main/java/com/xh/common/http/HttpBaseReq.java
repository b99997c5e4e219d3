/*
 * Sends REST requests with a JSON body and a common set of headers, and routes each response to
 * the caller's callbacks. A response flows from onEvent into a BaseResponseBean, then through
 * handlerOnEvent, which turns the body into a JsonObject using the "D", "R" and "I" keys.
 * dealResponse then starts a ResponseTask, which runs the process callback on a background thread
 * and reports success or failure on the main thread. The class shares static state: a lazily
 * created Gson and JsonParser, one loading dialog, and the set of request ids that keep that
 * dialog open. The requestHttp* methods skip this flow and forward to XHHttpBaseReq; netDialog is
 * managed on its own.
 */
package com.xh.common.http;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xh.common.base.AppConfig;
import com.xh.common.base.XHApplication;
import com.xh.common.http.callback.NetProcessCallback;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.util.SPUtils;
import com.xh.common.util.Utils;
import com.xh.networkclient.HttpRequest;
import com.xh.networkclient.NetworkCallback;
import com.xh.networkclient.common.CommonUtils;
import com.xh.refreshView.NetLoadingProgressDialog;
import com.xh.xhcore.common.http.HttpReq;
import com.xh.xhcore.common.http.XHHttpBaseReq;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.zalnerex.provider.core.db.CPVDUserData;
import com.zalnerex.provider.core.dto.CPVDUser;
import com.zalnerex.provider.utils.CPVDUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class HttpBaseReq {

    public static final String TAG = "HttpBaseReq";

    /**
     * Created on first use and reused; the lazy setup has no synchronization.
     */
    private static Gson mGson;
    private static JsonParser sJsonParser;
    private static Dialog requestDialog;
    /**
     * Ids of requests started with a dialog; requestDialog is dismissed only once this set becomes
     * empty.
     */
    private static HashSet<Integer> dialogRequestIdSet;

    /**
     * The dialog is shown only for a dispatched request (id above 0), so a failed dispatch leaves
     * no dialog that nothing would close.
     */
    public static <E> int requestPostWithDialog(Context context, String url, E obj, NetProcessCallback processCallback, NetResponseCallback callback) {
        int requestId = requestImp(url, HttpRequest.RequestMethod.POST, obj, processCallback, callback);
        if (requestId > 0) {
            showDialog(context, requestId);
        }
        return requestId;
    }

    public static <E> int requestPost(Context context, String url, E obj, NetProcessCallback processCallback, NetResponseCallback callback) {
        return requestImp(url, HttpRequest.RequestMethod.POST, obj, processCallback, callback);
    }

    public static <E> int requestGet(String url, E obj, NetProcessCallback processCallback, NetResponseCallback callback) {
        return requestImp(url, HttpRequest.RequestMethod.GET, obj, processCallback, callback);
    }

    /**
     * Returns requestImp's id without calling showDialog, so it behaves exactly like requestGet.
     */
    public static <E> int requestGetWithDialog(String url, E obj, NetProcessCallback processCallback, NetResponseCallback callback) {
        int requestId = requestImp(url, HttpRequest.RequestMethod.GET, obj, processCallback, callback);
        return requestId;
    }

    public static <E> int requestPutWithDialog(Context context, String url, E obj, NetProcessCallback processCallback, NetResponseCallback callback) {
        int requestId = requestImp(url, HttpRequest.RequestMethod.PUT, obj, processCallback, callback);
        if (requestId > 0) {
            showDialog(context, requestId);
        }
        return requestId;
    }

    public static <E> int requestPut(Context context, String url, E obj, NetProcessCallback processCallback, NetResponseCallback callback) {
        return requestImp(url, HttpRequest.RequestMethod.PUT, obj, processCallback, callback);
    }

    public static <E> int requestPatchWithDialog(Context context, String url, E obj, NetProcessCallback processCallback, NetResponseCallback callback) {
        int requestId = requestImp(url, HttpRequest.RequestMethod.PATCH, obj, processCallback, callback);
        if (requestId > 0) {
            showDialog(context, requestId);
        }
        return requestId;
    }

    public static <E> int requestPatch(Context context, String url, E obj, NetProcessCallback processCallback, NetResponseCallback callback) {
        return requestImp(url, HttpRequest.RequestMethod.PATCH, obj, processCallback, callback);
    }

    public static <E> int requestDeleteWithDialog(Context context, String url, E obj, NetProcessCallback processCallback, NetResponseCallback callback) {
        int requestId = requestImp(url, HttpRequest.RequestMethod.DELETE, obj, processCallback, callback);
        if (requestId > 0) {
            showDialog(context, requestId);
        }
        return requestId;
    }

    public static <E> int requestDelete(Context context, String url, E obj, NetProcessCallback processCallback, NetResponseCallback callback) {
        return requestImp(url, HttpRequest.RequestMethod.DELETE, obj, processCallback, callback);
    }

    /**
     * Sends through the KZ path of requestWithErrorCodeWithKZ and shares the same dialog tracking
     * as the other *WithDialog methods.
     */
    public static <E> int requestWithKZDialog(Context context, String url, E obj, NetProcessCallback processCallback, NetResponseCallback callback) {
        int requestId = requestWithErrorCodeWithKZ(url, obj, processCallback, callback);
        if (requestId > 0) {
            showDialog(context, requestId);
        }
        return requestId;
    }

    /**
     * The four requestHttp* methods pass the same fixed first argument to
     * XHHttpBaseReq.requestWithObject and never use BaseResponseBean, ResponseTask or the dialog
     * set.
     */
    public static <E> int requestHttpGet(String url, E obj, XHRequestCallBack.HttpCallBack callBack) {
        int i =  XHHttpBaseReq.requestWithObject("SA105003", HttpRequest.RequestMethod.GET, url, obj, callBack);
        return i;
    }

    public static <E> int requestHttpPost(String url, E obj, XHRequestCallBack.HttpCallBack callBack) {
        return XHHttpBaseReq.requestWithObject("SA105003", HttpRequest.RequestMethod.POST, url, obj, callBack);
    }

    public static <E> int requestHttpPut(String url, E obj, XHRequestCallBack.HttpCallBack callBack) {
        return XHHttpBaseReq.requestWithObject("SA105003", HttpRequest.RequestMethod.PUT, url, obj, callBack);
    }

    public static <E> int requestHttpDelete(String url, E obj, XHRequestCallBack.HttpCallBack callBack) {
        return XHHttpBaseReq.requestWithObject("SA105003", HttpRequest.RequestMethod.DELETE, url, obj, callBack);
    }

    /**
     * Serializes obj, puts its fields either in the query string or in the body depending on the
     * method, sends the request with fresh headers, and turns the transport event into a
     * BaseResponseBean for handlerOnEvent.
     */
    private static <E> int requestImp(final String url, final HttpRequest.RequestMethod requestMethod, E obj, final NetProcessCallback processCallback, final NetResponseCallback callback) {
        if (mGson == null) {
            mGson = new Gson();
        }
        String json = null;
        JsonObject jsonObject = null;
        String params = null;
        if (obj != null) {
            // Serializing and then re-parsing produces a JsonObject whose entries can be walked;
            // getAsJsonObject throws if obj serializes to something other than an object, such as
            // a list or a string.
            json = mGson.toJson(obj);
            if (sJsonParser == null) {
                sJsonParser = new JsonParser();
            }
            JsonElement jsonParse = sJsonParser.parse(json);
            jsonObject = jsonParse.getAsJsonObject();
            params = jsonObject.toString();
        }

        // GET/DELETE 请求把参数拼接到地址上
        String urlConnect = url;
        // Example: the object {"page":1,"name":"a"} becomes url?page=1&name=a. toString keeps the
        // quotes around string values, and the replaceAll below strips them, along with any other
        // double quotes in the URL or in nested values.
        if ((requestMethod == HttpRequest.RequestMethod.GET || requestMethod == HttpRequest.RequestMethod.DELETE) && (jsonObject != null && jsonObject.size() > 0)) {
            StringBuilder sb = new StringBuilder();
            sb.append(urlConnect);
            sb.append("?");
            Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
            for (Map.Entry<String, JsonElement> entry : entrySet) {
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue().toString());
                sb.append("&");
            }
            // Drops the trailing '&'; size() > 0 guarantees at least one entry was written.
            sb.deleteCharAt(sb.length() - 1);
            urlConnect = sb.toString().replaceAll("\"", "");
            // The values now travel in the URL, so no body is sent.
            params = null;
        }


        // Headers are rebuilt for every request, so a changed session token or user id applies to
        // the next call.
        int id = HttpRequest.getInstance().requestWithRESTful(urlConnect, requestMethod, getHeadJson(), params, new NetworkCallback() {
            @Override
            public void onEvent(int requestId, int code, String description, String data) {
                BaseResponseBean bean = new BaseResponseBean(requestId, code, description, data, processCallback, callback);
                // Marks the body for read, so handlerOnEvent adds "D" and "R"; the KZ path leaves
                // this flag false.
                bean.setForRead(true);
                bean.setRequestMethod(requestMethod);
                handlerOnEvent(bean);
            }

            @Override
            public void onRecvDate(int requestId, byte[] bytes, int size, String description) {

            }

            @Override
            public void onProgress(int requestId, double total, double current, String description) {

            }
        });

        if (id <= 0) {
            // Reported at once on the caller's thread; callback is used without a null check here,
            // unlike in ResponseTask.
            callback.netFailure("请求下发失败");
        }
        return id;
    }

    /**
     * 获取公共请求头
     */
    private static String getHeadJson() {
        // Builds the headers as JSON text: content type, User-Agent, UserId and, when a session
        // token exists, Authorization.
        JsonObject headParams = new JsonObject();
        headParams.addProperty("Content-Type", "application/json; charset=UTF-8");
        String appId = XHApplication.sPackageName;
        String version = XHApplication.sVersionName;
        String osVersion = Build.VERSION.RELEASE;
        String model = Build.MODEL;
        String deviceNum = "";
        CPVDUtil.setNeedLog(true);
        // The device number is filled only on the device platform when a stored user exists, and
        // falls back to sUUID when that user's number is empty; otherwise it stays "".
        if (Utils.isDevicePlatform()) {
            CPVDUser user = CPVDUserData.getUser(XHApplication.getXHApplication());
            if (user != null) {
                if (TextUtils.isEmpty(user.getDeviceNum())) {
                    deviceNum = XHApplication.sUUID;
                } else {
                    deviceNum = user.getDeviceNum();
                }
            }
        }
        // Example: "pkg/1.2 (Model; android; 11; DEV01)"; the last slot is empty when no device
        // number was found.
        String userAgent = String.format(Locale.getDefault(), "%s/%s (%s; android; %s; %s)", appId, version, model, osVersion, deviceNum);
        headParams.addProperty("User-Agent", userAgent);
        // 0 is sent when no user id is stored.
        int userId = SPUtils.getSP("USER_ID").getInt("USER_ID", 0);
        headParams.addProperty("UserId", userId);
        String token = AppConfig.get("KEY_SESSION", "");
        if (!TextUtils.isEmpty(token)) {
            headParams.addProperty("Authorization", String.format(Locale.getDefault(), "Bearer %s", token));
        }
        return headParams.toString();
    }

    /**
     * Produces the same header values as getHeadJson, but as a map, with UserId kept as an
     * Integer.
     */
    private static Map<String, Object> getHeadMap() {
        Map<String, Object> headMap = new HashMap<>();
        headMap.put("Content-Type", "application/json; charset=UTF-8");
        String appId = XHApplication.sPackageName;
        String version = XHApplication.sVersionName;
        String osVersion = Build.VERSION.RELEASE;
        String model = Build.MODEL;
        String deviceNum = "";
        CPVDUtil.setNeedLog(true);
        if (Utils.isDevicePlatform()) {
            CPVDUser user = CPVDUserData.getUser(XHApplication.getXHApplication());
            if (user != null) {
                if (TextUtils.isEmpty(user.getDeviceNum())) {
                    deviceNum = XHApplication.sUUID;
                } else {
                    deviceNum = user.getDeviceNum();
                }
            }
        }
        String userAgent = String.format(Locale.getDefault(), "%s/%s (%s; android; %s; %s)", appId, version, model, osVersion, deviceNum);
        headMap.put("User-Agent", userAgent);
        int userId = SPUtils.getSP("USER_ID").getInt("USER_ID", 0);
        headMap.put("UserId", userId);
        String token = AppConfig.get("KEY_SESSION", "");
        if (!TextUtils.isEmpty(token)) {
            headMap.put("Authorization", String.format(Locale.getDefault(), "Bearer %s", token));
        }
        return headMap;
    }

    /**
     * Normalizes every raw response into bean's JsonObject before dealResponse; "D" holds the
     * content for the process callback, "R" = 200 marks a readable body, and "I" carries a message
     * used on failure.
     */
    private static void handlerOnEvent(BaseResponseBean bean) {
        // An empty body still counts as readable: with forRead set, D becomes JSON null and R 200,
        // so a transport code equal to baseCode ends in netSuccess.
        if (bean.getDataParam() == null || "".equals(bean.getDataParam())) {
            JsonObject jO = new JsonObject();
            jO.addProperty("I", bean.getDescription());
            if (bean.isForRead()) {
                jO.addProperty("D", bean.getDataParam());
                jO.addProperty("R", 200);
            }
            bean.setJsonObject(jO);
            dealResponse(bean);
            return;
        }

        if (sJsonParser == null) {
            sJsonParser = new JsonParser();
        }
        JsonObject jsonObject = new JsonObject();
        String data = null;
        try {
            JsonElement element = sJsonParser.parse(bean.getDataParam());
            if (element.isJsonObject()) {
                jsonObject = element.getAsJsonObject();
                // For an object body, D becomes the text of its "httpResponse" member when
                // present, otherwise the whole object; D and R are written into the parsed object
                // itself, replacing any server keys with those names.
                data = jsonObject.has("httpResponse") ? jsonObject.get("httpResponse").getAsString() : jsonObject.toString();
            } else if (element.isJsonArray()) {
                // Arrays and plain values get a fresh object, and D holds the raw body text
                // unchanged.
                jsonObject = new JsonObject();
                data = bean.getDataParam();
            } else {
                jsonObject = new JsonObject();
                data = bean.getDataParam();
            }
            if (bean.isForRead()) {
                jsonObject.addProperty("D", data);
                jsonObject.addProperty("R", 200);
            }

        } catch (Exception e) {
            jsonObject.addProperty("I", "数据解析异常");
            // The body text decides which message replaces the generic parse message.
            if (bean.getDataParam().contains("baidu")) {
                jsonObject.addProperty("I", "服务器连接异常");
            } else if (bean.getDataParam().contains("host name")) {
                jsonObject.addProperty("I", "网络异常");
            }
        }
        bean.setJsonObject(jsonObject);
        dealResponse(bean);
    }

    /**
     * Serializes obj with Gson and hands it to HttpReq.reqWithKZ. Because forRead is never set, no
     * D or R is added, so the response counts as successful only if the server's own JSON has "R"
     * equal to 200.
     */
    public static <E> int requestWithErrorCodeWithKZ(String url, E obj, final NetProcessCallback processCallback, final NetResponseCallback callback) {
        if (mGson == null) {
            mGson = new Gson();
        }
        int requestWithKZ = HttpReq.reqWithKZ(url, mGson.toJson(obj), 0, new HttpReq.IRequestCallBack() {

            @Override
            public void onEvent(int requestId, int code, String description, String data) {
                handlerOnEvent(new BaseResponseBean(requestId, code, description, data, processCallback, callback));
            }

            @Override
            public void onRecvDate(int requestId, byte[] bytes, int size, String description) {

            }

            @Override
            public void onProgress(int requestId, double total, double current, String description) {

            }
        });
        if (requestWithKZ <= 0) {
            callback.netFailure("请求下发失败");
        }
        return requestWithKZ;
    }

    /**
     * 子线程处理数据
     */
    private static class ResponseTask extends AsyncTask<Void, Void, Void> {

        private BaseResponseBean bean;
        private boolean processFailed;

        public ResponseTask(BaseResponseBean bean) {
            this.bean = bean;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // dataProcessor runs only when a process callback exists and the transport code equals
            // CommonUtils.baseCode. Its exceptions are printed and make onPostExecute report failure.
            if (bean.getProcessCallback() == null) {
                return null;
            }

            if (CommonUtils.baseCode != bean.getCode()) {
                return null;
            }
            String content = getContentFromJson();
            // dataProcessor always receives a non-null string, "" when D is missing, null or
            // empty.
            content = content == null ? "" : content;
            try {
                bean.getProcessCallback().dataProcessor(content);
            } catch (Exception e) {
                e.printStackTrace();
                processFailed = true;
            }
            return null;
        }

        /**
         * 取出返回数据中 D 字段的内容，没有内容时返回 null
         */
        private String getContentFromJson() {
            if (!bean.getJsonObject().has("D")) {
                return null;
            }
            // Primitive values use getAsString; objects and arrays make getAsString throw, so they
            // fall back to their JSON text, for example {"a":1}.
            JsonElement dJsonElement = bean.getJsonObject().get("D");
            String data;
            if (dJsonElement == null || dJsonElement.isJsonNull()) {
                return null;
            } else {
                try {
                    data = dJsonElement.getAsString();
                } catch (Exception e) {
                    data = dJsonElement.toString();
                }

            }
            if (TextUtils.isEmpty(data)) {
                return null;
            }

            return data;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs for every response; ids that never showed the dialog are not in the set, so
            // nothing changes for them.
            dismissDialog(bean.getId());
            if (bean == null || bean.getCallback() == null) {
                return;
            }
            // A processor failure takes priority over the server status.
            if (processFailed) {
                bean.getCallback().netFailure("数据解析异常");
                return;
            }
            // Without "R", for example after a parse failure, the caller receives the whole JSON
            // text as the message.
            if (!bean.getJsonObject().has("R")) {
                bean.getCallback().netFailure(bean.getJsonObject().toString());
                return;
            }
            int r = 0;
            try {
                // A non-numeric R leaves r at 0, which falls into the failure branch.
                r = bean.getJsonObject().get("R").getAsInt();
            } catch (Exception e) {
            }
            // Success needs both the transport code equal to CommonUtils.baseCode and R equal to
            // 200.
            if (CommonUtils.baseCode == bean.getCode() && r == 200) {
                bean.getCallback().netSuccess();
            } else {
                // The message comes from "msg" first, then from "I", where some known transport
                // texts are replaced; with neither key present, netFailure receives null.
                String msg = null;
                if (bean.getJsonObject().has("msg")) {
                    try {
                        msg = bean.getJsonObject().get("msg").getAsString();
                    } catch (Exception e) {
                        msg = bean.getJsonObject().get("msg").toString();
                    }
                } else if (bean.getJsonObject().has("I")) {
                    try {
                        msg = bean.getJsonObject().get("I").getAsString();
                    } catch (Exception e) {
                        msg = bean.getJsonObject().get("I").toString();
                    }
                    if ("Couldn't resolve host name".equals(msg)) {
                        msg = "无法解析域名";
                    } else if (msg.contains("baidu ok")) {
                        msg = "无法连接服务器";
                    } else if (msg.contains("</html>") && msg.contains("</head>")) {
                        msg = "数据解析异常";
                    } else if ("Couldn't connect to server".equals(msg)) {
                        msg = "无法连接到服务器";
                    }
                }
                bean.getCallback().netFailure(msg);
            }
        }

    }

    private static void dealResponse(BaseResponseBean bean) {
        // Each response gets a new task; execute() uses AsyncTask's default serial executor, so
        // responses are processed one at a time.
        new ResponseTask(bean).execute();
    }

    /**
     * Example: ids 5 and 6 shown; finishing 5 keeps the dialog, finishing 6 empties the set and
     * dismisses it.
     */
    private static void dismissDialog(int id) {
        if (dialogRequestIdSet == null) {
            dialogRequestIdSet = new HashSet<>();
        }
        if (dialogRequestIdSet.contains(id)) {
            dialogRequestIdSet.remove(id);
            if (dialogRequestIdSet.size() == 0) {
                if (!Utils.isDialogEmpty(requestDialog)) {
                    requestDialog.dismiss();
                }
            }
        }
    }

    /**
     * Reuses the current dialog unless Utils.isDialogEmpty reports none; with a null context and
     * no dialog, only the id is recorded. If show throws, the id stays in the set.
     */
    private static void showDialog(Context context, int id) {
        try {
            if (dialogRequestIdSet == null) {
                dialogRequestIdSet = new HashSet<>();
            }
            dialogRequestIdSet.add(id);
            if (Utils.isDialogEmpty(requestDialog)) {
                if (null != context) {
                    requestDialog = new NetLoadingProgressDialog(context);
                    requestDialog.show();
                }
            } else {
                requestDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept apart from requestDialog and its id tracking, so showNetDialog and dismissNetDialog
     * must be paired by callers. The dialog is made again with the given context if showing fails.
     */
    static Dialog netDialog;

    /**
     * The first context creates the dialog and is kept; a later context is used only when showing
     * fails and the dialog is rebuilt.
     */
    public static void showNetDialog(Context context) {
        if (netDialog == null) {
            netDialog = new NetLoadingProgressDialog(context);
        }
        if (!netDialog.isShowing()) {
            try {
                netDialog.show();
            } catch (Exception e) {
                // The failure is swallowed, and a new dialog built on this call's context is tried
                // once.
                e.fillInStackTrace();
                try {
                    netDialog = new NetLoadingProgressDialog(context);
                    netDialog.show();
                } catch (Exception e2) {
                    e2.fillInStackTrace();
                }
            }
        }
    }

    public static void dismissNetDialog() {
        // The dialog is only dismissed, not cleared, so the next showNetDialog reuses the same
        // instance.
        if (netDialog != null && netDialog.isShowing()) {
            netDialog.dismiss();
        }
    }
}
