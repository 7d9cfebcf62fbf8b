// Stand-in for the social permission-check library: answers from the permissions the app holds;
// missing ones are asked for from the system and the listener hears onFailure.
package permissioncheck;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtil {
    private PermissionUtil() {
    }

    public static void request(Activity activity, OnPermissionResultListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            listener.onSuccess(activity);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 0);
            listener.onFailure(activity);
        }
    }
}
