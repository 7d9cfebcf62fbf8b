// Stand-in for the hy commons event receiver: a listener registered for named events.
package com.nd.hy.android.commons.bus;

public interface EventReceiver<T> {
    void onEvent(String name, T data);
}
