/*
 * Holds the single, process-wide base URL that every emotion mall request is built on. setBaseUrl
 * picks one of the fixed server roots from an environment type, and setConfigBean can then replace
 * it with a configured value. Whichever call assigns mBaseUrl last wins, so running setConfigBean
 * after setBaseUrl lets the configured URL take precedence.
 */
package com.nd.module_emotionmall.sdk.http;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

public enum EmotionMallConfig {
    INSTANCE();

    private EmotionMallConfig() {

    }

    public static final String SERVER_TEST = "http://emotion.test.example/v0.3"; // 测试
    public static final String SERVER_PRESSUER_TEST = "http://emotion.qa.example/v0.3"; // 预生产
    public static final String SERVER_PRE_FORMAL = "https://emotion.beta.example/v0.3";// 预生产
    public static final String SERVER_FORMAL = "https://emotion.example/v0.3";// 正式
    public static final String SERVER_DEV = "http://emotion.dev.example/v0.3";// 开发
    public static final String SERVER_AWS = "http://emotion.aws.example/v0.3";// 海外aws
    public static final String SERVER_DY_E_JIA = "http://emotion.partner.example/v0.3";// demon
    /**
     * Null until one of the setters assigns it; the request builders concatenate it as it is.
     */
    private String mBaseUrl;


    public void setBaseUrl(ProtocolConstant.ENV_TYPE envType) {
        switch (envType) {
            case DEV:
                mBaseUrl = SERVER_DEV;
                break;
            case TEST:
                mBaseUrl = SERVER_TEST;
                break;
            case PRESSUER_TEST:
                mBaseUrl = SERVER_PRESSUER_TEST;
                break;
            case PRE_FORMAL:
                mBaseUrl = SERVER_PRE_FORMAL;
                break;
            case FORMAL:
                mBaseUrl = SERVER_FORMAL;
                break;
            case AWS:
                mBaseUrl = SERVER_AWS;
                break;
            case PARTY_HOME:
                mBaseUrl = SERVER_DY_E_JIA;
                break;
            // Environment types without a server root leave an empty base URL, so request URLs
            // become bare relative paths.
            default:
                mBaseUrl = "";
                break;

        }

    }

    public String getBaseUrl() {
        return mBaseUrl;
    }


    private static final String EMOTIONMALL_ENVKEY = "EMOTIONMALL_ENVKEY";

    /**
     * A missing or empty EMOTIONMALL_ENVKEY property leaves the current base URL untouched;
     * configBean itself must be non-null.
     */
    public void setConfigBean(IConfigBean configBean) {

        String url = configBean.getProperty(EMOTIONMALL_ENVKEY, null);
        if (!TextUtils.isEmpty(url)){
            mBaseUrl = url;
        }
    }

}
