// Stand-in for the App Factory web-view helper: opens the address in a plain in-app web view
// (AfWebViewActivity).
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class AfWebViewUtils {
    private AfWebViewUtils() {
    }

    public static void startAfWebView(Context context, String url) {
        Intent intent = new Intent(context, AfWebViewActivity.class);
        intent.putExtra(AfWebViewActivity.EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
