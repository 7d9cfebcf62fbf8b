/*
 * Opens a separate SQLite database per user and builds its schema on first creation. The message
 * table and its follow-up statements come from the Table annotation on BaseTransmitMessageImpl,
 * then the conversation and conversation-extras tables are created.
 */
package nd.sdp.android.im.core.im.conversation;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import nd.sdp.android.im.core.im.messageImpl.BaseTransmitMessageImpl;
import nd.sdp.android.im.core.orm.frame.annotation.Table;

/**
 * The signed-in user's IM store: the messages table as the message classes declare it, the
 * conversations and their extras.
 */
class IMDatabase extends SQLiteOpenHelper {
    static final String MESSAGES = "messages";

    IMDatabase(Context context, long uid) {
        // The uid is part of the file name, e.g. uid 42 opens "im_42.db"; version 1 with no cursor
        // factory.
        super(context, "im_" + uid + ".db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Table table = BaseTransmitMessageImpl.class.getAnnotation(Table.class);
        db.execSQL(table.createTable());
        // Splitting on semicolons leaves blank pieces, such as the one after a trailing semicolon,
        // and those are skipped; each %s becomes the table's name.
        for (String sql : table.execAfterTableCreated().split(";")) {
            if (!sql.trim().isEmpty()) {
                db.execSQL(sql.replace("%s", table.name()));
            }
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS conversations (conversationId TEXT PRIMARY KEY, chatterURI TEXT, entityGroupType INTEGER, updateTime INTEGER)");
        // The composite key keeps one value per extras key per conversation.
        db.execSQL("CREATE TABLE IF NOT EXISTS conversation_ext (conversationId TEXT, extKey TEXT, value TEXT, PRIMARY KEY (conversationId, extKey))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
