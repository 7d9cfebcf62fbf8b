/*
 * Wraps the response whose "data" key holds the array of payment channel entries; Jackson ignores
 * any other keys when reading it.
 */
package com.nd.module_emotionmall.sdk.payment.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetPaymentChannel {
	
	@JsonProperty("data")
	private PaymentChannelInfo[] data;

	/**
	 * Null when the response carried no "data" key.
	 */
	public PaymentChannelInfo[] getData() {
		return data;
	}

	public void setData(PaymentChannelInfo[] data) {
		this.data = data;
	}

	public ResultGetPaymentChannel() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	
}
