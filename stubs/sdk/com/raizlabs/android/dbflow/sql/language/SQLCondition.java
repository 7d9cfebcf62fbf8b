// Stand-in for DBFlow 3's SQLCondition: a part of a WHERE clause.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLCondition {
    /**
     * Appends the condition. With args, values become ? placeholders added to args; without,
     * they are written as escaped SQL literals (the form getQuery() hands to callers).
     */
    void appendTo(StringBuilder sql, List<String> args);
}
