/*
 * Pairs a price with its payment channel, built either by Jackson from JSON or from an emotion
 * package through fromEmotionPackage.
 */
package com.nd.module_emotionmall.sdk.payment.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_emotionmall.sdk.bean.Package;
import com.nd.sdp.imapp.fix.Hack;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value=JsonInclude.Include.NON_NULL)
public class PaymentPriceInfo {

	@JsonProperty("price")
	public float price;
	
	/**
	 * With no custom mapping on the enum, Jackson by default reads this from the constant name,
	 * such as "ALIPAY", not from its code string.
	 */
	@JsonProperty("channel")
	public PaymentChannel channel;
	
	
	
	public PaymentPriceInfo() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Returns null for a null package; otherwise channel is null when the pay type is not one
	 * channel() knows, e.g. "CHANNEL_WECHAT" gives WECHAT but "VIP" gives null.
	 */
	public static PaymentPriceInfo fromEmotionPackage(Package pkg) {
		
		PaymentPriceInfo price = null;
		
		if (pkg != null) {
		
			price = new PaymentPriceInfo();
			price.price = pkg.getPrice();
			price.channel = PaymentChannel.channel(pkg.getPayType());
		}
		
		return price;
	}
	
	
}
