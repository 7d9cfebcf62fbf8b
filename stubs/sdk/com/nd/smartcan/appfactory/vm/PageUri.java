// Stand-in for the App Factory framework's page address: cmp://namespace.name/page?query.
package com.nd.smartcan.appfactory.vm;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class PageUri {
    private final String pageUrl;
    private final String protocol;
    private final String componentId;
    private final String pageName;
    private final Map<String, String> params = new LinkedHashMap<>();

    public PageUri(String pageUrl) {
        this.pageUrl = pageUrl;
        String rest = pageUrl;
        int scheme = rest.indexOf("://");
        protocol = scheme < 0 ? "" : rest.substring(0, scheme);
        rest = scheme < 0 ? rest : rest.substring(scheme + 3);
        int q = rest.indexOf('?');
        String path = q < 0 ? rest : rest.substring(0, q);
        if (q >= 0) {
            for (String pair : rest.substring(q + 1).split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                params.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
            }
        }
        int slash = path.indexOf('/');
        componentId = slash < 0 ? path : path.substring(0, slash);
        pageName = slash < 0 ? "" : path.substring(slash + 1);
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getProtocol() {
        return protocol;
    }

    /** namespace.name of the component that owns the page */
    public String getPlugin() {
        return componentId;
    }

    public String getPageName() {
        return pageName;
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public String getParamHaveURLDecoder(String key) {
        String value = params.get(key);
        if (value == null) {
            return null;
        }
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public Map<String, String> getParam() {
        return params;
    }
}
