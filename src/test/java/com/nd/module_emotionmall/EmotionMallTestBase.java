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

import com.nd.module_emotion.smiley.sdk.manager.SmileyManager;
import com.nd.module_emotionmall.download.DownloadManager;
import com.nd.module_emotionmall.download.DownloadThread;
import com.nd.module_emotionmall.sdk.db.dao.InstalledEmotionDao;
import com.nd.module_emotionmall.sdk.util.LocalPathUtil;
import com.nd.module_emotionmall.utils.ImUtil;
import com.nd.module_emotionmall.utils.ZipUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import emotionserver.EmotionServer;
import localserver.LocalServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/** Shared start of the emotion mall tests: the local server, Wi-Fi, the storage permission, Rx on the calling thread. */
public abstract class EmotionMallTestBase {
    protected Application app;
    /** the screens a test started: they are destroyed after it, so none of them answers a later test's download events */
    private final List<ActivityController<?>> started = new ArrayList<>();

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
    public void tearDownBase() throws Exception {
        // a download asked for twice may be restarted after the test's own wait: it ends within its test, not the next one's
        waitFor(() -> !downloadRunning());
        for (ActivityController<?> screen : started) {
            if (!screen.get().isDestroyed()) {
                screen.destroy();
            }
        }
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
        started.add(controller);
        idle();
        return controller.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * how often the installed emotions were announced as changed: the last step of an install, so a
     * test that waits for it leaves no download running into the next test
     */
    protected int updates() {
        int n = 0;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            n += "com.nd.social.emotionmall.updated".equals(i.getAction()) ? 1 : 0;
        }
        return n;
    }

    private static boolean downloadRunning() {
        ThreadPoolExecutor asks = (ThreadPoolExecutor) DownloadManager.sMoreExecutor;
        if (asks.getCompletedTaskCount() < asks.getTaskCount()) {
            return true;
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof DownloadThread && thread.isAlive()) {
                return true;
            }
        }
        return false;
    }

    /** waits (bounded) for work on other threads, running the main looper meanwhile */
    protected static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    /** installs a package as a finished download does: unzipped, recorded, its smileys saved */
    protected void install(String pkgId) throws Exception {
        File zip = new File(LocalPathUtil.getInstance().getEmotionDownloadFolder(), pkgId + ".zip");
        try (FileOutputStream out = new FileOutputStream(zip)) {
            out.write(EmotionServer.zipOf(pkgId));
        }
        String folder = LocalPathUtil.getInstance().getEmotionInstallFolderByPkgId(pkgId);
        ZipUtil.ectract(zip.getPath(), folder);
        InstalledEmotionDao.insertOrUpdateInstalledEmotion(app, pkgId, "animal", "1", folder, ImUtil.getCurrentUid(), env());
        SmileyManager.getInstance().saveEmotionByPath(app, folder, ImUtil.getCurrentUid(), env());
    }

    protected static String env() {
        return LocalPathUtil.getInstance().getEnv();
    }
}
