package com.nd.android.u.tast.lottery.activity;

import com.nd.smartcan.appfactory.component.ComponentBase;

/**
 * The lottery component (com.nd.social.lottery). The code of this build opens none of its pages;
 * its image helper, LotteryImageLoader, is called directly.
 */
public class LotteryComponent extends ComponentBase {
}
