/*
 * A Parcelable model of one network-disk entry, either a file or a folder, that screens and APIs
 * pass around. Identity rests only on the numeric id: equals and hashCode both use it. setName
 * also derives ext from the name. Each time is held twice, as the raw server string and as epoch
 * milliseconds. The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.nd.android.sdp.netdisk.sdk.netdisklist.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;

/**
 * Description : 文档元数据
 */
public class NetDiskDentry implements Parcelable {

    /**
     * The values is_dir takes: IS_DIR_FILE marks a file and IS_DIR_DIRECTORY marks a folder.
     */
    public static final int IS_DIR_FILE = 0;//非文件夹
    public static final int IS_DIR_DIRECTORY = 1;//文件夹

    private String dentry_id;

    /**
     * -1 until an id is set. Because equals compares only id, any two dentries still at -1 count
     * as equal.
     */
    private long id = -1;

    private long parentId = -1;

    private String path;

    private int is_dir;

    private String name;
    //创建时间
    private long create_time;

    /**
     * The raw time text as received; create_time holds the parsed epoch milliseconds, or 0 if
     * parsing failed.
     */
    private String create_time_stamp;
    //更新时间
    private long update_time;

    private String update_time_stamp;

    private String md5;

    private long size;

    /**
     * Set by setName to the part of the name from its last dot onward, dot included, or set
     * directly through setExt.
     */
    private String ext;
    //文件类型
    private String file_type;

    public NetDiskDentry() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must be added
     * at the same position in both methods, or every value after it shifts.
     */
    protected NetDiskDentry(Parcel in) {
        this.id = in.readLong();
        this.dentry_id = in.readString();
        this.parentId = in.readLong();
        this.path = in.readString();
        this.is_dir = in.readInt();
        this.name = in.readString();
        this.create_time = in.readLong();
        this.create_time_stamp = in.readString();
        this.update_time = in.readLong();
        this.update_time_stamp = in.readString();
        this.md5 = in.readString();
        this.size = in.readLong();
        this.ext = in.readString();
        this.file_type = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<NetDiskDentry> CREATOR = new Creator<NetDiskDentry>() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public NetDiskDentry createFromParcel(Parcel p) {
            return new NetDiskDentry(p);
        }

        @Override
        public NetDiskDentry[] newArray(int size) {
            return new NetDiskDentry[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two dentries with the same id are equal even if their names, paths or times differ. Any
     * other type is never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        else if (o instanceof NetDiskDentry) {

            NetDiskDentry dentry = (NetDiskDentry) o;

            return this.id == dentry.id;
        } else {

            return false;
        }
    }

    public Long getCreateTime() {
        return create_time;
    }

    public String getCreateTimeStamp() {
        return create_time_stamp;
    }

    public String getDentryId() { return dentry_id; }

    public String getExt() {
        return ext;
    }

    public String getFileType() {
        return file_type;
    }

    public long getId() {
        return id;
    }

    public int getIsDir() {
        return is_dir;
    }

    public String getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }

    public long getParentId() {
        return parentId;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public Long getUpdateTime() {
        return update_time;
    }

    public String getUpdateTimeStamp() {
        return update_time_stamp;
    }

    /**
     * Hashes the decimal text of id. This stays consistent with equals, because both depend only
     * on id.
     */
    @Override
    public int hashCode() {
        return String.valueOf(id).hashCode();
    }

    /**
     * The Long argument is unboxed into a primitive field, so passing null throws a
     * NullPointerException.
     */
    public void setCreateTime(Long create_time) {
        this.create_time = create_time;
    }

    public void setCreateTimeStamp(String create_time_stamp) {
        this.create_time_stamp = create_time_stamp;
    }

    public void setDentryId(String dentry_id) {this.dentry_id = dentry_id; }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setFileType(String file_type) {
        this.file_type = file_type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsDir(int is_dir) {
        this.is_dir = is_dir;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * For "report.tar.gz", ext becomes ".gz". A name with no dot, or a null or empty name, leaves
     * ext as it was. A name ending in a dot sets ext to ".".
     */
    public void setName(String name) {

        this.name = name;

        if (!TextUtils.isEmpty(this.name) && this.name.contains(".")) {

            setExt(this.name.substring(this.name.lastIndexOf("."), this.name.length()));
        }
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUpdateTime(Long update_time) {
        this.update_time = update_time;
    }

    public void setUpdateTimeStamp(String update_time_stamp) {
        this.update_time_stamp = update_time_stamp;
    }

    /**
     * The flags argument is ignored. The write order here must match the Parcel constructor field
     * for field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(dentry_id);
        parcel.writeLong(parentId);
        parcel.writeString(path);
        parcel.writeInt(is_dir);
        parcel.writeString(name);
        parcel.writeLong(create_time);
        parcel.writeString(create_time_stamp);
        parcel.writeLong(update_time);
        parcel.writeString(update_time_stamp);
        parcel.writeString(md5);
        parcel.writeLong(size);
        parcel.writeString(ext);
        parcel.writeString(file_type);
    }
}
