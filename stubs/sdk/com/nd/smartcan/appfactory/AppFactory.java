// Stand-in for the App Factory framework that hosts the components. It reads the generated
// configs (com.nd.smartcan.appfactory.generate): it creates each component whose Android class
// (G_app_announce) is in the build, gives it its properties (G_en_components_build), runs its init
// hooks, routes cmp:// pages to it and hands it the events the config or registerEvent routes to it.
// Service hosts and the environment come from assets/appfactory_service.json.
package com.nd.smartcan.appfactory;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.dataProvider.DataCenter;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.generate.G_app_announce;
import com.nd.smartcan.appfactory.generate.G_en_components_build;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.json.JSONObject;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class AppFactory implements IConfigManager, IApfData {
    private static final String TAG = "AppFactory";
    /** the key of the event's name in the parameters a handler is given */
    public static final String EVENT_NAME = "event_name";
    private static final String SERVICE_ASSET = "appfactory_service.json";
    private static final AppFactory INSTANCE = new AppFactory();

    private Context appContext;
    private ProtocolConstant.ENV_TYPE environment = ProtocolConstant.ENV_TYPE.PROD;
    private final Map<String, Map<String, Object>> componentConfigs = new LinkedHashMap<>();
    private final Map<String, String> announcedClasses = new LinkedHashMap<>();
    private final Map<String, ComponentBase> components = new LinkedHashMap<>();
    private final Map<String, Bean> services = new LinkedHashMap<>();
    /** event name -> handlers: {componentId, handler, sync} */
    private final Map<String, List<String[]>> events = new LinkedHashMap<>();
    /** language type -> display name, from the service settings' "languages" */
    private JSONObject languages = new JSONObject();
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private DataCenter dataCenter = new DataCenter();

    /**
     * host services the components call that this app's config does not list (payment, wallet,
     * VIP): plain stand-ins (not paid, a balance of 0, not VIP), added as components
     */
    private static final String[][] HOST_STAND_INS = {
            {"com.nd.sdp.component.payment", "com.nd.sdp.component.payment.PaymentComponent"},
            {"com.nd.sdp.component.wallet", "com.nd.sdp.component.wallet.WalletComponent"},
            {"com.nd.pbl.vip-component", "com.nd.pbl.vip.VipComponent"},
    };

    public static AppFactory instance() {
        return INSTANCE;
    }

    /** Starts the framework: reads the configs, creates the components and runs their init hooks. */
    @SuppressWarnings("unchecked")
    public synchronized void init(Context context) {
        appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        componentConfigs.clear();
        announcedClasses.clear();
        components.clear();
        services.clear();
        events.clear();
        dataCenter = new DataCenter();
        readServices();
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(new ActivityTracker());
        }
        for (Object o : new G_en_components_build().createList()) {
            Map<String, Object> config = (Map<String, Object>) o;
            String id = idOf(config.get("component"));
            componentConfigs.put(id, config);
            Object eventMap = config.get("event");
            if (eventMap instanceof Map) {
                for (Map.Entry<String, Object> e : ((Map<String, Object>) eventMap).entrySet()) {
                    for (Object h : (List<Object>) e.getValue()) {
                        Map<String, Object> handler = (Map<String, Object>) h;
                        addHandler(e.getKey(), idOf(handler.get("component")),
                                String.valueOf(handler.get("handler")), "1".equals(String.valueOf(handler.get("sync"))));
                    }
                }
            }
        }
        for (Object o : (List<Object>) new G_app_announce().createMap().get("native")) {
            Map<String, Object> entry = (Map<String, Object>) o;
            if (entry.get("android") != null) {
                announcedClasses.put(idOf(entry.get("component")), String.valueOf(entry.get("android")));
            }
        }
        for (Map.Entry<String, String> e : announcedClasses.entrySet()) {
            ComponentBase component;
            try {
                component = (ComponentBase) Class.forName(e.getValue()).newInstance();
            } catch (Throwable t) {
                Log.i(TAG, "component " + e.getKey() + " skipped: " + e.getValue() + " is not in this build");
                continue;
            }
            component.attach(e.getKey(), appContext, getComponentConfigBean(e.getKey()));
            components.put(e.getKey(), component);
        }
        for (String[] host : HOST_STAND_INS) {
            if (!components.containsKey(host[0])) {
                try {
                    ComponentBase component = (ComponentBase) Class.forName(host[1]).newInstance();
                    component.attach(host[0], appContext, null);
                    components.put(host[0], component);
                } catch (Throwable t) {
                    Log.i(TAG, "host stand-in " + host[1] + " not in this build");
                }
            }
        }
        for (ComponentBase component : components.values()) {
            component.onInit();
        }
        for (ComponentBase component : components.values()) {
            component.afterInit();
        }
    }

    private static String idOf(Object component) {
        Map<?, ?> c = (Map<?, ?>) component;
        return c.get("namespace") + "." + c.get("name");
    }

    private void addHandler(String event, String componentId, String handler, boolean sync) {
        List<String[]> list = events.get(event);
        if (list == null) {
            list = new ArrayList<>();
            events.put(event, list);
        }
        String method = handler.substring(handler.indexOf("://") < 0 ? 0 : handler.indexOf("://") + 3);
        for (String[] h : list) {
            // the config and the component's own registerEvent may name the same handler once each
            if (h[0].equals(componentId) && h[1].substring(h[1].indexOf("://") < 0 ? 0 : h[1].indexOf("://") + 3).equals(method)) {
                return;
            }
        }
        list.add(new String[]{componentId, handler, String.valueOf(sync)});
    }

    private void readServices() {
        try (InputStream in = appContext.getAssets().open(SERVICE_ASSET)) {
            String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            text = text.replace("${local.port}", System.getProperty("local.port", "18080"));
            JSONObject json = new JSONObject(text);
            environment = ProtocolConstant.ENV_TYPE.valueOf(json.optString("environment", "PROD"));
            languages = json.optJSONObject("languages") == null ? new JSONObject() : json.getJSONObject("languages");
            JSONObject list = json.optJSONObject("services");
            if (list != null) {
                for (Iterator<String> it = list.keys(); it.hasNext(); ) {
                    String id = it.next();
                    Map<String, Object> values = new LinkedHashMap<>();
                    JSONObject service = list.getJSONObject(id);
                    for (Iterator<String> keys = service.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        values.put(key, service.getString(key));
                    }
                    services.put(id, new Bean(values));
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "no service settings: " + e);
        }
    }

    public Context getApplicationContext() {
        return appContext;
    }

    /** the activity the user sees now (the last one created or resumed and not destroyed) */
    public Context getCurrentActivityContext() {
        return currentActivity.get();
    }

    /** whether a component of this build serves the page address */
    public boolean urlAvailable(String pageUrl) {
        return pageUrl != null && components.containsKey(new PageUri(pageUrl).getPlugin());
    }

    /** the languages the app supports: type -> display name */
    public JSONObject getAppSupportedLanguages() {
        return languages;
    }

    /** the language type the user chose ("" until one is chosen) */
    public String getAppLanguageType() {
        return appContext.getSharedPreferences("appfactory", Context.MODE_PRIVATE).getString("language_type", "");
    }

    /** keeps the chosen language type and tells the components (event_app_language_changed) */
    public void setAppLanguageType(Context context, String type) {
        appContext.getSharedPreferences("appfactory", Context.MODE_PRIVATE).edit().putString("language_type", type).apply();
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("language", type);
        triggerEvent(context, "event_app_language_changed", param);
    }

    /** the key-value data providers the components register */
    public IDataCenter getDataCenter() {
        return dataCenter;
    }

    /** the app's data side (its data center) */
    public IApfData getIApfData() {
        return this;
    }

    public IConfigManager getConfigManager() {
        return this;
    }

    public ComponentBase getComponent(String componentId) {
        return components.get(componentId);
    }

    /** ids of the configured components, in config order */
    public List<String> getComponentIds() {
        return new ArrayList<>(componentConfigs.keySet());
    }

    /** the Android class G_app_announce gives a component, or null */
    public String getAnnouncedClass(String componentId) {
        return announcedClasses.get(componentId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public IConfigBean getComponentConfigBean(String componentId) {
        Map<String, Object> config = componentConfigs.get(componentId);
        if (config == null) {
            return null;
        }
        Object properties = config.get("properties");
        return new Bean(properties instanceof Map ? (Map<String, Object>) properties : new LinkedHashMap<String, Object>());
    }

    @Override
    public IConfigBean getServiceBean(String componentId) {
        return services.get(componentId);
    }

    @Override
    public ProtocolConstant.ENV_TYPE getEnvironment() {
        return environment;
    }

    /**
     * Hands the page to the component's own goPage; a page that it starts nothing for opens the
     * activity of the component's getPage, with the query as extras, where getPage looks at the
     * page's name (one that answers every page alike, as the maps one does, names no page of its own).
     */
    public void goPage(Context context, String pageUrl) {
        PageUri pageUri = new PageUri(pageUrl);
        ComponentBase component = components.get(pageUri.getPlugin());
        if (component == null) {
            Log.w(TAG, "no component for " + pageUrl);
            return;
        }
        StartWatcher watcher = new StartWatcher(context);
        component.goPage(watcher, pageUri);
        if (watcher.started) {
            return;
        }
        final boolean[] named = new boolean[1];
        PageWrapper wrapper = component.getPage(context, new PageUri(pageUrl) {
            @Override
            public String getPageName() {
                named[0] = true;
                return super.getPageName();
            }
        });
        Intent intent = wrapper == null || !named[0] ? null : intentFor(context, wrapper, pageUri);
        if (intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * passes activity starts on to the caller's context (a new task where that is no activity) and
     * notes that one happened
     */
    private static final class StartWatcher extends ContextWrapper {
        boolean started;

        StartWatcher(Context base) {
            super(base);
        }

        @Override
        public void startActivity(Intent intent) {
            startActivity(intent, null);
        }

        @Override
        public void startActivity(Intent intent, Bundle options) {
            started = true;
            if (!(getBaseContext() instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            super.startActivity(intent, options);
        }
    }

    /** a component with its own goPageForResult handles it; otherwise getPage's activity opens for a result */
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        ComponentBase component = components.get(pageUri.getPlugin());
        if (component == null) {
            Log.w(TAG, "no component for " + pageUri.getPageUrl());
            return;
        }
        try {
            if (component.getClass().getMethod("goPageForResult", PageUri.class, ICallBackListener.class)
                    .getDeclaringClass() != ComponentBase.class) {
                component.goPageForResult(pageUri, callBackListener);
                return;
            }
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
        Activity activity = callBackListener.getActivityContext();
        PageWrapper wrapper = activity == null ? null : component.getPage(activity, pageUri);
        Intent intent = wrapper == null ? null : intentFor(activity, wrapper, pageUri);
        if (intent != null) {
            activity.startActivityForResult(intent, callBackListener.getRequestCode());
        }
    }

    private static Intent intentFor(Context context, PageWrapper wrapper, PageUri pageUri) {
        try {
            Intent intent = new Intent(context, Class.forName(wrapper.getClassName()));
            for (Map.Entry<String, String> p : pageUri.getParam().entrySet()) {
                intent.putExtra(p.getKey(), pageUri.getParamHaveURLDecoder(p.getKey()));
            }
            return intent;
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "page class missing: " + wrapper.getClassName());
            return null;
        }
    }

    /** tells every component that the user signed out */
    public void notifyLogout(MapScriptable param) {
        for (ComponentBase component : new ArrayList<>(components.values())) {
            component.logOutEvent(param);
        }
    }

    public void registerEvent(Context context, String eventName, String componentId, String handler, boolean sync) {
        addHandler(eventName, componentId, handler, sync);
    }

    public void triggerEvent(Context context, String eventName, MapScriptable param) {
        triggerEventSync(context, eventName, param);
    }

    /** hands the event to each handler the config lists for it; returns their answers */
    public MapScriptable[] triggerEventSync(Context context, String eventName, MapScriptable param) {
        List<MapScriptable> results = new ArrayList<>();
        List<String[]> handlers = events.get(eventName);
        if (handlers != null) {
            for (String[] handler : new ArrayList<>(handlers)) {
                ComponentBase component = components.get(handler[0]);
                if (component != null) {
                    // the component is handed the handler the config or registerEvent names
                    // ("not-ios://method" -> "method"), as the framework does
                    String name = handler[1].contains("://") ? handler[1].substring(handler[1].indexOf("://") + 3) : handler[1];
                    // a handler that serves several events finds the event's name under EVENT_NAME
                    MapScriptable<Object, Object> args = param == null ? new MapScriptable<>() : new MapScriptable<>(param);
                    args.put(EVENT_NAME, eventName);
                    MapScriptable result = component.dispatchEvent(context, name, args);
                    if (result != null) {
                        results.add(result);
                    }
                }
            }
        }
        return results.toArray(new MapScriptable[0]);
    }

    private final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivity.get() == activity) {
                currentActivity = new WeakReference<>(null);
            }
        }
    }

    private static final class Bean implements IConfigBean {
        private final Map<String, Object> values;

        Bean(Map<String, Object> values) {
            this.values = values;
        }

        @Override
        public String getProperty(String key, String defaultValue) {
            Object value = values.get(key);
            return value == null ? defaultValue : String.valueOf(value);
        }

        @Override
        public boolean getPropertyBool(String key, boolean defaultValue) {
            Object value = values.get(key);
            return value == null ? defaultValue : Boolean.parseBoolean(String.valueOf(value));
        }
    }
}
