// Stand-in for the App Factory framework's component base class: the framework creates each
// configured component, hands it its id, context and properties, runs its init hooks and routes
// pages and events to it.
package com.nd.smartcan.appfactory.component;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class ComponentBase {
    private String id;
    private Context context;
    private IConfigBean properties;

    /** called by the framework right after it creates the component */
    public final void attach(String id, Context context, IConfigBean properties) {
        this.id = id;
        this.context = context;
        this.properties = properties;
    }

    public String getId() {
        return id;
    }

    public Context getContext() {
        return context;
    }

    public String getProperty(String key) {
        return getProperty(key, null);
    }

    public String getProperty(String key, String defaultValue) {
        return properties == null ? defaultValue : properties.getProperty(key, defaultValue);
    }

    public boolean getPropertyBool(String key, boolean defaultValue) {
        return properties == null ? defaultValue : properties.getPropertyBool(key, defaultValue);
    }

    public ProtocolConstant.ENV_TYPE getEnvironment() {
        return AppFactory.instance().getConfigManager().getEnvironment();
    }

    public void onInit() {
    }

    public void afterInit() {
    }

    public void onDestroy() {
    }

    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    public void goPage(Context context, PageUri pageUri) {
    }

    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
    }

    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable param) {
        return null;
    }

    /** the framework's entry for an event routed to this component */
    public final MapScriptable dispatchEvent(Context context, String eventName, MapScriptable param) {
        return receiveEvent(context, eventName, param);
    }

    /**
     * the framework's entry for an event with a named handler ("method" or "not-ios://method"): a
     * public method (Context, MapScriptable) of that name gets it, else receiveEvent
     */
    public final MapScriptable dispatchEvent(Context context, String eventName, String handler, MapScriptable param) {
        String name = handler == null ? "" : handler.substring(handler.indexOf("://") < 0 ? 0 : handler.indexOf("://") + 3);
        java.lang.reflect.Method method;
        try {
            method = getClass().getMethod(name, Context.class, MapScriptable.class);
        } catch (NoSuchMethodException e) {
            return receiveEvent(context, eventName, param);
        }
        try {
            Object result = method.invoke(this, context, param);
            return result instanceof MapScriptable ? (MapScriptable) result : null;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        }
    }

    public void loginInEvent(MapScriptable param) {
    }

    public void loginOutEvent(MapScriptable param) {
    }

    public void loginEvent(MapScriptable param) {
    }

    public void logOutEvent(MapScriptable param) {
    }
}
