package com.nd.android.sdp.netdisk.sdk.api;

import com.nd.smartcan.core.restful.ClientResource;

/**
 * Makes the REST client resource of a net-disk URL.
 */
public class ResourceFactory {
    public static ClientResource createResource(StringBuffer url) {
        return new ClientResource(url.toString());
    }
}
