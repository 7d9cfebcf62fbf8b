// Stand-in for DBFlow 3's QueryBuilder: only the column-name quoting the generated code uses.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {
    /** wraps a name in backticks unless it already is */
    public static String quoteIfNeeded(String name) {
        if (name != null && !(name.startsWith("`") && name.endsWith("`") && name.length() > 1)) {
            return "`" + name.replace(".", "`.`") + "`";
        }
        return name;
    }
}
