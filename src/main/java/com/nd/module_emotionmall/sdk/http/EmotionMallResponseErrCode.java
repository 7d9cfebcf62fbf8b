package com.nd.module_emotionmall.sdk.http;

/**
 * 错误码
 */
public interface EmotionMallResponseErrCode {
    /**
     * 表情包已被领取
     */
    public static final String IME_PACKAGE_GRANTED = "IME/PACKAGE_GRANTED";

    /**
     * 该表情包已在订单表中存在，并未领取
     */
    public static final String IME_PACKAGE_ORDER_EXISTED = "IME/PACKAGE_ORDER_EXISTED";


    /**
     * 等级不足，需VIP并且vip等级不够
     */
    public static final String IME_VIP_RANK_REQUIRED = "IME/VIP_RANK_REQUIRED";

    /**
     * 该表情包或表情为非免费，需要购买
     */
    public static final String IME_BILL_REQUIRED = "IME/BILL_REQUIRED";

    /**
     * 等级不足，购买所需等级
     */
    public static final String IME_RANK_REQUIRED = "IME/RANK_REQUIRED";

    /**
     * 收藏的表情个数超过限制
     */
    public static final String IME_FAV_EMOT_EXCEED = "IME/FAV_EMOT_EXCEED";

    /**
     * 收藏的表情已经存在收藏列表中
     */
    public static final String IME_FAV_EMOT_DUPLICATE = "IME/FAV_EMOT_DUPLICATE";

    /**
     * 不是VIP用户，不能领取表情包
     */
    public static final String IME_VIP_REQUIRED = "IME/VIP_REQUIRED";

    /**
     * 表情包不存在
     */
    public static final String IME_PACKAGE_NOT_FOUND = "IME/PACKAGE_NOT_FOUND";
}
