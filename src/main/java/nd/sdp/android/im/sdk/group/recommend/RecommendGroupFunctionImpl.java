package nd.sdp.android.im.sdk.group.recommend;

import android.content.Context;

/**
 * Recommended groups: keeps the service address and context given at init until logout.
 */
public class RecommendGroupFunctionImpl implements IRecommendGroupFunction {
    private String baseUrl;
    private Context context;

    @Override
    public void init(String baseUrl, Context context) {
        this.baseUrl = baseUrl;
        this.context = context;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public void logout() {
        baseUrl = null;
        context = null;
    }
}
