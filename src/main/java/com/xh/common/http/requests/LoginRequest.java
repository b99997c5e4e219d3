/*
 * Static wrappers for login, verification codes, registration, password reset, a teacher's student
 * list, a login-permission check and a password-recovery code. Login, registration and reset
 * serialise their bean with GsonUtils, encrypt the JSON with XHAESUtil and post it inside a
 * RegisterEncryptionBean. The code requests send their bean as GET parameters. Only login,
 * getStudentListByTeacher and whetherlogin pass a NetProcessCallback, which writes results to
 * AppConfig, the student database or preferences. The rest pass null and leave the outcome to the
 * caller's NetResponseCallback.
 */
package com.xh.common.http.requests;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.xh.common.base.AppConfig;
import com.xh.common.base.XHApplication;
import com.xh.common.constants.NetConst;
import com.xh.common.db.DBFactory;
import com.xh.common.http.HttpBaseReq;
import com.xh.common.http.bean.GetCodeReq;
import com.xh.common.http.bean.GetStudentListBean;
import com.xh.common.http.bean.IsCanLogin;
import com.xh.common.http.callback.NetProcessCallback;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.util.DialogUtil;
import com.xh.common.util.GsonUtils;
import com.xh.common.util.NumberUtil;
import com.xh.common.util.SPUtils;
import com.xh.common.util.XHAESUtil;
import com.xh.reader.bean.daobean.RegisterEncryptionBean;
import com.xh.reader.bean.daobean.StudentBean;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.login.bean.AuthCodeReqBean;
import com.xh.reader.login.bean.LoginOutput;
import com.xh.reader.login.bean.LoginReqBean;
import com.xh.reader.login.bean.LoginResponse;
import com.xh.reader.login.bean.RegisterReqBean;
import com.xh.reader.login.bean.SetPasswordBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 登录的网络请求集合
 */
public class LoginRequest {

    /**
     * 登录
     */
    public static void login(Context context, LoginReqBean baseRequestBean, final NetResponseCallback callback) {
        // These three steps (serialise, encrypt, wrap) recur unchanged in registerAccountReq and
        // changePwdAccountReq.
        String jsonString = GsonUtils.getJsonString(baseRequestBean);
        String encryptionStr = XHAESUtil.aesEncryptString(jsonString, "AES_KEY_16_BYTES");
        RegisterEncryptionBean encryptionBean = new RegisterEncryptionBean(encryptionStr);
        HttpBaseReq.requestPostWithDialog(context, String.format(Locale.getDefault(), "%slogin/user", NetConst.ROOT_URL), encryptionBean, new NetProcessCallback() {
            @Override
            public void dataProcessor(Object data) {
                try {
                    // The dialog is dismissed before parsing, so it closes even when parsing then
                    // throws.
                    DialogUtil.dismissNetDialog();
                    Gson gson = new Gson();
                    LoginResponse loginResponse = gson.fromJson(data.toString(), LoginResponse.class);
                    // The reply's d member is itself JSON text, and it is parsed a second time as
                    // LoginOutput when non-empty.
                    if (!TextUtils.isEmpty(loginResponse.getD())) {
                        LoginOutput loginOutput = gson.fromJson(loginResponse.getD(), LoginOutput.class);
                        if (loginResponse == null || loginResponse.getD() == null)
                            loginOutput = new LoginOutput();
                    }
                    // The whole LoginResponse, not the inner LoginOutput, is stored under login.
                    AppConfig.put("login", loginResponse);
                } catch (Exception e) {
                    // Any parse error is printed and swallowed rather than passed on.
                    e.printStackTrace();
                }
            }
        }, callback);
    }

    /**
     * 获取验证码
     */
    public static void getCode(Context context, GetCodeReq getCodeReq, final NetResponseCallback callback) {
        // With a null processor, nothing is parsed or stored here.
        HttpBaseReq.requestGetWithDialog(NetConst.ROOT_URL + "login/message/code", getCodeReq, null, callback);
    }

    /**
     * 验证验证码
     */
    public static void verifyCode(Context context, AuthCodeReqBean baseRequestBean, final NetResponseCallback callback) {
        HttpBaseReq.requestGetWithDialog(NetConst.ROOT_URL + "login/verify/code", baseRequestBean, null, callback);

    }

    /**
     * 注册账号
     */
    public static void registerAccountReq(Context context, RegisterReqBean baseRequestBean, final NetResponseCallback callback) {

        //加密处理
        String jsonString = GsonUtils.getJsonString(baseRequestBean);
        String encryptionStr = XHAESUtil.aesEncryptString(jsonString, "AES_KEY_16_BYTES");
        RegisterEncryptionBean encryptionBean = new RegisterEncryptionBean(encryptionStr);
        // Posts to login/user/register with no processor, so only the caller's callback deals with
        // the outcome.
        HttpBaseReq.requestPostWithDialog(context, NetConst.ROOT_URL + "login/user/register", encryptionBean, null, callback);
    }

