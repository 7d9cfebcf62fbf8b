/*
 * Shows one vote through a local HTML page in a WebView and keeps a share and collect menu in step
 * with what the presenter reports. onCreate reads the ids from the intent, exposes the presenter's
 * bridge to the page, loads it and asks for the collection state. The presenter then calls back
 * through the view methods, which store the vote and collection state and rebuild the menu.
 */
package com.nd.android.voteui.module.detail.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.android.votesdk.bean.VoteInfo;
import com.nd.android.voteui.R;
import com.nd.android.voteui.VoteComponent;
import com.nd.android.voteui.base.VoteBaseActivity;
import com.nd.android.voteui.module.detail.presenter.VoteDetailPresenter;
import com.nd.android.voteui.utils.ToastUtils;

import org.json.JSONObject;

import utils.CollectUtils;

/**
 * The vote detail page: the vote is shown by a page (assets/vote/vote_detail.html) in a WebView
 * whose script asks the presenter's JsCall bridge ("voteJs") for the data. The menu shares the vote
 * and adds it to or removes it from the user's collection; links in the page go through the
 * presenter.
 */
public class VoteDetailActivity extends VoteBaseActivity implements IVoteDetailView {
    static final String PAGE = "file:///android_asset/vote/vote_detail.html";
    static final String JS_NAME = "voteJs";
    private static final int MENU_SHARE = 1;
    private static final int MENU_COLLECT = 2;

    private WebView mWebView;
    private VoteDetailPresenter mPresenter;
    private VoteInfo mVoteInfo;
    private CollectUtils.FavoriteInfo mFavoriteInfo;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vote_activity_detail);
        initTitleView(getString(R.string.vote_detail_title));
        // The presenter is made first because the bridge, the link handling and the collection
        // lookup below all come from it.
        mPresenter = new VoteDetailPresenter(this, this)
                .setVoteId(getIntent().getStringExtra(VoteComponent.PARAM_VOTE_ID));
        String itemId = getIntent().getStringExtra(VoteComponent.PARAM_ITEM_ID);
        // the page asks the bridge for the item when its address carries one
        String page = PAGE;
        // Only an all-digit item id is used: "42" loads the page with "?item_id=42", while a
        // missing or non-numeric one loads the plain page.
        if (itemId != null && itemId.matches("\\d+")) {
            mPresenter.setItemId(Long.parseLong(itemId));
            page += "?" + VoteComponent.PARAM_ITEM_ID + "=" + itemId;
        }
        mWebView = (WebView) findViewById(R.id.wb_content);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The bridge is added before loadUrl so the page's script can reach voteJs from its first
        // run.
        mWebView.addJavascriptInterface(mPresenter.getJsCall(mWebView), JS_NAME);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the link itself; false lets it
                // load.
                return mPresenter.doOpenLink(url);
            }
        });
        mWebView.loadUrl(page);
        mPresenter.doGetCollectionInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_SHARE, 1, R.string.vote_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // The menu is rebuilt on each supportInvalidateOptionsMenu, so its label follows the
        // latest collection state: cancel while collected, and collect otherwise or while the
        // state is unknown.
        boolean collected = mFavoriteInfo != null && mFavoriteInfo.isFavorite();
        menu.add(Menu.NONE, MENU_COLLECT, 2, collected ? R.string.vote_cancel_collect : R.string.vote_collect)
                // the collection needs the vote's title and cover, so it waits for the vote
                .setEnabled(mVoteInfo != null)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SHARE) {
            mPresenter.doShare();
            return true;
        }
        if (item.getItemId() == MENU_COLLECT) {
            // A collected vote is removed by its favourite id. Otherwise collecting needs the
            // loaded vote, and a tap before it loads does nothing.
            if (mFavoriteInfo != null && mFavoriteInfo.isFavorite()) {
                mPresenter.doCancelCollect(mFavoriteInfo.getFavId());
            } else if (mVoteInfo != null) {
                mPresenter.doCollect();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showVoteInfoOnWeb(String callback, String data) {
        // A callback that is not a dotted identifier such as "page.onVote" is dropped, so only a
        // function name reaches the javascript: URL.
        if (callback == null || !callback.matches("[A-Za-z_$][\\w$.]*")) {
            return;
        }
        // JSONObject.quote turns the data into a quoted string literal, so data {"id":1} calls
        // page.onVote("{\"id\":1}"); null data calls it with null.
        mWebView.loadUrl("javascript:" + callback + "(" + (data == null ? "null" : JSONObject.quote(data)) + ")");
    }

    @Override
    public void updateVoteStatus(VoteInfo voteInfo) {
        mVoteInfo = voteInfo;
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onDoCollectionCallback(CollectUtils.FavoriteInfo favoriteInfo, boolean isActionSuc) {
        // Only a successful collect replaces the stored state; a failure keeps the old state and
        // just shows the failure toast.
        if (isActionSuc) {
            mFavoriteInfo = favoriteInfo;
            supportInvalidateOptionsMenu();
        }
        ToastUtils.display(this, isActionSuc ? R.string.vote_collect_success : R.string.vote_collect_fail);
    }

    @Override
    public void onCancelCollectionCallback(CollectUtils.FavoriteInfo favoriteInfo, boolean isActionSuc) {
        if (isActionSuc) {
            mFavoriteInfo = favoriteInfo;
            supportInvalidateOptionsMenu();
        }
        ToastUtils.display(this, isActionSuc ? R.string.vote_cancel_collect_success : R.string.vote_cancel_collect_fail);
    }

    @Override
    public void onGeCollectionCallback(CollectUtils.FavoriteInfo favoriteInfo) {
        mFavoriteInfo = favoriteInfo;
        supportInvalidateOptionsMenu();
    }

    /** the collection state the screen shows (null until known) */
    CollectUtils.FavoriteInfo getFavoriteInfo() {
        return mFavoriteInfo;
    }

    @Override
    protected void onDestroy() {
        // The presenter is told first so that, once the screen goes away, it no longer calls the
        // view.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
