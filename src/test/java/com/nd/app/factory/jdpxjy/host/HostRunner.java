/*
 * main runs this class through JUnitCore, so the Robolectric runner builds the Android environment
 * just as it does for tests. It then prints each failure's trace and exits with 0 or 1. The chosen
 * page reaches the test method through a system property. The run method always builds the
 * launcher first. If a page is given, it hands the page to goPage and builds whichever activity
 * that starts. It then pumps the main looper for a while, prints the activity's view tree and
 * optionally draws the window into a PNG.
 */
package com.nd.app.factory.jdpxjy.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.jdpxjy.LauncherActivity;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import localserver.LocalServer;

/**
 * Host runner, not a test: starts the app under Robolectric (as Android), with the local server
 * replacements, opens the launcher or the cmp:// page given as the first argument, prints the view
 * tree and, with -DroboHost.png=FILE (and -Drobolectric.graphicsMode=NATIVE), writes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HostRunner {

    public static void main(String[] args) {
        // Set before JUnitCore creates the Robolectric runner, which reads this property.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (args.length > 0) {
            // JUnit passes no arguments to the test method, so the page travels in a system
            // property that run reads back.
            System.setProperty("roboHost.page", args[0]);
        }
        Result result = JUnitCore.runClasses(HostRunner.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status is 0 only when the run had no failures.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    @Test
    public void run() throws Exception {
        // The launcher is built in every run: it is the context for goPage and the activity dumped
        // when no page is given or the page starts nothing.
        Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        String page = System.getProperty("roboHost.page");
        if (page != null) {
            AppFactory.instance().goPage(activity, page);
            ShadowLooper.idleMainLooper();
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            // goPage may handle the page without starting an activity; the launcher's tree is then
            // printed instead.
            if (next == null) {
                System.out.println("page " + page + " opened no activity");
            } else {
                // The started intent names its activity class, which is loaded and built with that
                // intent so its views are dumped.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
            }
        }
        // background work (server calls) hands its results to the main thread: let it settle, the
        // main looper's clock moving with it so that delayed work and layout passes run
        for (int i = 0; i < 40; i++) {
            // 40 rounds of 50 ms advance both real time and the looper clock by about 2 seconds.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        dump(root, "");
        String png = System.getProperty("roboHost.png");
        if (png != null) {
            // Math.max(1, ...) keeps the bitmap at least 1x1, because createBitmap rejects a zero
            // width or height, which an unlaid-out root can have.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen written to " + png);
        }
    }

    /**
     * Prints one line per view: the simple class name, the ID's resource entry name or number, any
     * non-empty text in quotes and a non-visible state. It recurses into children, adding two
     * spaces of indent per level.
     */
    private static void dump(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for IDs that are not resource entries, such as
                // generated ones, so the numeric ID is printed instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
