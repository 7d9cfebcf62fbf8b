package nd.sdp.android.im.sdk.im.conversation;

/**
 * The time until which a conversation stays in place at the top of the list.
 */
public class IConversationExt_EndTime extends IConversationExt {
    private long endTime;

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public String getValue() {
        return String.valueOf(endTime);
    }

    @Override
    public void setValue(String value) {
        try {
            endTime = Long.parseLong(value);
        } catch (NumberFormatException e) {
            endTime = 0;
        }
    }
}
