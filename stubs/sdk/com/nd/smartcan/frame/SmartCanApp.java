// Stand-in for the maker's application base: runs the app's hooks around its creation.
package com.nd.smartcan.frame;

import android.app.Application;

public class SmartCanApp extends Application {
    @Override
    public void onCreate() {
        beforeCreate();
        super.onCreate();
        afterCreate();
    }

    protected void beforeCreate() {
    }

    protected void afterCreate() {
    }
}
