// Stand-in for the maker's page SDK: reads a configured page from the page server (address built
// by the caller's ExtendUrl from the base address) and keeps the last answer per address, which
// answers again unless the caller ignores the cache.
package com.nd.android.pagesdk.dao;

import com.nd.android.pagesdk.PageManager;
import com.nd.android.pagesdk.bean.PageInfo;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PageInfoCacheDao extends RestDao<PageInfo> {
    public interface ExtendUrl {
        String getExtentUri(String baseUrl);
    }

    private static final Map<String, PageInfo> CACHE = new ConcurrentHashMap<>();

    private final String bizType;
    private final String pageName;
    private final ExtendUrl extendUrl;

    public PageInfoCacheDao(String bizType, String pageName, ExtendUrl extendUrl) {
        this.bizType = bizType;
        this.pageName = pageName;
        this.extendUrl = extendUrl;
    }

    @Override
    protected String getResourceUri() {
        return extendUrl.getExtentUri(PageManager.getInstance().getBaseUrl());
    }

    public PageInfo get(Map<String, Object> params, boolean ignoreCache) throws DaoException {
        String uri = getResourceUri();
        PageInfo cached = CACHE.get(uri);
        if (!ignoreCache && cached != null) {
            return cached;
        }
        PageInfo page = get(uri, params, PageInfo.class);
        if (page != null) {
            CACHE.put(uri, page);
        }
        return page;
    }
}
