/*
 * Builds REST requests for articles, comments, shares, favorites, thanks and reading time, and
 * sends them through the HttpBaseReq helpers. Each static method fills a request bean or a path
 * from the getM() id, AppConfig and the caller's arguments. Many methods attach an anonymous
 * NetProcessCallback whose dataProcessor parses the response text with Gson and stores the result
 * in AppConfig under a fixed string key, where other code reads it later. The caller's
 * NetResponseCallback is handed on to HttpBaseReq unchanged. The reading-time methods also read an
 * AES-encrypted record from the local database before posting.
 */
package com.xh.common.http.requests;

import android.content.Context;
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
import com.xh.common.http.HttpBaseReq;
import com.xh.common.http.bean.CancelCollectionBean;
import com.xh.common.http.bean.DeleteCommentBean;
import com.xh.common.http.bean.GetSerialArticleListReqBean;
import com.xh.common.http.bean.GetShareDetailReqBean;
import com.xh.common.http.bean.ReadUserTimeUsedBean;
import com.xh.common.http.bean.RequestArticleCollectionBean;
import com.xh.common.http.bean.RequestCommentListBean;
import com.xh.common.http.bean.RequestNewArticleInformationBean;
import com.xh.common.http.bean.RequestNewCommentListBean;
import com.xh.common.http.bean.RequestShareArticleBean;
import com.xh.common.http.bean.SaveCommentBean;
import com.xh.common.http.bean.SearchShareFriendBean;
import com.xh.common.http.bean.SubmitCommentResBean;
import com.xh.common.http.bean.TeacherImproperCommentRequestBean;
import com.xh.common.http.bean.ToThankBean;
import com.xh.common.http.bean.UserAlreadyReadTimerResponse;
import com.xh.common.http.callback.NetProcessCallback;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.NumberUtil;
import com.xh.common.util.Utils;
import com.xh.common.util.XHAESUtil;
import com.xh.greendao.UserTimeEncryptionDbBeanDao;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.bean.daobean.UserReadUseTimeBean;
import com.xh.reader.my.bean.ArticleInfoDTO;
import com.xh.reader.my.bean.MyCommentBean;
import com.xh.reader.my.bean.RecoverCommentRequestBean;
import com.xh.reader.my.bean.ShareDetailResponse;
import com.xh.reader.read.bean.ArticleCommentDTO;
import com.xh.reader.read.bean.ArticleCommentListResponse;
import com.xh.reader.read.bean.ArticleInformation;
import com.xh.reader.read.bean.BaseResponse;
import com.xh.reader.read.bean.HomeListBean;
import com.xh.reader.read.bean.LoadImproperPagerBean;
import com.xh.reader.read.bean.ShareFriendDTO;
import com.xh.reader.read.bean.ShareReadFriendAZBean;
import com.xh.reader.read.bean.UserLeaveReadBean;
import com.xh.xhcore.common.util.XHLog;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 文章接口
 */
public class ArticleRequest {
    /**
     * 获取首页列表
     *
     * @param context
     * @param callback
     */
    public static void getHomeList(Context context, final NetResponseCallback callback) {
        // Most methods in this class read the getM() value the same way and use it as the user id,
        // either in the URL path or on the request bean.
        String userId = XHApplication.getXHApplication().getM();
        String urlRoot = String.format(Locale.getDefault(), "%sarticles/recommended", NetConst.ROOT_URL);
        HomeListBean homeListBean = new HomeListBean();
        homeListBean.setUserId(NumberUtil.toInt(userId));
        // The processor does not return anything. Its parsed lists and count reach callers only
        // through the three AppConfig keys written at the end.
        HttpBaseReq.requestGetWithDialog(urlRoot, homeListBean, new NetProcessCallback() {
            @Override
            public void dataProcessor(Object data) {
                Gson gson = new Gson();
                JsonParser parser = new JsonParser();
                // The response is a JSON object rather than a bare array, so it is parsed into a
                // tree first and each field is pulled out by name.
                JsonObject result = parser.parse(data.toString()).getAsJsonObject();
                int count = result.get("count").getAsInt();
                // toString turns the sub-tree back into JSON text so Gson can map it to a typed
                // list. For example, an array of two article objects becomes a List of two
                // ArticleInfoDTO.
                String shareResult = result.get("friendShareArticles").toString();
                String recentlyResult = result.get("recentlyArticles").toString();
                // The anonymous TypeToken subclass keeps the generic element type. A plain
                // List.class would make Gson build maps instead of ArticleInfoDTO objects.
                List<ArticleInfoDTO> shareList = gson.fromJson(shareResult, new TypeToken<List<ArticleInfoDTO>>(){}.getType());
                List<ArticleInfoDTO> recentList = gson.fromJson(recentlyResult, new TypeToken<List<ArticleInfoDTO>>(){}.getType());
                // When Utils.isListEmpty reports the parsed list as empty, a fresh ArrayList is
                // stored instead, so readers of these keys get a list object rather than the
                // parsed value.
                List<ArticleInfoDTO> recentlyArticlesList = Utils.isListEmpty(recentList) ? new ArrayList<ArticleInfoDTO>() : recentList ;
                List<ArticleInfoDTO> recentlySharedArticlesList = Utils.isListEmpty(shareList) ? new ArrayList<ArticleInfoDTO>() : shareList;
                AppConfig.put("GET_RECENTLY_ARTICLE_LIST",  recentlyArticlesList);
                AppConfig.put("GET_RECENTLY_SHARED_ARTICLE_LIST", recentlySharedArticlesList);
                AppConfig.put("GET_RECENTLY_SHARED_ARTICLE_NUM", count);
            }
        }, callback);
    }

