// Stand-in for the search widget SDK's v3 provider config: section texts on top of the rows per
// section of the plain config.
package com.nd.sdp.android.common.search_widget.provider.v3;

import android.content.Context;

public interface ISearchProviderConfig extends com.nd.sdp.android.common.search_widget.provider.ISearchProviderConfig {
    CharSequence getSectionHeaderString(Context context);

    String getSectionFooterString(Context context);
}
