/*
 * Holds one payment channel entry read from or written as JSON: the channel code, its display name
 * and two picture strings for the enabled and disabled states. Jackson fills the fields through
 * the snake_case property names and the matching setters.
 */
package com.nd.module_emotionmall.sdk.payment.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Unknown JSON keys are skipped instead of failing deserialization, and null fields are left out
 * when serializing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value=JsonInclude.Include.NON_NULL)
public class PaymentChannelInfo {

	/**
	 * Channel code string, which PaymentChannel.channel can turn into a constant.
	 */
	@JsonProperty("payment_channel")
	private String payment_channel;
	
	@JsonProperty("channel_name")
	private String channel_name;
	
	@JsonProperty("channel_pic_enable")
	private String channel_pic_enable;

	@JsonProperty("channel_pic_disable")
	private String channel_pic_disable;
	
	
	
	/**
	 * Jackson needs this no-argument constructor to create instances before setting fields.
	 */
	public PaymentChannelInfo() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public String getPayment_channel() {
		return payment_channel;
	}

	public void setPayment_channel(String payment_channel) {
		this.payment_channel = payment_channel;
	}

	public String getChannel_name() {
		return channel_name;
	}

	public void setChannel_name(String channel_name) {
		this.channel_name = channel_name;
	}

	public String getChannel_pic_enable() {
		return channel_pic_enable;
	}

	public void setChannel_pic_enable(String channel_pic_enable) {
		this.channel_pic_enable = channel_pic_enable;
	}

	public String getChannel_pic_disable() {
		return channel_pic_disable;
	}

	public void setChannel_pic_disable(String channel_pic_disable) {
		this.channel_pic_disable = channel_pic_disable;
	}

	
	
	
}
