// Stand-in for the UC third-party (WeChat) login manager: sign-in services are not rebuilt here,
// so a WeChat callback carries nothing it could act on.
package com.nd.uc.thirdLogin;

import android.app.Activity;
import android.util.Log;

public class ThirdLoginManager {
    private static final ThirdLoginManager INSTANCE = new ThirdLoginManager();

    public static ThirdLoginManager getInstance() {
        return INSTANCE;
    }

    public void handleIntent(Activity activity) {
        Log.i("ThirdLoginManager", "third-party login is not available: " + activity.getIntent());
    }
}
