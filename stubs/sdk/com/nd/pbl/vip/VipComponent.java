// Stand-in for the maker's VIP component (com.nd.pbl.vip-component; not in this app's config, so
// the App Factory stand-in adds it as a host service). Membership is not rebuilt: the user is not
// a VIP, and its pages (vipopen, vipupgrade, vipcenter) say so.
package com.nd.pbl.vip;

import android.content.Context;
import android.widget.Toast;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;

public class VipComponent extends ComponentBase {
    public static final String ID = "com.nd.pbl.vip-component";
    private static volatile String sLastPage;

    /** the last VIP page asked for */
    public static String lastPage() {
        return sLastPage;
    }

    public boolean isVip() {
        return false;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        sLastPage = pageUri.getPageName();
        Toast.makeText(context, "Not a VIP member", Toast.LENGTH_SHORT).show();
    }
}
