// Stand-in for the maker's frame library: a unit of background work whose result is handed to a
// CommandCallback on the main thread.
package com.nd.smartcan.frame.command;

public abstract class RequestCommand<T> {
    public abstract T execute() throws Exception;

    public void post(CommandCallback<T> callback) {
        CommandHandler.postCommand(this, callback);
    }
}
