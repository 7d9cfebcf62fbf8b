/*
 * Fetches content-service tokens for one tenant. It posts the tenant id and the request's details
 * to the group-share server's tokens endpoint and returns the server's TokenInfo. The interface
 * method turns the TokenType into its name and delegates to the String overload.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel;

import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gets the content-service token of a group's share (a tenant) from the group-share server.
 */
public class GroupTokenTaker implements IGetToken {
    private final long mTenantID;

    public GroupTokenTaker(long tenantID) {
        mTenantID = tenantID;
    }

    @Override
    public TokenInfo getToken(TokenType type, String path, String dentryId, String params) throws Exception {
        return getToken(type.name(), path, dentryId, params);
    }

    /** type is a TokenType name */
    public TokenInfo getToken(String type, String path, String dentryId, String params) throws Exception {
        // LinkedHashMap iterates its keys in the order they were put, and null arguments are
        // stored as they are.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("tenant_id", mTenantID);
        body.put("type", type);
        body.put("path", path);
        body.put("dentry_id", dentryId);
        body.put("params", params);
        return new ClientResource(GroupShareConfig.getInstance().getBaseUrl() + "tokens").post(body, TokenInfo.class);
    }
}
