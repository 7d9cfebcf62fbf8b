package nd.sdp.elearning.studytasks.utils;

/**
 * 防止重复点击
 */
public class FastClickUtils {

    private static final long INTERVAL = 500;

    private static long sLastClickTime;

    /**
     * True when this click comes less than half a second after the last one counted.
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long delta = time - sLastClickTime;
        if (0 < delta && delta < INTERVAL) {
            return true;
        }
        sLastClickTime = time;
        return false;
    }
}
