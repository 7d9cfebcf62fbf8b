/*
 * Loads two lists off the main thread for a member-selection view: recent contacts from a
 * SearchType queried with an empty keyword, and selectable contact-group entries. Those entries
 * combine an optional org-tree entry with items parsed from JSON supplied by key-value data
 * providers. Each load keeps its own Subscription, so starting a load again cancels the earlier
 * one, and quit cancels both. Results reach the view on the Android main thread, with showPending
 * shown while an asynchronous load runs.
 */
package com.nd.module_im.group.presenter.impl;

import android.text.TextUtils;

import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_OrgTree;
import com.nd.module_im.group.bean.selectitem.CmpSelectItem;
import com.nd.module_im.group.bean.selectitem.OrgTreeSelectItem;
import com.nd.module_im.group.bean.ContactGroupItem;
import com.nd.module_im.group.presenter.ISelectMemeberPresenter;
import com.nd.module_im.search_v2.model.SearchItem;
import com.nd.module_im.search_v2.type.SearchType;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SelectMemeberPresenter implements ISelectMemeberPresenter{

    /**
     * Receives every callback; set once in the constructor and never checked for null before use.
     */
    ISelectMemeberPresenter.IView mView;

    public SelectMemeberPresenter(ISelectMemeberPresenter.IView v){
        mView = v;
        // Boolean.FALSE unboxes to false, so the print never executes; the block only leaves a
        // reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Kept so that a repeated load or quit can cancel the running recent-contact query.
     */
    private Subscription mLoadRecentContactSub;
    private Subscription mLoadSelectContactItemSub;

    /**
     * After quit, neither load calls back into the view until a new load is started.
     */
    @Override
    public void quit() {
        if(mLoadRecentContactSub != null){
            mLoadRecentContactSub.unsubscribe();
        }

        if(mLoadSelectContactItemSub != null){
            mLoadSelectContactItemSub.unsubscribe();
        }
    }

    @Override
    public void loadRecentContact(final SearchType searchType) {

        // Cancelling first keeps a slower earlier query from delivering its result after the new
        // one.
        if(mLoadRecentContactSub != null){
            mLoadRecentContactSub.unsubscribe();
        }

        // Cleared again in onCompleted on success or in onError on failure.
        mView.showPending();

        mLoadRecentContactSub = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {

                // Runs on the io scheduler, so the search may block without freezing the UI.
                List<? extends SearchItem> items = searchType.search(mView.getContext(), "", false);
                subscriber.onNext(items);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        mView.dismissPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.dismissPending();
                        mView.onLoadRecentContactFaild(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The observable is typed Object, but it only ever emits the search result
                        // list, so this unchecked cast holds.
                        mView.onLoadRecentContactSucs((List<? extends SearchItem>)o);
                    }
                });
    }

    @Override
    public void loadSelectContactItem() {

        // 默认含有组织架构 如果有自定义精选项，需要兼顾

        final List<ContactGroupItem> list = new ArrayList<>();
        // Added before any provider items, so when the org tree is visible it is always the first
        // entry.
        if(CompPage_OrgTree.getOrgTreeVisable()){
            list.add(new OrgTreeSelectItem());
        }

        final String filter = mView.getSelectContactItemFilter();
        // With no filter the result is delivered synchronously, with no pending indicator and no
        // subscription.
        if(TextUtils.isEmpty(filter)){
            mView.onLoadSelectContactItemSucs(list);
            return;
        }else{

            // Cancels an earlier provider query so that only the latest list reaches the view.
            if(mLoadSelectContactItemSub != null){
                mLoadSelectContactItemSub.unsubscribe();
            }

            mView.showPending();

            // 否则有自定义精选项
            mLoadSelectContactItemSub = Observable.create(new Observable.OnSubscribe<List<ContactGroupItem>>(){

                @Override
                public void call(Subscriber<? super List<ContactGroupItem>> subscriber) {

                    // Each provider matching the filter is expected to hold a JSON array under the
                    // key "GetContactSelectItem".
                    List<IKvDataProvider> providerList = AppFactory.instance().getIApfData().getDataCenter().queryKvProviderByFilter(filter);
                    if(providerList!=null) {
                        for (IKvDataProvider provider : providerList) {
                            String menuData = provider.getString("GetContactSelectItem");
                            if (TextUtils.isEmpty(menuData)) {
                                Logger.e("DynTitleMenuUtils", "empty json");
                                continue;
                            } else {
                                try {
                                    // Each element needs a non-empty "cmp" and a non-zero
                                    // "titleResId"; for example, {"cmp":"a","titleResId":0} is
                                    // logged and skipped, while {"cmp":"a","titleResId":7} becomes
                                    // a CmpSelectItem.
                                    JSONArray menuArr = new JSONArray(menuData);
                                    int size = menuArr.length();
                                    for (int i = 0; i < size; i++) {
                                        JSONObject json = menuArr.getJSONObject(i);
                                        String cmpId = json.optString("cmp");
                                        int titleResId = json.optInt("titleResId");
                                        if (TextUtils.isEmpty(cmpId) || titleResId == 0) {
                                            Logger.e("GetContactSelectItem", "json " + menuData);
                                            continue;
                                        }
                                        list.add(new CmpSelectItem(titleResId, cmpId));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    // The same list instance is captured by the error handler below, so both paths
                    // emit whatever has been gathered.
                    subscriber.onNext(list);
                    subscriber.onCompleted();
                }
            }).onErrorResumeNext(new Func1<Throwable, Observable<? extends List<ContactGroupItem>>>() {
                @Override
                public Observable<? extends List<ContactGroupItem>> call(Throwable throwable) {
                    // 忽略错误 不影响精选项目功能  只执行后续流程
                    return Observable.just(list);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<ContactGroupItem>>() {
                        @Override
                        public void onCompleted() {
                            mView.dismissPending();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // 不影响主流程 忽略
                        }

                        @Override
                        public void onNext(List<ContactGroupItem> list) {
                            mView.onLoadSelectContactItemSucs(list);
                        }
                    });

        }
    }
}
