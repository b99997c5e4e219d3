/*
 * Builds and sends HTTP requests through the XHRequestProxy OkHttp client. A caller gets an
 * instance from of(), chains body and option setters, then either calls sendRequest with an
 * ICallback or calls it with a Type to get an RxJava Single. The body comes either from a
 * key-value map or from one JSON string, and the setters throw if the two are mixed in either
 * order. The callback path checks connectivity first, unwraps a success/data/code envelope and
 * routes business failures into onFailed.
 */
package com.xh.common.http.base

import android.text.TextUtils
import com.google.gson.Gson
import com.xh.common.base.XHApplication
import com.xh.common.util.NetUtils
import com.xh.common.util.RxHelper
import com.xh.networkclient.HttpRequest
import com.xh.xhcore.common.http.XHRequestCallBack
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestOkHttpProxy
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import io.reactivex.Single
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type
import java.util.HashMap

class HTTPRequest private constructor(private val mRequestUrl: String, private val mRequestMethod: RequestMethod) {

    /**
     * Map body; it stays null until putParams adds an entry, so setParams remains usable until
     * then.
     */
    private var mParams: MutableMap<String, Any>? = null
    /**
     * Timeout in seconds, sent as the timeout field of the request JSON params.
     */
    private var mTimeOut = 15
    /**
     * Raw JSON body from setParams; it excludes mParams.
     */
    private var mJson: String? = null
    private var mAsync = false
    private var exchangeToMainThread = true
    private var gson = Gson()

    /**
     * Maps each local method onto the network client's enum, whose name is what setMethod
     * receives.
     */
    enum class RequestMethod constructor(val value: HttpRequest.RequestMethod) {
        GET(HttpRequest.RequestMethod.GET), POST(HttpRequest.RequestMethod.POST), PUT(HttpRequest.RequestMethod.PUT), DELETE(
            HttpRequest.RequestMethod.DELETE
        ),
        PATCH(HttpRequest.RequestMethod.PATCH)
    }

    fun putParams(key: String?, value: Any?): HTTPRequest {
        if (mJson != null) {
            throw UnknownError("使用putParams的时候，不能使用setParams")
        }
        // Null keys or values are dropped without creating the map, so setParams stays allowed
        // afterwards.
        if (key == null || value == null) {
            return this
        }
        if (mParams == null) {
            mParams = HashMap<String, Any>()
        }
        mParams!![key] = value
        return this
    }

    fun putParams(params: Map<String, Any>): HTTPRequest {
        if (mJson != null) {
            throw UnknownError("使用putParams的时候，不能使用setParams")
        }
        if (mParams == null) {
            mParams = HashMap<String, Any>()
        }
        mParams!!.putAll(params)
        return this
    }

    fun setParams(any: Any?): HTTPRequest {
        if (mParams != null) {
            throw UnknownError("使用setParams的时候，不能使用putParams")
        }
        // A String is taken as already-encoded JSON; anything else, including null, goes through
        // Gson, so null becomes the text null.
        mJson = when (any) {
            is String -> {
                any
            }
            else -> {
                Gson().toJson(any)
            }
        }
        return this
    }

    /**
     * @param timeOut 超时时间，单位秒
     */
    fun setTimeOut(timeOut: Int): HTTPRequest {
        // Zero or negative values are ignored and the previous value is kept, 15 by default.
        if (timeOut > 0) {
            mTimeOut = timeOut
        }
        return this
    }

    fun async(): HTTPRequest {
        mAsync = true
        return this
    }

    fun dontExchangeToMain(): HTTPRequest {
        this.exchangeToMainThread = false
        return this
    }

