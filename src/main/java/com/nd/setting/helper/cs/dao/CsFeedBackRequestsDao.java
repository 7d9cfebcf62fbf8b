/*
 * Points RestDao at the feedback resource. The URI is the component's base uploading URL with the
 * relative path appended directly, so no separator is inserted between them.
 */
package com.nd.setting.helper.cs.dao;

import com.nd.setting.guide.SettingComponent;
import com.nd.setting.helper.cs.CsFeedBackInfo;
import com.nd.smartcan.frame.dao.RestDao;

/**
* This class represents the CS feedback resource.
*
 */
public class CsFeedBackRequestsDao extends RestDao<CsFeedBackInfo> {

    private static final String FEEDBACK_OP = "maflog/feedback";

    @Override
    protected String getResourceUri() {
        return SettingComponent.getBaseUploadingUrl() +
                FEEDBACK_OP;
    }

}
