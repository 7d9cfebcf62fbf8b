package com.nd.hy.android.platform.course.core.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Extra values of a course that each course business adds under its own keys.
 */
public class ExtendData implements Serializable {
    private final Map<String, Object> mValues = new HashMap<>();

    public Object get(String key) {
        return mValues.get(key);
    }

    public ExtendData put(String key, Object value) {
        mValues.put(key, value);
        return this;
    }
}
