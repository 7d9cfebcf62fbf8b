package nd.sdp.elearning.studytasks.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A main-thread handler that holds no reference to its owner, so pending callbacks do not keep a
 * screen alive through an inner Handler class.
 */
public class WeakHandler {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return mHandler.postDelayed(runnable, delayMillis);
    }

    public void removeCallbacks(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }

    public void removeCallbacksAndMessages(Object token) {
        mHandler.removeCallbacksAndMessages(token);
    }
}
