package com.nd.module_im;

import android.os.Looper;

import com.nd.smartcan.core.restful.ClientResource;

import java.util.concurrent.Callable;

import localserver.LocalServer;

import static org.robolectric.Shadows.shadowOf;

/** waits for work on io threads, running the main looper meanwhile; posts to the IM server */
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

    public static String post(String path, String json) throws Exception {
        return new ClientResource("http://127.0.0.1:" + LocalServer.start() + "/im/" + path).post(json, String.class);
    }
}
