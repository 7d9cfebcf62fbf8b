/*
 * Loads the address from the URL extra into the layout's WebView, with JavaScript on. A plain
 * WebViewClient keeps link navigation inside the view. onBackPressed steps back through its
 * history before leaving, while the header's left view finishes at once.
 */
package nd.sdp.elearning.studytasks.view.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import nd.sdp.elearning.studytasks.R;
import nd.sdp.elearning.studytasks.view.base.BaseActivity;
import nd.sdp.elearning.studytasks.widget.custom.SimpleHeader;

/**
 * Shows the page at the extra "url" in a WebView; links open inside it, back leaves the screen.
 */
public class TaskWebviewActivity extends BaseActivity {

    public static final String URL = "url";

    private WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.el_task_activity_webview;
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);
        SimpleHeader header = (SimpleHeader) mRootView.findViewById(R.id.simple_header);
        header.setCenterText(R.string.el_task_learn_tasks);
        header.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView = (WebView) mRootView.findViewById(R.id.wv_task);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Without a client, the WebView hands clicked links to another app instead of loading them
        // here.
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(URL);
        // A missing extra leaves the view blank rather than calling loadUrl with null.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
