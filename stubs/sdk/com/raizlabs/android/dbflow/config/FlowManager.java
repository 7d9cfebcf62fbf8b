// Stand-in for DBFlow 3's FlowManager: keeps the context and the databases of the modules
// (generated DatabaseHolders) that were added, and finds a table's database and adapter.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

public final class FlowManager {
    private static FlowConfig config;
    private static final Map<Class<?>, DatabaseDefinition> TABLES = new HashMap<>();
    private static final Map<String, DatabaseDefinition> DATABASES = new HashMap<>();

    private FlowManager() {
    }

    /**
     * This only stores the config, while DBFlow's init also loads the generated database holders.
     */
    public static synchronized void init(FlowConfig flowConfig) {
        config = flowConfig;
    }

    public static synchronized void initModule(Class<? extends DatabaseHolder> holderClass) {
        DatabaseHolder holder;
        try {
            holder = holderClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + holderClass.getName(), e);
        }
        TABLES.putAll(holder.databaseDefinitionMap);
        DATABASES.putAll(holder.databaseNameMap);
    }

    public static Context getContext() {
        if (config == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return config.getContext();
    }

    public static synchronized DatabaseDefinition getDatabase(String databaseName) {
        DatabaseDefinition definition = DATABASES.get(databaseName);
        if (definition == null) {
            throw new IllegalArgumentException("no database " + databaseName + ": is its module added?");
        }
        return definition;
    }

    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = TABLES.get(table);
        // DBFlow throws InvalidDBConfiguration here, not IllegalArgumentException.
        if (definition == null) {
            throw new IllegalArgumentException("no database holds " + table.getName() + ": is its module added?");
        }
        return definition;
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }
}
