// Stand-in for the App Factory framework's key-value data provider base: keeps the observers per
// key and hands them each change a provider announces with notifyChange. A provider that answers
// strings only overrides getProviderName and getString; the rest answer nothing.
package com.nd.smartcan.appfactory.dataProvider;

import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class KvDataProviderBase implements IKvDataProvider {
    private final Map<String, List<IKvDataObserver>> observers = new LinkedHashMap<>();

    @Override
    public synchronized void addObserver(String key, IKvDataObserver observer) {
        List<IKvDataObserver> list = observers.get(key);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(key, list);
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    @Override
    public synchronized void removeObserver(IKvDataObserver observer) {
        for (List<IKvDataObserver> list : observers.values()) {
            list.remove(observer);
        }
    }

    @Override
    public List<String> getProviderFilter() {
        return new ArrayList<>();
    }

    @Override
    public void upDate(Map<String, String> map) {
    }

    @Override
    public void upDate(String key, String value) {
    }

    @Override
    public Integer getInt(String key) {
        return null;
    }

    @Override
    public Float getFloat(String key) {
        return null;
    }

    @Override
    public Long getLong(String key) {
        return null;
    }

    /** tells the observers of key that its value is now value */
    public void notifyChange(String key, String value) {
        List<IKvDataObserver> list;
        synchronized (this) {
            List<IKvDataObserver> current = observers.get(key);
            list = current == null ? new ArrayList<IKvDataObserver>() : new ArrayList<>(current);
        }
        for (IKvDataObserver observer : list) {
            observer.onChange(this, key, value);
        }
    }
}
