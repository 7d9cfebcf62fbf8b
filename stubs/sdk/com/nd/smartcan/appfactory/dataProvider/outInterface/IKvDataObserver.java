// Stand-in for the App Factory framework: an observer of a key-value data provider's changes.
package com.nd.smartcan.appfactory.dataProvider.outInterface;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

public interface IKvDataObserver {
    void onChange(KvDataProviderBase provider, String key, String value);
}
