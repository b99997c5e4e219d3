/*
 * Holds the saved-login keys, the student user-type code and the keys and type codes for
 * requesting a verification code.
 */
package com.xh.common.constants;

/**
 * 登录页面的常量
 */
public class LoginConst {

    /**
     * 记住密码页面的数据
     */
    public static final String KEY_REMEMBER_ACCOUNT = "KEY_REMEMBER_ACCOUNT";
    /**
     * Account and password are stored under separate keys and must be written and read as a pair.
     */
    public static final String KEY_REMEMBER_PASSWORD = "KEY_REMEMBER_PASSWORD";

    /**
     * 学生端
     */
    public static final String CODE_USER_TYPE_STU = "1";

    /**
     * 获取验证码
     */
    public static final String KEY_PHONE = "KEY_PHONE";
    /**
     * The code type is one of the CODE_TYPE ints below, which are 1, 3 and 4; no value 2 is
     * defined here.
     */
    public static final String KEY_CODE_TYPE = "KEY_CODE_TYPE";
    /**
     * The auth code travels under its own key, apart from the phone number.
     */
    public static final String KEY_AUTH_CODE = "KEY_AUTH_CODE";
    /*
    * 注册
    * */
    public static final int CODE_TYPE_REGISTER = 1;
    /*
    忘记密码
     */
    public static final int CODE_TYPE_FORGET_PASSWORD = 3;
    /*
    更换手机号
     */
    public static final int CODE_TYPE_CHANGE_PHONE = 4;
}
