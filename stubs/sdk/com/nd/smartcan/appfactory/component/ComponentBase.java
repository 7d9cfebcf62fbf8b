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

    /**
     * the framework's default: calls the component's public method of the handler's name that takes
     * the params (or the context and the params), if any
     */
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable param) {
        try {
            Object result;
            try {
                result = getClass().getMethod(eventName, MapScriptable.class).invoke(this, param);
            } catch (NoSuchMethodException e) {
                result = getClass().getMethod(eventName, Context.class, MapScriptable.class).invoke(this, context, param);
            }
            return result instanceof MapScriptable ? (MapScriptable) result : null;
        } catch (NoSuchMethodException e) {
            return null;
        } catch (Exception e) {
            throw new IllegalStateException("event handler " + eventName + " failed", e);
        }
    }

    /** the framework's entry for an event routed to this component */
    public final MapScriptable dispatchEvent(Context context, String eventName, MapScriptable param) {
        return receiveEvent(context, eventName, param);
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
