/*
 * Connects the emotion mall to the app-factory host as a component. After init it sets up the
 * image loader, resolves the service base URL and environment, loads emotion data, registers its
 * events and publishes a key-value data provider. The host then calls public methods by name: each
 * registered event names one of the MapScriptable handlers below, or onPaymentResult. goPage
 * starts activities itself, while getPage only returns wrappers for a smaller set of pages. Login
 * resets downloads, favourites and payment naming, and the provider set filled in afterInit is
 * freed again there and in onDestroy.
 */
package com.nd.module_emotionmall;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_emotionmall.download.DownloadManager;
import com.nd.module_emotionmall.kv_provider.EmotionKvDataProviderBase;
import com.nd.module_emotionmall.kv_provider.InstalledEmotionCountProvide;
import com.nd.module_emotionmall.sdk.db.dao.InstalledEmotionDao;
import com.nd.module_emotionmall.sdk.http.EmotionMallConfig;
import com.nd.module_emotionmall.sdk.http.EmotionMallHttpCom;
import com.nd.module_emotionmall.sdk.model.ResultPostCheckEmotionAvailable;
import com.nd.module_emotionmall.sdk.operators.EmotionCollectorOperator;
import com.nd.module_emotionmall.sdk.operators.EmotionMallOperator;
import com.nd.module_emotionmall.sdk.payment.PaymentHelper;
import com.nd.module_emotionmall.sdk.util.LocalPathUtil;
import com.nd.module_emotionmall.ui.activity.EmotionCollectionActivity;
import com.nd.module_emotionmall.ui.activity.EmotionDetailActivity;
import com.nd.module_emotionmall.ui.activity.EmotionMallListActivity;
import com.nd.module_emotionmall.ui.activity.EmotionManagementActivity;
import com.nd.module_emotionmall.ui.activity.EmotionShowActivity;
import com.nd.module_emotionmall.utils.ExceptionUtils;
import com.nd.module_emotionmall.utils.ImUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.core.restful.ResourceException;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EmotionMallComponent extends ComponentBase {
	private static final String TAG = "EmotionMallComponent";

	/**
	 * Parameter key that holds an emotion or package code, read both from page URI params and from
	 * event payloads.
	 */
	public static final String KEY_CODE = "code";
	public static final String EVENT_EMOTIONMALL_GET_BY_CODE = "emotion_get_by_code_event";
	public static final String EVENT_EMOTIONMALL_COLLECT = "emotionmall_collect_event";
	public static final String EVENT_EMOTIONMALL_COLLECT_ASYNC = "emotionmall_collect_event_async";
	public static final String EVENT_EMOTIONMALL_CHECK_EMOTION_AVAILABLE_ASYNC = "emotionmall_check_emotion_available_async";
	public static final String EVENT_EMOTIONMALL_INSTALLED_EMOTION_COUNT_ASYNC = "emotionmall_get_package_count";
	public static final String KEY_UID = "uid";
	public static final String KEY_ENV = "env";

	public static final String PAYMENT_EVENT_PAY_RESULT = "payment_event_pay_result";

	/**
	 * Each DISPOSE value is the name of a public method of this class that the host invokes for
	 * the matching EVENT name, so renaming a method without its constant breaks that event.
	 */
	public static final String DISPOSE_EMOTIONMALL_GET_BY_CODE = "getEmotionByCode";
	public static final String DISPOSE_EMOTIONMALL_COLLECT = "collectEmotion";
	public static final String DISPOSE_EMOTIONMALL_COLLECT_ASYNC = "collectEmotionAsync";
	public static final String DISPOSE_EMOTIONMALL_CHECK_EMOTION_AVAILABLE_ASYNC = "checkEmotionAvailabilityAsync";
	public static final String DISPOSE_EMOTIONMALL_INSTALLED_EMOTION_COUNT_ASYNC = "getInstalledEmotionCount";

	public final static String PAGE_EMOTIONMALL_LIST = "emotionmall_main_page";
	public final static String PAGE_EMOTIONMALL_SETTING = "emotionmall_setting_page";
	public final static String PAGE_EMOTIONMALL_PACKAGE = "emotionmall_package_page";
	public final static String PAGE_EMOTIONMALL_EMOTION = "emotionmall_emotion_page";
	/**
	 * Only getPage resolves this test page; goPage has no branch for it and ignores it.
	 */
	public final static String PAGE_EMOTIONMALL_TEST = "emotionmall_test_page";
	/** 表情包收藏 */
	public final static String PAGE_EMOTIONMALL_COLLECTION =
			"emotionmall_collection_page";

	/**
	 * Providers this component has added to the data center, kept so they can be freed when
	 * afterInit runs again or the component is destroyed.
	 */
	private final Set<EmotionKvDataProviderBase> mKvDataProviders =
			new HashSet<>();

	@Override
	public void onInit() {

	}

	@Override
	public void afterInit() {
		long startTime = System.currentTimeMillis();
		Log.i("CompLoad", "表情商城 组件 afterInit :: START-->" + startTime);

		super.afterInit();
		Context context = getContext();
		final String componentId = getId();

		initImageLoader();

		// The environment starts from getEnvironment() and is replaced by the config manager's
		// environment whenever a manager exists, even if no service bean is found.
		ProtocolConstant.ENV_TYPE env = getEnvironment();
		IConfigManager cm = AppFactory.instance().getConfigManager();
		if (cm != null) {
			IConfigBean serviceConfig = cm.getServiceBean(componentId);
			if (serviceConfig != null) {
				EmotionMallConfig.INSTANCE.setConfigBean(serviceConfig);
			}
			env = cm.getEnvironment();
			Log.i(TAG, "Environment in assets is: " + env.name());
		}

		// The base URL is derived from the environment only when the config step left it empty,
		// for example when there is no config manager or no service bean.
		if (TextUtils.isEmpty(EmotionMallConfig.INSTANCE.getBaseUrl())) {
			EmotionMallConfig.INSTANCE.setBaseUrl(env);
			Log.i(TAG, "Getting assets environment failed. Current evironment is: " + env.name());
		}

		// Local storage paths are keyed by the environment name, and getInstalledEmotionCount
		// falls back to this value when no env is passed.
		LocalPathUtil.getInstance().setEnv(env.name());

		EmotionManager.getInstance().initData(context);

		// Events are registered after the configuration above, so handlers only run once the base
		// URL and paths are set.
		registerComponentEvents(context, componentId);

		// Existing providers are freed and the set cleared before new ones are added, so a
		// repeated afterInit does not leave the old providers registered alongside the new ones.
		freeAllKvDataProviders();
		initKvProviders();

		long totalTime = System.currentTimeMillis() - startTime;
		Log.i("CompLoad", "表情商城 组件 afterInit :: END :: 耗时-->" + totalTime);
	}

	/**
	 * 注册组件的Event, 延迟加载即不注册Event
	 *
	 * @param context
	 * @param componentId
	 */
	private void registerComponentEvents(Context context,
			final String componentId) {

		// Lazy loading is on if either the general or the Android-specific flag is true; both
		// default to false.
		boolean lazy = false;
		IConfigManager manager = AppFactory.instance().getConfigManager();
		if (manager != null) {
			IConfigBean config = manager.getComponentConfigBean(componentId);
			if (config != null) {
				lazy = config.getPropertyBool("lazy_init", false)
						|| config.getPropertyBool("lazy_init_android", false);
			}
		}
		Log.i("CompLoad", "表情商城 组件 :: 是否开启延迟加载-->" + lazy);

		// With lazy loading the five emotion events are not registered here, but the payment
		// result event below is always registered.
		if (!lazy) {
			AppFactory
					.instance()
					.registerEvent(context,
							EVENT_EMOTIONMALL_GET_BY_CODE, componentId,
							DISPOSE_EMOTIONMALL_GET_BY_CODE, true);

			AppFactory
					.instance()
					.registerEvent(context,
							EVENT_EMOTIONMALL_COLLECT, componentId,
							DISPOSE_EMOTIONMALL_COLLECT, true);

			AppFactory
					.instance()
					.registerEvent(context,
							EVENT_EMOTIONMALL_COLLECT_ASYNC, componentId,
							DISPOSE_EMOTIONMALL_COLLECT_ASYNC, false);

			AppFactory
					.instance()
					.registerEvent(context,
							EVENT_EMOTIONMALL_INSTALLED_EMOTION_COUNT_ASYNC,
							componentId,
							DISPOSE_EMOTIONMALL_INSTALLED_EMOTION_COUNT_ASYNC, false);

			AppFactory
					.instance()
					.registerEvent(
							context,
							EVENT_EMOTIONMALL_CHECK_EMOTION_AVAILABLE_ASYNC,
							componentId,
							DISPOSE_EMOTIONMALL_CHECK_EMOTION_AVAILABLE_ASYNC,
							false);
		}

		//初始化支付管理相关
		PaymentHelper.INSTANCE().setComponentId(componentId);

		AppFactory.instance().registerEvent(
				context,
				PAYMENT_EVENT_PAY_RESULT,
				componentId,
				"onPaymentResult",
				false);
	}

	/**
	 * 接收支付结果事件
	 */
	public void onPaymentResult(Context context, MapScriptable data) {
		// Results without source_component_id, or from another component, are ignored; only
		// results whose source id equals this component's id reach PaymentHelper.
		if (data.containsKey("source_component_id")) {
			String sourceId = String.valueOf(data.get("source_component_id"));
			if (getId().equals(sourceId)) {
				PaymentHelper.INSTANCE().notifyWhenPayed(data);
			}
		}
	}

	@Override
	public void loginInEvent(MapScriptable data) {
		super.loginInEvent(data);

		// Downloads are cleared before the new user's favourites and payment naming are loaded.
		DownloadManager.getInstance().cleanAll();
		initEmotionCollectionData();
		PaymentHelper.INSTANCE().initEmoneyName();
	}

	@Override
	public void onDestroy() {
		freeAllKvDataProviders();
	}

	private void initImageLoader() {

		// Three loader threads at below-normal priority, a 2 * 1024 * 1024 = 2,097,152-byte LRU
		// memory cache, MD5 disk-cache file names, and LIFO order so the most recently requested
		// images load first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getContext())
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);

	}

	@Override
	public void goPage(Context context, PageUri uri) {
		// A null uri or context makes this a no-op.
		if (uri == null) {
			return;
		}

		if (context == null) {
			return;
		}

		String page = uri.getPageName();

		if (PAGE_EMOTIONMALL_LIST.equalsIgnoreCase(page)) {
			Intent i = new Intent(context, EmotionMallListActivity.class);
			context.startActivity(i);
		} else if (PAGE_EMOTIONMALL_SETTING.equalsIgnoreCase(page)) {
			Intent i = new Intent(context, EmotionManagementActivity.class);
			context.startActivity(i);
		} else if (PAGE_EMOTIONMALL_PACKAGE.equalsIgnoreCase(page)) {
			// Package and single-emotion pages need a non-empty code parameter; when the key is
			// absent the code stays null and no activity starts.
			Map<String, String> param = uri.getParam();
			String code = null;
			Object obj = param.get(KEY_CODE);
			if (obj != null) {
				code = String.valueOf(obj);
			}
			if (!TextUtils.isEmpty(code)) {
				EmotionDetailActivity.start(context, code);
			}
		} else if (PAGE_EMOTIONMALL_EMOTION.equalsIgnoreCase(page)) {
			Map<String, String> param = uri.getParam();
			String code = null;
			Object obj = param.get(KEY_CODE);
			if (obj != null) {
				code = String.valueOf(obj);
			}
			if (!TextUtils.isEmpty(code)) {
				EmotionShowActivity.start(context, code);
			}
		} else if (PAGE_EMOTIONMALL_COLLECTION.equalsIgnoreCase(page)) {
			Intent i = new Intent(context, EmotionCollectionActivity.class);
			context.startActivity(i);
		}
	}

	/**
	 * 通过支持到对应Activity的Page对象，如果存在，返回Page对象；如果不存在，返回null。
	 * 
	 * @param context
	 * @param uri
	 * @return
	 */
	@Override
	public PageWrapper getPage(final Context context, final PageUri uri) {
		if (uri == null) {
			return null;
		}

		// Only the list, setting and test pages map to a wrapper; every other name, including
		// pages goPage can open, returns null.
		String page = uri.getPageName();
		Class<?> clazz = null;
		if (PAGE_EMOTIONMALL_LIST.equalsIgnoreCase(page)) {
			clazz = EmotionMallListActivity.class;
		} else if (PAGE_EMOTIONMALL_SETTING.equalsIgnoreCase(page)) {
			clazz = EmotionManagementActivity.class;
		} else if (PAGE_EMOTIONMALL_TEST.equalsIgnoreCase(page)) {
			clazz = MainActivity.class;
		}

		PageWrapper wrapper = null;
		if (clazz != null) {
			wrapper = new PageWrapper(clazz.getCanonicalName());
		}

		return wrapper;
	}

	@Override
	public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
	}


	private void initEmotionCollectionData() {
		// A uid of zero or less is treated as no logged-in user, and favourites are not loaded.
		long uid = ImUtil.getCurrentUid();
		Log.i(TAG, "loginInEvent :: uid-->" + uid);
		if (uid > 0) {
			// The favourite codes emitted here are only logged; nothing in this class keeps them.
			EmotionCollectorOperator.initFavourEmotionCodes(getContext())
					.subscribe(new Subscriber<List<String>>() {
						@Override
						public void onCompleted() {
							Log.i(TAG, "initFavourEmotionCodes Completed !!");
						}
						
						@Override
						public void onError(Throwable e) {
							Log.e(TAG, "initFavourEmotionCodes Error !!", e);
						}
						
						@Override
						public void onNext(List<String> favourEmotionCodes) {
							if (favourEmotionCodes == null) {
								Log.i(TAG, "initFavourEmotionCodes size -->0");
							} else {
								Log.i(TAG,
										"initFavourEmotionCodes size -->"
												+ favourEmotionCodes.size());
							}
						}
					});
		}
	}

	private void initKvProviders() {
		Context context = getContext();
		String componentId = getId();
		IDataCenter dataCenter = AppFactory.instance().getDataCenter();
		EmotionKvDataProviderBase provider = null;

		// A single provider, for the installed emotion count, is registered at present.
		provider = new InstalledEmotionCountProvide(context, componentId);
		dataCenter.addKvDataProvider(provider);
		mKvDataProviders.add(provider);
	}

	private void freeAllKvDataProviders() {
		Iterator<EmotionKvDataProviderBase> iterator = mKvDataProviders
				.iterator();
		while (iterator.hasNext()) {
			EmotionKvDataProviderBase next = iterator.next();
			if (next != null) {
				next.free();
			}
		}
		mKvDataProviders.clear();
	}

	public MapScriptable getEmotionByCode(Context context, MapScriptable par) {
		// The code defaults to empty, and a null value is also turned into an empty code in the
		// URL.
		String code = "";
		if (par.containsKey(KEY_CODE)) {
			try {
				code = (String) par.get(KEY_CODE);
			} catch (NullPointerException e) {
				Log.e(TAG, "getEmotionByCode: ", e);
			}
		}

		// The method call binds tighter than +, so replace runs on the literal before it is
		// appended; base B and code abc give B + "/emot?code=abc&platform=ANDROID".
		String url = EmotionMallConfig.INSTANCE.getBaseUrl()
				+ "/emot?code=_codeId_&platform=ANDROID".replace("_codeId_", code == null ? "" : code);
		MapScriptable mapScriptable = new MapScriptable();
		mapScriptable.put("url", url);
		return mapScriptable;
	}

	public MapScriptable collectEmotion(Context context, MapScriptable par) {

		String result = "";
		String error = "";
		// A missing or empty code gives result "false" with the wrong-parameter message.
		if (par.containsKey(KEY_CODE)
				&& !TextUtils.isEmpty((String) par.get(KEY_CODE))) {
			String code = (String) par.get(KEY_CODE);
			// [packageCode:emotCode]
			if (code.matches("\\[(\\w*):(\\w*)\\]")) {
				String newCode;
				try {
					newCode = EmotionCollectorOperator.collectEmotionByEmotCode(context, code);
					// An empty new code from the collector counts as a failed collection.
					if (TextUtils.isEmpty(newCode)) {
						result = "false";
						error = AppFactory.instance()
								.getApplicationContext()
								.getString(R.string.emotionmall_collect_failed);
					} else {
						result = "true";
					}
				} catch (ResourceException | JSONException e) {
					result = "false";
					collectEmotionError(e, context);
				}

			} else {
				result = "false";
			}
		} else {
			result = "false";
			error = AppFactory.instance()
					.getApplicationContext()
					.getString(R.string.emotionmall_collect_wrong_param);
		}
		// result is the string "true" or "false", not a boolean; error is only added on failure.
		MapScriptable results = new MapScriptable();
		results.put("result", result);
		// An empty error here means collection failed without a specific message. That case falls
		// back to the generic failure text.
		if (result.equalsIgnoreCase("false")) {
			if (TextUtils.isEmpty(error)) {
				error = AppFactory.instance()
						.getApplicationContext()
						.getString(R.string.emotionmall_collect_failed);
			}
			results.put("error", error);
		}
		return results;
	}

	/**
	 * Always returns null; the outcome is reported to the user by toasts on the main thread after
	 * collection runs on the io scheduler.
	 */
	public MapScriptable collectEmotionAsync(final Context context, MapScriptable par) {
		if (par.containsKey(KEY_CODE)
				&& !TextUtils.isEmpty((String) par.get(KEY_CODE))) {
			final String code = (String) par.get(KEY_CODE);
			Observable.create(new Observable.OnSubscribe<String>() {
				@Override
				public void call(Subscriber<? super String> subscriber) {
					try {
						String newCode = "";
						// A code not in bracket form emits an empty string, which the subscriber
						// shows as a failure toast.
						if (code.matches("\\[(\\w*):(\\w*)\\]")) {
							newCode = EmotionCollectorOperator
									.collectEmotionByEmotCode(context, code);
						}
						subscriber.onNext(newCode);
					} catch (ResourceException | JSONException e) {
						Log.e(TAG, "call: ", e);
						subscriber.onError(e);
					}
					subscriber.onCompleted();
				}
			}).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<String>() {
						@Override
						public void onCompleted() {

						}

						@Override
						public void onError(Throwable e) {
							// Error details are mapped to a specific toast by collectEmotionError.
							collectEmotionError(e, context);
						}

						@Override
						public void onNext(String s) {
							if (TextUtils.isEmpty(s)) {
								Toast.makeText(context, R.string.emotionmall_collect_failed,
										Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(context,
										R.string.emotionmall_collect_success,
										Toast.LENGTH_SHORT).show();
							}
						}
					});
		} else {
			Toast.makeText(
					context,
					R.string.emotionmall_collect_wrong_param,
					Toast.LENGTH_SHORT).show();
		}
		return null;
	}

	/**
	 * Despite the Async name, the availability request runs on the calling thread; null is
	 * returned when the code is missing or empty.
	 */
	public MapScriptable checkEmotionAvailabilityAsync(final Context context,
			MapScriptable par) {
		MapScriptable params = null;
		if (par.containsKey(KEY_CODE)
				&& !TextUtils.isEmpty(String.valueOf(par.get(KEY_CODE)))) {
			String inputCode = String.valueOf(par.get(KEY_CODE));
			String code = "";
			// For bracketed input the package part is sent: "[p1:e2]" gives "p1". Any other input
			// is sent unchanged as the code.
			if (inputCode.matches("\\[(\\w*):(\\w*)\\]")) {
				Pattern p = Pattern.compile("\\[(\\w*):(\\w*)\\]");
				Matcher m = p.matcher(inputCode);
				while (m.find()) {
					code = m.group(1);
					if (!TextUtils.isEmpty(code)) {
						break;
					}
				}
			} else {
				code = inputCode;
			}

			String message = "";
			boolean available = false;
			try {
				ResultPostCheckEmotionAvailable result = EmotionMallHttpCom
						.postCheckEmotion(code);
				// A null result or a ResourceException leaves available false and message empty.
				if (result != null) {
					available = result.available;
					if (!TextUtils.isEmpty(result.error)) {
						// Server error codes are turned into a readable reason by
						// EmotionMallOperator.
						message = EmotionMallOperator.getUseEmotionErrorReason(
								context, result.error);
					}
				}

			} catch (ResourceException e) {
				Log.e(TAG, "checkEmotionAvailabilityAsync: ", e);
			}

			params = new MapScriptable();
			// The original input is echoed back, not the extracted package code, so callers can
			// match the reply to their request.
			params.put("code", inputCode);
			params.put("available", available);
			params.put("message", message);

		}
		return params;

	}

	public MapScriptable getInstalledEmotionCount(Context context,
			MapScriptable par) {

		// A missing or unparsable uid stays 0, and below it becomes the current user's uid.
		long uid = 0L;
		if (par.containsKey(KEY_UID)) {
			try {
				uid = Long.parseLong(String.valueOf(par.get(KEY_UID)));
			} catch (NumberFormatException e) {
				Log.e(TAG, "getInstalledEmotionCount: ", e);
			}
		}

		String env = "";
		if (par.containsKey(KEY_ENV)) {
			env = String.valueOf(par.get(KEY_ENV));
		}

		if (uid == 0) {
			uid = ImUtil.getCurrentUid();
		}

		// An empty env falls back to the environment stored in LocalPathUtil during afterInit.
		if (TextUtils.isEmpty(env)) {
			env = LocalPathUtil.getInstance().getEnv();
		}

		int allInstalledEmotionCount = 0;
		allInstalledEmotionCount = InstalledEmotionDao
				.getAllInstalledEmotionCount(context, uid, env);

		MapScriptable results = new MapScriptable();
		// result is always true and error always empty; only the count varies.
		results.put("result", true);
		results.put("package_count", allInstalledEmotionCount);
		results.put("error", "");
		return results;

	}

	/** 表情收藏报错提醒 */
	private void collectEmotionError(Throwable e, Context context) {
		// Only ResourceException produces a toast. Without extra error info the generic message
		// from ExceptionUtils is shown; known server codes map to specific strings, unknown codes
		// fall to the generic message, and an empty code shows nothing.
		if (e instanceof ResourceException) {
			ResourceException resourceException = (ResourceException)e;
			if (resourceException.getExtraErrorInfo() == null) {
				//默认显示
				String msg = ExceptionUtils.getExceptionMessage(e,
						R.string.emotionmall_collect_failed);
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				return;
			}
			String errorCode = resourceException.getExtraErrorInfo().getCode();
			if (!TextUtils.isEmpty(errorCode)) {
				switch (errorCode) {
					//表情重复
					case "IME/FAV_EMOT_DUPLICATE":
						toast(context, R.string.emotionmall_collect_emot_duplicate);
						break;
					//表情包没找到
					case "IME/PACKAGE_NOT_FOUND":
						toast(context, R.string.emotionmall_collect_pack_not_found);
						break;
					//需要购买
					case "IME/BILL_REQUIRED":
						toast(context, R.string.emotionmall_collect_bill_required);
						break;
					case "IME/VIP_REQUIRED":
						toast(context, R.string.emotionmall_collect_vip_required);
						break;
					case "IME/VIP_RANK_REQUIRED":
						toast(context, R.string.emotionmall_collect_vip_rank_required);
						break;
					case "IME/RANK_REQUIRED":
						toast(context, R.string.emotionmall_collect_rank_required);
						break;
					//表情包收藏数量超限
					case "IME/FAV_EMOT_EXCEED":
						toast(context, R.string.emotionmall_collect_emot_exceed);
						break;
					default: {
						String msg = ExceptionUtils.getExceptionMessage(e,
								R.string.emotionmall_collect_failed);
						Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
						break;

					}
				}
			}
		}
	}

	/**
	 * Looks up the string resource through the given context and shows it as a short toast.
	 */
	private static void toast(Context context, int msgId) {
		String msg = context.getResources().getString(msgId);
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

}
