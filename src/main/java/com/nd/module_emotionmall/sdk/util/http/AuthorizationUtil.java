/*
 * Computes an authorization value for a URL. It builds a request resource that carries the shared
 * headers, wraps it in a request delegate, and calls the account manager's non-public
 * `getMACContent` method through reflection. It returns null when the URL is empty or when the
 * reflective call throws one of the caught exceptions.
 */
package com.nd.module_emotionmall.sdk.util.http;

import android.text.TextUtils;
import android.util.Log;

import com.nd.module_emotionmall.utils.ReflUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.RequestDelegateImpl;
import com.nd.smartcan.core.security.IRequestDelegate;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class AuthorizationUtil {

	private static final String TAG = "AuthorizationUtil";

	public AuthorizationUtil() {
	}

	/**
	 * 计算原始地址的验签值
	 *
	 * @param originUrl 原始地址
	 * @return 验签密文
	 */
	public static String getAuthorizationSync(String originUrl) {
		String authorization = null;

		if (!TextUtils.isEmpty(originUrl)) {
			ClientResource cr = ClientResourceFactory.build(originUrl);
			RequestDelegateImpl delegate = new RequestDelegateImpl(cr, 0);

			try {
				UCManager uc = UCManager.getInstance();
				// If no method object comes back, the `setAccessible` call below throws a
				// `NullPointerException`, which the last catch block logs.
				Method fun = ReflUtils.getDeclaredMethod(uc,
						"getMACContent", IRequestDelegate.class);
				// The method is looked up as a declared method and may not be public, so access is
				// opened before `invoke`.
				fun.setAccessible(true);
				// `String.valueOf` turns a null return into the text "null" rather than a null
				// result, and the result is then trimmed.
				authorization = String.valueOf(fun.invoke(uc, delegate)).trim();
			} catch (InvocationTargetException e) {
				Log.e(TAG, "getAuthorizationSync: ", e);
			} catch (IllegalAccessException e) {
				Log.e(TAG, "getAuthorizationSync: ", e);
			} catch (NullPointerException e) {
				Log.e(TAG, "getAuthorizationSync: ", e);
			}
		}

		return authorization;
	}

}
