package com.nd.ele.android.exp.core.container.analyse;

import java.io.Serializable;

/**
 * Which analysis to show: an exam and one answer session of it.
 */
public class StandardAnalyseContainerConfig implements Serializable {
    private final String mExamId;
    private final String mSessionId;

    public StandardAnalyseContainerConfig(String examId, String sessionId) {
        mExamId = examId;
        mSessionId = sessionId;
    }

    public String getExamId() {
        return mExamId;
    }

    public String getSessionId() {
        return mSessionId;
    }
}
