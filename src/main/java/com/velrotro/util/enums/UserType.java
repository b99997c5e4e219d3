/*
 * Maps integer codes to user kinds. toUserType scans every constant and falls back to Unknown, so
 * 4 yields TEACHER while 2 yields Unknown.
 */
package com.velrotro.util.enums;

public enum UserType {
    Unknown(-1),
    STUDENT(1),
    TEACHER(4);

    private int code = 0;

    private UserType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static UserType toUserType(int code) {
        for (UserType userType : UserType.values()) {
            if (userType.getCode() == code) {
                return userType;
            }
        }
        return UserType.Unknown;
    }
}
