// Stand-in for the plugin frame's plugin base: a plugin lives in a context, owns the views inflated
// from its entry's layout and is loaded, created and unloaded by the frame.
package com.nd.hy.android.plugin.frame.core;

import android.content.Context;
import android.view.View;

import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

public abstract class AbsPlugin {
    private final PluginContext mPluginContext;
    private final PluginEntry mPluginEntry;
    private View mView;

    public AbsPlugin(PluginContext context, PluginEntry entry) {
        mPluginContext = context;
        mPluginEntry = entry;
    }

    public void onLoad() {
    }

    public void onUnLoad() {
    }

    public void onCreated() {
    }

    public PluginContext getPluginContext() {
        return mPluginContext;
    }

    public PluginEntry getPluginEntry() {
        return mPluginEntry;
    }

    public Context getContext() {
        return mPluginContext.getContext();
    }

    public View getView() {
        return mView;
    }

    void setView(View view) {
        mView = view;
    }

    public View findViewById(int id) {
        return mView == null ? null : mView.findViewById(id);
    }
}
