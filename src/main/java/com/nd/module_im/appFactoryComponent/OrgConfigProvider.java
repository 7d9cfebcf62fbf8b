/*
 * Answers the contact module's organization settings by passing each question to a static setting
 * on CompPage_OrgTree, and the user-info parameters to the ExtraParamHelper singleton. It keeps no
 * state of its own and reads every value fresh on each call, so answers follow whatever those
 * sources hold at that moment.
 */
package com.nd.module_im.appFactoryComponent;

import com.nd.android.mycontact.IOrgConfigProvider;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_OrgTree;
import com.nd.module_im.common.helper.ExtraParamHelper;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Map;

/**
 * 通讯录提供一些组织架构相关的配置信息
 */
class OrgConfigProvider implements IOrgConfigProvider {

    final IMComponent component;

    OrgConfigProvider(IMComponent component) {
        this.component = component;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean isOrgCodeVisible() {
        return CompPage_OrgTree.isOrgCodeVisable();
    }

    @Override
    public boolean isRootUserVisible() {
        return CompPage_OrgTree.isOrgTreeRootUserVisible();
    }

    @Override
    public boolean isVOrgOrgMergeShow() {
        // The merge-show answer is the same flag that controls searching users across the whole
        // VOrg.
        return CompPage_OrgTree.isSearchUserFromWholeVOrg();
    }

    @Override
    public boolean isSupportVOrg() {
        return CompPage_OrgTree.isSupportVOrg();
    }

    @Override
    public boolean isOrgUserNameNeedRealName() {
        return CompPage_OrgTree.isOrgUserNameNeedRealName();
    }

    @Override
    public boolean isOrgUserCellClickSupportConfig() {
        return CompPage_OrgTree.isOrgUserCellClickSupportConfig();
    }

    @Override
    public Map<String, String> getUserInfoConfigParam() {
        // Returns the helper's map as it stands; no copy is made here.
        return ExtraParamHelper.getInstance().getParamMap();
    }

    @Override
    public boolean isSupportIncrement() {
        // Increment support is the org-increment setting of CompPage_OrgTree.
        return CompPage_OrgTree.getOrgIncrementEnable();
    }
}
