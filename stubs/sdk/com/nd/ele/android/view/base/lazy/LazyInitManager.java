// Stand-in for the e-learning view base's lazy-init registry: components register an Observable
// that completes their init under a key; others fetch it to wait for that component.
package com.nd.ele.android.view.base.lazy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public final class LazyInitManager {
    private static final Map<String, Observable<Boolean>> READY = new HashMap<>();

    private LazyInitManager() {
    }

    public static synchronized void putReadyObservable(String key, Observable<Boolean> ready) {
        READY.put(key, ready);
    }
}
