// Stand-in for the search widget SDK's optional provider config: rows shown per section.
package com.nd.sdp.android.common.search_widget.provider;

public interface ISearchProviderConfig {
    int getDefaultSectionItemCount();
}
