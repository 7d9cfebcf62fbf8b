package nd.sdp.android.im.common.transmit.enumConst;

/**
 * Kind of a transmitted file: its id in token requests and its folder name in upload paths.
 */
public enum TransmitFileType {
    FILE(0, "file"),
    IMAGE(1, "image"),
    AUDIO(2, "audio"),
    VIDEO(3, "video");

    private final int type;
    private final String name;

    TransmitFileType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
