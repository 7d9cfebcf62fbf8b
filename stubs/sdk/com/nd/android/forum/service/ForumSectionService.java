// Stand-in for the forum SDK's section service: sections and their search on the forum server.
package com.nd.android.forum.service;

import android.net.Uri;

import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.android.forum.bean.section.ForumSectionList;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

public class ForumSectionService {

    private static String url(String path) {
        return ForumServiceFactory.host() + "v0.1/" + path;
    }

    public ForumSectionInfo createSection(ForumSectionInfo section) throws ResourceException {
        return new ClientResource(url("sections")).post(section, ForumSectionInfo.class);
    }

    public ForumSectionInfo getSection(String sectionId) throws ResourceException {
        return new ClientResource(url("sections/" + Uri.encode(sectionId))).get(ForumSectionInfo.class);
    }

    /** sections whose name or intro contains the key; scope "" means the whole organisation */
    public ForumSectionList searchSectionList(String scope, String key, int offset, int limit, boolean forceNet) throws ResourceException {
        return new ClientResource(url("sections/actions/search?scope=" + Uri.encode(scope == null ? "" : scope)
                + "&key=" + Uri.encode(key == null ? "" : key) + "&offset=" + offset + "&limit=" + limit))
                .get(ForumSectionList.class);
    }
}
