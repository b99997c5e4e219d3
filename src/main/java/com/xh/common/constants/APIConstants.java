/*
 * Holds server path templates, an error marker and two application keys. USER_INFO_API carries a
 * %s slot that String.format fills with a user id.
 */
package com.xh.common.constants;

/**
 * 类的描述:封装接口请求地址与字段
 */
public class APIConstants {

    /**
     * 登录状态 用户名 token等
     */
    public static final String IS_CAN_LOGIN = "/api/v1/user/whetherlogin";

    /**
     * 升级判断用户状态
     */
    public static final String IS_CAN_LOGIN_NEW = "/api/v2/user/whetherlogin";

    //获取用户信息
    public static final String USER_INFO_API = "/api/v1/users/%s";

    //搜索所有接口
    public static final String SEARCH_ALL_PLATFORM = "/api/v1/users/search";

    /**
     * 没有权限错误标识符
     */
    public static final String NON_PERMISSION_USER_READER = "NON_PERMISSION_USER_READER";

    /**
     * These two application keys differ only in their first letter, which follows the student or
     * teacher role named beside each.
     */
    public static final String C_KEY_APPLY = "CA105003"; //学生应用key
    public static final String S_KEY_APPLY = "SA105003"; //教师应用key

}
