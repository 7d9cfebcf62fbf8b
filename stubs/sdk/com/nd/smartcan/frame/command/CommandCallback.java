// Stand-in for the maker's frame library: the callback of a posted RequestCommand (main thread).
package com.nd.smartcan.frame.command;

public interface CommandCallback<T> {
    void onSuccess(T result);

    void onFail(Exception e);
}
