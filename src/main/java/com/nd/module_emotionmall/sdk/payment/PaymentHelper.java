/*
 * Connects this module to separate payment and wallet components through AppFactory. It checks
 * whether those components are present, triggers their pay events, relays payment results over
 * EventBus, and reads payment channels and balances from key-value data providers, wrapped as
 * RxJava Observables. A lazily created singleton holds the caller's component id, which tags each
 * request and is matched against channel replies, plus the display name of the electronic money.
 * setComponentId should be called on the instance before paying or querying channels, since both
 * read mComponentId.
 */
package com.nd.module_emotionmall.sdk.payment;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.module_emotionmall.sdk.payment.bean.PaymentChannel;
import com.nd.module_emotionmall.sdk.payment.bean.PaymentChannelInfo;
import com.nd.module_emotionmall.sdk.payment.bean.ResultGetPaymentChannel;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * 网银支付
 *
 */
public final class PaymentHelper {

	public static final String LOG_TAG = "PaymentHelper";

	/**
	 * 网银支付组件ID
	 */
	public static final String COMPONENT_ID_PAYMENT = "com.nd.sdp.component.payment";

	/**
	 * 网银钱包组件ID
	 */
	public static final String COMPONENT_ID_WALLET = "com.nd.sdp.component.wallet";

	/**
	 * 支付结果反馈信息
	 */
	public static final String EVENT_ND_PAYMENT_RESULT = "event_nd_payment_result";

	public static final String EVENT_ND_PAYMENT_SUCCESSFUL = "event_nd_payment_successful";

	private static final String PROPERTY_WALLET_EMONEY_NAME = "wallet_emoney_name";

	/**
	 * Created on the first INSTANCE() call; certificatePay and consumeOrderPay dereference it
	 * directly, so INSTANCE() must have been called before them.
	 */
	private static PaymentHelper sInstance = null;
	
	// 是否打开调试模式
	private final static boolean DEBUG = false;

	// 业务方组件ID
	private String mComponentId;

	/**
	 * Default display name, kept unless initEmoneyName finds a non-empty configured value.
	 */
	private String mEmoneyName = "星点币";

	private PaymentHelper() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public static PaymentHelper INSTANCE() {
		if (sInstance == null) {
			sInstance = new PaymentHelper();
		}
		return sInstance;
	}

	/**
	 * Sent as source_component_id in pay events and channel queries, and compared with the same
	 * field in channel replies.
	 */
	public void setComponentId(String componentId) {
		mComponentId = componentId;
	}

	/**
	 * 钱包是否被引入
	 * @return
	 */
	public static boolean isWalletComponentAvailable() {
		// Presence is judged only by AppFactory returning a non-null component for the id.
		if (AppFactory.instance().getComponent(PaymentHelper.COMPONENT_ID_WALLET) != null) {
			return true;
		}
		return false;
	}

	/**
	 * 网银支付是否被引入
	 * @return
	 */
	public static boolean isNdPaymentComponentAvailable() {
		if (AppFactory.instance().getComponent(PaymentHelper.COMPONENT_ID_PAYMENT) != null) {
			return true;
		}
		return false;
	}

	/**
	 * emoney 本地化，获取不到时采用默认值
	 */
	public void initEmoneyName() {
		// Reads wallet_emoney_name from the wallet component's config; a missing bean or an empty
		// property keeps the current name, so calling this again changes nothing in that case.
		IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean(COMPONENT_ID_WALLET);

		if (configBean != null) {
			String nd_emoney_name = configBean.getProperty(PROPERTY_WALLET_EMONEY_NAME, null);
			if (!TextUtils.isEmpty(nd_emoney_name)) {
				mEmoneyName = nd_emoney_name;
			}
		}
	}

	/**
	 * 获取电子币名称，如果不存在则返回默认值
	 * 
	 * @return
	 */
	public String getEmoneyName() {
		return mEmoneyName;
	}

	/**
	 * 支付通知
	 * 
	 * @param param
	 */
	public void notifyWhenPayed(MapScriptable param) {
		if (param != null) {
			// 支付通知
			EventBus.postEvent(EVENT_ND_PAYMENT_RESULT, param);
		}
	}

	/**
	 * 注册支付成功/失败通知
	 * 使用方法： EventBus.unregisterReceiver(receiver)；
	 * @param receiver
	 */
	public void registerPayNotify(EventReceiver receiver) {
		if (receiver != null) {
			// Receivers get both notifyWhenPayed and fakePayment posts, since both use
			// EVENT_ND_PAYMENT_RESULT; they stay registered until passed to unRegisterPayNotify.
			EventBus.registerReceiver(receiver, new String[] { EVENT_ND_PAYMENT_RESULT });
		}
	}

