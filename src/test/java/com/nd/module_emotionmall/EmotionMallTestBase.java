package com.nd.module_emotionmall;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.nd.app.factory.jdpxjy.LauncherActivity;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import emotionserver.EmotionServer;
import localserver.LocalServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/** Shared start of the emotion mall tests: the local server, Wi-Fi, the storage permission, Rx on the calling thread. */
public abstract class EmotionMallTestBase {
    protected Application app;

    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    @Before
    public void setUpBase() throws Exception {
        EmotionServer.reset();
        app = RuntimeEnvironment.getApplication();
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnNewThreadScheduler(s -> Schedulers.immediate());
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDownBase() {
        RxJavaHooks.reset();
    }

    /** opens a cmp:// page from the launcher as a user does; returns the started screen, set up */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T openPage(String page, Class<T> type) {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppFactory.instance().goPage(launcher, "cmp://com.nd.social.emotionmall/" + page);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return start(next, type);
    }

    protected <T extends Activity> T start(Intent intent, Class<T> type) {
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** waits (bounded) for work on other threads, running the main looper meanwhile */
    protected static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
    }
}
