/*
 * Gives the birthday-wishes tests their per-test setup and teardown and a few helpers. Tests call
 * setUp before each case and tearDown after it: setUp runs RxJava io and new-thread work and
 * AsyncTask work on the calling thread, and makes every media source report a 4000 ms length. open
 * and start turn a page URI into a built activity. idle drains the main looper, texts flattens
 * visible text for assertions, and call sends HTTP requests to the local server as any user id.
 */
package com.nd.module_birthdaywishes;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.jdpxjy.LauncherActivity;
import com.nd.module_birthdaywishes.data.cache.UserBlessConfig;
import com.nd.module_birthdaywishes.db.BirthdayWishesDbHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/** Test support: background work inline, a fresh database and caches, pages opened as the launcher does. */
final class BirthdayWishesTestSupport {
    private BirthdayWishesTestSupport() {
    }

    static void setUp() throws Exception {
        // Schedulers.immediate runs work synchronously on the subscribing thread, so a
        // subscribeOn(io) chain finishes inside the call; work sent back to the main thread still
        // waits for idle.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnNewThreadScheduler(s -> Schedulers.immediate());
        // Background work posted by an AsyncTask now runs at once on the caller instead of on a
        // pool thread.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // Cached bless state from an earlier test would otherwise change what this test's pages
        // show.
        UserBlessConfig.getInstance().clear();
        // the device decodes every media file as 4 s of sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
    }

    static void tearDown() throws Exception {
        // Restores the default schedulers, including any scheduler a single test installed for
        // itself.
        RxJavaHooks.reset();
        ShadowPausedAsyncTask.overrideExecutor(null);
        // Clearing these private statics drops the instances held by this test so the next test
        // cannot see them.
        setStatic(BirthdayWishesDbHelper.class, "sInstance", null);
        setStatic(UCManager.class, "instance", null);
    }

    /**
     * getDeclaredField finds only fields declared on the class itself. A renamed field throws
     * NoSuchFieldException and fails tearDown. The null receiver works because the field is
     * static.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Also moves the clock forward by ms, so work posted with a delay that falls inside that
     * window runs; idle(600) runs a 500 ms delayed post.
     */
    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** opens a page from the launcher and builds the activity it started */
    static <T extends Activity> T open(String pageUri, Class<T> type) {
        // goPage needs a real, set-up activity to start from; the activity it starts is only
        // recorded by the application shadow.
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppFactory.instance().goPage(launcher, pageUri);
        return start(type);
    }

    /** builds the activity of the next started intent, which must be of the type */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Class<T> type) {
        // Consumes the recorded intent, so each started activity can be checked once, in start
        // order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A null intent means nothing was started; the class name comparison is exact, so a
        // subclass does not match.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + intent);
        }
        // Building with the started intent gives the activity its extras; setup runs create, start
        // and resume, then idle runs the posted work.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** all texts shown under a view, joined by '|' */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        texts(view, sb);
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        // GONE and INVISIBLE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts add nothing, and '|' goes only between entries, giving e.g. "Second
        // User|Sales".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(sb.length() == 0 ? "" : "|").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** a call to the birthday-wishes server replacement as another user */
    static String call(String method, String path, String body, String asUid) throws Exception {
        // The port comes from the local.port system property; the uid goes in the Authorization
        // header as a MAC id.
        Request.Builder request = new Request.Builder()
                .url("http://127.0.0.1:" + System.getProperty("local.port") + "/birthdaywishes" + path)
                .header("Authorization", "MAC id=\"" + asUid + "\"");
        // Only POST sends a body, "{}" when none is given; any other method goes out as a GET.
        if ("POST".equals(method)) {
            request.post(RequestBody.create(MediaType.parse("application/json"), body == null ? "{}" : body));
        }
        // try-with-resources closes the response. The result is the status code, a space and the
        // body, e.g. "200 {...}".
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.code() + " " + response.body().string();
        }
    }
}
