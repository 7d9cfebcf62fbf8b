// Stand-in for the App Factory framework's key-value data provider interface: a component
// answers values by key and tells observers when a value changes.
package com.nd.smartcan.appfactory.dataProvider.outInterface;

import java.util.List;
import java.util.Map;

public interface IKvDataProvider {
    String getProviderName();

    List<String> getProviderFilter();

    void upDate(Map<String, String> map);

    void upDate(String key, String value);

    Integer getInt(String key) throws NumberFormatException;

    Float getFloat(String key) throws NumberFormatException;

    Long getLong(String key) throws NumberFormatException;

    String getString(String key);

    void addObserver(String key, IKvDataObserver observer);

    void removeObserver(IKvDataObserver observer);
}
