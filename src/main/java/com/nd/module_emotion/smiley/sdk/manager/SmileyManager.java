/*
 * Keeps one shared SQLite database, opened and closed by reference count. It holds installed
 * emotion packages, their smileys, and the collected codes that EmotionCollectorService manages.
 * Installing a package parses the smiley.xml in its folder and stores one row per smiley with the
 * folder path, keyed by package, user and environment. A lookup finds that folder again, re-parses
 * the same file and returns, as a JSON string, the smiley and thumbnail files that exist.
 * parsePackage reads the package description for both paths.
 */
package com.nd.module_emotion.smiley.sdk.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.nd.module_emotion.smiley.sdk.manager.bean.EmotionImgs;
import com.nd.module_emotion.smiley.sdk.manager.bean.EmotionLanguage;
import com.nd.module_emotion.smiley.sdk.manager.bean.EmotionPackage;
import com.nd.module_emotion.smiley.sdk.manager.bean.smiley.Smiley;
import com.nd.module_emotion.smiley.sdk.manager.db.tables.InstalledEmotionTable;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * The smiley SDK: the emotion database (installed packages, their smileys and the collected
 * emotion codes) and the lookup of an installed smiley's files.
 */
public final class SmileyManager {
    private static final String TAG = "SmileyManager";
    private static final String DB_NAME = "emotion_smiley.db";
    private static final int DB_VERSION = 1;
    static final String TABLE_SMILEY = "t_emotion_smiley";
    static final String TABLE_COLLECTED = "t_collected_emotion";
    private static final String CONFIG_FILE = "smiley.xml";

    /**
     * Created on the first getInstance call, which is synchronized so that only one instance is
     * made.
     */
    private static SmileyManager sInstance;

    private SQLiteOpenHelper mHelper;
    private Context mHelperContext;
    private SQLiteDatabase mDatabase;
    /**
     * The number of opens not yet matched by closeEmotionDatabase. The database stays open while
     * this is above zero.
     */
    private int mOpenCount;
    private final EmotionCollectorService mCollectorService = new EmotionCollectorService(this);

    private SmileyManager() {
    }

    public static synchronized SmileyManager getInstance() {
        if (sInstance == null) {
            sInstance = new SmileyManager();
        }
        return sInstance;
    }

