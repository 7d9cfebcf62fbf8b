// Stand-in for the hermes frame's context holder: the context HermesAppHelper.create was given,
// else the application context the App Factory runs with.
package com.nd.hy.android.hermes.frame.base;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

public final class AppContextUtil {
    private static Context sContext;

    private AppContextUtil() {
    }

    public static void setContext(Context context) {
        sContext = context == null ? null : context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext != null ? sContext : AppFactory.instance().getApplicationContext();
    }
}
