/*
 * Application subclass of the SmartCan framework base that defers to the parent for context
 * attachment and termination, does nothing before creation, and logs its own class name after
 * creation.
 */
package com.nd.module_birthdaywishes.view;

import android.content.Context;
import android.util.Log;

import com.nd.smartcan.frame.SmartCanApp;

public class ContainerApplication extends SmartCanApp {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
    }


    @Override
    protected void beforeCreate() {

    }

    @Override
    protected void afterCreate() {
        Log.e("HYK", " com.nd.module_birthdaywishes.view.ContainerApplication");

    }
}
