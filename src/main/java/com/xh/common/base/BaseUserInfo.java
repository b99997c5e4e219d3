/*
 * Process-wide singleton that holds the signed-in user's details and some comment-dialog UI state.
 * The UserInfoDTO is kept in a static field guarded by USER_LOCK and saved as Gson JSON under
 * USER_KEY in preferences. When neither is present, it is rebuilt from the provider's CPVDUser
 * record. Role checks read the DTO's role list. getUserId looks up the id in several places and
 * warns the user when every lookup gives 0.
 */
package com.xh.common.base;

import android.app.Dialog;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.xh.common.util.CommonUtil;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.GsonUtils;
import com.xh.common.util.Utils;
import com.xh.common.widget.AppManager;
import com.xh.common.widget.CommonDialog;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.view.TipDialogHelper;
import com.xh.view.XHAlertDialog;
import com.xh.xhcore.common.util.XHSPUtil;
import com.zalnerex.provider.core.db.CPVDUserData;
import com.zalnerex.provider.core.dto.CPVDUser;

import java.util.List;

/**
 * 用户公用信息
 */

public class BaseUserInfo {
    private boolean isMain = true;

    private boolean isHandleDismiisReadCommentDialog = false;

    private boolean isHandleDismiisCommentCommentDialog = false;

    public String readCommentContent = "";

    public String commentCommentContent = "";

    private BaseUserInfo() {
    }

    private final static Object OBJ_LOCK = new Object();
    private final static Object USER_LOCK = new Object();

    private static BaseUserInfo instances;

    /**
     * The second check inside OBJ_LOCK ensures that two threads passing the first check together
     * create only one instance.
     */
    public static BaseUserInfo getInstances() {
        if (null == instances) {
            synchronized (OBJ_LOCK) {
                if (null == instances)
                    instances = new BaseUserInfo();
            }
        }

        return instances;
    }

    private static UserInfoDTO userInfoDTO;
    private static Gson mGson = new Gson();
    private static String USER_KEY = "USER_KEY";


    public void setUserId(int userId) {
        this.userId = userId;
    }

    private int userId;

    /**
     * Lookup order is the cached DTO, then the JSON under USER_KEY, then the provider's user. When
     * none of these yields a user, an empty UserInfoDTO is cached and returned, so the result is
     * never null and later calls do not read preferences again.
     */
    public UserInfoDTO getUserInfoDTO() {
        synchronized (USER_LOCK) {
            if (null == userInfoDTO)
                userInfoDTO = mGson.fromJson(XHSPUtil.get(USER_KEY, ""), UserInfoDTO.class);

            if (null == userInfoDTO) {
                userInfoDTO = new UserInfoDTO();

                CPVDUser user = CPVDUserData.getUser(XHApplication.getXHApplication());
                if (user != null) {
                    userInfoDTO.setName(user.getUsername());
                    userInfoDTO.setSchoolName(user.getSchoolName());
                    userInfoDTO.setId((int) user.getUserId());
                    userInfoDTO.setSchoolId(user.getSchoolId());
                }
            }
            return userInfoDTO;
        }

    }

    /**
     * Writes preferences and then replaces the cache, under the same lock as getUserInfoDTO, so a
     * reader never sees the two change halfway.
     */
    public void setUserInfoDTO(UserInfoDTO userInfoDTO) {
        synchronized (USER_LOCK) {
            XHSPUtil.put(USER_KEY, mGson.toJson(userInfoDTO));
            BaseUserInfo.userInfoDTO = userInfoDTO;
        }

    }

    public static final String ROLE_STU = "student";

    /**
     * Reads the static field directly, and a null DTO ends in the catch and returns student. Roles
     * are matched by substring on the JSON text, with teacher checked before parents; for example
     * ["parents","teacher"] gives teacher.
     */
    public String getUserType() {
        try {
            String jsonString = GsonUtils.getJsonString(userInfoDTO.getRoles());
            if (TextUtils.isEmpty(jsonString)) return ROLE_STU;
            boolean contains = jsonString.contains("teacher");
            if (contains) return "teacher";

            contains = jsonString.contains("parents");
            if (contains) return "parents";

            return ROLE_STU;
        } catch (Exception e) {
            e.printStackTrace();
            return ROLE_STU;
        }
    }

