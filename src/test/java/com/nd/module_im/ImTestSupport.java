package com.nd.module_im;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.nd.app.factory.jdpxjy.LauncherActivity;

import com.nd.smartcan.core.restful.ClientResource;

import java.util.Arrays;
import java.util.concurrent.Callable;

import localserver.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * waits for work on io threads, running the main looper meanwhile; lays views out; posts to the IM
 * server and reads a user's inbox there; opens a launcher entry
 */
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

    /** whether the user's inbox on the IM server holds a message of the type from conversation convId (any when null) whose content has part */
    public static boolean inInbox(String uid, String convId, String contentType, String part) throws Exception {
        JSONArray items = new JSONObject(new ClientResource("http://127.0.0.1:" + LocalServer.start() + "/im/inbox?uid=" + uid)
                .get(String.class)).getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject m = items.getJSONObject(i);
            if ((convId == null || convId.equals(m.getString("conv_id"))) && contentType.equals(m.getString("content_type"))
                    && m.getString("content").contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** taps the launcher's entry for the page, as a user does; returns the screen it starts */
    public static Intent launch(String page) {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        int position = Arrays.asList(launcher.getResources().getStringArray(com.nd.app.factory.jdpxjy.R.array.launcher_pages)).indexOf(page);
        ListView list = (ListView) ((android.view.ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(list, position, position);
        return shadowOf(launcher).getNextStartedActivity();
    }
}
