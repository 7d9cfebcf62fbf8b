// Stand-in for the search widget SDK's registry: providers by source code and portals listing them;
// the widget creates a provider from its class and runs its search observable.
package com.nd.sdp.android.common.search_widget;

import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.android.common.search_widget.provider.ISearchProviderSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public enum SearchManager {
    INSTANCE;

    private final Map<String, Class<? extends ISearchProvider>> providers = new LinkedHashMap<>();
    private final Map<String, List<String>> portals = new LinkedHashMap<>();

    public synchronized void registerSearchProvider(String sourceCode, Class<? extends ISearchProvider> providerClass) {
        providers.put(sourceCode, providerClass);
    }

    public synchronized void registerSearchPortal(String portalCode, List<String> sourceCodes) {
        portals.put(portalCode, new ArrayList<>(sourceCodes));
    }

    public synchronized Class<? extends ISearchProvider> getProviderClass(String sourceCode) {
        return providers.get(sourceCode);
    }

    public synchronized List<String> getPortalSourceCodes(String portalCode) {
        List<String> codes = portals.get(portalCode);
        return codes == null ? Collections.<String>emptyList() : new ArrayList<>(codes);
    }

    /** Creates the provider registered for a source code, as the widget does, or null when none is. */
    public ISearchProvider createProvider(String sourceCode) {
        Class<? extends ISearchProvider> cls = getProviderClass(sourceCode);
        if (cls == null) {
            return null;
        }
        try {
            ISearchProvider provider = cls.newInstance();
            if (provider instanceof ISearchProviderSelector && !((ISearchProviderSelector) provider).isActive()) {
                return null;
            }
            return provider;
        } catch (Exception e) {
            throw new IllegalStateException("cannot create search provider " + cls.getName(), e);
        }
    }

    /** Runs one provider's search for a condition. */
    @SuppressWarnings("unchecked")
    public Observable<List<Object>> search(ISearchProvider provider, ISearchCondition condition) {
        return (Observable<List<Object>>) provider.getSearchObservable(condition);
    }
}
