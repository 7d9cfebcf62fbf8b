/*
 * Opens a URL in a full-screen WebView. start packs the owner id and URL into the intent, and
 * onCreate loads that URL into a WebView built in code as the whole content view.
 */
package com.nd.module_im.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.nd.module_im.common.activity.BaseIMCompatActivity;

/**
 * The page of an agent that is a notify account: its URL, opened for the conversation's owner.
 */
public class SwitchAgentUserUrlActivity extends BaseIMCompatActivity {
    public static final String EXTRA_OWNER_ID = "owner_id";
    public static final String EXTRA_URL = "url";

    public static void start(Context context, String ownerId, String url) {
        Intent intent = new Intent(context, SwitchAgentUserUrlActivity.class);
        intent.putExtra(EXTRA_OWNER_ID, ownerId);
        intent.putExtra(EXTRA_URL, url);
        // Starting an activity from a context that is not an Activity, such as an application or
        // service context, needs FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        setContentView(web);
        web.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
