package com.nd.module_emotionmall.sdk.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_emotionmall.sdk.bean.UserOrder;

import java.util.List;

/**
 * PATCH /orders 的结果：各表情包的订单
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultPatchOrders {
    @JsonProperty("items")
    private List<UserOrder> items;

    public List<UserOrder> getItems() {
        return items;
    }
}