    /**
     * 新版获取首页列表接口
     * @param context
     * @param callback
     */
    public static void getHomeListNew(Context context, final NetResponseCallback callback){
        String userId = XHApplication.getXHApplication().getM();
        HomeListBean homeListBean = new HomeListBean();
        // The id goes onto the bean through NumberUtil.toLong here, while getHomeList uses
        // NumberUtil.toInt for the same field.
        homeListBean.setUserId(NumberUtil.toLong(userId));
        // 根据年级选择推荐接口
        int grade = AppConfig.get("USER_GRADE_INFO", 2);
        // The grade from AppConfig, or 2 if none is stored, becomes a path segment. For example,
        // grade 5 gives "articles/5/recommended" on the URL_VERSION_V2_TEST base.
        String urlRoot = String.format(Locale.getDefault(), "%sarticles/%s/recommended", NetConst.URL_VERSION_V2_TEST, grade);

        // Uses requestGet rather than requestGetWithDialog, which is the variant getHomeList uses.
        HttpBaseReq.requestGet(urlRoot, homeListBean, new NetProcessCallback() {
            @Override
            public void dataProcessor(Object data) {
                Gson gson = new Gson();
                JsonParser parser = new JsonParser();
                JsonObject result = parser.parse(data.toString()).getAsJsonObject();
                String recentlyResult = result.get("recentlyArticles").toString();
                List<ArticleInfoDTO> recentList = gson.fromJson(recentlyResult, new TypeToken<List<ArticleInfoDTO>>(){}.getType());
                List<ArticleInfoDTO> recentlyArticlesList = Utils.isListEmpty(recentList) ? new ArrayList<ArticleInfoDTO>() : recentList ;
                // Only recentlyArticles is read from this response. The shared list is stored
                // empty and the count as 0, so code reading the keys that getHomeList writes still
                // finds values of the same kinds.
                List<ArticleInfoDTO> recentlySharedArticlesList = new ArrayList<>();
                AppConfig.put("GET_RECENTLY_ARTICLE_LIST",  recentlyArticlesList);
                AppConfig.put("GET_RECENTLY_SHARED_ARTICLE_LIST", recentlySharedArticlesList);
                AppConfig.put("GET_RECENTLY_SHARED_ARTICLE_NUM", 0);
            }
        }, callback);
    }

    /**
     * 获取专辑文章列表
     *
     * @param context
     * @param reqBean
     * @param callback
     */
    public static void getSerialArticleList(Context context, GetSerialArticleListReqBean reqBean, final NetResponseCallback callback) {
        String userId = XHApplication.getXHApplication().getM();
        // Mutates the caller's bean. The user id is sent as a request parameter, not in the path.
        reqBean.setUserId(NumberUtil.toInt(userId));
        String urlRoot = String.format(Locale.getDefault(), "%sarticles", NetConst.ROOT_URL);
        HttpBaseReq.requestGetWithDialog(urlRoot, reqBean, new NetProcessCallback() {
            @Override
            public void dataProcessor(Object data) {
                Gson gson = new Gson();
                List<ArticleInfoDTO> articleListBeanList = gson.fromJson(data.toString(), new TypeToken<List<ArticleInfoDTO>>() {
                }.getType());
                List<ArticleInfoDTO> tempList = Utils.isListEmpty(articleListBeanList) ? new ArrayList<ArticleInfoDTO>() : articleListBeanList;
                AppConfig.put("GET_ARTICLE_LIST", tempList);
            }
        }, callback);
    }

