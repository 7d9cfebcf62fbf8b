// Stand-in for the App Factory framework's event parameter map.
package com.nd.smartcan.appfactory.nativejs.util;

import java.util.HashMap;
import java.util.Map;

public class MapScriptable<K, V> extends HashMap<K, V> {
    public MapScriptable() {
    }

    public MapScriptable(Map<? extends K, ? extends V> values) {
        super(values);
    }

    /** the keys, as the script bridge lists them */
    public Object[] getIds() {
        return keySet().toArray();
    }
}
