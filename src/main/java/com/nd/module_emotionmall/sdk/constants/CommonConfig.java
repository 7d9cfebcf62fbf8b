/*
 * Interface holding one shared configuration constant, PAGE_SIZE, set to 10.
 */
package com.nd.module_emotionmall.sdk.constants;

/**
 * 系统配置参数
 */
public interface CommonConfig {
    int PAGE_SIZE = 10;
}