    /**
     * 加载收到的分享
     *
     * @param context
     * @param reqBean
     * @param callback
     */
    public static void getReceiveShareArticleList(Context context, GetSerialArticleListReqBean reqBean, final NetResponseCallback callback) {
        String userId = XHApplication.getXHApplication().getM();
        int intUserId = NumberUtil.toInt(userId);
        reqBean.setUserId(intUserId);
        // Locale.ROOT keeps the %d digits in plain ASCII whatever the device locale. The same int
        // is also set on the bean.
        String urlRoot = String.format(Locale.ROOT, "%susers/%d/shares/received", NetConst.ROOT_URL, intUserId);
        HttpBaseReq.requestGetWithDialog(urlRoot, reqBean, new NetProcessCallback() {
            @Override
            public void dataProcessor(Object data) {
                Gson gson = new Gson();
                List<ArticleInfoDTO> articleListBeanList = gson.fromJson(data.toString(), new TypeToken<List<ArticleInfoDTO>>() {
                }.getType());
                List<ArticleInfoDTO> tempList = Utils.isListEmpty(articleListBeanList) ? new ArrayList<ArticleInfoDTO>() : articleListBeanList;
                // A separate key from GET_ARTICLE_LIST, so the received-shares list and the serial
                // list do not overwrite each other.
                AppConfig.put("GET_ARTICLE_LIST_SHARE", tempList);
            }
        }, callback);
    }

    /**
     * 获取分享详情
     *
     * @param context
     * @param reqBean
     * @param callback
     */
    public static void getShareList(Context context, GetShareDetailReqBean reqBean, final NetResponseCallback callback) {
        String userId = XHApplication.getXHApplication().getM();
        reqBean.setUserId(NumberUtil.toInt(userId));//设置用户Id
        // The article id goes into the path. The bean, now carrying the user id, supplies the
        // query.
        String urlRoot = String.format(Locale.getDefault(), "%sarticles/%s/shares", NetConst.ROOT_URL, reqBean.getArticleId());
        HttpBaseReq.requestGetWithDialog(urlRoot, reqBean, new NetProcessCallback() {
            @Override
            public void dataProcessor(Object data) {
                Gson gson = new Gson();
                // The whole response maps to one ShareDetailResponse. No empty-list substitution
                // is done here.
                ShareDetailResponse shareDetailResponse = gson.fromJson(data.toString(), ShareDetailResponse.class);
                AppConfig.put("GET_SHARE_DETAIL", shareDetailResponse);
            }
        }, callback);
    }

    /**
     * 加载新的文章信息
     *
     * @param context
     * @param reqBean
     * @param callback 请求的回调
     */
    public static void loadArticleInformation(Context context, GetShareDetailReqBean reqBean, final NetResponseCallback callback) {
        String userId = XHApplication.getXHApplication().getM();
        // Returns quietly when the id is empty or the literal text "null". No request is sent and
        // the callback is never called.
        if (TextUtils.isEmpty(userId) || "null".equals(userId)) return;
        // Uses the URL_VERSION_V2_TEST base instead of ROOT_URL. Only the article id is taken from
        // reqBean.
        String urlRoot = String.format(Locale.getDefault(), "%sarticles/%s", NetConst.URL_VERSION_V2_TEST, reqBean.getArticleId());
        // A new bean carries just the user id as the query, so any other fields on reqBean are not
        // sent.
        RequestNewArticleInformationBean requestNewArticleInformationBean = new RequestNewArticleInformationBean();
        requestNewArticleInformationBean.setUserId(NumberUtil.toInt(userId));
        HttpBaseReq.requestGet(urlRoot, requestNewArticleInformationBean, new NetProcessCallback() {
            @Override
            public void dataProcessor(Object data) {
                Gson gson = new Gson();
                ArticleInformation articleInformation = gson.fromJson(data.toString(), ArticleInformation.class);
                // Readers must use this exact key spelling to find the stored ArticleInformation.
                AppConfig.put("ARTICLE_INFORMATIION", articleInformation);
            }
        }, callback);
    }

    /**
     * 收藏文章
     *
     * @param context
     * @param requestArticleCollectionBean
     * @param callback
     */
    public static void collectArticle(Context context, RequestArticleCollectionBean requestArticleCollectionBean, final NetResponseCallback callback) {
        String userId = XHApplication.getXHApplication().getM();
        String urlRoot = String.format(Locale.getDefault(), "%susers/%s/favorites", NetConst.ROOT_URL, userId);
        // Passing null as the processor means nothing is parsed or stored. Only the caller's
        // callback sees the outcome.
        HttpBaseReq.requestPostWithDialog(context, urlRoot, requestArticleCollectionBean, null, callback);
    }

