// Stand-in for the hermes frame's app helper base: create(context) keeps the context for
// AppContextUtil and then runs the subclass's afterCreate.
package com.nd.hy.android.hermes.frame;

import android.content.Context;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;

public abstract class HermesAppHelper {

    public void create(Context context) {
        AppContextUtil.setContext(context);
        afterCreate();
    }

    protected abstract void afterCreate();

    protected abstract void onDestroy();
}
