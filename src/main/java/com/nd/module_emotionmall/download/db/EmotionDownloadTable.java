/*
 * Holds the table name, column names and create statement for the download-record table; the
 * constructor is private, so the class is used only through its static constants.
 */
package com.nd.module_emotionmall.download.db;

import com.nd.module_emotion.smiley.sdk.manager.db.tables.EmotionBaseTable;

public final class EmotionDownloadTable implements EmotionBaseTable{

    private EmotionDownloadTable(){
    }

    public static final String TABLE_NAME = "t_emotion_download";

    public static final String URL = "url";

    public static final String FILE_PATH = "file_path";

    public static final String ADDITION_INFO = "addition_info";

    public static final String TOTAL_SIZE = "total_size";

    /**
     * Besides the four named columns, creates a non-null text _id primary key plus user, time and
     * environment columns; IF NOT EXISTS lets it run again without error.
     */
    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS t_emotion_download ( _id VARCHAR PRIMARY KEY NOT NULL, _uid INTEGER, _create_time INTEGER, _modify_time INTEGER, _env VARCHAR, url VARCHAR, file_path VARCHAR, addition_info VARCHAR, total_size INTEGER )";
}
