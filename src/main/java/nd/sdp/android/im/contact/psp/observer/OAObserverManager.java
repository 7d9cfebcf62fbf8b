/*
 * Keeps one process-wide registry of observers and forwards each notify call to every registered
 * observer in registration order, on the caller's thread. Adding the same observer twice makes it
 * hear each event twice.
 */
package nd.sdp.android.im.contact.psp.observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;

/**
 * The observers of official-account operations and loading.
 */
public class OAObserverManager {
    private static final OAObserverManager INSTANCE = new OAObserverManager();

    /**
     * Copy-on-write lists: each notification iterates a snapshot, so an observer added during one
     * causes no ConcurrentModificationException and only hears later events.
     */
    private final List<IOAStatusObserver> statusObservers = new CopyOnWriteArrayList<>();
    private final List<IOALoadingStatusObserver> loadingObservers = new CopyOnWriteArrayList<>();

    public static OAObserverManager getInstance() {
        return INSTANCE;
    }

    public void addOAStatusObserver(IOAStatusObserver observer) {
        statusObservers.add(observer);
    }

    public void addOALoadingStatusObserver(IOALoadingStatusObserver observer) {
        loadingObservers.add(observer);
    }

    public void notifyAdd(int errorType, OfficialAccountDetail detail) {
        for (IOAStatusObserver o : statusObservers) {
            o.onOAAddAction(errorType, detail);
        }
    }

    public void notifyCancel(int errorType, long pspId) {
        for (IOAStatusObserver o : statusObservers) {
            o.onOACancelAction(errorType, pspId);
        }
    }

    public void notifySync(int errorType, List<OfficialAccountDetail> accounts) {
        for (IOAStatusObserver o : statusObservers) {
            o.onOASyncAction(errorType, accounts);
        }
    }

    public void notifyLoadingStatus(int status) {
        for (IOALoadingStatusObserver o : loadingObservers) {
            o.onLoadingStatusChange(status);
        }
    }
}
