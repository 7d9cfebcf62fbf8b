/*
 * Ties the birthday wishes module into the AppFactory component framework. On init it applies
 * environment and service configuration, prepares avatar loading and the database, and registers
 * framework events whose method names come back into receiveEvent. receiveEvent and goPage
 * dispatch on strings to start activities, send a local broadcast, or run a background bless
 * request whose outcome is fired back as a result event. Login hooks reset per-user state in
 * UserBlessConfig and a CompositeSubscription that preloads birthday users from local records.
 * Static helpers let module screens fire click events, read send-flower status synchronously and
 * post text, audio or video messages to the IM component.
 */
package com.nd.module_birthdaywishes.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.social.audiorecorder.bean.AudioInfo;
import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.common.util.DateIdUtils;
import com.nd.module_birthdaywishes.avatar.image.AvatarImageLoader;
import com.nd.module_birthdaywishes.db.BirthdayWishesDbHelper;
import com.nd.module_birthdaywishes.data.db.BlessRecordChecker;
import com.nd.module_birthdaywishes.controller.common.BirthdayWishesBaseUrl;
import com.nd.module_birthdaywishes.controller.common.BirthdayWishesFactory;
import com.nd.module_birthdaywishes.data.cache.CacheSettings;
import com.nd.module_birthdaywishes.data.cache.UserBlessConfig;
import com.nd.module_birthdaywishes.model.BirthdayWishesBless;
import com.nd.module_birthdaywishes.model.BirthdayWishesBlessInfo;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseType;
import com.nd.module_birthdaywishes.model.BirthdayWishesUsers;
import com.nd.module_birthdaywishes.view.activity.BirthdayWishesBlessListActivity;
import com.nd.module_birthdaywishes.view.activity.BirthdayWishesPlaySurpriseActivity;
import com.nd.module_birthdaywishes.view.activity.BirthdayWishesRedenvelopeActivity;
import com.nd.module_birthdaywishes.view.activity.BirthdayWishesRemindActivity;
import com.nd.module_birthdaywishes.view.activity.BirthdayWishesSurpriseActivity;
import com.nd.module_birthdaywishes.view.activity.BirthdayWishesUsersActivityV2;
import com.nd.module_birthdaywishes.view.utils.FileUtil2;
import com.nd.module_birthdaywishes.view.utils.RedenvelopeHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import utils.StackManager;

/**
 * Keeps one piece of mutable instance state, mCompositeSubscription; everything else is constant
 * strings or singletons reached through static accessors.
 */
public class BirthdayWishesComponent extends ComponentBase {
    private static final String TAG = "BirthdayWishesComponent";
    private static final String PAGE_BIRTHDAYWISHES_BLESS_LIST = "birthdaywishes_bless_list";//生日袜福道具列表PageID
    private static final String PAGE_BIRTHDAYWISHES_USERS = "birthdaywishes_users";//生日袜福用户列表PageID
    private static final String PAGE_BIRTHDAYWISHES_BLESS_MIME = "birthdaywishes_bless_mine";//生日袜福我的道具列表PageID
    private static final String PAGE_BIRTHDAYWISHES_MAKE_SURPRISE = "birthdaywishes_make_bless";//生日袜福制作道具PageID
    private static final String PAGE_BIRTHDAYWISHES_RECEIVED_BLESS = "birthdaywishes_received_bless";//生日袜福接收他人道具PageID
    private static final String PAGE_BIRTHDAYWISHES_DEBUG = "birthdaywishes_debug";//生日袜福debug页面

    /**
     * Method name passed to registerEvent for the flower-count event. It has the same value as
     * EVENT_REFRESH_FLOWER_RECEIVE_COUNT, which is why receiveEvent can use the EVENT_ constant as
     * its case label.
     */
    private static final String METHODNAME_REFRESH_FLOWER_RECEIVE_COUNT = "f_refresh_flower_receive_count";

    /**
     * Method name that receiveEvent handles by parsing a JSON content string and opening the
     * remind screen when the given birthday is today.
     */
    private static final String METHODNAME_SURPRISE_REMIND = "methodname_surpriseremind";//生日提醒

    private static final String EVENT_REFRESH_FLOWER_RECEIVE_COUNT = "f_refresh_flower_receive_count";
    private static final String EVENT_START_BLESS = "birthdaywishes_start_bless";
    /**
     * Fired by startBless with result 0 on success, -2 when the error message equals the
     * already-blessed string, and -1 for any other failure.
     */
    private static final String EVENT_START_BLESS_RESULT = "birthdaywishes_start_bless_result";
    private static final String EVENT_QUERY_BLESSCOUNT = "birthdaywishes_query_blesscount";
    private static final String EVENT_CLICK_PORTRAIT = "birthdaywishes_click_portrait";

