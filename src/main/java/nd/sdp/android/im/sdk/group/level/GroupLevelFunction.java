/*
 * Caches the server's group level switch in a nullable Boolean; the first subscription after start
 * or logout requests groups/level_config, and later ones reuse that answer.
 */
package nd.sdp.android.im.sdk.group.level;

import java.util.concurrent.Callable;

import nd.sdp.android.im.core.http.IMRestClient;

import rx.Observable;

/**
 * Group levels: the server's switch, read once per sign-in.
 */
public class GroupLevelFunction implements IGroupLevelFunction {
    private static final GroupLevelFunction INSTANCE = new GroupLevelFunction();

    private Boolean enable;

    public static GroupLevelFunction getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable<Boolean> isEnable() {
        // fromCallable delays the request until subscription, on whatever scheduler the caller
        // picks; none is set here.
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Locking the instance makes concurrent first subscribers wait for a single
                // request and keeps logout from clearing the value mid-read; a missing "enable"
                // key reads as false.
                synchronized (GroupLevelFunction.this) {
                    if (enable == null) {
                        enable = IMRestClient.get("groups/level_config").optBoolean("enable");
                    }
                    return enable;
                }
            }
        });
    }

    @Override
    public synchronized void logout() {
        enable = null;
    }
}
