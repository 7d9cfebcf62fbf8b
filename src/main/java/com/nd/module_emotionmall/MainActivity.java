/*
 * Builds a test screen of buttons that exercise the emotion mall module: opening its activities,
 * logging whether the wallet, payment gateway and VIP components are loaded, and querying the
 * installed package count and whether an emotion is available. Every button is appended to
 * mRootLayout by createButton, so onCreate must set the layout and assign mRootLayout before
 * initButton runs. The three query buttons run work inside Observables and show results as Toasts
 * from Subscribers. One query waits for an asynchronous key-value provider callback; the other two
 * read the array returned by AppFactory.triggerEventSync.
 */
package com.nd.module_emotionmall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nd.module_emotionmall.sdk.payment.PaymentHelper;
import com.nd.module_emotionmall.sdk.vip.VipHelper;
import com.nd.module_emotionmall.ui.activity.EmotionCollectionActivity;
import com.nd.module_emotionmall.ui.activity.EmotionMallListActivity;
import com.nd.module_emotionmall.ui.activity.EmotionManagementActivity;
import com.nd.module_emotionmall.ui.activity.EmotionShowActivity;
import com.nd.module_emotionmall.utils.RxUtil;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Debug entry screen; holds no state besides the button container, and each button's handler
 * builds its own request and subscriber per click.
 */
public class MainActivity extends CommonBaseCompatActivity {

    private static final String TAG = "MainActivity";
    /**
     * Serves two roles: it is the source_component_id value sent in the key-value request, and
     * getInstalledEmotionCount compares the callback key against it, so the request and the match
     * always use the same string.
     */
    private final String EMOTIONMALL_COMPONENT_ID = "com.nd.social.emotionmall";

    /**
     * Container that createButton appends to; it is null until onCreate runs findViewById, so no
     * button can be created before that.
     */
    private ViewGroup mRootLayout;

    public MainActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before findViewById, otherwise rootLayout is not found,
        // mRootLayout stays null and the first addView in createButton throws.
        setContentView(R.layout.emotionmall_activity_main);
        mRootLayout = (ViewGroup) findViewById(R.id.rootLayout);

