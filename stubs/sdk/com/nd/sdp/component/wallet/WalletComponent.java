// Stand-in for the maker's wallet component (com.nd.sdp.component.wallet; not in this app's
// config, so the App Factory stand-in adds it as a host service): the user's e-money balance is 0.
package com.nd.sdp.component.wallet;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class WalletComponent extends ComponentBase {
    public static final String ID = "com.nd.sdp.component.wallet";

    @Override
    public void afterInit() {
        AppFactory.instance().getDataCenter().addKvDataProvider(new KvDataProviderBase() {
            @Override
            public String getProviderName() {
                return ID + ":coin";
            }

            @Override
            public List<String> getProviderFilter() {
                return Collections.emptyList();
            }

            @Override
            public void upDate(Map<String, String> map) {
            }

            @Override
            public void upDate(String key, String value) {
            }

            @Override
            public Integer getInt(String key) {
                notifyChange(key, "0");
                return 0;
            }

            @Override
            public Float getFloat(String key) {
                return null;
            }

            @Override
            public Long getLong(String key) {
                return null;
            }

            @Override
            public String getString(String key) {
                notifyChange(key, "0");
                return "0";
            }
        });
    }
}
