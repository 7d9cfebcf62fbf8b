// Stand-in for the search widget SDK's search condition handed to providers.
package com.nd.sdp.android.common.search_widget.provider;

import android.os.Bundle;

import com.nd.sdp.android.common.search_widget.SearchMode;

public interface ISearchCondition {
    String getKeyword();

    int getOffset();

    int getCount();

    SearchMode getSearchMode();

    Bundle getExtraParams();
}
