// Stand-in for the contact (org tree) SDK's manager: keeps the settings provider the host
// component gives it (the org tree screens are not rebuilt).
package com.nd.android.mycontact;

public class OrgTreeManager {
    private static final OrgTreeManager INSTANCE = new OrgTreeManager();

    private IOrgConfigProvider orgConfigProvider;

    public static OrgTreeManager getInstance() {
        return INSTANCE;
    }

    public void setOrgConfigProvider(IOrgConfigProvider provider) {
        this.orgConfigProvider = provider;
    }

    public IOrgConfigProvider getOrgConfigProvider() {
        return orgConfigProvider;
    }
}
