package nd.sdp.android.im.core.utils;

/**
 * String helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** the number in the text, or 0 when it is empty or not a number */
    public static long getLong(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