    /**
     * 评论发表
     *
     * @param context
     * @param saveCommentBean
     * @param articleId
     * @param callback        收到请求的回调
     */
    public static void saveComment(Context context, SaveCommentBean saveCommentBean, int articleId, final NetResponseCallback callback) {
        // The user id and school id are filled into the caller's bean before posting. The article
        // id travels only in the path.
        saveCommentBean.setUserId(NumberUtil.toInt(XHApplication.getXHApplication().getM()));
        saveCommentBean.setSchoolId(AppConfig.getSchoolId());
        String urlRoot = String.format(Locale.getDefault(), "%sarticles/%s/comments", NetConst.ROOT_URL, articleId);
        HttpBaseReq.requestPostWithDialog(context, urlRoot, saveCommentBean, new NetProcessCallback() {
            @Override
            public void dataProcessor(Object data) {
                Gson gson = new Gson();
                SubmitCommentResBean submitCommentBean = gson.fromJson(data.toString(), SubmitCommentResBean.class);
                // The parsed submit result is stored under the sensitive-words key for the caller
                // to inspect after posting.
                AppConfig.put("SUBMIT_COMMENT_CONTAIN_SENSITIVE_WORDS", submitCommentBean);
            }
        }, callback);
    }

    /**
     * 获取文章评论列表
     *
     * @param context
     * @param requestCommentListBean
     * @param callback
     */
    public static void loadArticleCommentList(Context context, RequestCommentListBean requestCommentListBean, final NetResponseCallback callback) {
        String userId = XHApplication.getXHApplication().getM();
        // The caller's bean gets the id as a String, but that bean itself is not sent. It supplies
        // only the article id, page and size.
        requestCommentListBean.setUserId(userId);
        String urlRoot = String.format(Locale.getDefault(), "%sarticles/%s/comments", NetConst.ROOT_URL, requestCommentListBean.getArticleId());
        // The query sent is this separate bean: user id, page and size copied from the caller,
        // plus the school id from AppConfig.
        RequestNewCommentListBean newComment = new RequestNewCommentListBean();
        newComment.setUserId(userId);
        newComment.setPage(requestCommentListBean.getPage());
        newComment.setSize(requestCommentListBean.getSize());
        newComment.setSchoolId(AppConfig.getSchoolId());
        HttpBaseReq.requestGetWithDialog(urlRoot, newComment, new NetProcessCallback() {
            @Override
            public void dataProcessor(Object data) {
                Gson gson = new Gson();
                ArticleCommentListResponse articleCommentListResponse = gson.fromJson(data.toString(), ArticleCommentListResponse.class);
                AppConfig.put("LOAD_ARTICLE_COMMENT_LIST_RESPONSE", articleCommentListResponse);
                // Logs toString of the parsed response, so a null parse result would fail here
                // after it has already been stored.
                XHLog.d("xhgson", "获取评论列表:" + articleCommentListResponse.toString());
            }
        }, callback);
    }

    public static void loadShareFriendList(Context context, SearchShareFriendBean searchShareFriendBean, final NetResponseCallback callback) {
        String userId = XHApplication.getXHApplication().getM();
        // Both ids go into the path. For example, user 7 and article 12 give
        // "users/7/shares/articles/12/target".
        String urlRoot = String.format(Locale.getDefault(), "%susers/%s/shares/articles/%s/target", NetConst.ROOT_URL, userId, searchShareFriendBean.getArticleId()).replaceAll("", "");
        XHLog.d("search", "url = " + urlRoot);
        // With an empty friend name the query bean is replaced by null. Only a non-empty name
        // sends the search bean.
        HttpBaseReq.requestGetWithDialog(urlRoot, TextUtils.isEmpty(searchShareFriendBean.getFriendName()) ? null : searchShareFriendBean, new NetProcessCallback() {
            @Override
            public void dataProcessor(Object data) {
                Gson gson = new Gson();
                Type typeTemp = new TypeToken<List<ShareFriendDTO>>() {
                }.getType();
                List<ShareFriendDTO> list = gson.fromJson(data.toString(), typeTemp);
                List<ShareReadFriendAZBean> listAZ = new ArrayList<>();
                // Each ShareFriendDTO is wrapped in a ShareReadFriendAZBean in the same order. A
                // null or empty parse leaves listAZ empty.
                if (list != null && list.size() > 0) {
                    ShareReadFriendAZBean azBean;
                    for (ShareFriendDTO shareFriendDTO : list) {
                        azBean = new ShareReadFriendAZBean(shareFriendDTO);
                        listAZ.add(azBean);
                    }
                }
                // The raw list is stored as parsed and may be null. The AZ list is always a
                // non-null list.
                AppConfig.put("SHARE_FRIEND_LIST", list);
                AppConfig.put("SHARE_FRIEND_LIST_AZ", listAZ);
            }
        }, callback);
    }

