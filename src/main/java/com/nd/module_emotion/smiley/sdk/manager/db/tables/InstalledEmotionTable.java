/*
 * Names the columns of the installed-package table and gives the statement that creates it; the
 * private constructor leaves the class as a holder of constants.
 */
package com.nd.module_emotion.smiley.sdk.manager.db.tables;

/**
 * t_Installed_emotion: the emotion packages a user has installed, per environment.
 */
public final class InstalledEmotionTable implements EmotionBaseTable {
    public static final String TABLE_NAME = "t_Installed_emotion";
    public static final String PKG_ID = "pkg_id";
    public static final String VERSION = "version";
    public static final String CATEGORY_ID = "category_id";
    public static final String PATH = "path";
    public static final String POSITION = "position";

    /**
     * _id is a non-null VARCHAR primary key, so each row needs its own id, and IF NOT EXISTS makes
     * a second run on an existing table do nothing.
     */
    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
            + ID + " VARCHAR PRIMARY KEY NOT NULL, " + UID + " INTEGER, " + CREATE_TIME + " INTEGER, "
            + MODIFY_TIME + " INTEGER, " + ENV + " VARCHAR, " + PKG_ID + " VARCHAR, " + VERSION + " VARCHAR, "
            + CATEGORY_ID + " VARCHAR, " + PATH + " VARCHAR, " + POSITION + " INTEGER )";

    private InstalledEmotionTable() {
    }
}
