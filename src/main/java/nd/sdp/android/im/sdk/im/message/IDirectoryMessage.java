/*
 * A message pointing to a directory entry by id, name and URL.
 */
package nd.sdp.android.im.sdk.im.message;

public interface IDirectoryMessage extends ISDPMessage {
    String getDentryId();

    String getName();

    String getUrl();
}
