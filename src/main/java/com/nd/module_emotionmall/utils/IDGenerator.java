/*
 * Makes random 36-character key strings from version 4 UUIDs.
 */
package com.nd.module_emotionmall.utils;

import java.util.UUID;

/**
 * 主键生成
 */
public final class IDGenerator {

    private IDGenerator() {
    }

    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
