package com.nd.module_im;

import android.content.Context;

import nd.sdp.android.im.core.IMSDKGlobalVariable;

/**
 * Process-wide state of the IM module.
 */
public final class IMGlobalVariable {
    private IMGlobalVariable() {
    }

    /** the application context the IM SDK was started with */
    public static Context getContext() {
        return IMSDKGlobalVariable.getContext();
    }
}
