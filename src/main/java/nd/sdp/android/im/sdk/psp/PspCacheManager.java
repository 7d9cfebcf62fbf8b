/*
 * Keeps an in-memory cache of official account details and answers lookups by uri or by type from
 * it. The cache is filled from MyOfficialAccounts' all-accounts observable, and the OA status
 * observer keeps it current. Until a load or sync has succeeded, `loaded` is false and lookups go
 * straight to MyOfficialAccounts. Every change to the list runs under the list's own monitor.
 * `loaded` is volatile because callbacks set it and callers read it. A full reload runs on init()
 * and whenever the loading-status observer reports the completed code.
 */
package nd.sdp.android.im.sdk.psp;

import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.enumConst.OfficialAccountType;
import nd.sdp.android.im.contact.psp.observer.IOALoadingStatusObserver;
import nd.sdp.android.im.contact.psp.observer.IOAStatusObserver;
import nd.sdp.android.im.contact.psp.observer.OAObserverManager;
import nd.sdp.android.im.core.im.imCore.codec.ProtocolConstant;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class PspCacheManager {
    /**
     * Serves as both the cache and the lock for every read and write; readers work on copies taken
     * by snapshot().
     */
    private final List<OfficialAccountDetail> accounts = new ArrayList<>();
    /**
     * Eager singleton, built when the class loads, so the observers are registered from then on.
     */
    private static PspCacheManager instance = new PspCacheManager();
    /**
     * The load started last; it is cancelled before a new load starts and by clear().
     */
    private Subscription subscription;

    /**
     * Set from load and sync callbacks and read by lookups on other threads, hence volatile.
     */
    volatile boolean loaded = false;

    public static PspCacheManager getInstance() {
        return instance;
    }

    /**
     * Field initializers run before this body, so both observers are already non-null when they
     * are registered.
     */
    private PspCacheManager() {
        OAObserverManager.getInstance().addOAStatusObserver(statusObserver);
        OAObserverManager.getInstance().addOALoadingStatusObserver(loadingObserver);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Clearing first drops stale entries and cancels any pending load; loadAll then resets
     * `loaded` and fetches afresh.
     */
    public void init() {
        clear();
        loadAll();
    }

    public void clear() {
        synchronized (accounts) {
            accounts.clear();
        }
        // Unsubscribing stops a pending onNext from refilling the list that was just cleared.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Holds the lock only while copying, so callers iterate or modify the copy without blocking
     * writers.
     */
    private List<OfficialAccountDetail> snapshot() {
        List<OfficialAccountDetail> sts = new ArrayList<>();
        synchronized (accounts) {
            sts.addAll(accounts);
        }
        return sts;
    }

    /**
     * Once loaded, a linear scan compares getUri() to the id and returns null on a miss; before
     * that, the id goes to MyOfficialAccounts as a decimal string, e.g. 1024 becomes "1024".
     */
    public OfficialAccountDetail getByUri(long pspId) {
        if (this.loaded) {
            for (final OfficialAccountDetail detail : this.snapshot()) {
                if (detail.getUri() == pspId) {
                    return detail;
                }
            }
            return null;
        }
        return MyOfficialAccounts.INSTANCE.getPspInfoByUri("" + pspId);
    }

    private List<OfficialAccountDetail> getAccounts() {
        return snapshot();
    }

    public List<OfficialAccountDetail> getPspByTag(final OfficialAccountType patchTag) {
        if (!this.loaded) {
            // Before the first load, the query goes to MyOfficialAccounts' paged subscribe list
            // with arguments 0 and -1.
            return MyOfficialAccounts.INSTANCE.getSubscribeListByPage(patchTag, 0, -1);
        }
        final List<OfficialAccountDetail> originList;
        if (patchTag == OfficialAccountType.OfficialAccountAll) {
            originList = this.getAccounts();
        }
        else {
            originList = this.snapshot();

            final List<OfficialAccountDetail> tempList = new ArrayList<>();
            for (final OfficialAccountDetail detail : originList) {
                // Matching compares the tag's value with each detail's type, e.g. three cached
                // accounts of which two carry that type give a list of two.
                if (patchTag.getValue().equals(detail.getType())) {
                    tempList.add(detail);
                }
            }
            // The copy is cleared and refilled, not the cache, so the cached list stays unchanged.
            originList.clear();
            originList.addAll(tempList);
        }
        return originList;
    }


    private IOAStatusObserver statusObserver = new IOAStatusObserver() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onOAAddAction(int errorType, OfficialAccountDetail detail) {
            // Only RESP_OK events change the cache; failed add, cancel or sync events leave it as
            // it was.
            if (errorType == ProtocolConstant.WebResponseStatus.RESP_OK) {
                addOrUpdate(detail);
            }
        }

        @Override
        public void onOACancelAction(int errorType, long cancelPspId) {
            if (errorType == ProtocolConstant.WebResponseStatus.RESP_OK) {
                removeByPspId(cancelPspId);
            }
        }

        @Override
        public void onOASetAction(int errorType, long pspId, String setString) {

        }

        @Override
        public void onOALoadAction(int errorType, List<OfficialAccountDetail> accounts) {

        }

        @Override
        public void onOASyncAction(int errorType, List<OfficialAccountDetail> accounts) {
            if (errorType == ProtocolConstant.WebResponseStatus.RESP_OK) {
                // A successful sync replaces the whole list and marks the cache loaded, as a
                // finished load does.
                replaceAccounts(accounts);
                loaded = true;
            }
        }

        @Override
        public void onOASearchAction(int errorType, List<OfficialAccountDetail> accounts) {

        }

    };

    /**
     * Matches on getPsp_id(). The removal happens after the loop so the list isn't changed
     * mid-iteration, and only the first match is removed.
     */
    private void removeByPspId(long pspId) {
        synchronized (accounts) {
            OfficialAccountDetail detail = null;
            for (final OfficialAccountDetail tempDetail : accounts) {
                if (tempDetail.getPsp_id() == pspId) {
                    detail = tempDetail;
                    break;
                }
            }
            if (detail != null) {
                accounts.remove(detail);
            }
        }
    }

    private void addOrUpdate(OfficialAccountDetail detail) {
        synchronized (accounts) {
            // Uses the detail's equals(), so an equal entry is dropped and the new one goes to the
            // end of the list.
            if (accounts.contains(detail)) {
                accounts.remove(detail);
            }
            accounts.add(detail);
        }
    }

    /**
     * Clear and refill happen under one lock, so a reader never sees a half-replaced list.
     */
    private void replaceAccounts(List<OfficialAccountDetail> sts) {
        synchronized (accounts) {
            accounts.clear();
            accounts.addAll(sts);
        }
    }

    private IOALoadingStatusObserver loadingObserver = new IOALoadingStatusObserver() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onLoadingStatusChange(int loadingStatuType) {
            // 10021: loading of the official accounts has completed
            if (loadingStatuType == 10021) {
                // Each completed-loading signal triggers a full reload of the cache.
                loadAll();
            }
        }
    };

    final void loadAll() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Reset before fetching so lookups fall back to MyOfficialAccounts until fresh data
        // arrives.
        loaded = false;
        // Subscribed on RxJava's io scheduler, so the fetch doesn't block the caller.
        subscription = MyOfficialAccounts.INSTANCE.getAllPspObservable()
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<OfficialAccountDetail>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<OfficialAccountDetail> detailList) {
                        // Each emitted list replaces the whole cache before `loaded` is set, so a
                        // reader that sees true also sees the new list.
                        PspCacheManager.this.replaceAccounts(detailList);
                        loaded = true;
                    }
                });
    }
}
