/*
 * Static request helpers for a reading app's user, friend, follow, favorite, comment, reading-time
 * and reminder endpoints. Each method builds a REST path from a NetConst base plus an id, taken
 * from XHApplication's getM() value or Utils.getUserId(). It hands that path, a request bean and a
 * NetProcessCallback to HttpBaseReq (or HttpEngine). The callback's dataProcessor parses the
 * result text with Gson and stores it in AppConfig under a string key. The caller's
 * NetResponseCallback travels alongside. systemExit, updateTime and logOutReq also share an
 * AES-encrypted reading-time record in the local database: they convert its remaining time from
 * milliseconds to minutes for upload, and systemExit and logOutReq write the server's answer back.
 */
package com.xh.common.http.requests;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.constants.NetConst;
import com.xh.common.db.DBFactory;
import com.xh.common.db.daoservice.UserTimeEncryptionDbBean;
import com.xh.common.enums.HttpModel;
import com.xh.common.http.HttpBaseReq;
import com.xh.common.http.HttpEngine;
import com.xh.common.http.bean.EmptyObject;
import com.xh.common.http.bean.NotifyRemindBean;
import com.xh.common.http.bean.NotifyRemindReqBean;
import com.xh.common.http.bean.ReadSituationBean;
import com.xh.common.http.bean.ReadUserTimeUsedBean;
import com.xh.common.http.bean.SearchRequestBean;
import com.xh.common.http.bean.StudentTimeManageBean;
import com.xh.common.http.bean.UpdateInfoOutput;
import com.xh.common.http.bean.UserAlreadyReadTimerResponse;
import com.xh.common.http.callback.NetProcessCallback;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.response.MineCommentResponse;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.GsonUtils;
import com.xh.common.util.NumberUtil;
import com.xh.common.util.SPUtils;
import com.xh.common.util.Utils;
import com.xh.common.util.XHAESUtil;
import com.xh.common.widget.MessageHelper;
import com.xh.greendao.UserTimeEncryptionDbBeanDao;
import com.xh.reader.bean.daobean.ArticleDTO;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.bean.daobean.UserReadUseTimeBean;
import com.xh.reader.login.bean.HasNewVersionBean;
import com.xh.reader.my.bean.ArticleInfoDTO;
import com.xh.reader.my.bean.AssociatedBean;
import com.xh.reader.my.bean.ChangeUserNameReqBean;
import com.xh.reader.my.bean.DeleteCollectBean;
import com.xh.reader.my.bean.FabulousResponse;
import com.xh.reader.my.bean.FeedBackBean;
import com.xh.reader.my.bean.FriendDetailedInfo;
import com.xh.reader.my.bean.FriendListAZBean;
import com.xh.reader.my.bean.FriendListBean;
import com.xh.reader.my.bean.GetCollectListReqBean;
import com.xh.reader.my.bean.GetCommentListReqBean;
import com.xh.reader.my.bean.GetOtherFriendInfoReqBean;
import com.xh.reader.my.bean.NewFriendBean;
import com.xh.reader.my.bean.NewReadFriendDto;
import com.xh.reader.my.bean.NoticeTimeResponse;
import com.xh.reader.my.bean.ReadSituationResponse;
import com.xh.reader.my.bean.RequestTimeRemindBean;
import com.xh.reader.my.bean.RequestToThankRemindBean;
import com.xh.reader.my.bean.ScanningAssociatedBean;
import com.xh.reader.my.bean.SearchReadFriendResponse;
import com.xh.reader.my.bean.SearchReqBean;
import com.xh.reader.my.bean.SearchUserDTO;
import com.xh.reader.my.bean.TeacherClassDTO;
import com.xh.reader.my.bean.ToThankResponse;
import com.xh.reader.myclass.bean.GetAllStudentReqBean;
import com.xh.reader.myclass.bean.GetMyClassReqBean;
import com.xh.reader.myclass.bean.GetMyClassStudentReqBean;
import com.xh.reader.myclass.bean.LimitListBean;
import com.xh.reader.myclass.bean.LimitStudentCommentBean;
import com.xh.reader.myclass.bean.MyClassStudent;
import com.xh.reader.myclass.bean.RestrictCommentReqBean;
import com.xh.reader.myclass.bean.TimeManagementReqBean;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xh.xhcore.common.util.XHLog;
import com.velrotro.util.ZTYParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Holds no fields; every method is static, so the only state shared between calls lives in
 * AppConfig, the encrypted time table and the XHApplication instance.
 */
public class PersonalRequest {



