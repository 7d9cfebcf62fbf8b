// Stand-in for the file-collection SDK: the REST calls of a shared space, on its base URL
// ({base}entities...), through the REST client.
package com.nd.android.im.filecollection.sdk.basicService.impl;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.im.filecollection.sdk.basicService.IDirHttpOperator;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.EntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DirHttpOperator implements IDirHttpOperator {
    private final String baseUrl;

    @JsonIgnoreProperties(ignoreUnknown = true)
    static class Page {
        @JsonProperty("items") List<EntityBean> items;
    }

    /** baseUrl ends in "/" */
    public DirHttpOperator(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    private static List<IEntityBean> items(Page page) {
        return page == null || page.items == null ? new ArrayList<IEntityBean>() : new ArrayList<IEntityBean>(page.items);
    }

    @Override
    public List<IEntityBean> getChildren(long dirId, int offset, int limit) throws Exception {
        return items(new ClientResource(baseUrl + "entities?parent_id=" + dirId + "&$offset=" + offset + "&$limit=" + limit).get(Page.class));
    }

    @Override
    public List<IEntityBean> search(String name, String type) throws Exception {
        String query = name != null ? "name=" + Uri.encode(name) : "type=" + Uri.encode(type);
        return items(new ClientResource(baseUrl + "entities/actions/search?" + query).get(Page.class));
    }

    @Override
    public IEntityBean addFile(long parentId, String name, String dentryId, long size, boolean override) throws Exception {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("parent_id", parentId);
        body.put("name", name);
        body.put("dentry_id", dentryId);
        body.put("size", size);
        body.put("is_override", override);
        return new ClientResource(baseUrl + "entities").post(body, EntityBean.class);
    }

    @Override
    public void delete(long entityId) throws Exception {
        new ClientResource(baseUrl + "entities/" + entityId).delete(Void.class);
    }
}
