// Stand-in for DBFlow 3's DatabaseStatement: a compiled statement with bound values.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseStatement {
    void bindString(int index, String value);

    void bindNull(int index);

    void bindLong(int index, long value);

    long executeInsert();

    void close();
}
