/*
 * Kind of a conversation's other side, with its stored integer; getType maps the integer back, and
 * any unknown value, such as 5, falls back to P2P.
 */
package nd.sdp.android.im.sdk.im.enumConst;

/**
 * Kind of a conversation's other side.
 */
public enum EntityGroupType {
    P2P(0),
    GROUP(1);

    private final int value;

    EntityGroupType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static EntityGroupType getType(int value) {
        for (EntityGroupType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return P2P;
    }
}
