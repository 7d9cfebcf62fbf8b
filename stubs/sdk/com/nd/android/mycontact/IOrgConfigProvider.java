// Stand-in for the contact (org tree) SDK: the settings the org tree asks its host component for.
package com.nd.android.mycontact;

import java.util.Map;

public interface IOrgConfigProvider {
    boolean isOrgCodeVisible();

    boolean isRootUserVisible();

    boolean isVOrgOrgMergeShow();

    boolean isSupportVOrg();

    boolean isOrgUserNameNeedRealName();

    boolean isOrgUserCellClickSupportConfig();

    Map<String, String> getUserInfoConfigParam();

    boolean isSupportIncrement();
}