        // Passes this Activity so the listeners can start activities and show Toasts with it;
        // buttons appear in the order they are created below.
        initButton(this);
    }

    private void initButton(final Activity context) {
        createButton(context, "表情商城").setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {

                // context is this same Activity, so the list screen is launched on top of the
                // current task.
                startActivity(new Intent(context, EmotionMallListActivity.class));
            }
        });

        createButton(context, "表情管理").setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {

                startActivity(new Intent(context, EmotionManagementActivity.class));
            }
        });

        createButton(context, "查看表情").setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {

                // Opens the show screen with the fixed arguments "bee" and "[bee:01]".
                EmotionShowActivity.start(context, "bee", "[bee:01]");
            }
        });

        createButton(context, "表情收藏").setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {

                EmotionCollectionActivity.start(context);
            }
        });

        createButton(context, "检测依赖组件").setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {

                // Only logs the three availability booleans under the tag "Robin"; nothing is
                // shown on screen.
                Log.i("Robin", "钱包组件 已加载-->" + PaymentHelper.isWalletComponentAvailable());
                Log.i("Robin", "支付网关组件 已加载-->" + PaymentHelper.isNdPaymentComponentAvailable());
                Log.i("Robin", "VIP组件 已加载-->" + VipHelper.isVipComponentAvailable());
            }
        });

        createButton(context, "获取购买表情数量").setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                Subscriber<Integer> subscriber = new Subscriber<Integer>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Robin", "test getInstalledEmotionCount error !!", e);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        final Toast toast = Toast.makeText(context, "已安装表情数量：" + integer, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                };
                // The RxUtil transformer is applied before subscribing; the work runs when
                // subscribe is called, and onNext shows the count while onError only logs.
                getInstalledEmotionCount().compose(RxUtil.<Integer>subscribeOnNewThreadAndObserveOnAndroidMainThread()).subscribe(subscriber);
            }
        });

        createGetEmotionCountButton(context);
        createEmotionAvailableButton(context);
    }

    /**
     * 从 表情商城 获取该App购买表情包数量
     */
    private void createGetEmotionCountButton(final Context context) {

        // Same query as the previous button but done through an app event instead of the key-value
        // provider.
        createButton(context, "获取购买表情数量( triggerEventSync )").setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {

                Subscriber<MapScriptable> subscriber = new Subscriber<MapScriptable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Robin", "test getInstalledEmotionCount( triggerEventSync ) error !!", e);
                    }

                    @Override
                    public void onNext(MapScriptable response) {

                        // A null response comes from an empty or null event result; a missing
                        // package_count key is treated the same and shows the failure Toast.
                        if (response != null && response.containsKey("package_count")) {

                            int packageCount = 0;

                            try {

                                // Going through String.valueOf accepts the value whether it is
                                // stored as a number or as text, e.g. Integer 3 gives "3" and then
                                // 3. A value such as 3.0 gives "3.0", which throws
                                // NumberFormatException, is logged, and the Toast then shows 0.
                                packageCount = Integer.valueOf(String.valueOf(response.get("package_count")));

                            } catch (NumberFormatException | NullPointerException e) {
                                Log.e(TAG, "onNext: ", e);
                            }

                            Toast.makeText(context, "已安装表情数量( triggerEventSync )：" + packageCount, Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(context, "获取 已安装表情数量( triggerEventSync ) 失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                };

                Observable.create(new Observable.OnSubscribe<MapScriptable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super MapScriptable> subscriber) {

                        MapScriptable request = new MapScriptable();
                        // The call blocks until the event handlers return, which is why
                        // subscribeOn below moves it to a new thread; only the first element of
                        // the result array is used.
                        MapScriptable[] result = AppFactory.instance().triggerEventSync(context,
                                "emotionmall_get_package_count", request);

                        if (result != null && result.length > 0) {
                            subscriber.onNext(result[0]);
                        } else {
                            // Emitting null, not an error, routes an empty result to the failure
                            // Toast in onNext.
                            subscriber.onNext(null);
                        }

                        // Exactly one onNext precedes completion, so the subscriber sees one value
                        // per click.
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }
        });
    }

    /**
     * 判断表情是否可用
     */
    private void createEmotionAvailableButton(final Context context) {
        createButton(context, "验证表情是否可用").setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                Subscriber<MapScriptable> subscriber = new Subscriber<MapScriptable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Robin", "test checkEmotionAvailability error !!", e);
                    }

                    @SuppressWarnings("ConstantConditions")
                    @Override
                    public void onNext(MapScriptable result) {

                        // A null result shows no Toast at all, unlike the count button, which
                        // reports the failure.
                        if (result != null) {

                            // Defaults "??", "" and false stand in for any key missing from the
                            // response.
                            String code = "??";
                            if (result.containsKey("code")) {
                                code = String.valueOf(result.get("code"));
                            }

                            String message = "";
                            if (result.containsKey("message")) {
                                message = String.valueOf(result.get("message"));
                            }

                            boolean available = false;
                            if (result.containsKey("available")) {
                                // Boolean.valueOf of a string is true only for "true" in any
                                // letter case; any other value, including "null" from a null
                                // entry, gives false.
                                available = Boolean.valueOf(String.valueOf(result.get("available")));
                            }

                            Toast.makeText(context, "测试表情可用 :: " + code + " :: " + available + " :: msg-->" + message, Toast.LENGTH_SHORT).show();
                        }
                    }
                };

                Observable.create(new Observable.OnSubscribe<MapScriptable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super MapScriptable> subscriber) {

                        MapScriptable paramas = new MapScriptable();
                        // Asks about the fixed code "[bee:001]".
                        paramas.put("code", "[bee:001]");
                        // Only the first returned map is read; a null or empty array becomes a
                        // null emission.
                        MapScriptable[] result = AppFactory.instance().triggerEventSync(context, "emotionmall_check_emotion_available_async", paramas);
                        if (result != null && result.length > 0) {
                            subscriber.onNext(result[0]);
                        } else {
                            subscriber.onNext(null);
                        }

                        subscriber.onCompleted();
                    }
                }).compose(RxUtil.<MapScriptable>subscribeOnNewThreadAndObserveOnAndroidMainThread()).subscribe(subscriber);
            }
        });
    }

    /**
     * Adds a full-width, wrap-height button to mRootLayout and returns it so the caller can attach
     * its listener; it requires onCreate to have assigned mRootLayout.
     */
    private Button createButton(Context context, String title) {
        Button btn = new Button(context);
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        mRootLayout.addView(btn, lp);
        btn.setText(title);
        return btn;
    }

    /**
     * Nothing runs until subscription, and each subscription registers its own observer. If no
     * provider is registered under this name, the body does nothing and the subscriber receives
     * neither a value, an error nor completion.
     */
    private Observable<Integer> getInstalledEmotionCount() {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(final Subscriber<? super Integer> subscriber) {

                final IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider(
                        "com.nd.social.emotionmall:get_package_count");
                if (provider != null) {

                    JSONObject jsonObj = new JSONObject();

                    try {

                        // The serialized object, {"source_component_id":
                        // EMOTIONMALL_COMPONENT_ID}, is the key used for both addObserver and
                        // getInt, so both must get the same string.
                        jsonObj.put("source_component_id", EMOTIONMALL_COMPONENT_ID);

                    } catch (JSONException e) {
                        // Ends the stream early without registering an observer.
                        subscriber.onError(e);
                        subscriber.onCompleted();
                        return;
                    }

                    IKvDataObserver observer = new IKvDataObserver() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @SuppressWarnings("NullableProblems")
                        @Override
                        public void onChange(KvDataProviderBase base, String keyName, String value) {

                            try {

                                // Succeeds only when keyName parses as JSON whose
                                // source_component_id matches. For example, keyName
                                // {"source_component_id":"com.nd.social.emotionmall"} with value
                                // "5" emits 5 and completes.
                                if (!TextUtils.isEmpty(keyName)) {
                                    JSONObject keyJsonObj = new JSONObject(keyName);
                                    String key = keyJsonObj.getString("source_component_id");
                                    if (key.equals(EMOTIONMALL_COMPONENT_ID)) {
                                        Integer result = Integer.valueOf(value);
                                        subscriber.onNext(result);
                                        subscriber.onCompleted();
                                        // Unregistering after success stops later changes from
                                        // reaching a subscriber that has already completed.
                                        provider.removeObserver(this);
                                        return;
                                    }
                                }

                            } catch (JSONException e) {
                                Log.e(TAG, "getInstalledEmotionJson error: ", e);
                            }

                            // Reached for an empty keyName, a JSON parse failure or a different
                            // component id; in these cases the observer stays registered.
                            subscriber.onError(new Exception("getInstalledEmotionCount error !!"));
                            subscriber.onCompleted();
                        }
                    };

                    // The observer is added before getInt so that a change fired as a result of
                    // the request is not missed; the return value of getInt is ignored and the
                    // count arrives only through onChange.
                    provider.addObserver(jsonObj.toString(), observer);
                    provider.getInt(jsonObj.toString()); // 此处调用异步获取数据
                }
            }
        });
    }
}
