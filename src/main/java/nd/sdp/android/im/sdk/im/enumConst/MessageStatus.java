/*
 * Message states with the integers they are stored as; getType reverses the mapping and treats any
 * unknown integer, for example 9, as RECEIVED.
 */
package nd.sdp.android.im.sdk.im.enumConst;

/**
 * State of a message.
 */
public enum MessageStatus {
    SEND_SUCCESS(0),
    SEND_FAIL(1),
    SEND_FORBIDDEN(2),
    SEND_SENDING(3),
    RECEIVED(4);

    private final int value;

    MessageStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MessageStatus getType(int value) {
        for (MessageStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return RECEIVED;
    }
}
