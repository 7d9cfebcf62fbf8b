package com.nd.module_emotionmall.sdk.model;

/**
 * 下单结果：交给支付组件的 pay_params
 */
public class ResultPostEmotionOrder {
    public String pay_params;
}
