/*
 * Creates `ClientResource` objects that all carry the same tenant headers, a one-second retry
 * delay with zero retry attempts, and a 20-second connection timeout. Both `build` overloads end
 * in `addCommonHeader`, and callers can also use that method on a resource they made themselves.
 */
package com.nd.module_emotionmall.sdk.util.http;

import com.nd.smartcan.core.restful.ClientResource;

public final class ClientResourceFactory {

	public static final int DEFAULT_TENT_ID = 42012;
	/**
	 * 20 * 1000 = 20000, that is, 20 seconds counted in milliseconds.
	 */
	public static final int DEFAULT_TIMEOUT_20S = 20 * 1000;

	private ClientResourceFactory() {
	}

	public static ClientResource build(String url) {
		ClientResource cr = new ClientResource(url);
		addCommonHeader(cr);
		return cr;
	}

	public static ClientResource build(StringBuilder url) {
		return build(url.toString());
	}

	public static void addCommonHeader(ClientResource cr) {
		// A null resource is skipped silently instead of failing.
		if (cr != null) {
			cr.setCustomRequestHead("TENID", Integer.toString(DEFAULT_TENT_ID));
			cr.setCustomRequestHead("TENKEY", "0");
			cr.setRetryDelay(1000);
			cr.setRetryAttempts(0);
			cr.setConnectionTimeout(DEFAULT_TIMEOUT_20S);
		}
	}

}
