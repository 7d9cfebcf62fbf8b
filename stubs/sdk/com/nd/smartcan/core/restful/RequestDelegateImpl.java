// Stand-in for the maker's REST client: the request a security delegate signs (its URL and method).
package com.nd.smartcan.core.restful;

import com.nd.smartcan.core.security.IRequestDelegate;

public class RequestDelegateImpl implements IRequestDelegate {
    private final ClientResource resource;
    private final int method;

    /** method: 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 PATCH */
    public RequestDelegateImpl(ClientResource resource, int method) {
        this.resource = resource;
        this.method = method;
    }

    @Override
    public String getUrl() {
        return resource.getUrl();
    }

    @Override
    public String getMethod() {
        return new String[]{"GET", "POST", "PUT", "DELETE", "PATCH"}[method];
    }
}
