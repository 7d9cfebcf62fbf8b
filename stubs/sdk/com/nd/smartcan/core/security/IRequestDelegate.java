// Stand-in for the maker's security SDK: a request to be signed (URL and method).
package com.nd.smartcan.core.security;

public interface IRequestDelegate {
    String getUrl();

    String getMethod();
}
