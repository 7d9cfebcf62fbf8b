/*
 * Enumerates payment channels, each carrying the code string used for it, and turns a code string
 * back into a constant through channel().
 */
package com.nd.module_emotionmall.sdk.payment.bean;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 支付类型
 */
public enum PaymentChannel {

	CASH				("CHANNEL_CASH"),
	ALIPAY				("CHANNEL_ALIPAY"),
	WECHAT				("CHANNEL_WECHAT"),
	EMONEY				("CHANNEL_EMONEY"),
	GOLD				("CHANNEL_GOLD"),
	GUARDCOIN			("CHANNEL_GUARDCOIN"),
	VIP					("VIP"),
	UC_RANK				("RANK"),
	GHS					("CHANNEL_GHS"),
	CREDIT_SCORE		("CHANNEL_CREDIT_SCORE"),
	SURE_COIN			("CHANNEL_SURE_COIN"),
	BAIDU				("CHANNEL_BAIDU");
	
	/**
	 * Code string of the channel; it is public and not final, so assigning it changes what
	 * channel() matches.
	 */
	public String value;
	
	PaymentChannel(String value) {
		this.value = value;
		// Boolean.FALSE unboxes to false, so this branch never prints; it only keeps a reference
		// to Hack.class.
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	/**
	 * 根据渠道值匹配渠道类型
	 * @param channelValue 渠道值
	 */
	public static PaymentChannel channel(String channelValue) {
		
		PaymentChannel channel = null;
		
		// Null or empty input skips all matching and returns null.
		if (!TextUtils.isEmpty(channelValue)) {
			
			// Only the six constants CASH through GUARDCOIN are compared, by exact case-sensitive
			// equality; any other string, including the codes of VIP through BAIDU, leaves channel
			// null.
			if (channelValue.equals(CASH.value)) {
				channel = CASH;
			}
			else if (channelValue.equals(ALIPAY.value)) {
				channel = ALIPAY;
			}
			else if (channelValue.equals(WECHAT.value)) {
				channel = WECHAT;
			}
			else if (channelValue.equals(EMONEY.value)) {
				channel = EMONEY;
			}
			else if (channelValue.equals(GOLD.value)) {
				channel = GOLD;
			}
			else if (channelValue.equals(GUARDCOIN.value)) {
				channel = GUARDCOIN;
			}
		}
		
		return channel;
	}

	
}
