package nd.sdp.android.im.transmit_sdk.task.interfaces.data;

import rx.Observable;

/**
 * The snapshots of a task as a stream: every one from the start, then the later ones.
 */
public class TaskBean<T> {
    private final Observable<T> observable;

    public TaskBean(Observable<T> observable) {
        this.observable = observable;
    }

    public Observable<T> asObservable() {
        return observable;
    }
}