    /**
     * 删除评论
     *
     * @param context
     * @param deleteCommentBean
     * @param callback
     */
    public static void deleteComment(Context context, DeleteCommentBean deleteCommentBean, final NetResponseCallback callback) {
        // Both ids come from the bean and form the path, for example article 3 and comment 9 give
        // "articles/3/comments/9".
        String urlRoot = String.format(Locale.getDefault(), "%sarticles/%s/comments/%s", NetConst.ROOT_URL, deleteCommentBean.getArticleId(), deleteCommentBean.getCommentId());
        // Sends no body and no processor, so nothing is stored in AppConfig on success.
        HttpBaseReq.requestDeleteWithDialog(context, urlRoot, null, null, callback);
    }

    /**
     * 分享文章给好友
     *
     * @param context
     * @param shareArticleBean
     * @param callback
     */
    public static void shareArticleToFriend(Context context, RequestShareArticleBean shareArticleBean, final NetResponseCallback callback) {
        // The id is set on the share bean as a String. The article id for the path comes from
        // getArticleid.
        shareArticleBean.setUserId(XHApplication.getXHApplication().getM());
        String urlRoot = String.format(Locale.getDefault(), "%sarticles/%s/shares", NetConst.ROOT_URL, shareArticleBean.getArticleid());
        HttpBaseReq.requestPostWithDialog(context, urlRoot, shareArticleBean, null, callback);
    }

    /**
     * 感谢一下 (提交感谢列表)
     *
     * @param context
     * @param toThankBean
     * @param callback
     */
    public static void toThank(Context context, ToThankBean toThankBean, final NetResponseCallback callback) {
        String userId = XHApplication.getXHApplication().getM();
        // The user id is in the path. The thanks content is the posted bean.
        String urlRoot = String.format(Locale.getDefault(), "%susers/%s/thanks", NetConst.ROOT_URL, userId);
        HttpBaseReq.requestPostWithDialog(context, urlRoot, toThankBean, null, callback);
    }


    /**
     * 取消收藏信息
     *
     * @param context
     * @param cancelCollectionBean
     * @param callback
     */
    public static void cancelCollection(Context context, CancelCollectionBean cancelCollectionBean, final NetResponseCallback callback) {
        String userId = XHApplication.getXHApplication().getM();
        // The favorite to remove is named by the user id and article id in the path. No body is
        // sent.
        String urlRoot = String.format(Locale.getDefault(), "%susers/%s/favorites/%s", NetConst.ROOT_URL, userId, cancelCollectionBean.getArticleId());
        HttpBaseReq.requestDeleteWithDialog(context, urlRoot, null, new NetProcessCallback() {
            @Override
            public void dataProcessor(Object data) {
                // The response is only logged. Nothing is stored for callers.
                XHLog.d("loadata", data.toString());
            }
        }, callback);
    }

    /**
     * 读取用户已读的用时
     *
     * @param context
     * @param callback
     */
    public static void loadUserReadTime(Context context, final NetResponseCallback callback) {
        String userId = XHApplication.getXHApplication().getM();
        // Same guard as loadArticleInformation: an empty or "null" id ends the call without a
        // request or a callback.
        if (TextUtils.isEmpty(userId) || "null".equals(userId)) return;
        String urlRoot = String.format(Locale.getDefault(), "%susers/%s/time", NetConst.URL_VERSION_V2_TEST, userId);
        // Looks up local rows for this user id. Only the first matching row is used below.
        List<UserTimeEncryptionDbBean> dbBeanList = DBFactory.getUserEncryptionDbBeanService().queryBuilder()
                .where(UserTimeEncryptionDbBeanDao.Properties.UserId.eq(userId))
                .list();
        ReadUserTimeUsedBean bean = new ReadUserTimeUsedBean();
        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        // User info is required for the school and name fields. When it is missing, an error toast
        // is shown and the method returns without calling the callback. The database query above
        // has already run by then.
        if (userInfoDTO == null) {
            CustomToastUtil.showErrorToast("用户信息为空");
            return;
        }
        int schoolId = userInfoDTO.getSchoolId();
        String schoolName = userInfoDTO.getSchoolName();
        String uName = userInfoDTO.getName();
        bean.setSchoolId(schoolId);
        bean.setSchoolName(schoolName);
        bean.setUserName(uName);
        // With no stored row, the bean is posted with only the school id, school name and user
        // name set.
        if (!Utils.isListEmpty(dbBeanList)) {
            UserTimeEncryptionDbBean entity = dbBeanList.get(0);
            // The row's userInfo text is AES-decrypted and parsed as JSON into the reading-time
            // bean.
            String encryptionResult = XHAESUtil.aesDecryptString(entity.getUserInfo());
            Gson gson = new Gson();
            UserReadUseTimeBean readUseTimeBean = gson.fromJson(encryptionResult, UserReadUseTimeBean.class);
            // A null parse skips the start, end and remaining fields but still sets presentTime
            // below.
            if (readUseTimeBean != null) {
                long timeStart = readUseTimeBean.getStartTime();
                long timeEnd = readUseTimeBean.getEndTime();
                long remainTime = readUseTimeBean.getRemainTime();
                bean.setStartTime(timeStart);
                bean.setEndTime(timeEnd);
                // Integer division by 60000 truncates. For example, 150000 becomes 2, and anything
                // under 60000 becomes 0.
                bean.setRemainTime(remainTime / (1000 * 60));
            }
            // Only this method sends the row's timestamp as presentTime. The readTimeLimit
            // overloads leave it unset.
            long millionSeconds = entity.getTimeStamp();//时间戳
            bean.setPresentTime(millionSeconds);
        }
        // The parsed response is stored under USER_ALREADY_READ_TIME, the same key both
        // readTimeLimit overloads write.
        HttpBaseReq.requestPost(context, urlRoot, bean, new NetProcessCallback() {
            @Override
            public void dataProcessor(Object data) {
                Gson gson = new Gson();
                UserAlreadyReadTimerResponse userAlreadyReadTime = gson.fromJson(data.toString(), UserAlreadyReadTimerResponse.class);

                AppConfig.put("USER_ALREADY_READ_TIME", userAlreadyReadTime);
            }
        }, callback);
    }

