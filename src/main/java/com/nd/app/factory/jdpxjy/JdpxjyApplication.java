package com.nd.app.factory.jdpxjy;

import android.app.Application;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * The app: starts the App Factory framework, which creates and initialises the configured
 * components that this build holds.
 */
public class JdpxjyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppFactory.instance().init(this);
    }
}
