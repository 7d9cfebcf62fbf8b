// Stand-in for the UC account component (sign-in pages are not rebuilt): its "logout" page signs
// the local user out of the UC account stand-in and tells the components.
package com.nd.sdp.uc;

import android.content.Context;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;

public class UcComponent extends ComponentBase {
    @Override
    public void goPage(Context context, PageUri pageUri) {
        if ("logout".equals(pageUri.getPageName())) {
            UCManager.getInstance().logout();
            AppFactory.instance().notifyLogout(null);
        }
    }
}