    /**
     * 通知服务器用户离开
     *
     * @param leaveReadBean
     */
    public static void informServerUserLeave(UserLeaveReadBean leaveReadBean) {
        String userId = XHApplication.getXHApplication().getM();
        String urlRoot = String.format(Locale.getDefault(), "%susers/%s/readings/trackers", NetConst.ROOT_URL, userId);
        // Fire-and-forget: the context, processor and callback are all null, so the caller gets no
        // result.
        HttpBaseReq.requestPost(null, urlRoot, leaveReadBean, null, null);
    }

    /**
     * 无该加载框
     *
     * @param callback
     */
    public static void readTimeLimit(final NetResponseCallback callback) {
        String userId = XHApplication.getXHApplication().getM();
        // Same empty-or-"null" guard as loadUserReadTime, again without calling the callback.
        if (TextUtils.isEmpty(userId) || "null".equals(userId)) return;
        String urlRoot = String.format(Locale.getDefault(), "%susers/%s/time", NetConst.URL_VERSION_V2_TEST, userId);
        List<UserTimeEncryptionDbBean> dbBeanList = DBFactory.getUserEncryptionDbBeanService().queryBuilder()
                .where(UserTimeEncryptionDbBeanDao.Properties.UserId.eq(userId))
                .list();
        ReadUserTimeUsedBean bean = new ReadUserTimeUsedBean();
        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        if (userInfoDTO == null) {
            CustomToastUtil.showErrorToast("用户信息为空");
            return;
        }
        int schoolId = userInfoDTO.getSchoolId();
        String schoolName = userInfoDTO.getSchoolName();
        String uName = userInfoDTO.getName();
        bean.setSchoolId(schoolId);
        bean.setSchoolName(schoolName);
        bean.setUserName(uName);
        // Same decrypt-and-copy step as loadUserReadTime, minus presentTime, so the server
        // receives no timestamp from this path.
        if (!Utils.isListEmpty(dbBeanList)) {
            UserTimeEncryptionDbBean entity = dbBeanList.get(0);
            String encryptionResult = XHAESUtil.aesDecryptString(entity.getUserInfo());
            Gson gson = new Gson();
            UserReadUseTimeBean readUseTimeBean = gson.fromJson(encryptionResult, UserReadUseTimeBean.class);
            if (readUseTimeBean != null) {
                long timeStart = readUseTimeBean.getStartTime();
                long timeEnd = readUseTimeBean.getEndTime();
                long remainTime = readUseTimeBean.getRemainTime();
                bean.setStartTime(timeStart);
                bean.setEndTime(timeEnd);
                bean.setRemainTime(remainTime / (1000 * 60));
            }
        }
        // Posts with a null context, unlike loadUserReadTime, which passes the caller's context.
        HttpBaseReq.requestPost(null, urlRoot, bean, new NetProcessCallback() {
            @Override
            public void dataProcessor(Object data) {
                Gson gson = new Gson();
                UserAlreadyReadTimerResponse userAlreadyReadTime = gson.fromJson(data.toString(), UserAlreadyReadTimerResponse.class);
                AppConfig.put("USER_ALREADY_READ_TIME", userAlreadyReadTime);
            }
        }, callback);
    }

