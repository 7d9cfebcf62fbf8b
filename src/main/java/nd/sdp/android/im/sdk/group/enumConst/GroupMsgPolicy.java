package nd.sdp.android.im.sdk.group.enumConst;

/**
 * Message policy of a group: normal, or burn after reading.
 */
public enum GroupMsgPolicy {
    Normal(0),
    Burn(1);

    private final int value;

    GroupMsgPolicy(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static GroupMsgPolicy getType(int value) {
        return value == Burn.value ? Burn : Normal;
    }
}
