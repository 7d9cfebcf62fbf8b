// Stand-in for the search widget SDK's search mode: where a provider searches.
package com.nd.sdp.android.common.search_widget;

public enum SearchMode {
    LOCAL, NET, ALL
}
