// Stand-in for the plugin frame's plugin entry: which plugin class to create and the layout its
// views are inflated from.
package com.nd.hy.android.plugin.frame.core.model;

public class PluginEntry {
    private final String pluginClass;
    private final int layoutId;

    public PluginEntry(String pluginClass, int layoutId) {
        this.pluginClass = pluginClass;
        this.layoutId = layoutId;
    }

    public String getPluginClass() {
        return pluginClass;
    }

    public int getLayoutId() {
        return layoutId;
    }
}
