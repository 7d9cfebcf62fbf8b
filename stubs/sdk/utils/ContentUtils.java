// Stand-in for the social common library's content helper: text with its smiley codes resolved
// (no smiley images in this build, so codes stay as text).
package utils;

import android.content.Context;
import android.text.SpannableString;

public final class ContentUtils {
    private ContentUtils() {
    }

    public static SpannableString resolveSmiley(Context context, String text) {
        return new SpannableString(text == null ? "" : text);
    }
}
