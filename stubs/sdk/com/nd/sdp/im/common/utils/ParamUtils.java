// Stand-in for the IM common utils library: argument checks on collections.
package com.nd.sdp.im.common.utils;

import java.util.Collection;
import java.util.Map;

public class ParamUtils {
    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /** the value, or IllegalArgumentException with the message when it is null */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    /** IllegalArgumentException with the message when the value is not of the type */
    public static void checkInstanceOf(Object value, Class<?> type, String message) {
        if (!type.isInstance(value)) {
            throw new IllegalArgumentException(message);
        }
    }
}
