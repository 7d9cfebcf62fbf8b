package com.nd.module_im;

import android.os.Looper;
import android.view.View;

import com.nd.smartcan.core.restful.ClientResource;

import java.util.concurrent.Callable;

import localserver.LocalServer;

import static org.robolectric.Shadows.shadowOf;

/** waits for work on io threads, running the main looper meanwhile; lays views out; posts to the IM server */
public final class ImTestSupport {
    private ImTestSupport() {
    }

    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(10);
        }
    }

    /** lays the view out on a 1080-wide screen of the given height, with what the main looper has queued */
    public static <V extends View> V layOut(V view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    public static String post(String path, String json) throws Exception {
        return new ClientResource("http://127.0.0.1:" + LocalServer.start() + "/im/" + path).post(json, String.class);
    }
}
