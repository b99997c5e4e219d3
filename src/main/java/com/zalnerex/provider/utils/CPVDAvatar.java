/*
 * Supplies avatar images for the current platform user: a fixed drawable resource for load errors,
 * and a TextAvatarDrawable built from the user's name and ID.
 */
package com.zalnerex.provider.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zalnerex.provider.R;
import com.zalnerex.provider.core.db.CPVDUserData;
import com.zalnerex.provider.core.dto.CPVDUser;

/**
 * 平台用户头像
 */
public class CPVDAvatar {

    /**
     * 头像加载失败时的默认头像
     */
    public static int getErrorAvatar() {
        return R.drawable.zhongxing;
    }

    /**
     * 当前平台用户的文字头像，没有用户时为空白文字头像
     */
    public static Drawable getTextAvatarDrawable(Context context) {
        CPVDUser user = CPVDUserData.getUser(context);
        if (user == null) {
            // With no user, an empty name and ID 0 give a circle in the first palette color with
            // no text.
            return new TextAvatarDrawable(null, 0);
        }
        return new TextAvatarDrawable(user.getUsername(), user.getUserId());
    }
}
