// Stand-in for the App Factory framework's data center: the registry of key-value data providers.
package com.nd.smartcan.appfactory.dataProvider.outInterface;

import java.util.List;

public interface IDataCenter {
    void addKvDataProvider(IKvDataProvider provider);

    IKvDataProvider getKvProvider(String name);

    /** the providers whose filter list holds the given filter */
    List<IKvDataProvider> queryKvProviderByFilter(String filter);
}
