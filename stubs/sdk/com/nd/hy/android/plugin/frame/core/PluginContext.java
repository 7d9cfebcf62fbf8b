// Stand-in for the plugin frame's context: the screen a page's plugins live in. It creates a
// plugin from its entry (constructor (PluginContext, PluginEntry)), loads it, inflates its layout
// into the given container and tells it it is created; unload takes it out again.
package com.nd.hy.android.plugin.frame.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

import java.util.ArrayList;
import java.util.List;

public class PluginContext {
    private final Context mContext;
    private final List<AbsPlugin> mPlugins = new ArrayList<>();

    public PluginContext(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public AbsPlugin loadPlugin(PluginEntry entry, ViewGroup container) {
        AbsPlugin plugin;
        try {
            plugin = (AbsPlugin) Class.forName(entry.getPluginClass())
                    .getConstructor(PluginContext.class, PluginEntry.class).newInstance(this, entry);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create plugin " + entry.getPluginClass(), e);
        }
        plugin.onLoad();
        View view = LayoutInflater.from(mContext).inflate(entry.getLayoutId(), container, false);
        container.addView(view);
        plugin.setView(view);
        mPlugins.add(plugin);
        plugin.onCreated();
        return plugin;
    }

    public void unloadPlugin(AbsPlugin plugin) {
        if (mPlugins.remove(plugin)) {
            plugin.onUnLoad();
            View view = plugin.getView();
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            plugin.setView(null);
        }
    }

    public List<AbsPlugin> getPlugins() {
        return new ArrayList<>(mPlugins);
    }
}
