/*
 * Blocks text that contains any character from a fixed set of emoji-related code ranges. It works
 * both while typing, through the InputFilter hook, and on demand, through isContains.
 */
package com.xh.common.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 输入框过滤表情：含表情的输入整段不接收
 */
public class EmojiFilter implements InputFilter {

    /**
     * 表情所在的码段：补充平面的表情符号、杂项符号和装饰符号、变体选择符
     */
    private static final Pattern EMOJI = Pattern.compile(
            "[\\x{1F000}-\\x{1FAFF}]|[\\u2600-\\u27bf]|[\\u2b00-\\u2bff]|\\ufe0f");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the newly inserted span is tested. Returning "" drops all of it, so pasting a word
        // followed by an emoji inserts nothing at all, while returning null keeps the input
        // unchanged.
        if (EMOJI.matcher(source.subSequence(start, end)).find()) {
            return "";
        }
        return null;
    }

    /**
     * text 中是否含有表情；null 视为不含
     */
    public static boolean isContains(String text) {
        return text != null && EMOJI.matcher(text).find();
    }
}
