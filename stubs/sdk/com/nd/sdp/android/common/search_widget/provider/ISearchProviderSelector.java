// Stand-in for the search widget SDK's optional provider selector: whether a provider takes part.
package com.nd.sdp.android.common.search_widget.provider;

public interface ISearchProviderSelector {
    boolean isActive();
}