    /**
     * Fired with empty parameters by notifyClickGetAward; this class only fires it and registers
     * no handler for it.
     */
    private static final String EVENT_CLICK_GET_AWARD = "birthdaywishes_click_get_award";

    private static final String METHODNAME_START_BLESS = "methodname_start_bless";

    /**
     * Framework event name mapped to METHODNAME_SURPRISE_REMIND in registerComponentEvents.
     */
    private static final String EVENT_SURPRISE_REMIND = "com.nd.social.birthdaywishes_surpriseremind";

    private static final String EVENT_CLICK_SENDFLOWER = "birthdaywishes_click_sendflower";

    /**
     * Registered as the method name for EVENT_QUERY_BLESSCOUNT. Its value matches the name of the
     * public queryBlessCount method, while receiveEvent has no case for it and passes it on to the
     * base class.
     */
    private static final String MEDHODNAME_QUERY_BLESSCOUNT = "queryBlessCount";

    private static final String EVENT_VIP_GUIDE = "birthdaywishes_vip_guide";
    /**
     * Fired by needShowVipGuide, always with result 0.
     */
    private static final String EVENT_VIP_GUIDE_RESULT = "birthdaywishes_vip_guide_result";
    private static final String METHODNAME_VIP_GUIDE = "methodname_vip_guide";

    /**
     * Method names that receiveEvent handles by opening the bless list and the users list;
     * registerComponentEvents registers no event for either of them.
     */
    private static final String HANDLE_BIRTHDAYWISHES_BLESS_LIST = "gotoBirthdayWishesBlessListPage";
    private static final String HANDLE_BIRTHDAYWISHES_USERS = "gotoBirthdayWishesUsersPage";
    /**
     * Property key read from the wallet component's config in loginEvent and copied into
     * RedenvelopeHelper.walletEmoneyName.
     */
    private static final String BIRTHDAY_PROPERTY_WALLET_EMONEY_NAME = "wallet_emoney_name";
    /**
     * Holds the preload subscription for the current login. It is null before the first login and
     * after unsubscribeSubscriptions, and it is replaced on every loginInEvent.
     */
    private CompositeSubscription mCompositeSubscription;

