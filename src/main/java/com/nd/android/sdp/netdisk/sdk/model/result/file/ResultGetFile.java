/*
 * Holds one file or folder entry that Jackson reads from a JSON response, and turns it into a
 * NetDiskDentry. Jackson fills the snake_case fields through their JsonProperty keys.
 * buildNetDiskDentry then copies each field across and parses the two timestamp strings into epoch
 * milliseconds. The raw strings are copied too, so the resulting dentry carries both the text and
 * the numeric form of each time.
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

/**
 * Keys in the response that match no field are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetFile implements NetDiskFileType {

    @JsonProperty("create_time") private String create_time;

    @JsonProperty("dentry_id") private String dentry_id;

    @JsonProperty("file_type") private String file_type;

    @JsonProperty("id") private long id;
    /**
     * Defaults to 0, the value of NetDiskDentry.IS_DIR_FILE, so an entry whose JSON lacks is_dir
     * comes out as a file.
     */
    @JsonProperty("is_dir") private int is_dir = 0;

    @JsonProperty("md5") private String md5;
    @JsonProperty("name") private String name;

    @JsonProperty("parent_id") private long parent_id;
    @JsonProperty("size") private long size = 0L;

    @JsonProperty("update_time") private String update_time;

    public ResultGetFile() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Copies the fields one by one, so setName on the target also derives the extension from the
     * name. Then it fills createTime and updateTime from the timestamp strings.
     */
    public NetDiskDentry buildNetDiskDentry() {

        NetDiskDentry dentry = new NetDiskDentry();

        dentry.setId(id);
        dentry.setParentId(parent_id);
        dentry.setName(name);
        dentry.setIsDir(is_dir);
        dentry.setDentryId(dentry_id);
        dentry.setFileType(file_type);
        dentry.setSize(size);
        dentry.setMd5(md5);
        dentry.setCreateTimeStamp(create_time);
        dentry.setUpdateTimeStamp(update_time);

        // The pattern wants milliseconds and a numeric offset such as +0800. A new formatter is
        // made on each call, so SimpleDateFormat's mutable parse state is never shared between
        // threads.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

        // The two times are parsed in separate try blocks, so a bad create_time does not stop
        // update_time from being set. On a ParseException the trace is printed and the numeric
        // time keeps the new dentry's default of 0.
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

    public int getIs_dir() {
        return is_dir;
    }

    public String getMd5() {
        return md5;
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

    public void setIs_dir(int is_dir) {
        this.is_dir = is_dir;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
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
