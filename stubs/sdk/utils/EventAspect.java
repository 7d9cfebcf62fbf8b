// Stand-in for the maker's analytics aspect: records events, sessions and pages in the log
// (no analytics service here).
package utils;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class EventAspect {
    private static final String TAG = "EventAspect";

    private EventAspect() {
    }

    public static void statisticsEvent(Context context, String eventId, Map<String, String> params) {
        Log.d(TAG, "event " + eventId + " " + params);
    }

    public static void beginSession(Context context) {
        Log.d(TAG, "begin session " + context);
    }

    public static void endSession(Context context) {
        Log.d(TAG, "end session " + context);
    }

    public static void startPage(Context context, String page) {
        Log.d(TAG, "start page " + page);
    }

    public static void endPage(Context context, String page) {
        Log.d(TAG, "end page " + page);
    }
}
