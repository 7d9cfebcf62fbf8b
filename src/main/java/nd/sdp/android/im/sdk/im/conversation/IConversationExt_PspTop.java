package nd.sdp.android.im.sdk.im.conversation;

/**
 * Pin of an official-account conversation by a pinned account message: the time it was pinned, 0 when it is not.
 */
public class IConversationExt_PspTop extends IConversationExt {
    private long topTime;

    public long getTopTime() {
        return topTime;
    }

    public void setTopTime(long topTime) {
        this.topTime = topTime;
    }

    @Override
    public String getValue() {
        return String.valueOf(topTime);
    }

    @Override
    public void setValue(String value) {
        try {
            topTime = Long.parseLong(value);
        } catch (NumberFormatException e) {
            topTime = 0;
        }
    }
}
