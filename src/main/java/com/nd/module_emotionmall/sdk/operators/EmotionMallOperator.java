/*
 * Resolves emotion codes of the form [package:emot] to a resource or thumbnail address. It first
 * asks SmileyManager for a local path reported as JSON, and falls back to an HTTP URL from
 * EmotionMallHttpCom when the local lookup can't be done or returns nothing usable. It also maps
 * server error codes, carried by a ResourceException or passed as a string, to localized messages.
 * Every method is static, and the methods share no state beyond the log tag.
 */
package com.nd.module_emotionmall.sdk.operators;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_emotion.smiley.sdk.manager.SmileyManager;
import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.sdk.http.EmotionMallHttpCom;
import com.nd.module_emotionmall.sdk.util.LocalPathUtil;
import com.nd.module_emotionmall.utils.ExceptionUtils;
import com.nd.module_emotionmall.utils.ImUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class EmotionMallOperator {

	private static final String TAG = "EmotionMallOperator";
	
	/**
	 * Private, so the class is used only through its static methods.
	 */
	private EmotionMallOperator() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	/**
	 * 获取指定表情code的表情资源地址
	 * @param context
	 * @param emotCode
	 * @return
	 */
	public static String getEmotionUri(final Context context, final String emotCode) {
		
		String emotUri = "";
		String pkg_id = "";
		String emot_id = "";
		// Matches a bracketed pair such as [p01:e5], capturing p01 as the package id and e5 as the
		// emotion id; because of \w* a group may be empty, and an empty id then fails the check
		// below.
		String regEx = "\\[(\\w*):(\\w*)\\]"; // 表情[packageId:emot_id]过滤工具
		
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(emotCode);
		// Only the first match is used; with no match both ids stay empty and the HTTP fallback is
		// taken.
		if (m.find()) {
			pkg_id = m.group(1);
			emot_id = m.group(2);
		}
		long uid = ImUtil.getCurrentUid();
		String env = LocalPathUtil.getInstance().getEnv();
	
		// The local lookup needs a context, both ids, a current uid above zero and a non-empty
		// env; if any is missing, the HTTP URL is built straight from the raw code.
		if (context != null && (!TextUtils.isEmpty(pkg_id))&& (!TextUtils.isEmpty(emot_id))&& (uid > 0)&& (!TextUtils.isEmpty(env))) {
			String result = SmileyManager.getInstance().findSmileyResourcePath(context, pkg_id, emot_id, uid, env);
			
			JSONObject object = null;
			try {	
				// A JSONException leaves object null, which sends control to the HTTP fallback
				// below.
				object = new JSONObject(result);
			} catch (JSONException e) {
				Log.e(TAG, "getEmotionUri: ", e);
			}
			
			if (object == null) {
				emotUri = EmotionMallHttpCom.getEmotionHttpURL(emotCode);
			}else{
				// optString yields an empty string when the key is absent, so a result without
				// "smiley" also falls back to HTTP.
				emotUri = object.optString("smiley");
				if (TextUtils.isEmpty(emotUri)) {
					emotUri = EmotionMallHttpCom.getEmotionHttpURL(emotCode);
				}
			}
		}else{
			emotUri = EmotionMallHttpCom.getEmotionHttpURL(emotCode);
		}
		return emotUri;
	}
	
	/**
	 * 获取指定表情code的表情缩略图地址
	 * @param context
	 * @param emotCode
	 * @return
	 */
	public static String getEmotionThumbnailUri(final Context context,
			final String emotCode) {
		
		// Same flow as getEmotionUri, but it reads the "thumbnail" field and falls back to the
		// thumbnail HTTP URL.
		String Thumbnail = "";
		String pkg_id = "";
		String emot_id = "";
		String regEx = "\\[(\\w*):(\\w*)\\]"; //表情[packageId:emot_id]过滤工具
		
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(emotCode);
		if (m.find()) {
			pkg_id = m.group(1);
			emot_id = m.group(2);
		}
		long uid = ImUtil.getCurrentUid();
		String env = LocalPathUtil.getInstance().getEnv();

		if (context != null && (!TextUtils.isEmpty(pkg_id)) && (!TextUtils.isEmpty(emot_id)) && (uid > 0)
				&& (!TextUtils.isEmpty(env))) {
			String result = SmileyManager.getInstance().findSmileyResourcePath(context, pkg_id, emot_id, uid, env);
			
			JSONObject object = null;
			try {	
				object = new JSONObject(result);
			} catch (JSONException e) {
				Log.e(TAG, "getEmotionThumbnailUri: ", e);
			}
			
			if (object == null) {
				Thumbnail = EmotionMallHttpCom.getEmotionThumbnailHttpURL(emotCode);
			}else{
				Thumbnail = object.optString("thumbnail");
				if (TextUtils.isEmpty(Thumbnail)) {
					Thumbnail = EmotionMallHttpCom.getEmotionThumbnailHttpURL(emotCode);
				}
			}
		}else{
			Thumbnail = EmotionMallHttpCom.getEmotionThumbnailHttpURL(emotCode);
		}
		return Thumbnail;
		
	}
	
	/**
	 * A known IME/ code inside a ResourceException maps to a collect-specific string; any other
	 * ResourceException uses ExceptionUtils' message with defaultError; any other throwable, and
	 * any empty result, gives defaultError. For example, IME/FAV_EMOT_DUPLICATE gives the
	 * duplicate string, while a plain IOException gives defaultError.
	 */
	public static String getUseEmotionError(Context context,Throwable e, String defaultError) {
	
		String errMsg="";
		if (e instanceof ResourceException) {
			ResourceException re = (ResourceException)e;
			
			if (re.getExtraErrorInfo() != null) {
				String errorCode = re.getExtraErrorInfo().getCode();
				if (!TextUtils.isEmpty(errorCode)) {
					
					// A String switch compares with equals, so codes must match exactly, case
					// included; an unlisted code leaves errMsg empty.
					switch (errorCode) {
					case "IME/PACKAGE_NOT_FOUND":
						errMsg = context.getString(R.string.emotionmall_collect_pack_not_found);
						break;
					case "IME/BILL_REQUIRED":
						errMsg = context.getString(R.string.emotionmall_collect_bill_required);
						break;
					case "IME/VIP_REQUIRED":
						errMsg = context.getString(R.string.emotionmall_collect_vip_required);
						break;
					case "IME/VIP_RANK_REQUIRED":
						errMsg = context.getString(R.string.emotionmall_collect_vip_rank_required);
						break;
					case "IME/RANK_REQUIRED":
						errMsg = context.getString(R.string.emotionmall_collect_rank_required);
						break;
					case "IME/FAV_EMOT_EXCEED": //收藏超过上限
						errMsg = context.getString(R.string.emotionmall_collect_emot_exceed);
						break;
					case "IME/FAV_EMOT_DUPLICATE"://收藏重复
						errMsg = context.getString(R.string.emotionmall_collect_emot_duplicate);
						break;
					default:
						break;							
					}
				}
			}
			
			if (TextUtils.isEmpty(errMsg)) {
				errMsg = ExceptionUtils.getExceptionMessage(e, defaultError);
			}
		}
		
		// Last guard, so the result is empty only when defaultError itself is empty.
		if (TextUtils.isEmpty(errMsg)) {
			errMsg = defaultError;
		}
		
		return errMsg;
	}
	
	/**
	 * 根据是否有表情聊天包包月权限来确定是否显示错误
	 * @param context
	 * @param throwable
	 * @return
	 */
	public static String getUseEmotionErrorReason(Context context, Throwable throwable) {
		// Maps five of the codes handled by getUseEmotionError, but to different strings, and
		// leaves out the two favourites codes. It returns an empty string for anything else, so
		// callers can test for emptiness to decide whether to show a reason.
		String reason = "";
		if (throwable instanceof ResourceException) {
			ResourceException resourceException = (ResourceException)throwable;
			if (resourceException.getExtraErrorInfo() != null) {
				String errorCode = resourceException.getExtraErrorInfo().getCode();
				if (!TextUtils.isEmpty(errorCode)) {
					if (errorCode.equals("IME/PACKAGE_NOT_FOUND")) {//未购买表情包
						reason = context.getString(R.string.emotionmall_emotion_ime_failure_pkg_not_found);
					} else if (errorCode.equals("IME/BILL_REQUIRED")) {//表情包未包月
						reason = context.getString(R.string.emotionmall_emotion_ime_failure_bill_required);
					} else if (errorCode.equals("IME/VIP_REQUIRED")) {//非会员，表情包购买前
						reason = context.getString(R.string.emotionmall_emotion_ime_failure_vip_required);
					} else if (errorCode.equals("IME/VIP_RANK_REQUIRED")) {//会员等级不够
						reason = context.getString(R.string.emotionmall_emotion_ime_failure_vip_rank_required);
					} else if (errorCode.equals("IME/RANK_REQUIRED")) {//用户等级不够
						reason = context.getString(R.string.emotionmall_emotion_ime_failure_rank_required);
					}
				}
			}
		}
		return reason;
	}

	/**
	 * 根据是否有表情聊天包包月权限来确定是否显示错误
	 * @param context
	 * @param errcode
	 * @return
	 */
	public static String getUseEmotionErrorReason(Context context, String errcode) {
		// Same mapping as the Throwable overload, for callers that already hold the code.
		String reason = "";
		if (!TextUtils.isEmpty(errcode))
		 {
				if (errcode.equals("IME/PACKAGE_NOT_FOUND")) {//未购买表情包
					reason = context.getString(R.string.emotionmall_emotion_ime_failure_pkg_not_found);
				} else if (errcode.equals("IME/BILL_REQUIRED")) {//表情包未包月
					reason = context.getString(R.string.emotionmall_emotion_ime_failure_bill_required);
				} else if (errcode.equals("IME/VIP_REQUIRED")) {//非会员，表情包购买前
					reason = context.getString(R.string.emotionmall_emotion_ime_failure_vip_required);
				} else if (errcode.equals("IME/VIP_RANK_REQUIRED")) {//会员等级不够
					reason = context.getString(R.string.emotionmall_emotion_ime_failure_vip_rank_required);
				} else if (errcode.equals("IME/RANK_REQUIRED")) {//用户等级不够
					reason = context.getString(R.string.emotionmall_emotion_ime_failure_rank_required);
				}
			}
		return reason;
	}

	/**
	 * 一键转发表情失败
	 * @param context
	 * @param throwable
	 * @return
	 */
	public static String getTranspondEmotionError(Context context, Throwable throwable) {
		// Builds a result such as "<failure text> (<reason>)"; when the code isn't recognized,
		// only the failure text is returned.
		String message = context.getString(R.string.emotionmall_emotion_transpond_failure);
		String reason = getUseEmotionErrorReason(context, throwable);
		if (!TextUtils.isEmpty(reason)) {
			message += " (" + reason + ")";
		}
		return message;
	}
	
	/**
	 * True exactly for the five codes that getUseEmotionErrorReason maps; null or empty gives
	 * false.
	 */
	public static boolean checkEmotionErrorCode(String errCode) {
		if(TextUtils.isEmpty(errCode)) return false;
		
		if (errCode.equals("IME/PACKAGE_NOT_FOUND") || errCode.equals("IME/BILL_REQUIRED")
				|| errCode.equals("IME/VIP_REQUIRED") || errCode.equals("IME/VIP_RANK_REQUIRED")
				|| errCode.equals("IME/RANK_REQUIRED") ) {

			return true;
		}
		return false;
	}
}
