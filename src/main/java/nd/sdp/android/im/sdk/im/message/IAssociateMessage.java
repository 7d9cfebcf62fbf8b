package nd.sdp.android.im.sdk.im.message;

/**
 * A message that carries other messages (multi-forward).
 */
public interface IAssociateMessage extends ISDPMessage {
    String getTitle();
}
