// Stand-in for DBFlow 3's IntProperty: an int column.
package com.raizlabs.android.dbflow.sql.language.property;

public class IntProperty extends BaseProperty<IntProperty> {
    public IntProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