    fun sendRequest(callback: ICallback?) {
        // The offline check runs before anything is sent; the callback gets NO_NET (1001) with an
        // empty error body.
        if (!NetUtils.isNetworkConnected(XHApplication.mContext)) {
            if (callback != null) {
                callback.onFailed(API.Code.NO_NET.code, API.Code.NO_NET.msg, "")
            }
            return
        }
        val jsonObject = JSONObject()
        try {
            jsonObject.put("timeout", mTimeOut)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        XHRequestProxy.createOkHttp()
            .setUrl(this.mRequestUrl)
            .setMethod(this.mRequestMethod.value.name)
            .setBodyData(
                if (mParams != null)
                    Gson().toJson(mParams).toString()
                else {
                    // A map body wins; otherwise a non-empty mJson is sent, and an empty or unset
                    // one sends no body.
                    if (!TextUtils.isEmpty(mJson)) mJson else null
                }
            )
            .setServerType("SA105003")
            .setExchangeToMainThread(this.exchangeToMainThread)
            .setRequestJsonParams(jsonObject.toString())
            .setCallback(object : XHRequestCallBack.HttpCallBack<String>() {
                override fun success(t: String?) {
                    if (callback == null)
                        return
                    // A body that does not parse as a JSON object goes to onSuccess unchanged.
                    val json = try {
                        JSONObject(t)
                    } catch (e: Exception) {
                        // not a JSON envelope: hand the raw body to the caller
                        callback.onSuccess(t)
                        return
                    }
                    // Only a body with all three fields counts as an envelope. For example,
                    // success true with code 200 yields the data text, while code 500 or success
                    // false goes to failed with the message field.
                    if (json.has("success") && json.has("data")
                        && json.has("code")
                    ) {
                        val isSuccess = json.optBoolean("success")
                        val code = json.optInt("code")
                        if (isSuccess && code == 200) {
                            callback.onSuccess(json.optString("data"))
                        } else {
                            // This calls the callback object's own failed, so envelope errors get
                            // the same business-error handling as transport errors.
                            this.failed(code, json.optString("message"))
                        }
                    } else {
                        callback.onSuccess(t)
                    }

                }

                override fun failed(code: Int, msg: String?) {
                    if (callback == null)
                        return
                    // If the business error body parses and has a non-empty msg field, that msg
                    // replaces the transport message. Bodies that are unparseable or lack msg fall
                    // through.
                    val errorMsg = getBusinessErrorMsg()
                    if (!TextUtils.isEmpty(errorMsg)) {
                        try {
                            val s = JSONObject(errorMsg).optString("msg")
                            if (!TextUtils.isEmpty(s)) {
                                callback.onFailed(code, s, errorMsg)
                                return
                            }
                        } catch (e: Exception) {
                            // fall back to the plain failure message below
                        }

                    }
                    callback.onFailed(code, msg, getBusinessErrorMsg())
                }

            })
            .request()
    }

    /**
     * Same setup as the callback overload, without the network check or callback. Here the map
     * itself, not its JSON text, is passed as the body, and an absent body becomes an empty
     * string.
     */
    private fun sendRequest(): XHRequestOkHttpProxy {

        val jsonObject = JSONObject()
        try {
            jsonObject.put("timeout", mTimeOut)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val proxy = XHRequestProxy.createOkHttp()
            .setUrl(this.mRequestUrl)
            .setMethod(this.mRequestMethod.value.name)
            .setBodyData(
                if (mParams != null) {
                    mParams
                } else {
                    if (!TextUtils.isEmpty(mJson)) mJson else ""
                }
            )
            .setServerType("SA105003")
            .setExchangeToMainThread(this.exchangeToMainThread)
            .setRequestJsonParams(jsonObject.toString())
        return proxy as XHRequestOkHttpProxy
    }

    /**
     * The jsonError argument carries the raw business error body, or an empty string when offline.
     */
    interface ICallback {
        fun onSuccess(json: String?)
        fun onFailed(code: Int, msg: String?, jsonError: String?)
    }

    /**
     * Hands the configured proxy, this instance's gson and the target type to RxHelper, which
     * builds the Single.
     */
    fun <T> sendRequest(type: Type): Single<T> {
        return RxHelper.createRequest(sendRequest(), gson, type)
    }

    companion object {

        /**
         * The only way to create an instance, since the constructor is private.
         */
        fun of(requestUrl: String, requestMethod: RequestMethod): HTTPRequest {
            return HTTPRequest(requestUrl, requestMethod)
        }
    }

}
