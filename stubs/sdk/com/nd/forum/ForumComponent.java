// Stand-in for the forum component (the forum UI module is not in this code): at start it reads its
// share web URL property and registers the forum search providers and portal with the search
// widget, as the forum module does; its search page opens the search widget on the forum portal.
package com.nd.forum;

import android.content.Context;

import com.ixnetro.search.ForumSearchRegistry;
import com.nd.sdp.android.common.search_widget.SearchActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class ForumComponent extends ComponentBase {
    /** the web URL a shared post links to; sharing is offered only when it is set */
    public static String PROPERTY_SHARE_WEBURL = "";

    @Override
    public void onInit() {
        super.onInit();
        PROPERTY_SHARE_WEBURL = getProperty("forum_social_share_weburl", "");
        ForumSearchRegistry.registerProviders();
        ForumSearchRegistry.registerPortal();
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if ("forumSearch".equals(pageUri.getPageName())) {
            return new PageWrapper(SearchActivity.class.getName());
        }
        return null;
    }
}
