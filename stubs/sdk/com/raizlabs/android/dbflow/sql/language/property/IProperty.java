// Stand-in for DBFlow 3's IProperty: a column (or expression) of a query.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
    /** the SQL text of the column or expression */
    String getQuery();
}