    /**
     * Opens the bless list without a year extra; used for the HANDLE_BIRTHDAYWISHES_BLESS_LIST
     * method name.
     */
    private void goBirthdayWishesBlessListActivity(Context context) {
        Intent intent = new Intent(context, BirthdayWishesBlessListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Static variant that passes the birthday year as the BIRTHDAY_YEAR extra, so code without a
     * component instance can open the list for a given year.
     */
    public static void goBirthdayWishesBlessListActivity(Context context, int year) {
        Intent intent = new Intent(context, BirthdayWishesBlessListActivity.class);
        intent.putExtra("BIRTHDAY_YEAR", year);
        context.startActivity(intent);
    }

    /**
     * Starts the V2 users activity, the same class that getPage maps the users page id to.
     */
    private void goBirthdayWishesUsersActivity(Context context) {
        Intent intent = new Intent(context, BirthdayWishesUsersActivityV2.class);
        context.startActivity(intent);
    }

    @Override
    public void afterInit() {
        // The start time is kept so the end log can report the elapsed milliseconds for the whole
        // init.
        long l = System.currentTimeMillis();
        Log.i("CompLoad", "生日祝福 组件 afterInit :: START-->" + l);
        Context context = getContext();
        String id = getId();
        ProtocolConstant.ENV_TYPE envirmentType = getEnvironment();
        // The environment goes into the UserBlessConfig singleton; preloadBirthdayWishesUsers
        // separately reads getEnvironment() to key its record queries.
        UserBlessConfig.getInstance().setEnvironment(envirmentType);

        // A missing config manager or service bean only logs a warning. BirthdayWishesBaseUrl is
        // then left without this component's environment config instead of init failing.
        IConfigManager manager = AppFactory.instance().getConfigManager();
        if (manager == null) {
            Logger.w(TAG, "getConfigManager return null");
        } else {
            IConfigBean config = manager.getServiceBean(id);
            if (config == null) {
                Logger.w(TAG, "getServiceBean return null");
            } else {
                BirthdayWishesBaseUrl.INSTANCE.setEnvinmentConfig(config);
            }
        }
        AvatarImageLoader.getInstance().ensureInited(context, null);

        // The return value is unused. The call obtains the database helper up front, and onDestroy
        // later closes the database through closeDatabase.
        BirthdayWishesDbHelper.getInstance(context);

        // Registration comes last, after configuration, the avatar loader and the database helper
        // are set up.
        registerComponentEvents(context, id);

        Log.i("CompLoad", "生日祝福 组件 afterInit :: END :: 耗时-->" + (System.currentTimeMillis() - l));
    }

    /**
     * Always reports 0 on the result event; the guide result is fixed rather than computed from
     * any state.
     */
    private void needShowVipGuide(Context context) {
        MapScriptable result = new MapScriptable();
        result.put("result", 0);
        AppFactory.instance().triggerEvent(context, EVENT_VIP_GUIDE_RESULT, result);

    }

    /**
     * A null context or empty event name skips the switch but still calls the base class. Every
     * case except the users list reaches super.receiveEvent, whose value is what gets returned.
     */
    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable params) {
        MapScriptable result = null;
        if (!TextUtils.isEmpty(eventName) && context != null) {
            Log.w(TAG, "receiveEvent:" + eventName);
            switch (eventName) {
                case METHODNAME_SURPRISE_REMIND:
                    // Each value keeps its default, null or 0, when the content key is missing or
                    // the JSON fails to parse, and the check below then skips the remind.
                    String content = null;
                    int userCount = 0;
                    String birthday = null;
                    String senderUri = null;
                    if (params.containsKey("content")) {
                        content = (String) params.get("content");
                    }
                    if (!TextUtils.isEmpty(content)) {
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            // getInt and getString throw on a missing key, and the keys are read
                            // in order. Any missing key therefore leaves at least birthday or
                            // senderUri null, so the remind is skipped.
                            userCount = jsonObject.getInt("user_count");
                            birthday = jsonObject.getString("birthday");
                            senderUri = jsonObject.getString("sender_uri");
                        } catch (JSONException e) {
                            Log.e(TAG, "receiveEvent: ",e );
                        }
                    }
                    // All three values must be present and userCount must be positive; for
                    // example, a content object with user_count 0 never opens the screen.
                    if (!TextUtils.isEmpty(birthday) && userCount > 0 && !TextUtils.isEmpty(senderUri)) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Date d = sdf.parse(birthday);
                            Calendar c = Calendar.getInstance();
                            // Today is rebuilt as year-month-day text and parsed with the same
                            // pattern, so both Dates are midnight in the default time zone.
                            // Calendar.MONTH is zero-based, hence the +1, and the lenient parse
                            // accepts an unpadded month and day. Equality also needs the same
                            // year, so a birthday string carrying another year never matches.
                            Date d2 = sdf.parse(c.get(Calendar.YEAR)+"-"+(c.get(Calendar.MONTH)+1)+"-"+c.get(Calendar.DAY_OF_MONTH));
                            if(d2.compareTo(d) == 0){
                                BirthdayWishesRemindActivity.start2(context,userCount,senderUri);
                            }
                        } catch (ParseException e) {
                            Log.e(TAG, "receiveEvent: ",e );
                        }
                    }

                    break;
                case HANDLE_BIRTHDAYWISHES_BLESS_LIST:
                    goBirthdayWishesBlessListActivity(context);
                    break;
                case HANDLE_BIRTHDAYWISHES_USERS:
                    goBirthdayWishesUsersActivity(context);
                    // Returns null here without calling super.receiveEvent, unlike every other
                    // case.
                    return result;
                case METHODNAME_VIP_GUIDE:
                    needShowVipGuide(context);
                    break;
                case METHODNAME_START_BLESS:
                    // An absent birthdayUserId leaves the id empty, and it is still passed to
                    // startBless; a present value of any type is turned into text with
                    // String.valueOf.
                    String userId = "";
                    if (params.containsKey("birthdayUserId")) {
                        userId = String.valueOf(params.get("birthdayUserId"));
                    }
                    startBless(userId);
                    break;
                case EVENT_REFRESH_FLOWER_RECEIVE_COUNT: {
                    // The uid is empty when absent. It travels in a local broadcast, which stays
                    // inside this app process; the action string is the fully qualified name of
                    // the BirthdayWishesUserItem widget.
                    String uid = params.containsKey("uid") ? String.valueOf(params.get("uid")) : "";
                    Intent intent = new Intent("com.nd.module_birthdaywishes.view.widget.BirthdayWishesUserItem");
                    intent.putExtra("uid", uid);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
                break;
                default:
                    break;
            }
        }
        result = super.receiveEvent(context, eventName, params);
        return result;
    }

    /**
     * Fires the get-award click with empty parameters; nothing is returned or awaited.
     */
    public static void notifyClickGetAward(Context context) {
        Log.w(TAG, "notifyClickGetAward:" + EVENT_CLICK_GET_AWARD);
        MapScriptable eventParams = new MapScriptable();
        AppFactory.instance().triggerEvent(context, EVENT_CLICK_GET_AWARD, eventParams);
    }

    public static void notifyClickPortrait(Context context, String userUid) {
        Log.w(TAG, "notifyClickPortrait:" + EVENT_CLICK_PORTRAIT);
        MapScriptable eventParams = new MapScriptable();
        // userUid must be a decimal long; a null or non-numeric value makes Long.parseLong throw
        // NumberFormatException before any event is fired.
        eventParams.put("uid", Long.parseLong(userUid));
        AppFactory.instance().triggerEvent(context, EVENT_CLICK_PORTRAIT, eventParams);
    }

    /**
     * userUrl is parsed as a numeric uid in the same way, so it must hold digits only. The
     * nickname and flower count are passed through unchanged.
     */
    public static void notifyClickSendFlower(Context context, String userUrl, String nickName, int flowerCount) {
        Log.w(TAG, "notifyClickPortrait:" + EVENT_CLICK_SENDFLOWER);
        MapScriptable eventParams = new MapScriptable();
        eventParams.put("uid", Long.parseLong(userUrl));
        eventParams.put("nickname", nickName);
        eventParams.put("flowercount", flowerCount);
        AppFactory.instance().triggerEvent(context, EVENT_CLICK_SENDFLOWER, eventParams);
    }

    /**
     * Asks another component synchronously and reads only the first result map. False is returned
     * for a null context, an empty uid, or a first result without a status key.
     */
    public static boolean notifyGetSendFlowerStatus(Context context, String uId) {
        boolean sendFlowerStatus = false;
        if (context == null || TextUtils.isEmpty(uId)) {
            return false;
        }
        MapScriptable eventParams = new MapScriptable();
        eventParams.put("uid", uId);
        String send_flower_status = "f_get_send_flower_status";        // 获取送花状态
        MapScriptable[] mapScriptable = AppFactory.instance().triggerEventSync(context, send_flower_status, eventParams);
        if (mapScriptable[0].containsKey("status")) {
            // The status value is cast to Boolean, so the responder must supply a boolean and not
            // a string.
            sendFlowerStatus = (Boolean) mapScriptable[0].get("status");
        } else {
            Log.e(TAG, "get send flower status error: " );
        }
        return sendFlowerStatus;
    }

    @Override
    public void loginInEvent(MapScriptable params) {
        super.loginInEvent(params);

        Log.i("BirthdayWishesComponent", "loginInEvent");
        // Any preload subscription from an earlier login is unsubscribed before the new one
        // starts.
        unsubscribeSubscriptions();
        mCompositeSubscription = new CompositeSubscription();
        Context context = getContext();
        // The returned Subscription is added so that unsubscribeSubscriptions can cancel it on the
        // next login or in onDestroy.
        mCompositeSubscription.add(preloadBirthdayWishesUsers(context));
    }

    @Override
    public void loginOutEvent(MapScriptable params) {
        super.loginOutEvent(params);

        // Resets the UserBlessConfig singleton that the login preload fills through saveUsers.
        UserBlessConfig.getInstance().clear();
    }

    @Override
    public void loginEvent(MapScriptable scriptable) {
        super.loginEvent(scriptable);

        // Reads the wallet component's config. A missing bean or an empty property leaves
        // RedenvelopeHelper.walletEmoneyName at whatever it already held, and that static value is
        // shared across logins.
        IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean("com.nd.sdp.component.wallet");
        if (configBean != null) {
            String config = configBean.getProperty(BIRTHDAY_PROPERTY_WALLET_EMONEY_NAME, null);
            if (!TextUtils.isEmpty(config)) {
                RedenvelopeHelper.walletEmoneyName = config;
            }
        }
    }

    /**
     * Closes this component's activities first and only then hands off to the base class logout
     * handling.
     */
    @Override
    public void logOutEvent(MapScriptable scriptable) {
        // 外部注销时关闭该组件下所启用的Activity
        StackManager.closeActivities();
        super.logOutEvent(scriptable);
    }

    @Override
    public void onDestroy() {
        // Teardown runs in this order: cancel the preload, reset cached user data, close the
        // database, then close activities.
        unsubscribeSubscriptions();
        UserBlessConfig.getInstance().clear();
        BirthdayWishesDbHelper.closeDatabase(getContext());
        // 关闭该组件下所启用的Activity
        StackManager.closeActivities();
    }

    /**
     * Left empty; all setup happens in afterInit.
     */
    @Override
    public void onInit() {

    }

    /**
     * Maps four page ids, case-insensitively, to activity class names. Any other id, including the
     * make-bless and received-bless ids, gives null, and goPage relies on that to reach its
     * parameterised branches.
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageRedirect) {
        PageWrapper pageWrapper = null;
        if (pageRedirect != null) {
            String pageId = pageRedirect.getPageName();
            Log.w(TAG, "getPage:" + pageId);
            if (PAGE_BIRTHDAYWISHES_USERS.equalsIgnoreCase(pageId)) {//生日袜福用户列表PageID
                pageWrapper = new PageWrapper("com.nd.module_birthdaywishes.view.activity.BirthdayWishesUsersActivityV2");
            } else if (PAGE_BIRTHDAYWISHES_BLESS_LIST.equalsIgnoreCase(pageId)) {//生日袜福道具列表PageID
                pageWrapper = new PageWrapper("com.nd.module_birthdaywishes.view.activity.BirthdayWishesBlessListActivity");
            } else if (PAGE_BIRTHDAYWISHES_BLESS_MIME.equalsIgnoreCase(pageId)) {//生日袜福我的道具列表PageID
                pageWrapper = new PageWrapper("com.nd.module_birthdaywishes.view.activity.BirthdayWishesSurprisesMainActivity");
            } else if (PAGE_BIRTHDAYWISHES_DEBUG.equalsIgnoreCase(pageId)) {//生日袜福debug页面
                pageWrapper = new PageWrapper("com.nd.module_birthdaywishes.view.activity.BaseBirthdayWishesDebugActivity");
            }
        }
        return pageWrapper;
    }

    @Override
    public void goPage(Context context, PageUri pageRedirect) {
        if (pageRedirect == null || context == null) {
            return;
        }
        String pageId = pageRedirect.getPageName();
        Log.w(TAG, "goPage: " + pageId);
        // getPage is tried first, so only a null wrapper lets the make-bless and received-bless
        // ids reach their own branches, which need parameters.
        PageWrapper pageWrapper = getPage(context, pageRedirect);
        if (pageWrapper != null) {
            Intent intent = new Intent();
            // The activity is started by class name from the wrapper with no extras, so pages
            // resolved by getPage receive no parameters.
            intent.setClassName(context, pageWrapper.getClassName());
            context.startActivity(intent);
        } else if (PAGE_BIRTHDAYWISHES_MAKE_SURPRISE.equalsIgnoreCase(pageId)) {//制作生日祝福
            // Nothing happens when the parameters are null or when birthday_user_id is missing or
            // empty.
            Map<String, String> params = pageRedirect.getParam();
            if (params != null) {
                String userid = null;
                if (params.containsKey("birthday_user_id")) {
                    userid = params.get("birthday_user_id");
                }
                if (!TextUtils.isEmpty(userid)) {
                    int year = 0;
                    if (params.containsKey("year")) {
                        try {
                            year = Integer.parseInt(params.get("year"));
                        } catch (NumberFormatException e) {
                            Log.w(TAG, "goPage parseInt:", e);
                        }
                    }
                    // A missing, unparseable or non-positive year falls back to the current year;
                    // for example, year "abc" fails to parse, stays 0 and becomes the current
                    // year.
                    if (year <= 0) {
                        Calendar calendar = Calendar.getInstance();
                        year = calendar.get(Calendar.YEAR);
                    }
                    String birthday = null;
                    if (params.containsKey("birthday")) {
                        birthday = params.get("birthday");
                    }
                    // birthday is null when the parameter is absent.
                    BirthdayWishesSurpriseActivity.start(context, userid, year, birthday);
                }
            }
        } else if (PAGE_BIRTHDAYWISHES_RECEIVED_BLESS.equalsIgnoreCase(pageId)) {//接收道具祝福
            Map<String, String> params = pageRedirect.getParam();
            if (params != null) {
                BirthdayWishesSurpriseType surpriseType = null;
                // Values are read as Object and turned into text with String.valueOf; if
                // getTypeByString returns null, the request is dropped.
                Object obj = params.get("type");
                if (obj != null) {
                    surpriseType = BirthdayWishesSurpriseType.getTypeByString(String.valueOf(obj));
                }
                if (surpriseType != null) {
                    String birthdayUserId = null;
                    obj = params.get("birthday_user_id");
                    if (obj != null) {
                        birthdayUserId = String.valueOf(obj);
                    }
                    String year = null;
                    obj = params.get("year");
                    if (obj != null) {
                        year = String.valueOf(obj);
                    }
                    // Red envelope surprises open their own screen and receive only the year.
                    // Every other type goes to the play screen with the type, the year and the
                    // birthday user id, and either of the last two may be null.
                    if (BirthdayWishesSurpriseType.BONUS.equals(surpriseType)) {// 红包
                        BirthdayWishesRedenvelopeActivity.start(context, year);
                    } else {
                        BirthdayWishesPlaySurpriseActivity.start(context, surpriseType, year, birthdayUserId);
                    }
                }
            }
        }
    }

    /**
     * Empty: the callback is never invoked and no page is opened.
     */
    @Override
    public void goPageForResult(PageUri pageRedirect, ICallBackListener callback) {
    }

    private void registerComponentEvents(Context context, String componentId) {
        IConfigManager componentConfig = AppFactory.instance().getConfigManager();
        // Without a config manager or a component bean, lazyInit stays false and the events below
        // are registered.
        boolean lazyInit = false;
        if (componentConfig != null) {
            IConfigBean component = componentConfig.getComponentConfigBean(componentId);
            if (component != null) {
                // Either lazy_init or lazy_init_android set to true skips every registration
                // below, so none of the five events is routed into receiveEvent from here.
                boolean isLazyInit = (component.getPropertyBool("lazy_init", false) || component.getPropertyBool("lazy_init_android", false));
                lazyInit = isLazyInit;
            }
        }
        Log.i("CompLoad", "生日祝福 组件 :: 是否开启延迟加载-->" + lazyInit);
        if (!lazyInit) {
            // Each call maps a framework event name to a method name of this component, and the
            // method names are what receiveEvent switches on. The last argument is true for all of
            // them except the VIP guide event.
            AppFactory.instance().registerEvent(context, EVENT_REFRESH_FLOWER_RECEIVE_COUNT,
                    componentId, METHODNAME_REFRESH_FLOWER_RECEIVE_COUNT, true);

            //注册生日提醒
            AppFactory.instance().registerEvent(context, EVENT_SURPRISE_REMIND,
                    componentId, METHODNAME_SURPRISE_REMIND, true);
            AppFactory.instance().registerEvent(context, EVENT_VIP_GUIDE,
                    componentId, METHODNAME_VIP_GUIDE, false);

            AppFactory.instance().registerEvent(context, EVENT_START_BLESS,
                    componentId, METHODNAME_START_BLESS, true);

            AppFactory.instance().registerEvent(context, EVENT_QUERY_BLESSCOUNT,
                    componentId, MEDHODNAME_QUERY_BLESSCOUNT, true);

        }
    }

    /**
     * Runs the record work on a new thread and routes callbacks to the main thread. The
     * subscriber's callbacks are empty, so the preload reaches the rest of the module only through
     * UserBlessConfig.
     */
    private Subscription preloadBirthdayWishesUsers(final Context context) {
        return Observable.create(new Observable.OnSubscribe<BirthdayWishesUsers>() {
            @Override
            public void call(final Subscriber<? super BirthdayWishesUsers> subscriber) {
                String localNowTimeStamp = DateIdUtils.getNowTimeStamp();
                // The timestamp text must parse as a long; a non-numeric value throws here on the
                // worker thread and ends in the empty onError.
                long nowTimeStamp = Long.parseLong(localNowTimeStamp);
                String userKey = CacheSettings.getUserKey();
                String env = getEnvironment().name();

                // clearOldRecords runs before queryRecord, and both are keyed by the same
                // timestamp, user key and environment name.
                BlessRecordChecker.clearOldRecords(context, nowTimeStamp, userKey, env);
                BirthdayWishesUsers record = BlessRecordChecker.queryRecord(context, nowTimeStamp, userKey, env);
                if (record != null) {
                    // A found record is cached under the same timestamp text used for the query;
                    // when none is found, UserBlessConfig is left untouched.
                    UserBlessConfig.getInstance().saveUsers(localNowTimeStamp, record);
                    Log.i("David", "preloadBirthdayWishesUsers :: localNowTimeStamp-->" + localNowTimeStamp);
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BirthdayWishesUsers>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BirthdayWishesUsers birthdayWishesUsers) {
                    }
                });
    }

    /**
     * Returns false without posting if no component with the IM id is loaded. Otherwise it fires a
     * one-element JSON array holding a TEXT message for sessionId; true means the event was fired,
     * not that the message was delivered.
     */
    public static boolean triggerEventTextImMessagePost(Context context, String sessionId, String message) {
        if (AppFactory.instance().getComponent("com.nd.social.im") == null) {
            return false;
        }
        MapScriptable eventParams = new MapScriptable();
        eventParams.put("URI", sessionId);
        // The URI key and type 1 are set the same way in all three post helpers.
        eventParams.put("type", 1);
        JSONArray jsonArray = new JSONArray();
        JSONObject messageObject = new JSONObject();
        try {
            messageObject.put("content_type", "TEXT");
            JSONObject content = new JSONObject();
            content.put("text", message);
            messageObject.put("content", content);
        } catch (JSONException e) {
            Log.e(TAG, "triggerEventTextImMessagePost: ",e );
        }
        jsonArray.put(messageObject);
        // The array is passed as its JSON string, not as an object.
        eventParams.put("message", jsonArray.toString());
        AppFactory.instance().triggerEvent(context, "event_ims_message_post", eventParams);
        return true;
    }

    public static boolean triggerEventAudioImMessagePost(Context context, String sessionId, @NonNull AudioInfo audioInfo) {
        // Besides the IM check, a null audioInfo or an empty uri returns false; the @NonNull
        // annotation alone does not stop null at run time.
        if (AppFactory.instance().getComponent("com.nd.social.im") == null || audioInfo == null || TextUtils.isEmpty(audioInfo.getUri())) {
            return false;
        }
        MapScriptable eventParams = new MapScriptable();
        eventParams.put("URI", sessionId);
        eventParams.put("type", 1);
        JSONArray jsonArray = new JSONArray();
        JSONObject messageObject = new JSONObject();
        try {
            messageObject.put("content_type", "AUDIO");
            JSONObject content = new JSONObject();
            // The name is the last path segment of the uri, and mime is fixed to amr for every
            // audio message.
            content.put("name", new File(audioInfo.getUri()).getName());
            content.put("mime", "amr");
            content.put("dura", audioInfo.getDuration());
            content.put("size", audioInfo.getSize());
            JSONObject audio = new JSONObject();
            audio.put("local_path", audioInfo.getUri());
            content.put("audio", audio);
            messageObject.put("content", content);
        } catch (JSONException e) {
            Log.e(TAG, "triggerEventAudioImMessagePost: ",e );
            // A JSON failure here returns false and posts nothing.
            return false;
        }
        jsonArray.put(messageObject);
        eventParams.put("message", jsonArray.toString());
        AppFactory.instance().triggerEvent(context, "event_ims_message_post", eventParams);
        return true;
    }

    public static boolean triggerEventVideoImMessagePost(Context context, String sessionId, @NonNull VideoInfo videoInfo) {
        // The IM component, a non-null videoInfo and both a video path and a thumbnail path are
        // required, otherwise false is returned.
        if (AppFactory.instance().getComponent("com.nd.social.im") == null || videoInfo == null || TextUtils.isEmpty(videoInfo.getVideoFilePath()) || TextUtils.isEmpty(videoInfo.getVideoThumbImgPath())) {
            return false;
        }
        MapScriptable eventParams = new MapScriptable();
        eventParams.put("URI", sessionId);
        eventParams.put("type", 1);
        JSONArray jsonArray = new JSONArray();
        JSONObject messageObject = new JSONObject();
        try {
            messageObject.put("content_type", "VIDEO");
            JSONObject content = new JSONObject();
            JSONObject video = new JSONObject();
            video.put("local_path", videoInfo.getVideoFilePath());
            // mime comes from the video file's extension and falls back to mp4 when FileUtil2
            // yields an empty one; the thumbnail below does the same with jpg.
            if (!TextUtils.isEmpty(FileUtil2.getFileExtension(videoInfo.getVideoFilePath()))) {
                video.put("mime", FileUtil2.getFileExtension(videoInfo.getVideoFilePath()));
            } else {
                video.put("mime", "mp4");
            }
            video.put("width", videoInfo.getWidth());
            video.put("height", videoInfo.getHeight());
            video.put("size", videoInfo.getVideoSize());
            video.put("dura", videoInfo.getVideoDuration());
            content.put("video", video);

            JSONObject img = new JSONObject();
            img.put("local_path", videoInfo.getVideoThumbImgPath());
            if (!TextUtils.isEmpty(FileUtil2.getFileExtension(videoInfo.getVideoThumbImgPath()))) {
                img.put("mime", FileUtil2.getFileExtension(videoInfo.getVideoThumbImgPath()));
            } else {
                img.put("mime", "jpg");
            }
            // inJustDecodeBounds makes decodeFile read only the image bounds into outWidth and
            // outHeight without allocating a bitmap.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(videoInfo.getVideoThumbImgPath(), options);
            img.put("width", options.outWidth);
            img.put("height", options.outHeight);
            // The size is the thumbnail file's length in bytes, which File.length reports as 0
            // when the file does not exist.
            img.put("size", new File(videoInfo.getVideoThumbImgPath()).length());
            content.put("img", img);
            messageObject.put("content", content);
        } catch (JSONException e) {
            Log.e(TAG, "triggerEventVideoImMessagePost: ",e );
        }
        jsonArray.put(messageObject);
        eventParams.put("message", jsonArray.toString());
        AppFactory.instance().triggerEvent(context, "event_ims_message_post", eventParams);
        return true;
    }

    /**
     * Calls blessUser on an io thread and reports the outcome on the main thread as
     * EVENT_START_BLESS_RESULT; the result event is the method's only output.
     */
    private void startBless(final String birthdayUserId) {
        Observable.create(new Observable.OnSubscribe<BirthdayWishesBless>() {
            @Override
            public void call(final Subscriber<? super BirthdayWishesBless> subscriber) {
                try {
                    BirthdayWishesBless birthdayWishesBless = BirthdayWishesFactory.INSTANCE.getTaskBirthdayOperator().blessUser(birthdayUserId);
                    // A null or unavailable result is turned into an error carrying the localized
                    // bless-failed message, so it is reported as -1 below.
                    if (birthdayWishesBless != null && birthdayWishesBless.isAvailable()) {
                        subscriber.onNext(birthdayWishesBless);
                    } else {
                        subscriber.onError(new Throwable(getContext().getString(R.string.birthdaywishes_bless_fail_try_later)));
                    }
                } catch (ResourceException e1) {
                    Log.e(TAG, "startBless: ",e1 );
                    subscriber.onError(e1);
                } finally {
                    subscriber.onCompleted();
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BirthdayWishesBless>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only an error whose message equals the localized IMB_HAS_BLESSED string
                        // maps to -2; a null message, the bless-failed text or any other exception
                        // gives -1. The match depends on the error text equalling the string
                        // resource in the current locale.
                        String message = e.getMessage();
                        int result = -1;
                        if (!TextUtils.isEmpty(message) && message.equals(getContext().getString(R.string.IMB_HAS_BLESSED))) {
                            result = -2;
                        }
                        MapScriptable result1 = new MapScriptable();
                        result1.put("result", result);
                        AppFactory.instance().triggerEvent(getContext(), EVENT_START_BLESS_RESULT, result1);
                    }

                    @Override
                    public void onNext(BirthdayWishesBless birthdayWishesBless) {
                        MapScriptable result = new MapScriptable();
                        // The source emits only non-null values, so onNext reports 0 whenever it
                        // runs; the -1 branch covers only a null emission.
                        if (birthdayWishesBless != null) {
                            result.put("result", 0);
                        } else {
                            result.put("result", -1);
                        }
                        AppFactory.instance().triggerEvent(getContext(), EVENT_START_BLESS_RESULT, result);
                    }
                });
    }

    /**
     * Safe to call repeatedly. The field is set to null because a CompositeSubscription cancels
     * anything added after it is unsubscribed, which is why loginInEvent builds a new one.
     */
    private void unsubscribeSubscriptions() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        mCompositeSubscription = null;
    }

    /**
     * Its name matches the value of MEDHODNAME_QUERY_BLESSCOUNT. Null or empty params return an
     * empty map, while a non-empty map without birthdayUserId still queries with an empty id.
     */
    public MapScriptable queryBlessCount(MapScriptable params) {
        String birthdayUserId = "";
        if (params != null && !params.isEmpty()) {
            if (params.containsKey("birthdayUserId")) {
                Object obj = params.get("birthdayUserId");
                birthdayUserId = String.valueOf(obj);
            }
            MapScriptable result = queryUserReceivedBlessCount(birthdayUserId);
            return result;
        } else {
            return new MapScriptable();
        }

    }

    /**
     * The result is filled in finally, so every path returns all five keys. If getBlessInfo
     * throws, success is false with count 0, an empty day and is_blessed 0; if it returns null,
     * success is true with those same defaults.
     */
    private MapScriptable queryUserReceivedBlessCount(String birthdayUserId) {
        int blessCount = 0;
        String day = "";
        int is_blessed = 0;
        MapScriptable result = new MapScriptable();
        boolean success = false;
        try {
            BirthdayWishesBlessInfo birthdayWishesBlessInfo = BirthdayWishesFactory.INSTANCE.getTaskBirthdayOperator().getBlessInfo(String.valueOf(birthdayUserId));
            success = true;
            if (birthdayWishesBlessInfo != null) {
                // The count is cast to int before it goes into the result map.
                blessCount = (int) birthdayWishesBlessInfo.getBless_count();
                day = birthdayWishesBlessInfo.getBless_day();
                is_blessed = birthdayWishesBlessInfo.getIs_blessed();
            }
        } catch (ResourceException e) {
            Log.e(TAG, "getBirthdayWishesBlessLogs: ", e);
        }finally {
            result.put("success", success);
            result.put("bless_count", blessCount);
            result.put("birthdayUserId", birthdayUserId);
            result.put("bless_day", day);
            result.put("is_blessed", is_blessed);
        }
        return result;
    }


}
