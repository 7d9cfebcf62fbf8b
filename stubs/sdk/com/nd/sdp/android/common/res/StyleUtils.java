// Stand-in for the maker's common-resource library: style helpers.
package com.nd.sdp.android.common.res;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class StyleUtils {
    private StyleUtils() {
    }

    /** the Activity behind a (possibly wrapped) context, or null */
    public static Activity contextThemeWrapperToActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** the context themed with the style, for dialogs and views of a module */
    public static Context getThemeContext(Context context, int styleRes) {
        return new android.view.ContextThemeWrapper(context, styleRes);
    }
}
