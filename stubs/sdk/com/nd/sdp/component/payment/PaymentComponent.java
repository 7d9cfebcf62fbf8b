// Stand-in for the maker's payment gateway component (com.nd.sdp.component.payment; not in this
// app's config, so the App Factory stand-in adds it as a host service). Payment is not rebuilt:
// every pay request is answered as not paid, unless a test sets it to pay. Its KV providers list
// the payment channels of a pay type and answer a coin balance of 0.
package com.nd.sdp.component.payment;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentComponent extends ComponentBase {
    public static final String ID = "com.nd.sdp.component.payment";
    private static volatile boolean sPays;

    /** test hook: whether the next payments go through (the stand-in answers not paid by default) */
    public static void setPays(boolean pays) {
        sPays = pays;
    }

    @Override
    public void afterInit() {
        AppFactory.instance().registerEvent(getContext(), "payment_event_pay_certificate", getId(), "payCertificate", false);
        AppFactory.instance().registerEvent(getContext(), "payment_event_consume_pay_order", getId(), "consumePayOrder", false);
        AppFactory.instance().getDataCenter().addKvDataProvider(new Provider(ID + ":support_payment_channel") {
            @Override
            public String getString(String key) {
                try {
                    String channel = new JSONObject(key).optString("payment_channel");
                    JSONArray data = new JSONArray();
                    if ("CHANNEL_CASH".equals(channel)) {
                        data.put(channel("CHANNEL_ALIPAY", "Alipay")).put(channel("CHANNEL_WECHAT", "WeChat Pay"));
                    } else if ("CHANNEL_EMONEY".equals(channel)) {
                        data.put(channel("CHANNEL_EMONEY", "E-money"));
                    }
                    String value = new JSONObject().put("data", data).toString();
                    notifyChange(key, value);
                    return value;
                } catch (Exception e) {
                    notifyChange(key, "");
                    return null;
                }
            }
        });
        AppFactory.instance().getDataCenter().addKvDataProvider(new Provider(ID + ":coin") {
            @Override
            public String getString(String key) {
                notifyChange(key, "0");
                return "0";
            }
        });
    }

    private static JSONObject channel(String code, String name) throws Exception {
        String picture = "payment_" + code.toLowerCase(java.util.Locale.ROOT);
        return new JSONObject().put("payment_channel", code).put("channel_name", name)
                .put("channel_pic_enable", picture).put("channel_pic_disable", picture + "_disable");
    }

    public MapScriptable payCertificate(Context context, MapScriptable param) {
        return answer(context, param);
    }

    public MapScriptable consumePayOrder(Context context, MapScriptable param) {
        return answer(context, param);
    }

    @SuppressWarnings("unchecked")
    private MapScriptable answer(Context context, MapScriptable param) {
        MapScriptable result = new MapScriptable();
        result.put("source_component_id", param.get("source_component_id"));
        result.put("pay_params", param.get("pay_params"));
        result.put("code", sPays ? "PAYMENT/PAY_SUCCESS" : "PAYMENT/FAILURE");
        AppFactory.instance().triggerEvent(context, "payment_event_pay_result", result);
        return result;
    }

    /** a read-only provider that answers through notifyChange */
    abstract static class Provider extends KvDataProviderBase {
        private final String name;

        Provider(String name) {
            this.name = name;
        }

        @Override
        public String getProviderName() {
            return name;
        }

        @Override
        public Integer getInt(String key) {
            String value = getString(key);
            return value == null ? null : Integer.valueOf(value);
        }
    }
}
