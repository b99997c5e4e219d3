package com.velrotro.util;

import android.content.Context;

import com.zalnerex.provider.core.db.CPVDUserData;
import com.zalnerex.provider.core.dto.CPVDUser;

/**
 * The platform's parameters for this app: the user bound on the school-tablet platform (read from
 * the platform's provider on each call) and the app's folder names.
 */
public class ZTYParam {

    private static ZTYParam instance;
    private final Context context;

    private ZTYParam(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ZTYParam getInstance(Context context) {
        if (instance == null) {
            instance = new ZTYParam(context);
        }
        return instance;
    }

    /** The bound user's id, "" when none is bound. */
    public String getUsId() {
        CPVDUser user = CPVDUserData.getUser(context);
        return user == null ? "" : String.valueOf(user.getUserId());
    }

    /** The bound user's session token, "" when none is bound. */
    public String getUsSessionId() {
        return CPVDUserData.getSession(context);
    }

    /** The bound user's school id, 0 when none is bound. */
    public int getSchoolId() {
        CPVDUser user = CPVDUserData.getUser(context);
        return user == null ? 0 : user.getSchoolId();
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    /** The platform's folder on the external storage. */
    public String getPathZalnerex() {
        return "zalnerex";
    }
}
