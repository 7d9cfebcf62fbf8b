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
}
