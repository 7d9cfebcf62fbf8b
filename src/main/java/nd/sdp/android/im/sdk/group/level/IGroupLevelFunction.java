package nd.sdp.android.im.sdk.group.level;

import rx.Observable;

/**
 * Group levels: whether the server has them on.
 */
public interface IGroupLevelFunction {
    Observable<Boolean> isEnable();

    void logout();
}
