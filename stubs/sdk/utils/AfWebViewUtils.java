// Stand-in for the App Factory web-view helper: opens the address in a browsing activity.
package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class AfWebViewUtils {
    private AfWebViewUtils() {
    }

    public static void startAfWebView(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
