package com.zalnerex.provider.constants;

import android.net.Uri;

/**
 * 平台数据共享(ContentProvider)与平台广播的约定
 */
public class CPVDConstants {

    /** 平台ContentProvider的authority */
    public static final String AUTHORITY = "com.zalnerex.provider.cpvd";

    /** 绑定用户表：一行，列见 CPVDUserDao */
    public static final Uri URI_USER = Uri.parse("content://" + AUTHORITY + "/user");

    /** 全局缓存表：列 _key, _value */
    public static final Uri URI_CACHE = Uri.parse("content://" + AUTHORITY + "/cache");

    /** 平台会话重置 */
    public static final String ACTION_SESSION_RESET = "com.zalnerex.cpvd.session.reset.success";

    /** 平台桌面退出登录 */
    public static final String ACTION_LAUNCHER_LOGOUT = "com.zalnerex.cpvd.launcher.logout";

    /** 资源更新，后缀为应用编号，例如 com.zalnerex.cpvd.resource_update_CA105003 */
    public static final String ACTION_RESOURCE_UPDATE_PREFIX = "com.zalnerex.cpvd.resource_update_";

    /** 资源更新广播中的资源编号 */
    public static final String EXTRA_DATA_CODE = "dataCode";
}
