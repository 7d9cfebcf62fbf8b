package com.nd.module_emotionmall.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 用户订单：status 为 true 表示已支付
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserOrder {
    @JsonProperty("order_id")
    private String order_id;
    @JsonProperty("pkg_id")
    private String pkg_id;
    @JsonProperty("status")
    private boolean status;

    public String getOrder_id() {
        return order_id;
    }

    public boolean isStatus() {
        return status;
    }
}
