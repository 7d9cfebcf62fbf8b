// Stand-in for the social permission-check library's result listener.
package permissioncheck;

import android.app.Activity;

public interface OnPermissionResultListener {
    void onSuccess(Activity activity);

    void onFailure(Activity activity);
}
