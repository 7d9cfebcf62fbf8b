package com.nd.module_birthdaywishes.common.http;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.restful.ClientResource;

/**
 * Signs a birthday-wishes request as the signed-in user (MAC authorization with the user's id).
 */
public final class ResourceAuthorizer {

    private ResourceAuthorizer() {
    }

    public static void authorize(ClientResource resource) {
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        if (user != null && user.getUser() != null) {
            resource.setCustomRequestHead("Authorization", "MAC id=\"" + user.getUser().getUid() + "\"");
        }
    }
}
