/*
 * A plain holder for a conversation file's name, integer type and dentry id, with one getter and
 * setter per field and no checks.
 */
package nd.sdp.android.im.core.im.conversation.file.bean;

/**
 * A file registered with a conversation after its upload.
 */
public class FileInfo {
    private String name;
    private int type;
    private String dentryId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDentryId() {
        return dentryId;
    }

    public void setDentryId(String dentryId) {
        this.dentryId = dentryId;
    }
}
