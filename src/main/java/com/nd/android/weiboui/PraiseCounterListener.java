package com.nd.android.weiboui;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;

/**
 * Hears the praise counter DetailInteractManager loaded (on the main thread).
 */
public interface PraiseCounterListener {
    void onPraiseCounter(CmtIrtObjectCounter counter, boolean isFirstTime);
}
