/*
 * Hosts one StandardAnalyseContainerFragment built from a StandardAnalyseContainerConfig. launch
 * puts the config into the intent extras under ANALYSE_CONTAINER_CONFIG, the @Restore field is
 * declared with that same key, and onCreateFragment hands the field to the fragment factory. Back
 * key presses become an ON_BACK_PRESS bus event.
 */
package com.nd.ele.android.exp.core.container.analyse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.nd.ele.android.exp.core.base.BaseCoreSingleFragmentActivity;
import com.nd.ele.android.exp.core.common.event.ExpHermesEvents;
import com.nd.ele.android.exp.data.common.ExpLog;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;

/**
 * 用于标准类型的试卷容器的宿主
 */
public final class StandardAnalyseContainerActivity extends BaseCoreSingleFragmentActivity<StandardAnalyseContainerFragment> {

    private static final String ANALYSE_CONTAINER_CONFIG = "analyse_container_config";

    @Restore(ANALYSE_CONTAINER_CONFIG)
    private StandardAnalyseContainerConfig mAnalyseContainerConfig;

    @Override
    protected StandardAnalyseContainerFragment onCreateFragment() {
        return StandardAnalyseContainerFragment.newInstance(mAnalyseContainerConfig);
    }

    public static void launch(Context context, StandardAnalyseContainerConfig analyseContainerConfig) {

        // A null config only logs an error and returns, so no screen opens.
        if (analyseContainerConfig == null) {
            ExpLog.e("PeriodAnalyseContainerActivity#launch()", "analyseContainerConfig is null.");
            return;
        }

        Intent intent = new Intent(context, StandardAnalyseContainerActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable requires the config to be Serializable.
        bundle.putSerializable(ANALYSE_CONTAINER_CONFIG, analyseContainerConfig);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.postEvent(ExpHermesEvents.ON_BACK_PRESS);
            // Returning true consumes the back key without calling super, so the default back
            // handling does not run and subscribers to ON_BACK_PRESS handle it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
