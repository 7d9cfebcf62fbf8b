/*
 * Turns an environment name into a base server URL in two steps: the public method matches the
 * name, ignoring case, against a fixed set of names to get an integer code, and the private
 * overload switches on that code to pick one of the URL constants. Any name or code outside that
 * set yields an empty string rather than null.
 */
package com.nd.module_emotion.smiley.sdk.manager.dispatcher;

import com.nd.module_emotion.smiley.sdk.manager.config.EmotionMallHost;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 分发器（Host）
 */
public final class EmotionMallHostDispatcher {

    public EmotionMallHostDispatcher() {
        // Boolean.FALSE unboxes to false, so the print never runs; the branch only keeps a
        // reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private static String getBaseUrl(int code) {
        String url = "";
        // Codes without a case, including the -1 sentinel from the name lookup, fall to the empty
        // default and return the empty string.
        switch (code) {
            case EmotionMallHost.INT_DEV:
                url = EmotionMallHost.SERVER_DEV;
                break;
            case EmotionMallHost.INT_TEST:
                url = EmotionMallHost.SERVER_TEST;
                break;
            case EmotionMallHost.INT_PRE_FORMAL:
                url = EmotionMallHost.SERVER_PRE_FORMAL;
                break;

            case EmotionMallHost.INT_PRESSUER_TEST:
                url = EmotionMallHost.SERVER_PRESSUER_TEST;
                break;

            case EmotionMallHost.INT_FORMAL:
                url = EmotionMallHost.SERVER_FORMAL;
                break;

            case EmotionMallHost.INT_AWS:
                url = EmotionMallHost.SERVER_AWS;
                break;

            case EmotionMallHost.INT_PARTY_HOME:
                url = EmotionMallHost.SERVER_DY_E_JIA;
                break;

            default:
        }

        return url;
    }

    public static String getBaseUrl(String env) {
        // A null env fails every equalsIgnoreCase check, leaving code at -1; for example "aws"
        // maps to 10 and then to SERVER_AWS.
        int code = -1;
        if ("DEV".equalsIgnoreCase(env)) {
            code = EmotionMallHost.INT_DEV;
        } else if ("TEST".equalsIgnoreCase(env)) {
            code = EmotionMallHost.INT_TEST;
        } else if ("PRESSUER_TEST".equalsIgnoreCase(env)) {
            code = EmotionMallHost.INT_PRESSUER_TEST;
        } else if ("PRE_FORMAL".equalsIgnoreCase(env)) {
            code = EmotionMallHost.INT_PRE_FORMAL;

        } else if ("FORMAL".equalsIgnoreCase(env)) {
            code = EmotionMallHost.INT_FORMAL;

        } else if ("AWS".equalsIgnoreCase(env)) {
            code = EmotionMallHost.INT_AWS;

        } else if ("PARTY_HOME".equalsIgnoreCase(env)) {
            code = EmotionMallHost.INT_PARTY_HOME;

        }

        return getBaseUrl(code);
    }
}
