/*
 * Points RestDao at the session resource. The URI is the component's base uploading URL with the
 * relative path appended directly, so no separator is inserted between them.
 */
package com.nd.setting.helper.cs.dao;

import com.nd.setting.guide.SettingComponent;
import com.nd.setting.helper.cs.CsInfo;
import com.nd.smartcan.frame.dao.RestDao;

/**
 * This class represents the CS session resource.
 *
 */
public class CsSessionRequestsDao extends RestDao<CsInfo> {

    private static final String GET_SESSION_OP = "maflog/cssession";

    @Override
    protected String getResourceUri() {
        return SettingComponent.getBaseUploadingUrl() +
                GET_SESSION_OP;
    }

}
