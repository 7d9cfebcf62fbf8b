// Stand-in for the maker's commons event bus: a receiver of named events.
package com.nd.android.commons.bus;

public interface EventReceiver<T> {
    void onEvent(String eventName, T data);
}
