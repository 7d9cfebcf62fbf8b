/*
 * Receives the callback intent from a third-party login, hands this activity to the login manager
 * to process it, then finishes at once without showing any UI.
 */
package com.nd.app.factory.jdpxjy.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.nd.uc.thirdLogin.ThirdLoginManager;

public class WXEntryActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThirdLoginManager.getInstance().handleIntent(WXEntryActivity.this);
        WXEntryActivity.this.finish();
    }
}
