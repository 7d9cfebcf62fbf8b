package nd.sdp.android.im.sdk.im.message.search;

import java.util.List;

/**
 * A page of found messages and the offset it started at.
 */
public interface ISearchResult {
    long getOffset();

    List<ISearchedMessage> getSearchedMessageList();
}