    /**
     * A null or empty role list counts as student. Example: roles ["parents"] give isStu false, so
     * isTea returns true.
     */
    public boolean isStu() {
        List<String> roles = getUserInfoDTO().getRoles();
        return Utils.isListEmpty(roles) || roles.contains(ROLE_STU);
    }

    public boolean isTea() {
        return !isStu();
    }

    /**
     * Uses the same substring rule as getUserType, applied to the given list instead of the cached
     * DTO.
     */
    public String checkRoles(List<String> roles) {
        String jsonString = GsonUtils.getJsonString(roles);
        if (TextUtils.isEmpty(jsonString)) return "student";
        boolean contains = jsonString.contains("teacher");
        if (contains) return "teacher";

        contains = jsonString.contains("parents");
        if (contains) return "parents";

        return "student";
    }

    /**
     * Returns 0 while the DTO is not loaded; unlike getUserInfoDTO, it does not load it.
     */
    public int getGrade() {
        return null == userInfoDTO ? 0 : userInfoDTO.getGrade();
    }


    /**
     * The first non-zero id is cached in userId. It comes from the loaded DTO or, when no DTO is
     * loaded, from the provider's user id narrowed to int. If the result is still 0, a toast and a
     * warning dialog are shown and 0 is returned, and this happens on every call until an id is
     * found.
     */
    public int getUserId() {
        if (userId == 0) {
            if (userInfoDTO == null) {
                CPVDUser user = CPVDUserData.getUser(XHApplication.getXHApplication());
                if (user != null) {
                    userId = (int) user.getUserId();
                }
            } else {
                userId = userInfoDTO.getId();
            }
        }
        if (userId == 0) {
            CustomToastUtil.showErrorToast("用户信息为空，请退出重新登陆");
            showNoUserIdDialog();
        }
        return userId;
    }

    public boolean isPadLogin() {
        return CommonUtil.isFromeZTY(XHApplication.getXHApplication());
    }

    public String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Reads the stored KEY_USER_TYPE as an Integer and returns 0 when nothing was stored.
     */
    public int getOldUserType() {
        return AppConfig.get(AppConfig.KEY_USER_TYPE, 0);
    }

    // 角色名转用户类型：学生 1，教师 4，家长 5
    public int checkUserType(String userType) {
        if (ROLE_STU.equals(userType)) {
            return 1;
        } else if ("teacher".equals(userType)) {
            return 4;
        } else if ("parents".equals(userType)) {
            return 5;
        }
        // Any other string, including null, maps to 1, the same as a student.
        return 1;
    }

    public boolean isMain() {
        return isMain;
    }

    public void setMain(boolean main) {
        isMain = main;
    }

    public boolean isHandleDismiisReadCommentDialog() {
        return isHandleDismiisReadCommentDialog;
    }

    public String getReadCommentContent() {
        return readCommentContent;
    }

    public void setReadCommentContent(String readCommentContent) {
        this.readCommentContent = readCommentContent;
    }

    public void setHandleDismiisReadCommentDialog(boolean handleDismiisReadCommentDialog) {
        isHandleDismiisReadCommentDialog = handleDismiisReadCommentDialog;
    }

    public boolean isHandleDismiisCommentCommentDialog() {
        return isHandleDismiisCommentCommentDialog;
    }

    public void setHandleDismiisCommentCommentDialog(boolean handleDismiisCommentCommentDialog) {
        isHandleDismiisCommentCommentDialog = handleDismiisCommentCommentDialog;
    }


    public String getCommentCommentContent() {
        return commentCommentContent;
    }

    public void setCommentCommentContent(String commentCommentContent) {
        this.commentCommentContent = commentCommentContent;
    }

    CommonDialog commonDialog;

    /**
     * Shown on the current activity, and each of the three buttons only dismisses the dialog;
     * nothing about the user is cleared here.
     */
    private void showNoUserIdDialog() {


        TipDialogHelper.showNoNegativeDialog(AppManager.getAppManager().currentActivity(), "警告", "用户信息非法，请退出重新进入", "确定", new XHAlertDialog.DialogActionListener() {
            @Override
            public void onNegativeAction(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onPositiveAction(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onReportAction(Dialog dialog) {
                dialog.dismiss();
            }
        });

    }
}
