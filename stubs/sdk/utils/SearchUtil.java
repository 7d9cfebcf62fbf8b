// Stand-in for the social common library's search helper: cuts a text so that the first match of the
// keyword falls within the width the view can show, marking cut text with an ellipsis.
package utils;

import android.text.TextUtils;
import android.widget.TextView;

public final class SearchUtil {
    private static final String ELLIPSIS = "...";

    private SearchUtil() {
    }

    public static String getFilterRichText(TextView view, int width, String text, String keyword) {
        if (text == null) {
            return "";
        }
        text = text.replace('\n', ' ');
        if (TextUtils.isEmpty(keyword) || width <= 0 || view.getPaint().measureText(text) <= width) {
            return text;
        }
        int index = text.indexOf(keyword);
        if (index <= 0) {
            return text;
        }
        // Drop leading characters until the text up to the end of the match fits.
        int end = index + keyword.length();
        int start = 0;
        while (start < index && view.getPaint().measureText(ELLIPSIS + text.substring(start, end)) > width) {
            start++;
        }
        return start == 0 ? text : ELLIPSIS + text.substring(start);
    }
}