	/**
	 * 注销支付成功/失败通知
	 * 
	 * @param receiver
	 */
	public void unRegisterPayNotify(EventReceiver receiver) {
		if (receiver != null) {
			EventBus.unregisterReceiver(receiver);
		}
	}

	/**
	 * 支付成功(测试用)
	 */
    public void fakePaymentSuccess() {
    	fakePayment("PAYMENT/PAY_SUCCESS");
	}
    
    /**
	 * 支付失败(测试用)
	 */
    public void fakePaymentFailure() {
		fakePayment("PAYMENT/FAILURE");
	}
    
    /**
     * 模拟支付(测试用)
     * @param payStatus
     */
	private void fakePayment(String payStatus) {
		// The payload carries only a code key, for example PAYMENT/PAY_SUCCESS, in the same shape
		// a receiver reads from a result event.
		MapScriptable param = new MapScriptable();
		param.put("code", payStatus);
		EventBus.postEvent(EVENT_ND_PAYMENT_RESULT, param);
	}

	/**
	 * 调用网银支付中心
	 * 
	 * @param certificate
	 */
	public static void certificatePay(Context context, String certificate) {
		// An empty certificate is ignored and no event fires.
		if (TextUtils.isEmpty(certificate)) {
			return;
		}
		MapScriptable param = new MapScriptable();
		param.put("source_component_id", sInstance.mComponentId);
		param.put("pay_params", certificate);
		AppFactory.instance().triggerEvent(context, "payment_event_pay_certificate", param);
	}
	
	/**
	 * 调用网银消费订单，支付
	 * 
	 * @param certificate
	 */
	public static void consumeOrderPay(Context context, String certificate) {
		if (TextUtils.isEmpty(certificate)) {
			return;
		}
		MapScriptable param = new MapScriptable();
		param.put("source_component_id", sInstance.mComponentId);
		param.put("pay_params", certificate);
		AppFactory.instance().triggerEvent(context, "payment_event_consume_pay_order", param);
		
	}

	/**
	 * 获取网银支付支持的支付渠道信息
	 * 
	 * @param channel
	 * @return
	 */
	public Observable<PaymentChannelInfo[]> getPaymentChannel(final PaymentChannel channel) {
		// A null channel returns null instead of an Observable, so callers must check the result
		// before subscribing.
		if (channel == null) {
			return null;
		}

		// Nothing runs until subscription; each subscription registers a new observer and sends a
		// new request.
		return Observable.create(new Observable.OnSubscribe<PaymentChannelInfo[]>() {

			@Override
			public void call(final Subscriber<? super PaymentChannelInfo[]> subscriber) {
				IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:support_payment_channel");
				if (provider == null) {
					subscriber.onError(new Exception("getPaymentChannel error, provider is null !!"));
					subscriber.onCompleted();
					return;
				}

				// The request key is a JSON string such as
				// {"source_component_id":"x","payment_channel":v}; the same string is used to
				// register the observer and to ask for the value.
				JSONObject jsonObj = new JSONObject();
				try {
					jsonObj.put("source_component_id", mComponentId);
					jsonObj.put("payment_channel", channel.value);
				} catch (JSONException e) {
					subscriber.onError(e);
					subscriber.onCompleted();
					return;
				}

				IKvDataObserver observer = new IKvDataObserver() {

					@Override
					public void onChange(KvDataProviderBase provider, String key, String value) {
						Log.i(LOG_TAG, "getPaymentChannel :: onChange  key : " + key + "  value : " + value);
						try {
							// The reply key is parsed as JSON and accepted only if its
							// source_component_id equals this helper's id; the value is then
							// converted and the stream completes. Any other key, an unparsable key
							// or a missing field ends in onError.
							if (!TextUtils.isEmpty(key)) {
								JSONObject jsonObj = new JSONObject(key);
								String componentId = jsonObj.getString("source_component_id");
								if (componentId.equals(mComponentId)) {
									subscriber.onNext(getChannelInfos(value));
									subscriber.onCompleted();
									return;
								}
							}
						} catch (JSONException e) {
							Log.e(LOG_TAG, "onChange: ", e);
						}

						subscriber.onError(new Exception("getPaymentChannel error !!"));
						subscriber.onCompleted();
					}
				};

				// The observer is added before the request, so a change reported while getString
				// runs already reaches it.
				provider.addObserver(jsonObj.toString(), observer);
				provider.getString(jsonObj.toString());
			}
		});
	}
	
