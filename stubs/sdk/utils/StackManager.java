// Stand-in for the maker's activity-stack helper (top-level package utils): it follows the app's
// activities through the Application's lifecycle callbacks and closes the open ones on request.
package utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

public final class StackManager {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();
    private static Application watched;

    private StackManager() {
    }

    /** starts following the activities of the app the App Factory stand-in runs in */
    public static synchronized void watch() {
        Object app = AppFactory.instance().getApplicationContext();
        if (!(app instanceof Application) || app == watched) {
            return;
        }
        watched = (Application) app;
        ACTIVITIES.clear();
        watched.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (StackManager.class) {
                    ACTIVITIES.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (StackManager.class) {
                    ACTIVITIES.remove(activity);
                }
            }
        });
    }

    /** finishes every activity that is still open */
    public static void closeActivities() {
        List<Activity> open;
        synchronized (StackManager.class) {
            open = new ArrayList<>(ACTIVITIES);
        }
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
