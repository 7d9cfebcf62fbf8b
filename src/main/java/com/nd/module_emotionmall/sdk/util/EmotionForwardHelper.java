/*
 * Forwards one emotion as an image message: it resolves the emotion's URI, measures the image and
 * its file, packs these into a JSON message list and fires an app-level event that carries that
 * list. The single INSTANCE is a shared helper that keeps no state between calls.
 */
package com.nd.module_emotionmall.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_emotionmall.sdk.operators.EmotionMallOperator;
import com.nd.module_emotionmall.utils.FileUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 表情分享辅助类
 */
public enum EmotionForwardHelper {

	INSTANCE;

	private static final String TAG = "EmotionForwardHelper";
	private static final String EVENT_IM_MESSAGE_FORWARD = "event_ims_message_forward";
	private static final String KEY_MESSAGE_JSON = "message";

	EmotionForwardHelper() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public void forwardEmotion(Context context, String emotCode) {

		int width = 0;
		int hight = 0;
		long size = 0;
		String mime = "";
		String uri = EmotionMallOperator.getEmotionUri(context, emotCode);
		// loadImageSync decodes on the calling thread and returns only when loading ends.
		Bitmap mBitmap = ImageLoader.getInstance().loadImageSync(uri);

		// A failed load leaves width and height at 0.
		if (mBitmap != null) {
			width = mBitmap.getWidth();
			hight = mBitmap.getHeight();
		}

		// Local files are measured directly; mime is FileUtil's extension of the path, falling
		// back to "gif" when that is empty.
		if (uri.startsWith("file://")) {
			File mFile = new File(uri.replace("file://", ""));
			mime = FileUtil.getFileExtensionName(uri.replace("file://", ""));
			if(TextUtils.isEmpty(mime)){
				mime = "gif";
			}
			size = mFile.length();
		} else {
			// Other URIs are looked up in the image loader's disk cache; mime is still empty here,
			// so a cached file always gets "gif", while a miss leaves mime empty and size 0.
			DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
			File mFile = DiskCacheUtils.findInCache(uri, diskCache);
			if (mFile != null && mFile.exists()) {
				if(TextUtils.isEmpty(mime)){
					mime = "gif";
				}
				size = mFile.length();
			}

		}

		// Resulting text:
		// [{"content":{"image":{"smiley":code},"mime":…,"width":…,"height":…,"size":…},"content_type":"IMAGE"}].
		JSONArray conList = new JSONArray();
		try {
			JSONObject img_json = new JSONObject();
			img_json.put("smiley", emotCode);

			JSONObject messageBodyJson = new JSONObject();
			messageBodyJson.put("image", img_json);
			messageBodyJson.put("mime", mime);
			messageBodyJson.put("width", width);
			messageBodyJson.put("height", hight);
			messageBodyJson.put("size", size);

			JSONObject contentJson = new JSONObject();
			contentJson.put("content", messageBodyJson);
			contentJson.put("content_type", "IMAGE");

			conList.put(contentJson);
		} catch (JSONException e) {
			// If building fails, conList stays empty; its text "[]" is not empty, so the event
			// below still fires.
			Log.e(TAG, "forwardEmotion: ", e);
		}
		String messageString = conList.toString();

		if (!TextUtils.isEmpty(messageString)) {
			MapScriptable scriptMap = new MapScriptable();
			scriptMap.put(KEY_MESSAGE_JSON, conList.toString());
			AppFactory.instance().triggerEvent(context,
					EVENT_IM_MESSAGE_FORWARD, scriptMap);
		}
	}

}
