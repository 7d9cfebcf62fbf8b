/*
 * Holds the integer codes that identify server environments and the base URLs of the emotion
 * service, each URL ending in the /v0.3 API path; the dispatcher maps environment names to these
 * codes and the codes to these URLs.
 */
package com.nd.module_emotion.smiley.sdk.manager.config;

public interface EmotionMallHost {

    int INT_DEV = 1;
    int INT_TEST = 2;
    int INT_PRE_FORMAL = 5;
    int INT_PRESSUER_TEST = 6;
    int INT_INTEGRATION = 7;
    int INT_FORMAL = 8;

    int INT_FORMAL_B = 9;
    int INT_AWS = 10;
    int INT_PARTY_HOME = 16;

    String SERVER_DEV = "http://im-emotion.dev.host.example/v0.3";
    String SERVER_TEST = "http://im-emotion.debug.host.example/v0.3";
    String SERVER_PRE_FORMAL = "http://im-emotion.beta.host.example/v0.3";
    String SERVER_PRESSUER_TEST = "http://im-emotion.qa.host.example/v0.3";
    String SERVER_FORMAL = "https://imemotion.host.example/v0.3";
    String SERVER_AWS = "http://im-emotion.aws.host.example/v0.3";
    String SERVER_DY_E_JIA = "http://im-emotion.party.example/v0.3";
}
