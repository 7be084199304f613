package com.prinevio.xzy.common.util;

import java.util.Collection;

/**
 * Null-safe emptiness and size checks for texts and collections.
 */
public class CollectionUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * null counts as 0.
     */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * Digits only, with an optional leading minus sign.
     */
    public static boolean isNumber(String text) {
        return text != null && text.matches("-?\\d+");
    }
}
