/*
 * Shows the search screen for one group's shared files, supplying the base search activity with
 * its root label, adapter, presenter and item actions. The group id comes from the launching
 * intent and goes to the presenter, the long-press menu and folder navigation, so searches and
 * jumps stay within that group. After a menu action succeeds, the screen reruns the current search
 * to refresh the results.
 */
package com.nd.anroid.im.groupshare.ui.search.activity;

import android.os.Bundle;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.menu.IMenuItemCallback;
import com.nd.android.im.filecollection.ui.search.activity.BaseSearchActivity;
import com.nd.android.im.filecollection.ui.search.adapter.SearchListAdapter;
import com.nd.android.im.filecollection.ui.search.item.viewFactory.SearchViewFactory;
import com.nd.android.im.filecollection.ui.search.presenter.IBaseSearchPresenter;
import com.nd.anroid.im.groupshare.R;
import com.nd.anroid.im.groupshare.sdk.domainModel.dir.GroupShareDir;
import com.nd.anroid.im.groupshare.sdk.domainModel.file.GroupShareFile;
import com.nd.anroid.im.groupshare.ui.menu.GSMenuDialog;
import com.nd.anroid.im.groupshare.ui.search.presenter.GSSearchPresenter;
import com.nd.anroid.im.groupshare.ui.utils.JumpUtils;

public class GSSearchActivity extends BaseSearchActivity {
    private GSMenuDialog mGSMenuDialog;

    @Override
    protected String getRootDirString() {
        return getString(R.string.group_share);
    }

    private long mGid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so mGid is already set if the base class asks getPresenter
        // for its presenter during its own onCreate. A missing extra yields 0.
        mGid = getIntent().getLongExtra("GROUP_ID",0L);
        super.onCreate(savedInstanceState);
        mGSMenuDialog = new GSMenuDialog(GSSearchActivity.this, mGid, new IMenuItemCallback() {
            @Override
            public void success() {
                // Reruns the last search only when exactly one of name or type is set. With both
                // set, or neither, nothing is refreshed.
                if (mSearchName != null && mSearchType == null) {
                    mPresenter.searchByName(mSearchName);
                } else if (mSearchName == null && mSearchType != null) {
                    mPresenter.searchByType(mSearchType);
                }
            }

            @Override
            public void failed() {

            }
        });
    }

    @Override
    protected void checkDir(CSBaseDir dir) {
        // Opening a folder result leaves search for the main screen, positioned at that folder's
        // id within the same group.
        JumpUtils.jumpToMainActivity(GSSearchActivity.this, mGid, dir.getID(), false);
    }

    @Override
    protected void setupItemLongClick(ICSEntity entity) {
        mGSMenuDialog.showForSearch(entity);
    }

    @Override
    protected SearchListAdapter getAdapter() {
        return new SearchListAdapter(this,new SearchViewFactory(GroupShareDir.class, GroupShareFile.class));
    }

    @Override
    protected IBaseSearchPresenter getPresenter() {
        return new GSSearchPresenter(GSSearchActivity.this, mGid);
    }
}
