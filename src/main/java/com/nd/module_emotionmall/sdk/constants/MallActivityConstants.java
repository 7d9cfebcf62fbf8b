/*
 * Two shared string key constants, "package_id" and "package".
 */
package com.nd.module_emotionmall.sdk.constants;

public interface MallActivityConstants {
    String PACKAGE_ID = "package_id";
    String PACKAGE = "package";
}
