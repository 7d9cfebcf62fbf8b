package com.nd.module_emotion.smiley.sdk.manager.db.tables;

/**
 * A table of the emotion database. Every table carries the common columns below.
 */
public interface EmotionBaseTable {
    String ID = "_id";
    String UID = "_uid";
    String CREATE_TIME = "_create_time";
    String MODIFY_TIME = "_modify_time";
    String ENV = "_env";
}
