/*
 * Null-safe blank checks: isEmpty tests length only, while isSpace also treats a string made only
 * of whitespace as blank, and an empty string as blank.
 */
package com.xh.xhcore.common.util;

/**
 * 字符串工具
 */
public class XHStringUtil {

    /** null 或长度为 0 */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** null 或只含空白字符 */
    public static boolean isSpace(String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
