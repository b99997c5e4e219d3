/*
 * Parses an int leniently: surrounding whitespace is trimmed, and null or non-integer text such as
 * "12a" gives the default.
 */
package com.zalnerex.ZtysLib.java.util;

/**
 * 格式转换
 */
public class FormatUtil {

	/**
	 * 字符串转int，为空或不是整数时返回默认值
	 */
	public static int parseInt(String str, int defaultValue) {
		if (str == null) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
