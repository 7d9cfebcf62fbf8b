// Stand-in for the search widget SDK's v3 provider config: section texts and rows per section.
package com.nd.sdp.android.common.search_widget.provider.v3;

import android.content.Context;

public interface ISearchProviderConfig {
    CharSequence getSectionHeaderString(Context context);

    int getDefaultSectionItemCount();

    String getSectionFooterString(Context context);
}
