package nd.sdp.android.im.sdk.im.conversation;

/**
 * Extra information kept with a conversation, stored as one text value per extra class.
 */
public abstract class IConversationExt {
    /** the stored text of this extra */
    public abstract String getValue();

    /** reads this extra from its stored text */
    public abstract void setValue(String value);

    public String getKey() {
        return getClass().getSimpleName();
    }
}
