/*
 * Shared string constants: an emotion-code pattern, three event names and three keys.
 */
package com.nd.module_emotionmall.sdk.constants;

public interface CommonConstants {
    /**
     * Matches bracketed word pairs split by a colon, e.g. "[abc:12]" captures "abc" and "12";
     * either side may be empty.
     */
    String Emotion_MATCH_EXPRESSION = "\\[(\\w*):(\\w*)\\]";

    String EVENT_ND_SOCIAL_EMOTIONMALL_UPDATED = "com.nd.social.emotionmall.updated";
    String EVENT_ND_SOCIAL_EMOTION_DOWNLOAD_AVAILABLE = "com.nd.social.emotion.download.available";
    //广播功能
    String EVENT_ND_SOCIAL_EMOTION_COLLECT_UPDATED = "com.nd.social.emotion.collect.updated";

    String EMOTION_PKG_ID = "emotion_pkg_id";
    String EMOTION_VERSION = "emotion_version";
    String EMOTION_ENV = "emotion_evn";
}
