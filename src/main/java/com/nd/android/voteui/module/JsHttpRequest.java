package com.nd.android.voteui.module;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * The bridge a vote page's script calls (added to the WebView as a JavaScript interface). Each call
 * names the page functions to call back on success and on error; the answer goes back to the page
 * through the WebView.
 */
public abstract class JsHttpRequest {
    protected final WebView mWebView;

    public JsHttpRequest(WebView webView) {
        mWebView = webView;
    }

    /** the vote, as JSON, handed to the page function named by success */
    @JavascriptInterface
    public abstract void getVoteInfo(String success, String error);

    /** one item of the vote, as JSON, handed to the page function named by success */
    @JavascriptInterface
    public abstract void getVoteItemInfo(String success, String error);
}
