/*
 * Events VideoRecorderCore reports: recording start, an elapsed-seconds count once per second,
 * finish with a too-short flag, and errors with a message and a code.
 */
package com.nd.module_birthdaywishes.view.utils.video.internal;

public interface RecordListener {
    void onRecordStart(String videoFilePath);

    void onRecordFinished(String videoFilePath, boolean tooShort);

    void onDurationUpdate(String videoFilePath, int duration);

    void onReset();

    void onRecordError(String videoFilePath, String errorMessage, String errorCode);
}
