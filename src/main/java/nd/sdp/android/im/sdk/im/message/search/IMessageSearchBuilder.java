package nd.sdp.android.im.sdk.im.message.search;

import nd.sdp.android.im.core.im.search.filter.IMessageSearchFilter;

import rx.Observable;

/**
 * A message search: where (this device or the server, all conversations or one), which page, and
 * which found messages to keep.
 */
public interface IMessageSearchBuilder {
    IMessageSearchBuilder offset(long offset);

    IMessageSearchBuilder limit(int limit);

    IMessageSearchBuilder fromServer();

    IMessageSearchBuilder inConversation(String conversationId);

    IMessageSearchBuilder filter(IMessageSearchFilter filter);

    /** the page of messages whose text holds the keyword, newest first */
    Observable<ISearchResult> search(String keyword);
}
