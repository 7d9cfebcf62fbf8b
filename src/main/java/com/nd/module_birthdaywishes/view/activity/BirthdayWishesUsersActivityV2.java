/*
 * Shows today's birthday users in a RecyclerView inside a swipe-to-refresh layout. The presenter
 * loads users on create and on each swipe and calls back showUsers, showError and showLoading. An
 * empty result swaps the list for an empty-state text. onDestroy releases the presenter and the
 * adapter.
 */
package com.nd.module_birthdaywishes.view.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.contract.UsersContract;
import com.nd.module_birthdaywishes.model.BirthdayWishesUsers;
import com.nd.module_birthdaywishes.presenter.UsersPresenter;
import com.nd.module_birthdaywishes.view.adapter.BirthdayWishesUsersHolderAdapterV2;
import com.nd.module_birthdaywishes.view.utils.ToastHelper;

/**
 * Today's birthday users, one card each (bless, quick blessing, voice, red envelope, flowers,
 * portrait). The users come from the memory cache, then the database, then the server.
 */
public class BirthdayWishesUsersActivityV2 extends BaseBirthdayWishesActivity
        implements UsersContract.UsersView, SwipeRefreshLayout.OnRefreshListener {
    private UsersPresenter presenter;
    private BirthdayWishesUsersHolderAdapterV2 adapter;
    private SwipeRefreshLayout refreshLayout;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birthdaywishes_activity_users);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.birthdaywishes_title);
        }
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_users);
        refreshLayout.setOnRefreshListener(this);
        emptyView = (TextView) findViewById(R.id.tv_users_empty);
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_users);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives this activity as context; what the false flag selects lies inside
        // the adapter.
        adapter = new BirthdayWishesUsersHolderAdapterV2(this, false);
        list.setAdapter(adapter);
        presenter = new UsersPresenter(this);
        // Same load as a swipe refresh; results come back through the UsersView callbacks, not as
        // a return value.
        presenter.loadBirthdayUsers(this);
    }

    @Override
    public void onRefresh() {
        presenter.loadBirthdayUsers(this);
    }

    @Override
    public void showUsers(BirthdayWishesUsers users) {
        // A null answer, null items and an empty list are all treated as empty.
        boolean empty = users == null || users.getItems() == null || users.getItems().isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        findViewById(R.id.rv_users).setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            // On an empty answer the adapter is not touched, so earlier rows stay in the hidden
            // list until a non-empty load arrives.
            adapter.addUsers(users.getItems(), true, false);
        }
    }

    @Override
    public void showError(String message) {
        ToastHelper.show(this, message);
    }

    @Override
    public void showLoading(boolean show) {
        // The presenter drives the refresh spinner, both for the first load and for swipes.
        refreshLayout.setRefreshing(show);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Must run before the activity goes away so the presenter and adapter let go of this view.
        presenter.release();
        adapter.release();
        super.onDestroy();
    }
}
