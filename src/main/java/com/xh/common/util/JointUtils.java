package com.xh.common.util;

import java.util.List;

public class JointUtils {

    /**
     * Gives each item's text, told its index and the list size.
     */
    public interface BaseSymbolJoinFunction<T> {
        String apply(T item, int index, int size);
    }

    /**
     * The items' texts joined by symbol, e.g. [A, B] and "、" give "A、B"; "" for a null list.
     */
    public static <T> String joint(List<T> list, BaseSymbolJoinFunction<T> function, String symbol) {
        StringBuilder sb = new StringBuilder();
        if (list == null) {
            return "";
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                sb.append(symbol);
            }
            sb.append(function.apply(list.get(i), i, size));
        }
        return sb.toString();
    }
}