    /**
     * Unlike the other overload, this one has no empty-id guard, so an empty or "null" id still
     * goes into the path. The context argument is never used.
     */
    public static void readTimeLimit(Context context, final NetResponseCallback callback) {
        String userId = XHApplication.getXHApplication().getM();
        String urlRoot = String.format(Locale.getDefault(), "%susers/%s/time", NetConst.URL_VERSION_V2_TEST, userId);
        List<UserTimeEncryptionDbBean> dbBeanList = DBFactory.getUserEncryptionDbBeanService().queryBuilder()
                .where(UserTimeEncryptionDbBeanDao.Properties.UserId.eq(userId))
                .list();
        ReadUserTimeUsedBean bean = new ReadUserTimeUsedBean();
        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        if (userInfoDTO == null) {
            CustomToastUtil.showErrorToast("用户信息为空");
            return;
        }
        int schoolId = userInfoDTO.getSchoolId();
        String schoolName = userInfoDTO.getSchoolName();
        String uName = userInfoDTO.getName();
        bean.setSchoolId(schoolId);
        bean.setSchoolName(schoolName);
        bean.setUserName(uName);
        if (!Utils.isListEmpty(dbBeanList)) {
            UserTimeEncryptionDbBean entity = dbBeanList.get(0);
            String encryptionResult = XHAESUtil.aesDecryptString(entity.getUserInfo());
            Gson gson = new Gson();
            UserReadUseTimeBean readUseTimeBean = gson.fromJson(encryptionResult, UserReadUseTimeBean.class);
            if (readUseTimeBean != null) {
                long timeStart = readUseTimeBean.getStartTime();
                long timeEnd = readUseTimeBean.getEndTime();
                long remainTime = readUseTimeBean.getRemainTime();
                bean.setStartTime(timeStart);
                bean.setEndTime(timeEnd);
                bean.setRemainTime(remainTime / (1000 * 60));
            }
        }
        // Null is passed as the context even though one was given.
        HttpBaseReq.requestPost(null, urlRoot, bean, new NetProcessCallback() {
            @Override
            public void dataProcessor(Object data) {
                Gson gson = new Gson();
                UserAlreadyReadTimerResponse userAlreadyReadTime = gson.fromJson(data.toString(), UserAlreadyReadTimerResponse.class);
                // A null parse is replaced by a default-constructed response, so this overload
                // never stores null under USER_ALREADY_READ_TIME.
                if (userAlreadyReadTime == null) {
                    userAlreadyReadTime = new UserAlreadyReadTimerResponse();
                }
                AppConfig.put("USER_ALREADY_READ_TIME", userAlreadyReadTime);
            }
        }, callback);
    }
    /**
     * 通知服务器用户已解锁屏幕
     *
     * @param callback
     */
    public static void tellServiceUserUnLockScreen(final NetResponseCallback callback) {
        String userId = XHApplication.getXHApplication().getM();
        String urlRoot = String.format(Locale.getDefault(), "%susers/%s/login", NetConst.ROOT_URL, userId);
        // POST with no body. The processor ignores the response, so only the callback reports the
        // outcome.
        HttpBaseReq.requestPost(null, urlRoot, null, new NetProcessCallback() {
            @Override
            public void dataProcessor(Object data) {

            }
        }, callback);
    }

    /**
     * 评论不当
     *
     * @param context
     * @param commentId
     * @param callback
     */

    public static void improperComment(Context context, int commentId, final NetResponseCallback callback) {
        // The id comes from Utils.getUserId here, not from getM().
        String userId = Utils.getUserId();
        String urlRoot = String.format(Locale.getDefault(), "%sarticles/comments/%s/shield", NetConst.ROOT_URL, commentId);
        try {
            // Any exception in this block, including a null user info, is caught below. In that
            // case no request is sent and the callback is not called.
            String userName = BaseUserInfo.getInstances().getUserInfoDTO().getName();
            // The user name is URL-encoded with the "utf8" charset name before it is put on the
            // bean, so non-ASCII names such as Chinese characters become %XX sequences.
            userName = URLEncoder.encode(userName, "utf8");
            TeacherImproperCommentRequestBean requestBean = new TeacherImproperCommentRequestBean(userId, userName, 1);
            HttpBaseReq.requestGetWithDialog(urlRoot, requestBean, new NetProcessCallback() {
                @Override
                public void dataProcessor(Object data) {

                }
            }, callback);
        }catch (Exception e){
            // Only the stack trace is printed. The caller receives nothing.
            e.printStackTrace();
        }

    }

    /**
     * 只读文章权限 @params articleId
     */
    @Deprecated
    public static void loadOperatePermission(Context context, int articleId, final NetResponseCallback callback) {
        String userId = XHApplication.getXHApplication().getM();
        String urlRoot = String.format(Locale.getDefault(), "%sarticles/%s/permissions", NetConst.ROOT_URL, articleId);
        // Sent with the single-argument constructor, so only the user id is set.
        TeacherImproperCommentRequestBean requestBean = new TeacherImproperCommentRequestBean(userId);
        HttpBaseReq.requestGetWithDialog(urlRoot, requestBean, new NetProcessCallback() {
            @Override
            public void dataProcessor(Object data) {
                Gson gson = new Gson();
                ArticleInformation articleInformation = gson.fromJson(data.toString(), ArticleInformation.class);
                XHLog.d("articleInformation_per", articleInformation.toString());
                // The permission result is parsed as ArticleInformation but stored under its own
                // key, separate from ARTICLE_INFORMATIION.
                AppConfig.put("ARTICLE_OPERATE_PERMISSION", articleInformation);
            }
        }, callback);
    }