    /** Opens the emotion database; each call must be paired with closeEmotionDatabase. */
    public synchronized SQLiteDatabase openEmotionDatabase(Context context) {
        // The helper is replaced for another application context only when no caller holds the
        // database open. While any caller holds it, a call with a different context gets the
        // existing database.
        if (mHelper != null && mOpenCount == 0 && mHelperContext != context.getApplicationContext()) {
            // a new application (context) has its own database
            mHelper.close();
            mHelper = null;
        }
        if (mHelper == null) {
            mHelperContext = context.getApplicationContext();
            mHelper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL(InstalledEmotionTable.SQL_CREATE_TABLE);
                    // The smiley and collected tables have no key columns. Their rows are scoped
                    // by _uid and _env in every query.
                    db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_SMILEY + " ( _uid INTEGER, _env VARCHAR, "
                            + "pkg_id VARCHAR, smiley_id VARCHAR, path VARCHAR )");
                    db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_COLLECTED + " ( _uid INTEGER, _env VARCHAR, "
                            + "code VARCHAR, _create_time INTEGER )");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        // Reopens the database when the last close has released it. Nested opens share the same
        // handle.
        if (mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = mHelper.getWritableDatabase();
        }
        mOpenCount++;
        return mDatabase;
    }

    public synchronized void closeEmotionDatabase() {
        // For example, two opens raise the count to 2; the first close lowers it to 1, and only
        // the second close shuts the database. Extra closes at zero do nothing.
        if (mOpenCount > 0 && --mOpenCount == 0 && mDatabase != null) {
            mDatabase.close();
            mDatabase = null;
        }
    }

    public EmotionCollectorService getCollectorSerivce() {
        return mCollectorService;
    }

    /**
     * Records the smileys of the package installed in path (read from its smiley.xml) for the user.
     *
     * @return whether the package could be read
     */
    public boolean saveEmotionByPath(Context context, String path, long uid, String env) {
        // The package must parse and carry a group id. Otherwise nothing is written and false is
        // returned.
        EmotionPackage pkg = parsePackage(path);
        if (pkg == null || TextUtils.isEmpty(pkg.getPkgId())) {
            return false;
        }
        SQLiteDatabase db = openEmotionDatabase(context);
        db.beginTransaction();
        try {
            String[] args = {pkg.getPkgId(), String.valueOf(uid), env};
            // Reinstalling replaces the package's old rows for this user inside the same
            // transaction, so smileys from an earlier install do not remain.
            db.delete(TABLE_SMILEY, "pkg_id=? AND _uid=? AND _env=?", args);
            for (Smiley smiley : pkg.getSmileys()) {
                ContentValues values = new ContentValues();
                values.put("_uid", uid);
                values.put("_env", env);
                values.put("pkg_id", pkg.getPkgId());
                values.put("smiley_id", smiley.getId());
                // Each row keeps the package folder so that findSmileyResourcePath can re-read its
                // smiley.xml later.
                values.put("path", path);
                db.insert(TABLE_SMILEY, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            closeEmotionDatabase();
        }
        return true;
    }

    /** Forgets the smileys of a package for the user. */
    public void remove(Context context, String pkgId, long uid, String env) {
        SQLiteDatabase db = openEmotionDatabase(context);
        try {
            // Removes only database rows. The package folder is not touched here.
            db.delete(TABLE_SMILEY, "pkg_id=? AND _uid=? AND _env=?", new String[]{pkgId, String.valueOf(uid), env});
        } finally {
            closeEmotionDatabase();
        }
    }

    /**
     * The local files of an installed smiley as JSON {"smiley": "file://…", "thumbnail": "file://…"};
     * a key is present only when its file exists, so "{}" means the smiley is not on this device.
     */
    public String findSmileyResourcePath(Context context, String pkgId, String smileyId, long uid, String env) {
        String path = null;
        SQLiteDatabase db = openEmotionDatabase(context);
        Cursor cursor = null;
        try {
            cursor = db.query(TABLE_SMILEY, new String[]{"path"}, "pkg_id=? AND smiley_id=? AND _uid=? AND _env=?",
                    new String[]{pkgId, smileyId, String.valueOf(uid), env}, null, null, null);
            // Only the first matching row's folder is used.
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The database is released before the XML is parsed, so this caller reads the files
            // with the database already closed.
            closeEmotionDatabase();
        }
        JSONObject result = new JSONObject();
        // When no row matches, or the folder's smiley.xml is gone, the result is "{}".
        EmotionPackage pkg = path == null ? null : parsePackage(path);
        if (pkg != null) {
            for (Smiley smiley : pkg.getSmileys()) {
                if (smiley.getId().equals(smileyId)) {
                    // File paths are built from the description; for example, file "smile" with
                    // smiley_ext "gif" gives <folder>/res/smile.gif. The thumbnail uses
                    // thumbnail_res and thumb_ext.
                    putIfExists(result, "smiley", new File(path, "res/" + smiley.getFilename() + "." + pkg.getSmileyExt()));
                    putIfExists(result, "thumbnail", new File(path, "thumbnail_res/" + smiley.getThumbnail() + "." + pkg.getThumbExt()));
                }
            }
        }
        return result.toString();
    }

    private static void putIfExists(JSONObject json, String key, File file) {
        // A missing file adds no key, so callers can tell which pieces are on the device.
        if (file.isFile()) {
            try {
                json.put(key, "file://" + file.getAbsolutePath());
            } catch (JSONException e) {
                Log.e(TAG, "putIfExists: ", e);
            }
        }
    }

    /** Reads a package folder's smiley.xml; null when it is missing or unreadable. */
    static EmotionPackage parsePackage(String path) {
        File config = new File(path, CONFIG_FILE);
        if (!config.isFile()) {
            return null;
        }
        // try-with-resources closes the stream on every exit, parse errors included.
        try (InputStream in = new FileInputStream(config)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            EmotionPackage pkg = new EmotionPackage();
            pkg.setPath(path);
            EmotionLanguage language = null;
            boolean inI18n = false;
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                // End tags are checked before the start-tag filter so that the closing i18n tag is
                // seen. All tag names match case-insensitively.
                if (type == XmlPullParser.END_TAG && "i18n".equalsIgnoreCase(parser.getName())) {
                    inI18n = false;
                }
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if ("group".equalsIgnoreCase(tag)) {
                    pkg.setPkgId(parser.getAttributeValue(null, "id"));
                    pkg.setPkgName(parser.getAttributeValue(null, "name"));
                    pkg.setIntro(parser.getAttributeValue(null, "intro"));
                    pkg.setLabel(parser.getAttributeValue(null, "label"));
                    pkg.setSmileyExt(parser.getAttributeValue(null, "smiley_ext"));
                    pkg.setThumbExt(parser.getAttributeValue(null, "thumb_ext"));
                    // getAttributeValue returns null for an absent attribute, so missing fields
                    // are stored as null.
                    pkg.setImgs(new EmotionImgs(parser.getAttributeValue(null, "normal_img"),
                            parser.getAttributeValue(null, "selected_img"),
                            parser.getAttributeValue(null, "banner"), parser.getAttributeValue(null, "cover")));
                } else if ("smiley".equalsIgnoreCase(tag)) {
                    String id = parser.getAttributeValue(null, "id");
                    String file = parser.getAttributeValue(null, "file");
                    String thumbnail = parser.getAttributeValue(null, "thumbnail");
                    // A smiley without a thumbnail attribute uses its file name as its thumbnail;
                    // for example, file "smile" gives thumbnail "smile".
                    pkg.getSmileys().add(new Smiley(id, file, TextUtils.isEmpty(thumbnail) ? file : thumbnail));
                } else if ("i18n".equalsIgnoreCase(tag)) {
                    inI18n = true;
                } else if ("message".equalsIgnoreCase(tag)) {
                    // Message text goes to the most recently opened language and is dropped if no
                    // language has been opened yet. nextText reads the element's text and leaves
                    // the parser on its end tag.
                    if (language != null) {
                        String id = parser.getAttributeValue(null, "id");
                        String text = parser.nextText();
                        if ("name".equalsIgnoreCase(id)) {
                            language.setName(text);
                        } else if ("intro".equalsIgnoreCase(id)) {
                            language.setIntro(text);
                        } else if ("label".equalsIgnoreCase(id)) {
                            language.setLabel(text);
                        }
                    }
                } else if (inI18n) {
                    // Inside i18n, any other start tag opens a language named after the tag. For
                    // example, <en> followed by <message id="name">Smile</message> gives language
                    // en with the name Smile.
                    language = new EmotionLanguage(tag);
                    pkg.getLanguages().add(language);
                }
            }
            return pkg;
        } catch (Exception e) {
            // Any failure, whether XML or I/O, is logged and yields null, which callers treat as
            // an unreadable package.
            Log.e(TAG, "parsePackage: " + path, e);
            return null;
        }
    }
}
