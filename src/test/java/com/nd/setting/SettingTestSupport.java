package com.nd.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.setting.module.setting.event.EventHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;

import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** Test support: background work runs inline, main-thread work runs when the looper idles. */
public final class SettingTestSupport {
    private SettingTestSupport() {
    }

    public static void runInline() {
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnNewThreadScheduler(s -> Schedulers.immediate());
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /**
     * undoes runInline, signs the local user in again (a fresh UC account stand-in) and forgets the
     * rows' statuses, as a new process would
     */
    public static void reset() throws Exception {
        RxJavaHooks.reset();
        ShadowPausedAsyncTask.overrideExecutor(null);
        Field instance = UCManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field statuses = EventHelper.class.getDeclaredField("mStatusEventResults");
        statuses.setAccessible(true);
        ((Map<?, ?>) statuses.get(EventHelper.INSTANCE)).clear();
    }

    /** puts a component into the running App Factory (as if the config had it), for events only */
    @SuppressWarnings("unchecked")
    public static void addComponent(String id, ComponentBase component) throws Exception {
        Field components = AppFactory.class.getDeclaredField("components");
        components.setAccessible(true);
        ((Map<String, ComponentBase>) components.get(AppFactory.instance())).put(id, component);
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** the rows a list shows (bound, then the main looper idled), each as its texts joined by '|' */
    public static List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<View> views = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            views.add(adapter.getView(i, null, list));
        }
        idle();
        List<String> rows = new ArrayList<>();
        for (View row : views) {
            StringBuilder sb = new StringBuilder();
            texts(row, sb);
            rows.add(sb.toString());
        }
        return rows;
    }

    /** the row view showing a title, bound as the list binds it */
    public static View row(ListView list, String title) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            StringBuilder sb = new StringBuilder();
            texts(row, sb);
            if (sb.toString().equals(title) || sb.toString().startsWith(title + "|")) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static void texts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(sb.length() == 0 ? "" : "|").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