    /**
     * 判断用户评论是否存在 @params articleId 文章Id
     */
    public static void readCommentStatus(Context context, int articleId, final NetResponseCallback callback) {
        String userId = XHApplication.getXHApplication().getM();
        // Locale.ROOT keeps the %d article id in ASCII digits.
        String urlRoot = String.format(Locale.ROOT, "%sarticles/%d/whethercomment", NetConst.ROOT_URL, articleId);
        TeacherImproperCommentRequestBean requestBean = new TeacherImproperCommentRequestBean(userId);
        // NetProcessCallback is given as a lambda here, which works because it has a single
        // abstract method.
        HttpBaseReq.requestGetWithDialog(urlRoot, requestBean, data -> {
            Gson gson = new Gson();
            BaseResponse baseResponse = gson.fromJson(data.toString(), BaseResponse.class);
            // The parsed BaseResponse is stored for callers to check whether this user has already
            // commented.
            AppConfig.put("READ_USER_COMMENT_PERMISSION", baseResponse);
        }, callback);
    }

    /**
     * 加载可操作的评论
     *
     * @param context
     * @param bean
     * @param articleId
     */


    public static void loadImproperCommentAsPage(Context context, final LoadImproperPagerBean bean, int articleId, final NetResponseCallback callback) {
        // Mutates the caller's bean with the school id. The bean is final because the anonymous
        // processor reads its type later.
        bean.setSchoolId(AppConfig.getSchoolId());
        String urlRoot = String.format(Locale.getDefault(), "%sarticles/%s/shield/comments", NetConst.ROOT_URL, articleId);
        HttpBaseReq.requestGetWithDialog(urlRoot, bean, new NetProcessCallback() {
            @Override
            public void dataProcessor(Object data) {
                Gson gson = new Gson();
                JsonParser parser = new JsonParser();
                JsonObject result = parser.parse(data.toString()).getAsJsonObject();
                // The literal is on the left, so a null type is not a match and falls into the
                // else branch.
                if ("1".equals(bean.getType())) {
                    Type type = new TypeToken<List<ArticleCommentDTO>>() {
                    }.getType();
                    // Type "1" stores only the data array, as ArticleCommentDTO items.
                    List<ArticleCommentDTO> list = gson.fromJson(result.get("data").toString(), type);
                    AppConfig.put("ARTICLE_IMPROPER_COMMENT_LIST", list);
                } else {
                    Type type = new TypeToken<List<MyCommentBean>>() {
                    }.getType();
                    // The other type also reads the total and bad counts as strings and parses
                    // data as MyCommentBean items. All three values are stored.
                    String commentsTotal = result.get("commentsTotal").getAsString();
                    String commentsBad = result.get("commentsBad").getAsString();
                    List<MyCommentBean> list = gson.fromJson(result.get("data").toString(), type);
                    AppConfig.put("COMMENTS_TOTAL", commentsTotal);
                    AppConfig.put("COMMENTS_BAD", commentsBad);
                    AppConfig.put("USER_IMPROPER_COMMENT_LIST", list);
                }
            }
        }, callback);
    }

    /**
     * 点赞
     */
    public static void fabulousComment(Context context, int commentId, int praiseType, FabulousRequestBean fabulousRequestBean, final NetResponseCallback callback) {
        // Both ints become path segments. For example, comment 42 with praiseType 1 gives
        // "praise/42/1".
        String url = String.format(Locale.getDefault(), "%spraise/%s/%s", NetConst.ROOT_URL, commentId, praiseType);
        HttpBaseReq.requestPostWithDialog(context, url, fabulousRequestBean, new NetProcessCallback() {
            @Override
            public void dataProcessor(Object o) {
            }
        }, callback);
    }

    /**
     * 恢复评论
     */

    public static void recoverComment(Context context, RecoverCommentRequestBean requestBean, int commentId,  final NetResponseCallback callback) {
        // Builds the same shield path as improperComment. Only the query bean differs, and here
        // the request goes out as it is given.
        String recoverCommentUrl = String.format(Locale.getDefault(), "%sarticles/comments/%s/shield", NetConst.ROOT_URL, commentId);
        HttpBaseReq.requestGetWithDialog(recoverCommentUrl, requestBean, new NetProcessCallback() {
            @Override
            public void dataProcessor(Object o) {
            }
        }, callback);
    }
}