    /**
     * 忘记密码
     */
    public static void changePwdAccountReq(Context context, SetPasswordBean baseRequestBean, final NetResponseCallback callback) {
        //加密处理
        String url1 = NetConst.ROOT_URL + "login/forget/password";
        String jsonString = GsonUtils.getJsonString(baseRequestBean);
        String encryptionStr = XHAESUtil.aesEncryptString(jsonString, "AES_KEY_16_BYTES");
        RegisterEncryptionBean encryptionBean = new RegisterEncryptionBean(encryptionStr);
        // Same encrypted post as registration, sent to the forget-password path.
        HttpBaseReq.requestPostWithDialog(context, url1, encryptionBean, null, callback);
    }

    /**
     * home页面，获取老师下的学生列表（老版本用的接口）
     */
    @Deprecated
    public static void getStudentListByTeacher(Context context, GetStudentListBean requestBean, final NetResponseCallback callback) {
        // Uses ROOT_OVERT_URL and requestWithKZDialog instead of ROOT_URL and the plain dialog
        // request.
        HttpBaseReq.requestWithKZDialog(context, NetConst.ROOT_OVERT_URL + "relation/get-stu-list-from-tch", requestBean, new NetProcessCallback() {
            @Override
            public void dataProcessor(Object data) {
                // Stored users are deleted before the reply is checked, so even an empty or
                // non-array reply leaves that table empty.
                DBFactory.getUserService().deleteAll();
                String strJson = data.toString();
                if (TextUtils.isEmpty(strJson)) return;
                Gson gson = new Gson();
                JsonElement jsonElement = new JsonParser().parse(data.toString());
                // Only a JSON array is handled; any other shape skips both the grade update and
                // the student insert.
                if (jsonElement.isJsonArray()) {
                    List<StudentBean> studentList = gson.fromJson(jsonElement, new TypeToken<List<StudentBean>>() {
                    }.getType());

                    if (studentList == null)
                        studentList = new ArrayList<>();

                    // The first student's grade name decides the stored grade.
                    if (studentList.size() > 0) {
                        StudentBean stuData = studentList.get(0);
                        int gradeId = NumberUtil.getLearnStage(stuData.getSGradeName());
                        //只在第一次打开应用时候获取年级
                        SharedPreferences sp = SPUtils.getSP("is_first_in");
                        String m = XHApplication.getXHApplication().getM();
                        // As in ChannelRequest.getUserInfo, the grade is saved only on the first
                        // fetch per user id. Here commit writes synchronously, where that method
                        // uses apply.
                        if (sp.getBoolean(m, true)) {
                            SharedPreferences.Editor edit = sp.edit();
                            edit.putBoolean(m, false);
                            edit.commit();
                            AppConfig.put("USER_GRADE_INFO", gradeId);
                        }

                        // If no profile is stored, null is written back under the same key.
                        UserInfoDTO userInfo = AppConfig.get("USER_INFO_COMMON_SERVER", UserInfoDTO.class);
                        if (userInfo != null) {
                            // The grade name is converted to a number for the profile, while the
                            // stored grade above comes from NumberUtil.getLearnStage on the same
                            // text.
                            userInfo.setGrade(NumberUtil.toInt(stuData.getSGradeName()));
                        }
                        AppConfig.put("USER_INFO_COMMON_SERVER", userInfo);
                    }

                    // An empty array still reaches insert, as an empty list.
                    DBFactory.getStudentDaoService().insert(studentList);
                }
            }
        }, callback);
    }


    public static void whetherlogin(Context context, int UserId, final NetResponseCallback callback) {
        List<String> list = new ArrayList<>();
        // One role name is sent, chosen from KEY_USER_TYPE. A value of 1 gives student, 4 gives
        // teacher, and any other value, including the default -1, gives parents.
        int userType = AppConfig.get("KEY_USER_TYPE", -1);
        if (userType == 1) {
            list.add("student");
        } else if (userType == 4) {
            list.add("teacher");
        } else {
            list.add("parents");
        }
        IsCanLogin isCanLogin = new IsCanLogin(list);
        HttpBaseReq.requestPost(context, NetConst.ROOT_URL + "user/whetherlogin", isCanLogin,
                new NetProcessCallback() {
                    @Override
                    public void dataProcessor(Object data) {
                        // The reply must be an object with msg and code members. Both are read as
                        // strings, so a numeric code such as 200 is stored as "200".
                        JsonObject jsonObject = new JsonParser().parse(data.toString()).getAsJsonObject();
                        String msg = jsonObject.get("msg").getAsString();
                        String code = jsonObject.get("code").getAsString();
                        AppConfig.put("GET_WHETHERLOGIN_MESSAGE", msg);
                        AppConfig.put("GET_WHETHERLOGIN_CODE", code);
                    }
                }, callback);
    }

    /**
     * 获取验证码
     */
    public static void getBackCode(Context context, GetCodeReq getCodeReq, final NetResponseCallback callback) {
        // Same shape as getCode, but sent to the password-recovery path.
        HttpBaseReq.requestGetWithDialog(NetConst.ROOT_URL + "login/getback/password/code", getCodeReq, null, callback);

    }

}