    /**
     * A studentId of 0 selects the current account, resolved through checkUserId; any other value
     * is used as the path id. For example, 0 gives users/<getM value> stored under GET_MY_INFO,
     * while 42 gives users/42 stored under STUDENT_INFO, so loading a student never overwrites the
     * user's own profile.
     */
    public static void getUser(Context context, final long studentId, NetResponseCallback callback) {
        String userId;
        if (studentId == 0) {
            String m = XHApplication.getXHApplication().getM();
            userId = checkUserId(m);
            // checkUserId has already shown the re-login toast; returning here sends no request,
            // so neither dataProcessor nor callback is reached.
            if (userId == null) {
                return;
            }
        } else {
            userId = String.valueOf(studentId);
        }

        // Passes null as the request bean, so no query parameters are added beyond the path.
        HttpBaseReq.requestGetWithDialog(
                String.format(Locale.getDefault(), "%susers/%s", NetConst.ROOT_URL, userId),
                null,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                        Gson gson = new Gson();
                        UserInfoDTO userInfoDTO = gson.fromJson(result.toString(), UserInfoDTO.class);
                        // Gson yields null for an empty or literal null body; a blank UserInfoDTO
                        // is stored instead so the AppConfig key never holds null.
                        if (userInfoDTO == null){
                            userInfoDTO = new UserInfoDTO();
                        }
                        // studentId is final so the anonymous callback can read it later and pick
                        // the same storage key that chose the URL.
                        if (studentId == 0) {
                            AppConfig.put("GET_MY_INFO", userInfoDTO);
                        } else {
                            AppConfig.put("STUDENT_INFO", userInfoDTO);
                        }
                    }
                },callback);
    }


    /**
     * 获取收藏列表
     */
    public static void getCollectListReq(Context context,GetCollectListReqBean getCollectListReqBean, NetResponseCallback netReplyHearHodel) {
            // Unlike getUser, the getM() value goes into the path without the checkUserId
            // fallback.
            String token = XHApplication.getXHApplication().getM();
        HttpBaseReq.requestGetWithDialog(
                String.format(Locale.getDefault(), "%susers/%s/favorites", NetConst.ROOT_URL, token),
                getCollectListReqBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                        Gson gson = new Gson();
                        // The TypeToken subclass keeps the generic List<ArticleInfoDTO> type at
                        // runtime, which a plain Class argument cannot express because of erasure.
                        List<ArticleInfoDTO> list = gson.fromJson(
                                result.toString(),
                                new TypeToken<List<ArticleInfoDTO>>() {
                                }.getType()
                        );
                        // An empty or null body becomes an empty list, so GET_COLLECT_LIST always
                        // holds a list.
                        if(list == null){
                            list = new ArrayList<ArticleInfoDTO>();
                        }
                        AppConfig.put("GET_COLLECT_LIST", list);
                    }
                },netReplyHearHodel);
    }

    /**
     * 获取 好友数据
     */
    public static void getFriendListReq(Context context, EmptyObject emptyObject, NetResponseCallback netReplyHearHodel) {
        // Same path as searchDbReq; the two differ only in the request bean sent and the AppConfig
        // key written.
        String token = XHApplication.getXHApplication().getM();
        HttpBaseReq.requestGetWithDialog(
                String.format(Locale.getDefault(), "%susers/%s/friends", NetConst.ROOT_URL, token),
                emptyObject,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                        Gson gson = new Gson();
                        JsonParser parser = new JsonParser();
                        // The response must be a JSON object; getAsJsonObject throws if the body
                        // is an array or primitive. The object carries the friend array under
                        // userSearchFriendDTOS and a count under requestStatus.
                        JsonObject rootJsonObj = parser.parse(result.toString()).getAsJsonObject();
                        // The array member is turned back into text and parsed a second time so
                        // Gson can build typed FriendListBean objects from it.
                        List<FriendListBean> dataList = gson.fromJson(
                                rootJsonObj.get("userSearchFriendDTOS").toString(),
                                new TypeToken<List<FriendListBean>>() {
                                }.getType()
                        );
                        // requestStatus is read as an int and published as
                        // GET_FRIEND_NEW_FRIEND_NUM alongside the list.
                        int requestStatus = rootJsonObj.get("requestStatus").getAsInt();

                        List<FriendListAZBean> azInfoDTOS = new ArrayList<>();
                        // Each FriendListBean is wrapped in a FriendListAZBean so that
                        // Collections.sort can order it by that class's natural ordering.
                        if (dataList != null && dataList.size() > 0) { // 排序
                            for (FriendListBean bean : dataList) {
                                azInfoDTOS.add(new FriendListAZBean(bean));
                            }
                        }
                        // Sorting an empty list is a no-op, so a response with no friends still
                        // stores an empty, non-null list.
                        Collections.sort(azInfoDTOS);
                        AppConfig.put("GET_FRIEND_LIST", azInfoDTOS);
                        AppConfig.put("GET_FRIEND_NEW_FRIEND_NUM", requestStatus);
                    }
                },netReplyHearHodel);
    }


    /**
     * 删除收藏文章
     * userId 是 该用户的uid
     * articleId 文章 的 id
     */
    public static void deleteCollectReq(Context context,final NetResponseCallback netReplyHearHodel,
                                        DeleteCollectBean deleteCollectBean,final NetResponseCallback callback) {

        // The getM() value is parsed to an int by NumberUtil and reused both as the bean's token
        // and as the user segment of the path.
        int userId = NumberUtil.toInt(XHApplication.getXHApplication().getM());
        deleteCollectBean.setToken(userId);
        // DELETE to users/<id>/favorites/<articleId>; for example id 15 and article 300 give
        // users/15/favorites/300.
        HttpBaseReq.requestDeleteWithDialog(context,
                String.format(Locale.getDefault(), "%susers/%s/favorites/%s", NetConst.ROOT_URL, userId, deleteCollectBean.getArticleId()),
                deleteCollectBean,
                new NetProcessCallback() {
                    // Nothing is cached on success; the outcome reaches the caller only through
                    // the response callback.
                    @Override
                    public void dataProcessor(Object result) {
                    }
                },netReplyHearHodel);
    }

    /**
     * @param otherId           好友id
     */
    public static void getFriendCommentListReq(Context context,final long otherId, CommentListInPutDTO commentListInputDTO, NetResponseCallback netReplyHearHodel) {

        // The logged-in id comes from Utils.getUserId() and is sent separately as
        // currentLoginUserId, while otherId selects whose comments are listed.
        String userId = Utils.getUserId();
        commentListInputDTO.setUserId(otherId);
        // The status filter is a one-element list holding 1, so only comments in that state are
        // requested.
        ArrayList<Integer> status = new ArrayList<>();
        status.add(1);
        commentListInputDTO.setStatus(status);
        // The school id is read from AppConfig at call time and written into the caller's bean,
        // mutating it.
        commentListInputDTO.setSchoolId(AppConfig.getSchoolId());
        commentListInputDTO.setCurrentLoginUserId(NumberUtil.toLong(userId));
        // POST whose base is the literal /api/v3/ rather than NetConst.ROOT_URL, giving the path
        // /api/v3/users/comments.
        HttpBaseReq.requestPostWithDialog(context,
                String.format(Locale.getDefault(), "%susers/comments", "/api/v3/"),
                commentListInputDTO,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                        Gson gson = new Gson();
                        MineCommentResponse commentResponse = gson.fromJson(result.toString(), MineCommentResponse.class);
                        // A missing data member is stored as an empty list so GET_COMMENT is never
                        // null.
                        AppConfig.put("GET_COMMENT", commentResponse.getData() == null ? new ArrayList<>() : commentResponse.getData());
                    }
                },netReplyHearHodel);
    }

    /**
     * 获取 新好友的数据
     */
    public static void getNewFriendReq(Context context,NewFriendBean newFriendBean, NetResponseCallback netReplyHearHodel) {
        // GET on users/<id>/requests lists incoming requests; scanningAssociatedReq POSTs to the
        // same path to create one.
        String token = XHApplication.getXHApplication().getM();
        HttpBaseReq.requestGetWithDialog(
                String.format(Locale.getDefault(), "%susers/%s/requests", NetConst.ROOT_URL, token),
                newFriendBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                        Gson gson = new Gson();
                        List<NewReadFriendDto> data = gson.fromJson(
                                result.toString(),
                                new TypeToken<List<NewReadFriendDto>>() {
                                }.getType()
                        );
                        if (data == null){
                            data = new ArrayList<>();
                        }
                        AppConfig.put("NEW_FRIEND_INFO", data);
                    }
                },netReplyHearHodel);
    }


    /**
     * 获取其他好友的信息 userId 其他 好友的id
     */
    public static void getOtherFriendInfoReq(Context context, GetOtherFriendInfoReqBean getOtherFriendInfoReqBean, NetResponseCallback netReplyHearHodel) {
        String token = XHApplication.getXHApplication().getM();
        // The other user's id is appended after /friends/ and followed by /detect; the same bean
        // is also sent as query parameters.
        HttpBaseReq.requestGetWithDialog(
                String.format(Locale.getDefault(), "%susers/%s/friends/%s/detect", NetConst.ROOT_URL, token,getOtherFriendInfoReqBean.getOtherUserId()),
                getOtherFriendInfoReqBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                        Gson gson = new Gson();
                        FriendListBean data = gson.fromJson(
                                result.toString(),
                                FriendListBean.class
                        );
                        // A null parse result is replaced by an empty FriendListBean before
                        // storing.
                        if(data == null){
                            data = new FriendListBean();
                        }
                        AppConfig.put("GET_OTHER_FRIEND_INFO", data);
                    }
                },netReplyHearHodel);
    }


    /**
     * getReadListReq 阅读的数据
     *
     * @param userId            0 代表自己，否则是好友id
     */
    public static void getReadListReq(Context context,final long userId, GetCommentListReqBean getCommentListReqBean, NetResponseCallback netReplyHearHodel) {
        // userId 0 means the current account from getM(); otherwise the number is turned into
        // decimal text, so 7 becomes users/7/readings.
        String token;
        if (userId != 0) {
            token = userId + "";
        } else {
            token = XHApplication.getXHApplication().getM();
        }
        HttpBaseReq.requestGetWithDialog(
                String.format(Locale.getDefault(), "%susers/%s/readings", NetConst.ROOT_URL, token),
                getCommentListReqBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                        Gson gson = new Gson();
                        List<FriendDetailedInfo> data = gson.fromJson(
                                result.toString(),
                                new TypeToken<List<FriendDetailedInfo>>() {
                                }.getType()
                        );

                        if (data == null) {
                            data = new ArrayList<>();
                        }

                        // The same zero test that picked the URL picks the key, keeping the user's
                        // own list and a friend's list apart.
                        if (userId == 0) {
                            AppConfig.put("GET_MY_READ_LIST", data);
                        } else{
                            AppConfig.put("GET_FRIEND_READ_LIST", data);
                        }
                    }
                },netReplyHearHodel);
    }


    /**
     * getShareListReq 分享的数据
     *
     * @param userId            0 代表自己，否则是好友id
     */
    public static void getShareListReq(Context context,final long userId, GetCommentListReqBean commentListInputDTO, NetResponseCallback netReplyHearHodel) {
        // Same id rule as getReadListReq: 0 uses getM(), any other value is used as its decimal
        // text.
        String token;
        if (userId != 0) {
            token = userId + "";
        } else {
            token = XHApplication.getXHApplication().getM();
        }

        HttpBaseReq.requestGetWithDialog(
                String.format(Locale.getDefault(), "%susers/%s/shares", NetConst.ROOT_URL, token),
                commentListInputDTO,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                        Gson gson = new Gson();
                        List<FriendDetailedInfo> data = gson.fromJson(
                                result.toString(),
                                new TypeToken<List<FriendDetailedInfo>>() {
                                }.getType()
                        );

                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        // Results go to GET_MY_SHARE_LIST or GET_FRIEND_SHARE_LIST by the same
                        // zero test as the path.
                        if (userId == 0) {
                            AppConfig.put("GET_MY_SHARE_LIST", data);
                        } else {
                            AppConfig.put("GET_FRIEND_SHARE_LIST", data);
                        }
                    }
                },netReplyHearHodel);
    }

    /**
     * 获取感谢消息
     */
    public static void getThankMessageReq(Context context,RequestTimeRemindBean recThankMassageReqBean, NetResponseCallback netReplyHearHodel) {
        // Overload taking RequestTimeRemindBean; the compiler picks it by the argument's static
        // type.
        String token = XHApplication.getXHApplication().getM();
        HttpBaseReq.requestGetWithDialog(
                String.format(Locale.getDefault(), "%susers/%s/thanks", NetConst.ROOT_URL, token),
                recThankMassageReqBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                        Gson gson = new Gson();
                        // No null replacement here, so GET_THANK_MESSAGE_LIST can hold null when
                        // the body is empty.
                        ToThankResponse recThankMassageOutputDTO = gson.fromJson(
                                result.toString(),
                                ToThankResponse.class
                        );

                        AppConfig.put("GET_THANK_MESSAGE_LIST", recThankMassageOutputDTO);
                    }
                },netReplyHearHodel);
    }

    /**
     * 获取感谢消息
     */
    public static void getThankMessageReq(Context context,RequestToThankRemindBean recThankMassageReqBean, NetResponseCallback netReplyHearHodel) {
        // Overload taking RequestToThankRemindBean; it hits the same thanks path and writes the
        // same key as the other overload, so the last response of either wins.
        String token = XHApplication.getXHApplication().getM();
        HttpBaseReq.requestGetWithDialog(
                String.format(Locale.getDefault(), "%susers/%s/thanks", NetConst.ROOT_URL, token),
                recThankMassageReqBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                        Gson gson = new Gson();
                        ToThankResponse recThankMassageOutputDTO = gson.fromJson(
                                result.toString(),
                                ToThankResponse.class
                        );

                        AppConfig.put("GET_THANK_MESSAGE_LIST", recThankMassageOutputDTO);
                    }
                },netReplyHearHodel);
    }


    /**
     * 搜索好友名字
     */
    public static void searchDbReq(Context context,SearchReqBean searchReqBean, NetResponseCallback netReplyHearHodel) {

        String token = XHApplication.getXHApplication().getM();
        // Shares the friends path with getFriendListReq; here the SearchReqBean supplies the
        // query.
        HttpBaseReq.requestGetWithDialog(
                String.format(Locale.getDefault(), "%susers/%s/friends", NetConst.ROOT_URL, token),
                searchReqBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                        Gson gson = new Gson();
                        JsonParser parser = new JsonParser();
                        // Only the userSearchFriendDTOS member is used; requestStatus in the same
                        // object is not read here.
                        JsonObject rootJsonObj = parser.parse(result.toString()).getAsJsonObject();
                        List<FriendListBean> dataList = gson.fromJson(
                                rootJsonObj.get("userSearchFriendDTOS").toString(),
                                new TypeToken<List<FriendListBean>>() {
                                }.getType()
                        );

                        // A null list is replaced first, so the loop below only decides whether
                        // there is anything to wrap.
                        if (dataList == null) {
                            dataList = new ArrayList<>();
                        }

                        List<FriendListAZBean> azInfoDTOS = new ArrayList<>();
                        if (dataList != null && dataList.size() > 0) {
                            for (FriendListBean bean : dataList) {
                                azInfoDTOS.add(new FriendListAZBean(bean));
                            }
                        }

                        // Stored under SEARCH_DB_LIST, so a search never overwrites the full list
                        // kept under GET_FRIEND_LIST.
                        Collections.sort(azInfoDTOS);
                        AppConfig.put("SEARCH_DB_LIST", azInfoDTOS);
                    }
                },netReplyHearHodel);
    }

    /**
     * 获取我的班级
     */
    public static void getMyClassReq(Context context,final GetMyClassReqBean getMyClassReqBean, NetResponseCallback netReplyHearHodel) {

        String token = XHApplication.getXHApplication().getM();
        // GET on users/<id>/clazz/list; the reply is a bare JSON array, not a wrapping object.
        HttpBaseReq.requestGetWithDialog(
                String.format(Locale.getDefault(), "%susers/%s/clazz/list", NetConst.ROOT_URL, token),
                getMyClassReqBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                        List<TeacherClassDTO> list = new Gson().fromJson(result.toString(),
                                new TypeToken<List<TeacherClassDTO>>() {
                                }.getType()
                        );
                        // Empty or null replies store an empty list under MY_CLASS_LIST.
                        if (list == null){
                            list = new ArrayList<TeacherClassDTO>();
                        }
                        AppConfig.put("MY_CLASS_LIST", list);
                    }
                },netReplyHearHodel);
    }

    /**
     * 用户 发送反馈
     */
    public static void feedBack(Context context,final FeedBackBean feedBackBean, final NetResponseCallback callback) {
        // Uses NetConst.ROOT_OVERT_URL, not ROOT_URL, so feedback goes to main/feedback under that
        // other base.
        String url = String.format(Locale.getDefault(), "%smain/feedback", NetConst.ROOT_OVERT_URL);
        String m = XHApplication.getXHApplication().getM();
        // With no getM() value the method returns before any request, and the callback is never
        // called.
        if(TextUtils.isEmpty(m)){
            return;
        }
        // Sent through requestWithKZDialog, which takes the Context, unlike the GET helpers used
        // elsewhere.
        HttpBaseReq.requestWithKZDialog(
                context,
                url,
                feedBackBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                    }
                },callback);
    }

    /**
     * 获取我的关注
     */
    public static void getAssociatedListReq(Context context,AssociatedBean associatedBean, NetResponseCallback netReplyHearHodel) {
        String token = XHApplication.getXHApplication().getM();
        // GET on users/<id>/follows; the reply is an object carrying userDTOS and requestStatus.
        HttpBaseReq.requestGetWithDialog(
                String.format(Locale.getDefault(), "%susers/%s/follows", NetConst.ROOT_URL, token),
                associatedBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                        Gson gson = new Gson();
                        JsonParser parser = new JsonParser();
                        // Parsing fails with an exception if the body is not a JSON object, since
                        // getAsJsonObject is called unconditionally.
                        JsonObject rootJsonObj = parser.parse(result.toString()).getAsJsonObject();
                        List<FriendListBean> dataList = gson.fromJson(
                                rootJsonObj.get("userDTOS").toString(),
                                new TypeToken<List<FriendListBean>>() {
                                }.getType()
                        );

                        if (dataList == null) {
                            dataList = new ArrayList<>();
                        }
                        // GET_ASSOCIATED_LIST_PEOPLE_NUM is also written by getAssociatedReq and
                        // getBeAssociatedReq, so it reflects whichever reply arrived last.
                        int requestStatus = rootJsonObj.get("requestStatus").getAsInt();
                        AppConfig.put("GET_ASSOCIATED_LIST_PEOPLE_NUM", requestStatus);

                        XHLog.d("requestStatus111", "requestStatus = " + requestStatus);
                        // The same list object is stored under two keys, GET_ASSOCIATED_LIST and
                        // GET_ASSOCIATED_LIST_MY.
                        AppConfig.put("GET_ASSOCIATED_LIST", dataList);
                        AppConfig.put("GET_ASSOCIATED_LIST_MY", dataList);
                    }
                },netReplyHearHodel);
    }

    /**
     * 获取我的关注
     */
    public static void getAssociatedReq(Context context,AssociatedBean associatedBean, NetResponseCallback netReplyHearHodel) {
        String token = XHApplication.getXHApplication().getM();
        // Appends the segment 1 after follows; only GET_ASSOCIATED_LIST_MY and the shared count
        // key are written.
        HttpBaseReq.requestGetWithDialog(
                String.format(Locale.getDefault(), "%susers/%s/follows/%s", NetConst.ROOT_URL, token,1),
                associatedBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                        Gson gson = new Gson();
                        JsonParser parser = new JsonParser();
                        JsonObject rootJsonObj = parser.parse(result.toString()).getAsJsonObject();
                        List<FriendListBean> dataList = gson.fromJson(
                                rootJsonObj.get("userDTOS").toString(),
                                new TypeToken<List<FriendListBean>>() {
                                }.getType()
                        );

                        if (dataList == null) {
                            dataList = new ArrayList<>();
                        }
                        int requestStatus = rootJsonObj.get("requestStatus").getAsInt();
                        AppConfig.put("GET_ASSOCIATED_LIST_PEOPLE_NUM", requestStatus);
                        XHLog.d("requestStatus111", "requestStatus = " + requestStatus);

                        AppConfig.put("GET_ASSOCIATED_LIST_MY", dataList);
                    }
                },netReplyHearHodel);
    }

    /**
     * 获取我的被关注列表
     */
    public static void getBeAssociatedReq(Context context,AssociatedBean associatedBean, NetResponseCallback netReplyHearHodel) {
        String token = XHApplication.getXHApplication().getM();
        // Appends the segment 2 instead of 1; otherwise parsed like getAssociatedReq, but stored
        // under GET_bEASSOCIATED_LIST_MY.
        HttpBaseReq.requestGetWithDialog(
                String.format(Locale.getDefault(), "%susers/%s/follows/%s", NetConst.ROOT_URL, token, 2),
                associatedBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                        Gson gson = new Gson();
                        JsonParser parser = new JsonParser();
                        JsonObject rootJsonObj = parser.parse(result.toString()).getAsJsonObject();
                        List<FriendListBean> dataList = gson.fromJson(
                                rootJsonObj.get("userDTOS").toString(),
                                new TypeToken<List<FriendListBean>>() {
                                }.getType()
                        );

                        if (dataList == null) {
                            dataList = new ArrayList<>();
                        }
                        int requestStatus = rootJsonObj.get("requestStatus").getAsInt();
                        AppConfig.put("GET_ASSOCIATED_LIST_PEOPLE_NUM", requestStatus);
                        XHLog.d("requestStatus111", "requestStatus = " + requestStatus);

                        // The key keeps its lower-case b as written; readers must use the
                        // identical spelling.
                        AppConfig.put("GET_bEASSOCIATED_LIST_MY", dataList);
                    }
                },netReplyHearHodel);
    }

    /**
     * 获取我的被关注列表
     */
    public static void getBeAssociatedListReq(Context context,AssociatedBean associatedBean, NetResponseCallback netReplyHearHodel) {
        String token = XHApplication.getXHApplication().getM();
        // beFollows returns a bare array, so it is parsed directly instead of through a userDTOS
        // member.
        HttpBaseReq.requestGetWithDialog(
                String.format(Locale.getDefault(), "%susers/%s/beFollows", NetConst.ROOT_URL, token),
                associatedBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                        Gson gson = new Gson();
                        List<FriendListBean> dataList = gson.fromJson(
                                result.toString(),
                                new TypeToken<List<FriendListBean>>() {
                                }.getType()
                        );
                        if (dataList == null) {
                            dataList = new ArrayList<>();
                        }
                        // Writes GET_ASSOCIATED_LIST too, the key getAssociatedListReq fills with
                        // the follows list, so the later reply replaces the earlier one there.
                        AppConfig.put("GET_ASSOCIATED_LIST", dataList);
                        AppConfig.put("GET_bEASSOCIATED_LIST_MY", dataList);
                    }
                },netReplyHearHodel);
    }

    /**
     * 扫描和搜索添加关注，发起申请
     */
    public static void scanningAssociatedReq(Context context,ScanningAssociatedBean scanningAssociatedBean, NetResponseCallback net_reply_hear_hodel) {
        String token = XHApplication.getXHApplication().getM();
        // POST to users/<id>/requests with the bean as body; nothing is cached on success.
        HttpBaseReq.requestPostWithDialog(
                context,
                String.format(Locale.getDefault(), "%susers/%s/requests", NetConst.ROOT_URL, token),
                scanningAssociatedBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                    }
                },net_reply_hear_hodel);
    }

    /**
     * 删除一条评论  commentId 评论Id, articleId 文章Id
     */
    public static void deleteCommentReq(Context context,final int articleId, final int commentId, final AssociatedBean associatedBeans, final NetResponseCallback net_reply_hear_response_callback) {

        // The school id from AppConfig is written into the caller's bean before it is sent.
        associatedBeans.setSchoolId(AppConfig.getSchoolId());
        // DELETE to articles/<articleId>/comments/<commentId>; the user id is not in the path, and
        // null is passed in place of a NetProcessCallback.
        HttpBaseReq.requestDeleteWithDialog(context,
                String.format(Locale.getDefault(), "%sarticles/%s/comments/%s", NetConst.ROOT_URL, articleId, commentId),
                associatedBeans,
                null,
                net_reply_hear_response_callback);
    }


    /**
     * 加载阅读情况,userId 要查看的userId, page 页数, size 数据条数
     */
    public static void loadReadSituation(Context context,String userId, int page, int size, NetResponseCallback netReplyHearHodel) {

        // Page and size travel in a ReadSituationBean; the path uses the userId string exactly as
        // given, not the getM() value.
        ReadSituationBean readSituationBean = new ReadSituationBean();
        readSituationBean.setPage(page);
        readSituationBean.setSize(size);
        HttpBaseReq.requestGetWithDialog(
                String.format(Locale.getDefault(), "%susers/%s/readings/dashboard", NetConst.ROOT_URL, userId),
                readSituationBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                        Gson gson = new Gson();
                        ReadSituationResponse response = gson.fromJson(result.toString(),ReadSituationResponse.class);

                        // The parsed response is stored as is and may be null for an empty body.
                        AppConfig.put("READ_SITUATION_RESPONSE", response);

                    }
                },netReplyHearHodel);
    }


    /**
     * 搜索用户
     */
    public static void searchAllReq(Context context,SearchRequestBean searchRequestBean, NetResponseCallback netReplyHearHodel) {
        // Built by concatenation with no user segment, so the search is not scoped to the current
        // user's path.
        HttpBaseReq.requestGetWithDialog(
                NetConst.ROOT_URL + "users/search",
                searchRequestBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                        Gson gson = new Gson();
                        SearchUserDTO userDTO = gson.fromJson(
                                result.toString(),
                                SearchUserDTO.class
                        );

                        AppConfig.put("SEARCH_ALL_REQ", userDTO);
                    }
                },netReplyHearHodel);
    }

    /**
     * 删除好友
     */
    public static void deleteFriendReq(Context context,long friendId, AssociatedBean associatedBeans, NetResponseCallback netReplyHearHodel) {
        String token = XHApplication.getXHApplication().getM();

        // DELETE to users/<id>/friends/<friendId>; the AssociatedBean is sent along with it.
        HttpBaseReq.requestDeleteWithDialog(context,
                String.format(Locale.getDefault(), "%susers/%s/friends/%s", NetConst.ROOT_URL, token, friendId),
                associatedBeans,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                    }
                },netReplyHearHodel);
    }

    /**
     * 拒绝好友
     */
    public static void refusedFriendReq(Context context,ScanningAssociatedBean scanningAssociatedBean, NetResponseCallback netReplyHearHodel) {
        String token = XHApplication.getXHApplication().getM();
        // PUT to users/<id>/requests/refused, with the id taken from getM().
        HttpBaseReq.requestPutWithDialog(context,
                String.format(Locale.getDefault(), "%susers/%s/requests/refused", NetConst.ROOT_URL, token),
                scanningAssociatedBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                    }
                },netReplyHearHodel);
    }

    /**
     * 同意好友
     */
    public static void agreedFriendReq(Context context,ScanningAssociatedBean scanningAssociatedBean, NetResponseCallback netReplyHearHodel) {
        // This path takes its id from Utils.getUserId(), while refusedFriendReq uses getM().
        String token = Utils.getUserId();
        HttpBaseReq.requestPutWithDialog(context,
                String.format(Locale.getDefault(), "%susers/%s/requests/accepted", NetConst.ROOT_URL, token),
                scanningAssociatedBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                    }
                },netReplyHearHodel);
    }

    /**
     * 取消关注
     *
     * @param isJustMe 为 true 时取消对方对自己的关注
     * @param otherId  对方id
     */
    public static void cancelAssociated(boolean isJustMe, Context context,long otherId, AssociatedBean me, NetResponseCallback netReplyHearHodel) {
        //  users/{自己}/follows/{对方} 取消 自己对别人的关注
        String token = XHApplication.getXHApplication().getM();

        // Default path puts the current user first. For example, with user 10 and other 20,
        // isJustMe false gives users/10/follows/20 and true gives users/20/follows/10.
        String url = String.format(Locale.getDefault(), "%susers/%s/follows/%s", NetConst.ROOT_URL, token, otherId);
        if (isJustMe) {
            //  两个 id 置换
            url = String.format(Locale.getDefault(), "%susers/%s/follows/%s", NetConst.ROOT_URL, otherId, token);
        }
        HttpBaseReq.requestDeleteWithDialog(context,
                url,
                me,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                    }
                },netReplyHearHodel);
    }


    /**
     * 下线
     */
    public static void systemExit(Context context,NetResponseCallback netReplyHearHodel) {
        // Every step runs inside one try. An exception thrown here, for example from the database
        // query or from reading a null parsed record, is printed and swallowed, and no request is
        // sent.
        try {
            String token = XHApplication.getXHApplication().getM();
            // Reads the time rows for this id; only the first is used when several match.
            List<UserTimeEncryptionDbBean> userInfo = DBFactory.getUserEncryptionDbBeanService().queryBuilder().where(UserTimeEncryptionDbBeanDao.Properties.UserId.eq(token)).list();

            ReadUserTimeUsedBean readUserTimeUsedBean = new ReadUserTimeUsedBean();
            if (!Utils.isListEmpty(userInfo)) {
                UserTimeEncryptionDbBean userTimeEncryptionDbBean = userInfo.get(0);
                UserReadUseTimeBean userReadUseTimeBean =
                        new Gson().fromJson(XHAESUtil.aesDecryptString(userTimeEncryptionDbBean.getUserInfo()), UserReadUseTimeBean.class);
                readUserTimeUsedBean.setStartTime(userReadUseTimeBean.getStartTime());
                readUserTimeUsedBean.setEndTime(userReadUseTimeBean.getEndTime());
                // Remaining time is kept locally in milliseconds and uploaded in whole minutes;
                // integer division drops the remainder, so 150000 ms becomes 2.
                readUserTimeUsedBean.setRemainTime(userReadUseTimeBean.getRemainTime() / (60 * 1000));
            }

            // With no local record the bean is sent with its default field values. requestPost is
            // used here without the dialog variant, and the base is NetConst.URL_VERSION_V2_TEST.
            HttpBaseReq.requestPost(context,
                    String.format(Locale.getDefault(), "%susers/%s/time", NetConst.URL_VERSION_V2_TEST, token),
                    readUserTimeUsedBean,
                    new NetProcessCallback() {
                        @Override
                        public void dataProcessor(Object result) {
                            Gson gson = new Gson();
                            UserAlreadyReadTimerResponse userTimeResponse = gson.fromJson(result.toString(), UserAlreadyReadTimerResponse.class);
                            // The server answers in minutes, and this value seeds the new local
                            // record.
                            int remainTimer = userTimeResponse.getRemainTime();

                            // The id is read again inside the callback rather than captured, so it
                            // follows whatever getM() returns when the reply arrives.
                            String usId = XHApplication.getXHApplication().getM();
                            UserReadUseTimeBean userReadUseTimeBean = new UserReadUseTimeBean();
                            userReadUseTimeBean.setIUserId(usId);
                            long presentTime = userTimeResponse.getPresentTime();
                            userReadUseTimeBean.setEndTime(presentTime);
                            // Start and end are both set to the server's present time, so the next
                            // upload begins from an empty interval.
                            userReadUseTimeBean.setStartTime(presentTime);
                            // Converts minutes back to milliseconds; the product is int
                            // arithmetic, so it stays exact only up to 35791 minutes.
                            userReadUseTimeBean.setRemainTime(remainTimer * 60 * 1000);
                            XHLog.d("xhyz", "get time from server,remainTimer = " + remainTimer);
                            UserTimeEncryptionDbBean nserTimeEncryptionDbBean = new UserTimeEncryptionDbBean();
                            nserTimeEncryptionDbBean.setUserId(usId);
                            // The record is serialised with GsonUtils and encrypted before
                            // storage, matching the decryption done when it is read back.
                            nserTimeEncryptionDbBean.setUserInfo(XHAESUtil.aesEncryptString(GsonUtils.getJsonString(userReadUseTimeBean), "AES_KEY_16_BYTES"));
                            // insertOrUpdate replaces any existing row for this id with the
                            // refreshed one.
                            DBFactory.getUserEncryptionDbBeanService().insertOrUpdate(nserTimeEncryptionDbBean);

                        }
                    },netReplyHearHodel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取 我的 班级 内 所有学生
     */
    public static void getMyclassStudentReq(Context context,GetMyClassStudentReqBean getMyClassStudentReqBean, NetResponseCallback netReplyHearHodel) {

        // POST through requestWithKZDialog to relation/get-stud-list under ROOT_OVERT_URL.
        HttpBaseReq.requestWithKZDialog(
                context,
                NetConst.ROOT_OVERT_URL + "relation/get-stud-list",
                getMyClassStudentReqBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                        Gson gson = new Gson();
                        List<MyClassStudent> myClassStudentList = gson.fromJson(
                                result.toString(),
                                new TypeToken<List<MyClassStudent>>() {
                                }.getType()
                        );

                    }
                },netReplyHearHodel);

    }


    /**
     * 限制文章评论
     */
    public static void restrictCommentReq(Context context,final RestrictCommentReqBean restrictCommentReqBean, NetResponseCallback netReplyHearHodel) {
        String token = XHApplication.getXHApplication().getM();
        // PUT to users/<id>/limits/comments with the restriction bean as body.
        HttpBaseReq.requestPutWithDialog(context,
                String.format(Locale.getDefault(), "%susers/%s/limits/comments", NetConst.ROOT_URL, token),
                restrictCommentReqBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                    }
                },netReplyHearHodel);

    }


    /**
     * 修改学生阅读限制
     */
    public static void timeManagementReq(Context context,TimeManagementReqBean timeManagementReqBean, NetResponseCallback netReplyHearHodel) {
        String token = XHApplication.getXHApplication().getM();
        // PUT to users/<id>/limits/power; manageStuTime targets the same path with a different
        // bean and id source.
        HttpBaseReq.requestPutWithDialog(context,
                String.format(Locale.getDefault(), "%susers/%s/limits/power", NetConst.ROOT_URL, token),
                timeManagementReqBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                        // Only logs the raw reply; nothing is cached.
                        XHLog.d("managerTimer", result.toString());
                    }
                },netReplyHearHodel);
    }

    /**
     * 修改 名字
     */

    public static void modifyTheNameReqOld(Context context,final ChangeUserNameReqBean reqBean, NetResponseCallback netReplyHearHodel) {
        // Sends the bean to main/update-user-info under ROOT_OVERT_URL and ignores the reply body.
        HttpBaseReq.requestWithKZDialog(
                context,
                NetConst.ROOT_OVERT_URL + "main/update-user-info",
                reqBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                    }
                },netReplyHearHodel);
    }

    /**
     * 修改 名字
     */

    public static void modifyTheNameReq(Context context,final ChangeUserNameReqBean changeUserNameReqBean, NetResponseCallback netReplyHearHodel) {

        String token = XHApplication.getXHApplication().getM();
        // Sends the new name as a GET query on users/<id>/userName.
        HttpBaseReq.requestGetWithDialog(
                String.format(Locale.getDefault(), "%susers/%s/userName", NetConst.ROOT_URL, token),
                changeUserNameReqBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                        // The name cached under us_name comes from the request bean, not the
                        // reply, and is written only when dataProcessor runs.
                        AppConfig.put("us_name", changeUserNameReqBean.getUserName());
                    }
                },netReplyHearHodel);
    }

    public static void getAllStudentsReq(Context context,GetAllStudentReqBean getAllStudentReqBean, NetResponseCallback netReplyHearHodel) {

    }

    /**
     * 更新时间
     */
    public static void updateTime(Context context,NetResponseCallback netReplyHearHodel) {

        // Exceptions anywhere in the body show a timeout toast instead of reaching the caller.
        try {
            // Uses Utils.getUserId() both for the database lookup and the path, unlike systemExit
            // and logOutReq, which use getM().
            String userId = Utils.getUserId();
            List<UserTimeEncryptionDbBean> userInfo = DBFactory.getUserEncryptionDbBeanService().queryBuilder().where(UserTimeEncryptionDbBeanDao.Properties.UserId.eq(userId)).list();
            ReadUserTimeUsedBean readUserTimeUsedBean = new ReadUserTimeUsedBean();
            UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
            // Without cached user info it shows an error toast and returns before touching the
            // network.
            if (userInfoDTO == null){
                CustomToastUtil.showErrorToast("用户信息为空");
                return;
            }
            // School id, school name and user name from the cached profile are added to the
            // upload, which systemExit does not send.
            readUserTimeUsedBean.setSchoolId(userInfoDTO.getSchoolId());
            readUserTimeUsedBean.setSchoolName(userInfoDTO.getSchoolName());
            readUserTimeUsedBean.setUserName(userInfoDTO.getName());
            if (!Utils.isListEmpty(userInfo)) {
                UserTimeEncryptionDbBean userTimeEncryptionDbBean = userInfo.get(0);
                String userTime = userTimeEncryptionDbBean.getUserInfo();
                userTime = XHAESUtil.aesDecryptString(userTime);
                UserReadUseTimeBean userReadUseTimeBean =
                        new Gson().fromJson(userTime, UserReadUseTimeBean.class);
                // There is no null check on the parsed record here; a null result throws inside
                // the try and ends in the timeout toast.
                long startTime = userReadUseTimeBean.getStartTime();
                long endTime = userReadUseTimeBean.getEndTime();
                long remainTime = userReadUseTimeBean.getRemainTime();

                readUserTimeUsedBean.setStartTime(startTime);
                readUserTimeUsedBean.setEndTime(endTime);
                // Milliseconds become whole minutes by integer division, as in systemExit.
                readUserTimeUsedBean.setRemainTime(remainTime / (60 * 1000));
            }

            HttpBaseReq.requestPostWithDialog(context,
                    String.format(Locale.getDefault(), "%susers/%s/time", NetConst.URL_VERSION_V2_TEST, userId),
                    readUserTimeUsedBean,
                    new NetProcessCallback() {
                        @Override
                        public void dataProcessor(Object result) {
                            Gson gson = new Gson();
                            UserAlreadyReadTimerResponse userTimeResponse = gson.fromJson(result.toString(), UserAlreadyReadTimerResponse.class);
                            // The reply is only cached under USER_ALREADY_READ_TIME; the local
                            // encrypted record is not rewritten, unlike systemExit and logOutReq.
                            AppConfig.put("USER_ALREADY_READ_TIME", userTimeResponse);
                        }
                    },netReplyHearHodel);
        } catch (Exception e) {
            CustomToastUtil.showErrorToast("数据超时");
        }
    }

    /**
     * 获取阅读时间限制
     */
    public static void readTimeLimit(NetResponseCallback netReplyHearHodel) {

        String userId = XHApplication.getXHApplication().getM();

        // Uses a literal base URL instead of a NetConst constant and the non-dialog requestGet;
        // the reply goes to the same key as updateTime's.
        HttpBaseReq.requestGet(
                String.format(Locale.getDefault(), "%susers/%s/time", "http://192.168.5.29:8082/v1/", userId),
                null,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                        Gson gson = new Gson();
                        UserAlreadyReadTimerResponse userTimeResponse = gson.fromJson(result.toString(), UserAlreadyReadTimerResponse.class);
                        AppConfig.put("USER_ALREADY_READ_TIME", userTimeResponse);
                    }
                },netReplyHearHodel);
    }

    /**
     * 退出登录时上传阅读时间
     */
    public static void logOutReq(Context context,NetResponseCallback netReplyHearHodel) {

        // Not wrapped in try, so database or decryption exceptions propagate to the caller.
        String userId = XHApplication.getXHApplication().getM();

        List<UserTimeEncryptionDbBean> userInfo = DBFactory.getUserEncryptionDbBeanService()
                .queryBuilder().where(UserTimeEncryptionDbBeanDao.Properties.UserId.eq(userId)).list();

        ReadUserTimeUsedBean readUserTimeUsedBean = new ReadUserTimeUsedBean();
        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        // A missing cached profile stops the upload with an error toast, as in updateTime.
        if (userInfoDTO == null){
            CustomToastUtil.showErrorToast("用户信息为空");
            return;
        }
        readUserTimeUsedBean.setSchoolId(userInfoDTO.getSchoolId());
        readUserTimeUsedBean.setSchoolName(userInfoDTO.getSchoolName());
        readUserTimeUsedBean.setUserName(userInfoDTO.getName());
        if (!Utils.isListEmpty(userInfo)) {
            UserTimeEncryptionDbBean userTimeEncryptionDbBean = userInfo.get(0);
            String userTime = userTimeEncryptionDbBean.getUserInfo();
            userTime = XHAESUtil.aesDecryptString(userTime);
            UserReadUseTimeBean userReadUseTimeBean =
                    new Gson().fromJson(userTime, UserReadUseTimeBean.class);
            // A null parse result leaves start, end and remaining time at the bean's defaults
            // instead of failing.
            if (userReadUseTimeBean != null) {
                long startTime = userReadUseTimeBean.getStartTime();
                long endTime = userReadUseTimeBean.getEndTime();
                long remainTime = userReadUseTimeBean.getRemainTime();

                readUserTimeUsedBean.setStartTime(startTime);
                readUserTimeUsedBean.setEndTime(endTime);
                readUserTimeUsedBean.setRemainTime(remainTime / (60 * 1000));
            }
        }

        // Plain requestPost without a dialog, to the same time path and base as systemExit.
        HttpBaseReq.requestPost(context,
                String.format(Locale.getDefault(), "%susers/%s/time", NetConst.URL_VERSION_V2_TEST, userId),
                readUserTimeUsedBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                        Gson gson = new Gson();
                        UserAlreadyReadTimerResponse userTimeResponse = gson.fromJson(result.toString(), UserAlreadyReadTimerResponse.class);
                        int remainTimer = userTimeResponse.getRemainTime();

                        String usId = XHApplication.getXHApplication().getM();
                        UserReadUseTimeBean userReadUseTimeBean = new UserReadUseTimeBean();
                        userReadUseTimeBean.setIUserId(usId);
                        long presentTime = userTimeResponse.getPresentTime();
                        userReadUseTimeBean.setEndTime(presentTime);
                        userReadUseTimeBean.setStartTime(presentTime);
                        // Minutes from the server become milliseconds in int arithmetic before
                        // being encrypted into the local record.
                        userReadUseTimeBean.setRemainTime(remainTimer * 60 * 1000);
                        XHLog.d("xhyz", "get time from server,remainTimer = " + remainTimer);
                        UserTimeEncryptionDbBean usertimeEncryptionDbBean = new UserTimeEncryptionDbBean();
                        String userInfoBean = XHAESUtil.aesEncryptString(GsonUtils.getJsonString(userReadUseTimeBean), "AES_KEY_16_BYTES");
                        usertimeEncryptionDbBean.setUserInfo(userInfoBean);
                        usertimeEncryptionDbBean.setUserId(usId);
                        // Replaces the stored time row for this id, so the next session starts
                        // from the server's remaining time.
                        DBFactory.getUserEncryptionDbBeanService().insertOrUpdate(usertimeEncryptionDbBean);
                    }
                },netReplyHearHodel);
    }

    /**
     *   探测是否有新版本
     */
    public static void isHasNewVersion(NetResponseCallback defaultNetHearHodel) {

        // Goes through requestWithErrorCodeWithKZ with a freshly built HasNewVersionBean, so
        // callers pass no parameters.
        HttpBaseReq.requestWithErrorCodeWithKZ(
                String.format(Locale.getDefault(), "%smain/check-app-update", NetConst.ROOT_OVERT_URL),
                new HasNewVersionBean(),
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                        String updataInfo = result.toString();
                        Gson gson = new Gson();
                        UpdateInfoOutput updateInfo = gson.fromJson(updataInfo, UpdateInfoOutput.class);
                        // The parsed update info is stored under UPDATE_INFO_OUTPUT and may be
                        // null for an empty body.
                        AppConfig.put("UPDATE_INFO_OUTPUT", updateInfo);
                    }
                },
                defaultNetHearHodel);
    }


    /**
     * 按天数限制学生评论
     */
    public static void limitStudentCommentAsDay(Context context,final LimitStudentCommentBean limitStudentCommentBean, NetResponseCallback netReplyHearHodel) {
        String token = XHApplication.getXHApplication().getM();
        // The forbid-day count becomes a path segment and the students go in the body; for
        // example, a value of 3 yields users/<id>/limits/3 with a LimitListBean wrapping the id
        // list.
        HttpBaseReq.requestPutWithDialog(context,
                String.format(Locale.getDefault(), "%susers/%s/limits/%s", NetConst.ROOT_URL, token, limitStudentCommentBean.getForbidDay()),
                new LimitListBean(limitStudentCommentBean.getUserIdList()),
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                    }
                },netReplyHearHodel);

    }

    /**
     * 取消 某一个学生的评论限制
     */
    public static void cancelLimitComment(Context context,long studentId, NetResponseCallback netReplyHearHodel) {
        String token = XHApplication.getXHApplication().getM();
        // GET to teacher/<id>/student/<studentId> with no query bean; the reply body is ignored.
        HttpBaseReq.requestGetWithDialog(
                String.format(Locale.getDefault(), "%steacher/%s/student/%s", NetConst.ROOT_URL, token, studentId),
                null,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                    }
                },netReplyHearHodel);
    }

    /**
     * 用户id为空时，若来自智通云则重新初始化后再取一次，否则提示重新登录
     */
    @Nullable
    private static String checkUserId(String userId) {
        // A non-empty id is returned unchanged; only an empty or null one triggers the checks
        // below.
        if (TextUtils.isEmpty(userId)) {
            // The flag is read from the is_come_from_zty preferences and defaults to false when
            // never written.
            boolean isComeFromZTY = SPUtils.getSP("is_come_from_zty").getBoolean("isComeFromZTY_key", false);
            if (!isComeFromZTY) {
                CustomToastUtil.showErrorToast("登录超时，请重新登录");
                return null;
            } else {
                ZTYParam instance = ZTYParam.getInstance(XHApplication.mContext);
                // Re-initialises XHApplication with ZTYParam's getUsId and getUsSessionId values,
                // then reads getM() again to see whether that produced an id.
                XHApplication.getXHApplication().initLogAndConfig(instance.getUsId(), instance.getUsSessionId());
                userId = XHApplication.getXHApplication().getM();
                // If the re-initialisation still leaves it empty, the same toast is shown and null
                // is returned, so getUser sends nothing.
                if (TextUtils.isEmpty(userId)) {
                    CustomToastUtil.showErrorToast("登录超时，请重新登录");
                    return null;
                }
            }
        }
        return userId;
    }

    /**
     * 加载提醒时间
     */
    public static void loadTimeRemindList(Context context,final int page, final int size, long lastDate, NetResponseCallback netReplyHearHodel) {
        // Paging state (last date, page, page size) travels as query parameters in a
        // RequestTimeRemindBean.
        RequestTimeRemindBean requestTimeRemindBean = new RequestTimeRemindBean();
        requestTimeRemindBean.setLastDate(lastDate);
        requestTimeRemindBean.setPage(page);
        requestTimeRemindBean.setPageSize(size);
        // The path has no users/ segment: ROOT_URL followed directly by the id and /readingtime.
        HttpBaseReq.requestGetWithDialog(
                String.format(Locale.getDefault(), "%s%s/readingtime", NetConst.ROOT_URL, Utils.getUserId()),
                requestTimeRemindBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                        Gson gson = new Gson();
                        NoticeTimeResponse response = gson.fromJson(result.toString(), NoticeTimeResponse.class);
                        AppConfig.put("TIME_REMIND_LIST", response);
                    }
                },netReplyHearHodel);

    }

    /**
     * 加载禁言提醒
     */
    public static void loadGagRemindList(Context context,int page, int pageSize, long lastDate, NetResponseCallback netReplyHearHodel) {
        // Builds the same kind of paging bean as loadTimeRemindList and parses the same
        // NoticeTimeResponse type.
        RequestTimeRemindBean requestTimeRemindBean = new RequestTimeRemindBean();
        requestTimeRemindBean.setLastDate(lastDate);
        requestTimeRemindBean.setPage(page);
        requestTimeRemindBean.setPageSize(pageSize);
        HttpBaseReq.requestGetWithDialog(
                String.format(Locale.getDefault(), "%s%s/forbidcomment", NetConst.ROOT_URL, Utils.getUserId()),
                requestTimeRemindBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                        Gson gson = new Gson();
                        NoticeTimeResponse response = gson.fromJson(result.toString(), NoticeTimeResponse.class);

                    // Stored under GAG_REMIND_LIST, separate from TIME_REMIND_LIST, although both
                    // hold NoticeTimeResponse.
                    AppConfig.put("GAG_REMIND_LIST", response);
                    }
                },netReplyHearHodel);
    }

    /**
     * The paging bean is supplied by the caller; the path is ROOT_URL, the id, then
     * /praised/comment, with no users/ segment.
     */
    public static void loadFabulousList(Context context,RequestTimeRemindBean requestTimeRemindBean, NetResponseCallback netReplyHearHodel) {
        String token = Utils.getUserId();
        HttpBaseReq.requestGetWithDialog(
                String.format(Locale.getDefault(), "%s%s/praised/comment", NetConst.ROOT_URL, token),
                requestTimeRemindBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                        Gson gson = new Gson();
                        FabulousResponse response = gson.fromJson(result.toString(), FabulousResponse.class);
                        // The parsed FabulousResponse is cached under FABULOUS_REMIND_LIST,
                        // possibly null.
                        AppConfig.put("FABULOUS_REMIND_LIST", response);
                    }
                },netReplyHearHodel);
    }

    /**
     * Same limits/power path as timeManagementReq, but the id comes from Utils.getUserId() and the
     * body is a StudentTimeManageBean.
     */
    public static void manageStuTime(Context context,StudentTimeManageBean studentTimeManageBean, NetResponseCallback netReplyHearHodel) {
        String token = Utils.getUserId();
        HttpBaseReq.requestPutWithDialog(context,
                String.format(Locale.getDefault(), "%susers/%s/limits/power", NetConst.ROOT_URL, token),
                studentTimeManageBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                    }
                },netReplyHearHodel);
    }

    /**
     * The message id is wrapped in a NotifyRemindReqBean and sent as a query on the message/notify
     * path.
     */
    public static void notifyRemind(Context context,long messageId, NetResponseCallback netReplyHearHodel) {

        String token = Utils.getUserId();

        String remindUrl = String.format(Locale.getDefault(), "%s%s/message/notify", NetConst.ROOT_URL, token);

        NotifyRemindReqBean notifyRemindReqBean = new NotifyRemindReqBean(messageId);
        HttpBaseReq.requestGet(
                remindUrl,
                notifyRemindReqBean,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object result) {
                        Gson gson = new Gson();
                        NotifyRemindBean remindBean = gson.fromJson(result.toString(), NotifyRemindBean.class);

                        // Cached under NOTIFY_REMIND_DATA; the non-dialog requestGet is used.
                        AppConfig.put("NOTIFY_REMIND_DATA", remindBean);

                    }
                },netReplyHearHodel);
    }


    /**
     * 探测有没有消息
     */
    public static void notifyResNew(NetResponseCallback netReplyHearHodel) {
        // Builds the path on the literal base /v1/ rather than a NetConst constant.
        String token = Utils.getUserId();
        String url = String.format(Locale.getDefault(), "%s%s/message/notify", "/v1/", token);

        // Uses the raw HttpCallBack form: nothing is cached and no caller callback exists, so the
        // outcome is only shown to the user.
        HttpBaseReq.requestHttpGet(
                url,
                null,
                new XHRequestCallBack.HttpCallBack<String>() {
                    @Override
                    public void success(String message) {
                        // The raw success text is passed straight to MessageHelper.showMessage
                        // without parsing.
                        MessageHelper.showMessage(message);
                    }

                    @Override
                    public void failed(int code, String error) {
                        CustomToastUtil.showErrorToast(error);
                    }
                });
    }


    /**
     * 搜索好友名字
     */
    public static void searchDbReqByPad(SearchReqBean searchReqBean,
                                        YDHttpCallBack<String> netReplyHearHodel) {
        String token = XHApplication.getXHApplication().getM();

        // HttpEngine delivers a typed SearchReadFriendResponse, so no manual JSON parsing is
        // needed here; the request is a GET on the friends path.
        HttpEngine.httpReq(String.format(Locale.getDefault(), "%susers/%s/friends", NetConst.ROOT_URL, token),
                searchReqBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack<SearchReadFriendResponse>() {
            @Override
            public void success(SearchReadFriendResponse response) {
                List<FriendListBean> dataList = response.getUserSearchFriendDTOS();

                if (dataList == null) {
                    dataList = new ArrayList<>();
                }

                // Wraps and sorts the friends exactly as searchDbReq does and writes the same
                // SEARCH_DB_LIST key.
                List<FriendListAZBean> azInfoDTOS = new ArrayList<>();
                if (dataList != null && dataList.size() > 0) {
                    for (FriendListBean bean : dataList) {
                        azInfoDTOS.add(new FriendListAZBean(bean));
                    }
                }

                Collections.sort(azInfoDTOS);
                AppConfig.put("SEARCH_DB_LIST", azInfoDTOS);
                // The list goes into AppConfig before netSuccess is called with an empty string,
                // so the caller can read the key when notified.
                netReplyHearHodel.netSuccess("");
            }

            @Override
            public void failed(int code, String error) {
                // Failures are forwarded with the error text in both message positions and null
                // for the third argument.
                netReplyHearHodel.netFailure(code, error, null, error);
            }
        }, true);

    }

    /**
     * 按标题搜索文章
     */
    public static void searchArticleByPhone(SearchRequest scanResult,
                                            NetResponseCallback netReplyHearHodel) {

        // GET on articles/title/search with no user segment; the SearchRequest supplies the query.
        HttpBaseReq.requestGetWithDialog(String.format(Locale.getDefault(), "%sarticles/title/search",
                NetConst.ROOT_URL), scanResult, new NetProcessCallback() {
            @Override
            public void dataProcessor(Object result) {
                Gson gson = new Gson();
                List<ArticleDTO> articleDTOS = gson.fromJson(
                        result.toString(),
                        new TypeToken<List<ArticleDTO>>() {
                        }.getType()
                );
                // A null or empty result is stored as a new empty list, so SEARCH_ARITLCE_RESULT
                // (spelled as written) is never null.
                AppConfig.put("SEARCH_ARITLCE_RESULT", Utils.isListEmpty(articleDTOS) ? new ArrayList<ArticleDTO>() : articleDTOS);
                // netSuccess is called from inside dataProcessor once the list is stored.
                netReplyHearHodel.netSuccess();
            }
        }, netReplyHearHodel);
    }
}
