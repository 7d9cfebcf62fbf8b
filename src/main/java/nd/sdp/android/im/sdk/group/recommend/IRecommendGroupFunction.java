/*
 * Recommended groups: set up with a service address and context, cleared at logout.
 */
package nd.sdp.android.im.sdk.group.recommend;

import android.content.Context;

/**
 * Recommended groups.
 */
public interface IRecommendGroupFunction {
    void init(String baseUrl, Context context);

    void logout();
}
