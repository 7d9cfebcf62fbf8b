/*
 * Holds the JSON result of creating a file and converts it into a NetDiskDentry. Jackson fills the
 * fields by their JsonProperty keys and skips unknown keys. buildNetDiskDentry copies them across
 * and parses both timestamp strings into epoch milliseconds, in the same way as ResultGetFile.
 * This response has no md5 or is_dir field, so the dentry's md5 is left unset and its type is
 * fixed.
 */
package com.nd.android.sdp.netdisk.sdk.model.result.file;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskFileType;
import com.nd.android.sdp.netdisk.sdk.netdisklist.bean.NetDiskDentry;
import com.nd.sdp.imapp.fix.Hack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultPostCreateFile implements NetDiskFileType {

    @JsonProperty("create_time") private String create_time;

    @JsonProperty("dentry_id") private String dentry_id;

    @JsonProperty("file_type") private String file_type;

    @JsonProperty("id") private long id;

    @JsonProperty("name") private String name;

    @JsonProperty("parent_id") private long parent_id;
    /**
     * Stays 0 when the response has no size key.
     */
    @JsonProperty("size") private long size = 0L;

    @JsonProperty("update_time") private String update_time;

    public ResultPostCreateFile() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Always marks the result as a file with IS_DIR_FILE, because this response carries no
     * directory flag. setName still derives the extension from the name.
     */
    public NetDiskDentry buildNetDiskDentry() {

        NetDiskDentry dentry = new NetDiskDentry();

        dentry.setId(id);
        dentry.setParentId(parent_id);
        dentry.setName(name);
        dentry.setIsDir(NetDiskDentry.IS_DIR_FILE);
        dentry.setDentryId(dentry_id);
        dentry.setFileType(file_type);
        dentry.setSize(size);
        dentry.setCreateTimeStamp(create_time);
        dentry.setUpdateTimeStamp(update_time);

        // Uses the same pattern as ResultGetFile, ending in milliseconds and a numeric offset such
        // as +0800. It is built fresh on each call so its parse state is not shared.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

        // Each time has its own try block. A string that fails to parse prints a trace and leaves
        // that millisecond field at 0, and the other time is still attempted.
        try {

            Date date = df.parse(create_time);

            dentry.setCreateTime(date.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {

            Date date = df.parse(update_time);

            dentry.setUpdateTime(date.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dentry;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDentry_id() {
        return dentry_id;
    }

    public String getFile_type() {
        return file_type;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getParent_id() {
        return parent_id;
    }

    public long getSize() {
        return size;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDentry_id(String dentry_id) {
        this.dentry_id = dentry_id;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
