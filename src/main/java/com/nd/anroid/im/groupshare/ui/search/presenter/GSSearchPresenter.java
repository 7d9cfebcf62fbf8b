/*
 * Runs name or type searches over a group's share. Each search gets the tenant and calls its HTTP
 * operator's search on an IO thread. It then reports the tenant and the results, or the error, to
 * the view on the main thread. Pending searches are cancelled when onDestroy runs.
 */
package com.nd.anroid.im.groupshare.ui.search.presenter;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.ui.search.presenter.IBaseSearchPresenter;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Searches a group's share on the group-share server and hands the results to the search screen.
 */
public class GSSearchPresenter implements IBaseSearchPresenter {
    private final Context mContext;
    private final long mGid;
    private final IView mView;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    /** context is the search screen */
    public GSSearchPresenter(Context context, long gid) {
        mContext = context;
        mGid = gid;
        // The context must implement IView, or this cast throws at construction.
        mView = (IView) context;
    }

    @Override
    public void searchByName(String name) {
        search(name, null);
    }

    @Override
    public void searchByType(String type) {
        search(null, type);
    }

    /**
     * The public methods pass null for whichever criterion they do not set.
     */
    private void search(final String name, final String type) {
        mSubscriptions.add(GroupShareSDK.getInstance().getTenantObservable(mContext, mGid)
                .map((ITenant tenant) -> {
                    try {
                        return new Object[]{tenant, tenant.getDirHttpOperator().search(name, type)};
                    } catch (Exception e) {
                        // The lambda cannot throw the checked exception, so it is wrapped; it then
                        // reaches onSearchFailed like any other error.
                        throw new IllegalStateException(e);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> mView.onSearchResult((ITenant) r[0], (java.util.List) r[1]), mView::onSearchFailed));
    }

    @Override
    public void onDestroy() {
        mSubscriptions.clear();
    }
}
