package nd.sdp.android.im.sdk.im.conversation;

/**
 * Pin of a conversation: the time it was pinned, 0 when it is not.
 */
public class IConversationExt_Up extends IConversationExt {
    private long upTime;

    public long getUpTime() {
        return upTime;
    }

    public void setUpTime(long upTime) {
        this.upTime = upTime;
    }

    @Override
    public String getValue() {
        return String.valueOf(upTime);
    }

    @Override
    public void setValue(String value) {
        try {
            upTime = Long.parseLong(value);
        } catch (NumberFormatException e) {
            upTime = 0;
        }
    }
}
