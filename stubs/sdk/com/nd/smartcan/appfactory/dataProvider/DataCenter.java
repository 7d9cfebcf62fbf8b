// Stand-in for the App Factory framework's data center: providers registered by name.
package com.nd.smartcan.appfactory.dataProvider;

import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataCenter implements IDataCenter {
    private final Map<String, IKvDataProvider> providers = new LinkedHashMap<>();

    @Override
    public synchronized void addKvDataProvider(IKvDataProvider provider) {
        if (provider != null && provider.getProviderName() != null) {
            providers.put(provider.getProviderName(), provider);
        }
    }

    @Override
    public synchronized IKvDataProvider getKvProvider(String name) {
        return providers.get(name);
    }

    @Override
    public synchronized List<IKvDataProvider> queryKvProviderByFilter(String filter) {
        List<IKvDataProvider> result = new ArrayList<>();
        for (IKvDataProvider provider : providers.values()) {
            List<String> filters = provider.getProviderFilter();
            if (filters != null && filters.contains(filter)) {
                result.add(provider);
            }
        }
        return result;
    }
}
