package nd.sdp.android.im.sdk.im.enumConst;

/**
 * Content types of IM messages, with the string the server uses for each.
 */
public enum ContentType {
    SYSTEM("system/json"),
    ASSOCIATE("assoc/xml"),
    CONTROL("ctl/json"),
    DIRECTORY("directory/xml"),
    ARTICLE("article/xml"),
    FILE("file/xml"),
    STREAM("stream/xml"),
    TEXT("text/plain"),
    SMILEY("smiley/xml"),
    PICTURE("img/xml"),
    RICH("rich/xml"),
    VIDEO("video/xml"),
    BOX("box/xml"),
    LINK("link/xml"),
    AUDIO("audio/xml");

    private final String stringValue;

    ContentType(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    /** the type of the server string, or null for an unknown one */
    public static ContentType getTypeByString(String value) {
        for (ContentType type : values()) {
            if (type.stringValue.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