	/**
	 * Parses the reply into ResultGetPaymentChannel and returns its data; empty input, a null
	 * result or a ResourceException all give null, which is passed to onNext unchanged.
	 */
	private PaymentChannelInfo[] getChannelInfos(String paychannels) {
		PaymentChannelInfo[] infos = null;
		
		if (!TextUtils.isEmpty(paychannels)) {
			try {
				ResultGetPaymentChannel result = ClientResourceUtils.stringToObj(paychannels,
						ResultGetPaymentChannel.class);
				if (result != null) {
					infos = result.getData();
				}
			} catch (ResourceException e) {
				Log.e(LOG_TAG, "getChannelInfos: ", e);
			}
		}
		
		return infos;
	}

	/**
	 * 获取网银钱包电子币余额
	 * 
	 * @return
	 */
	public static Observable<Integer> getWalletEmoneyBalance() {
		return Observable.create(new Observable.OnSubscribe<Integer>() {

			@Override
			public void call(final Subscriber<? super Integer> subscriber) {
				// The wallet coin provider is asked for the emoneybalance key, and the reply value
				// is parsed as an int.
				IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.wallet:coin");
				if (provider == null) {
					subscriber.onError(new Exception("getWalletEmoneyBalance error, provider is null !!"));
					subscriber.onCompleted();
					return;
				}

				IKvDataObserver observer = new IKvDataObserver() {

					@Override
					public void onChange(KvDataProviderBase provider, String key, String value) {
						Log.i(LOG_TAG, "getWalletEmoneyBalance :: onChange  key : " + key + "  value : " + value);
						// A notification for any other key completes the stream without emitting a
						// value.
						if ("emoneybalance".equals(key)) {
							subscriber.onNext(Integer.parseInt(value));
						}
						subscriber.onCompleted();
					}
				};
				
				provider.addObserver("emoneybalance", observer);
				provider.getInt("emoneybalance");
			}
		});
	}

	/**
	 * 获取网银支付币余额 sdp.component.payment:coin CHANNEL_GOLD
	 * 
	 * @return
	 */
	public static Observable<String> getPaymentGoldBalance() {
		return Observable.create(new Observable.OnSubscribe<String>() {

			@Override
			public void call(final Subscriber<? super String> subscriber) {
				// Gold and guardcoin read the same payment coin provider and differ only by key;
				// the balance is emitted as the raw string.
				IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:coin");
				if (provider == null) {
					subscriber.onError(new Exception("getWalletGoldBalance error, provider is null !!"));
					subscriber.onCompleted();
					return;
				}

				IKvDataObserver observer = new IKvDataObserver() {

					@Override
					public void onChange(KvDataProviderBase provider, String key, String value) {
						Log.i(LOG_TAG, "getPaymentGoldBalance :: onChange  key : " + key + "  value : " + value);
						if ("CHANNEL_GOLD".equals(key)) {
							subscriber.onNext(value);
						}
						subscriber.onCompleted();
					}
				};
				
				provider.addObserver("CHANNEL_GOLD", observer);
				provider.getString("CHANNEL_GOLD");
			}

		});
	}

	/**
	 * 获取网银支付守护币余额 sdp.component.payment:coin CHANNEL_GUARDCOIN
	 * 
	 * @return
	 */
	public static Observable<String> getPaymentGuardcoinBalance() {
		return Observable.create(new Observable.OnSubscribe<String>() {

			@Override
			public void call(final Subscriber<? super String> subscriber) {
				IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:coin");
				if (provider == null) {
					subscriber.onError(new Exception("getPaymentGuardcoinBalance error, provider is null !!"));
					subscriber.onCompleted();
					return;
				}

				IKvDataObserver observer = new IKvDataObserver() {
					@Override
					public void onChange(KvDataProviderBase provider, String key, String value) {
						Log.i(LOG_TAG, "getPaymentGuardcoinBalance :: onChange  key : " + key + "  value : " + value);
						if ("CHANNEL_GUARDCOIN".equals(key)) {
							subscriber.onNext(value);
						}
						subscriber.onCompleted();
					}
				};
				
				provider.addObserver("CHANNEL_GUARDCOIN", observer);
				provider.getString("CHANNEL_GUARDCOIN");
			}
		});
	}

	/**
	 * Logs each id and value pair between separator lines; a NullPointerException during the loop
	 * is logged rather than thrown.
	 */
	public static void debugMapScriptable(MapScriptable map) {
		if (map != null) {
			try {
				Log.i(LOG_TAG, "*******************************");
				for (Object key : map.getIds()) {
					Log.i(LOG_TAG, "|   " + key + " : " + map.get(key));
				}
				Log.i(LOG_TAG, "*******************************");
			} catch (NullPointerException e) {
				Log.e(LOG_TAG, "debugMapScriptable: ", e);
			}
		}
	}
}
