package nd.sdp.android.im.contact.psp.enumConst;

/**
 * Kinds of official accounts: subscribed ("SUB"), enterprise ("ENT"), or all.
 */
public enum OfficialAccountType {
    OfficialAccountAll(""),
    TYPE_SUB("SUB"),
    TYPE_ENT("ENT");

    private final String value;

    OfficialAccountType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
