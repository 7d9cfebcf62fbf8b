/*
 * Upgrades the birthday wishes database in one transaction. It rebuilds the avatar info table by
 * renaming it, recreating it and copying the rows back, then adds the quick blessing and preload
 * info tables if they are missing.
 */
package com.nd.module_birthdaywishes.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public final class DatabaseUpgrader {

    /**
     * 升级数据库
     * @param db  数据库实例
     * @param oldVersion  老版本
     * @param newVersion  新版本
     */
    public static void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Equal versions and downgrades are left untouched.
        if (newVersion <= oldVersion) {
            return;
        }
        db.beginTransaction();
        try {
            String avatarInfoTabName = "birthdaywishes_avatar_info";
            String avatarInfoTabNameTmp = avatarInfoTabName + "_temp";

            // The rename comes first so the new table can take the original name while the old
            // rows wait in the _temp table.
            db.execSQL("ALTER TABLE " + avatarInfoTabName + " RENAME TO " + avatarInfoTabNameTmp);

            String sql = "CREATE TABLE IF NOT EXISTS birthdaywishes_avatar_info ( id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, avatar_url TEXT, download_state INTEGER, update_time TEXT)";
            db.execSQL(sql);

            // SELECT * needs the old table to have exactly these five columns in this order.
            String insertSql = "INSERT INTO "+avatarInfoTabName+" (id,user_id,avatar_url,download_state,update_time)" + "  SELECT * FROM " + avatarInfoTabNameTmp;
            db.execSQL(insertSql);

            String dropSql = "DROP TABLE IF EXISTS " + avatarInfoTabNameTmp;
            db.execSQL(dropSql);



            sql = "CREATE TABLE IF NOT EXISTS birthdaywishes_quick_blessing ( _id INTEGER PRIMARY KEY AUTOINCREMENT, _index INTEGER, uid VARCHAR, text TEXT, resid INTEGER)";
            db.execSQL(sql);

            sql = "CREATE TABLE IF NOT EXISTS birthdaywishes_preload_info ( time_stamp INTEGER, info VARCHAR, type VARCHAR, _uid VARCHAR, _create_time INTEGER, _modify_time INTEGER, _env VARCHAR )";
            db.execSQL(sql);

            // This is reached only if every statement succeeded. On any exception the catch blocks
            // just log it, and endTransaction in finally rolls back all the steps.
            db.setTransactionSuccessful();// 标识事务成功完成
            db.setVersion(newVersion);

        } catch (SQLException e) {
            Log.e("UpgradeUtils", "upgradeVersion: ", e);
        } catch (Exception e) {
            Log.e("UpgradeUtils", "upgradeVersion: ", e);
        } finally {
            db.endTransaction();
        }
    }

}
