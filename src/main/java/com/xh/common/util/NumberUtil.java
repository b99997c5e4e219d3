package com.xh.common.util;

public class NumberUtil {

    /**
     * The int in str, ignoring surrounding spaces; 0 when it holds none.
     */
    public static int toInt(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The long in str, ignoring surrounding spaces; 0 when it holds none.
     */
    public static long toLong(String str) {
        try {
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * Learn stage of a grade number: grades 1-6 give 1 (primary school), 7-12 give 2 (middle
     * school), anything else 0 (unknown).
     */
    public static int getLearnStage(String grade) {
        int g = toInt(grade);
        if (g >= 1 && g <= 6) {
            return 1;
        }
        if (g >= 7 && g <= 12) {
            return 2;
        }
        return 0;
    }
}
