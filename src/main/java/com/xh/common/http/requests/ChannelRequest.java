/*
 * Static wrappers around HttpBaseReq GET calls that fetch a user's channel list, a channel's
 * articles, a document URL and the user's profile. Each one passes a NetProcessCallback that
 * parses the reply with Gson and stores the result in AppConfig under a named key, and hands the
 * caller's NetResponseCallback to HttpBaseReq unchanged. The two channel calls first resolve the
 * user id through checkUserId and send nothing if it returns null; the other two skip that step.
 */
package com.xh.common.http.requests;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.constants.NetConst;
import com.xh.common.http.HttpBaseReq;
import com.xh.common.http.bean.ChannelDTO;
import com.xh.common.http.bean.GetChannelArticleReqBean;
import com.xh.common.http.bean.GetChannelListReqBean;
import com.xh.common.http.callback.NetProcessCallback;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.NumberUtil;
import com.xh.common.util.SPUtils;
import com.xh.common.util.Utils;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.login.bean.RequestUserInfoBean;
import com.xh.reader.my.bean.ArticleInfoDTO;
import com.velrotro.util.ZTYParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChannelRequest {

    /**
     * 获取切换列表
     */
    public static void getChannelsList(Context context, GetChannelListReqBean baseReqBean, final NetResponseCallback callback) {
        String m = XHApplication.getXHApplication().getM();
        // USER_GRADE_INFO defaults to 2 when it is unset; getUserInfo is the method here that
        // writes it.
        int grade = AppConfig.get("USER_GRADE_INFO", 2);
        final String userid = checkUserId(m);
        // When no id resolves, no request is sent and the caller's callback is never invoked;
        // checkUserId has already shown the toast.
        if (userid == null) return;


        // The stored grade overwrites any learn stage already set on the bean.
        baseReqBean.setLearnStage(grade);

        HttpBaseReq.requestGetWithDialog(String.format(Locale.getDefault(), "%susers/%s/columns", NetConst.ROOT_URL, userid), baseReqBean, new NetProcessCallback() {
            @Override
            public void dataProcessor(Object data) {

                // The reply must be a JSON object holding a channelDTOS member. Only that member
                // is turned back into text and parsed as a List<ChannelDTO>.
                List<ChannelDTO> channelDTOList = new Gson().fromJson(new JsonParser().parse(data.toString()).getAsJsonObject().get("channelDTOS").toString(),
                        new TypeToken<List<ChannelDTO>>() {
                        }.getType());

                // When Utils.isListEmpty reports the list empty, an empty ArrayList is stored
                // instead, so the key is written on every successful parse.
                if (Utils.isListEmpty(channelDTOList)) channelDTOList = new ArrayList<>();

                AppConfig.put("GET_CHANNEL_LIST", channelDTOList);
            }
        }, callback);
    }


    /**
     * Returns m if it is non-empty. Otherwise, and only when the is_come_from_zty preference flag
     * is set, it re-initialises the application from ZTYParam's user and session ids and reads
     * getM() again. A null result means no id was found, and a login-timeout toast has already
     * been shown.
     */
    @Nullable
    private static String checkUserId(String m) {
        String userid = m;
        if(TextUtils.isEmpty(userid)){
            SharedPreferences sp = SPUtils.getSP("is_come_from_zty");
            boolean isComeFromZTY = sp.getBoolean("isComeFromZTY_key", false);
            //如果来自ZTY，重新获取一下用户ID
            if(isComeFromZTY){
                ZTYParam param = ZTYParam.getInstance(XHApplication.mContext);
                XHApplication.getXHApplication().initLogAndConfig(param.getUsId(),param.getUsSessionId());
                userid = XHApplication.getXHApplication().getM();
                if(TextUtils.isEmpty(userid)){
                    CustomToastUtil.showErrorToast("登录超时，请重新登录");
                    return null;
                }
            }else {
                CustomToastUtil.showErrorToast("登录超时，请重新登录");
                return null;
            }

        }
        return userid;
    }

    /**
     * 获取切换列表下的文章
     */
    public static void getChannelArticles(Context context, final GetChannelArticleReqBean baseRequestBean, final NetResponseCallback callback) {
        String m = checkUserId(XHApplication.getXHApplication().getM());
        if (m == null) return;
        // For id 42 and channel 7 the path is users/42/columns/7/articles.
        HttpBaseReq.requestGetWithDialog(String.format(Locale.getDefault(), "%susers/%s/columns/%s/articles", NetConst.ROOT_URL, m, baseRequestBean.getChannelId()),
                baseRequestBean, new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object data) {
                        // This reply is parsed as a bare JSON array, not as an object.
                        List<ArticleInfoDTO> articleInfoDTOS = new Gson().fromJson(data.toString(), new TypeToken<List<ArticleInfoDTO>>() {
                        }.getType());

                        if (Utils.isListEmpty(articleInfoDTOS)) articleInfoDTOS = new ArrayList<>();

                        // The key carries the channel id, for example GET_ARTICLE_LIST7, which
                        // keeps each channel's list apart.
                        AppConfig.put("GET_ARTICLE_LIST" + baseRequestBean.getChannelId(), articleInfoDTOS);
                    }
                }, callback);
    }


    /**
     * 获取文库url
     */
    public static void getDocument(Context context, final NetResponseCallback callback) {
        // Takes no parameters and no user id; the reply must be an object with a string
        // documentUrl.
        HttpBaseReq.requestGetWithDialog(NetConst.ROOT_URL + "document", null, new NetProcessCallback() {
            @Override
            public void dataProcessor(Object data) {
                AppConfig.put("GET_DOCUMENT_URL", new JsonParser().parse(data.toString()).getAsJsonObject().get("documentUrl").getAsString());
            }
        }, callback);
    }

    /**
     * 获取用户信息
     */
    public static void getUserInfo(Context context, RequestUserInfoBean baseRequestBean, final NetResponseCallback callback) {
        HttpBaseReq.requestGetWithDialog(String.format(Locale.getDefault(), NetConst.ROOT_URL + "users/%s", XHApplication.getXHApplication().getM()),
                null, new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object data) {

                        UserInfoDTO myInfo = new Gson().fromJson(data.toString(), UserInfoDTO.class);
                        // Gson returns null for empty input, and then nothing is stored.
                        if (myInfo == null) return;
                        AppConfig.put("GET_MY_INFO", myInfo);

                        BaseUserInfo.getInstances().setUserName(myInfo.getName());
                        BaseUserInfo.getInstances().setUserInfoDTO(myInfo);
                        // A learn stage of 0 becomes 2, matching the default in getChannelsList.
                        int gradeId = NumberUtil.getLearnStage(myInfo.getGrade() + "");
                        if (gradeId == 0)
                            gradeId = 2;
                        // KEY_USER_TYPE defaults to 1. Type 1 rewrites the grade on every fetch;
                        // other types write it only on the first fetch per user id.
                        int userType = AppConfig.get("KEY_USER_TYPE", 1);
                        if (userType != 1) {// 代表非学生
                            //只在第一次打开应用时候获取年级
                            SharedPreferences sp = SPUtils.getSP("is_first_in");
                            String m = XHApplication.getXHApplication().getM();
                            // is_first_in keys its flag by user id, so later fetches for the same
                            // id keep the grade already stored.
                            if (sp.getBoolean(m, true)) {
                                SharedPreferences.Editor edit = sp.edit();
                                edit.putBoolean(m, false);
                                edit.apply();
                                AppConfig.put("USER_GRADE_INFO", gradeId);
                            }
                        } else {
                            AppConfig.put("USER_GRADE_INFO", gradeId);
                        }
                        AppConfig.put("GET_MY_INFO", myInfo);
                        // USER_INFO_COMMON_SERVER is also read and rewritten by
                        // LoginRequest.getStudentListByTeacher.
                        AppConfig.put("USER_INFO_COMMON_SERVER", myInfo);

                    }
                }, callback);
    }
}
