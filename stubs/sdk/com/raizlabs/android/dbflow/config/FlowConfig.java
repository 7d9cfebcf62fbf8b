// Stand-in for DBFlow 3's FlowConfig: the settings FlowManager starts with (the context).
package com.raizlabs.android.dbflow.config;

import android.content.Context;

public final class FlowConfig {
    private final Context context;

    FlowConfig(Builder builder) {
        context = builder.context;
    }

    public Context getContext() {
        return context;
    }

    public static class Builder {
        final Context context;

        public Builder(Context context) {
            // This falls back to the given context when there is no application context, which
            // DBFlow does not do.
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
