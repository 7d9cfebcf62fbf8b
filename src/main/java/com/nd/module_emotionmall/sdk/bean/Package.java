/*
 * Describes one emotion package: Jackson fills it from JSON, ignoring unknown fields and omitting
 * nulls on output, and it travels between Android components as a Parcelable. Two fields are local
 * only and kept out of JSON: the download status and an available code. The parcel constructor and
 * writeToParcel must stay in step field by field, and the status is not part of the parcel.
 */
package com.nd.module_emotionmall.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_emotionmall.sdk.enunn.PackageStatus;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class Package implements Parcelable{
    @JsonProperty("pkg_id")
    private String pkgId ;                   //表情id

    @JsonProperty("pkg_name")
    private String pkgName;                  //名字

    @JsonProperty("type")
    private String type;                         //分类

    @JsonProperty("label")
    private String label;                      //标签

    @JsonProperty("intro")
    private String intro;                    //描述

    /**
     * version and price are primitives, so they are 0 when absent from JSON and are always
     * serialized, since NON_NULL does not drop zeros.
     */
    @JsonProperty("version")
    private int version;

    @JsonProperty("smiley_ext")
    private String smileyExt;

    @JsonProperty("price")
    private float price;

    @JsonProperty("category_id")
    private String categoryId;

    @JsonProperty("privileges")
    private ArrayList<Privilege> privileges;

    @JsonProperty("author")
    private String author;

    @JsonProperty("pay_type")
    private String pay_type;

    /**
     * Not read from or written to JSON nor written to the parcel, so a copy rebuilt from a Parcel
     * starts at StatusUnDownload again.
     */
    @JsonIgnore
    private PackageStatus packageStatus = PackageStatus.StatusUnDownload;

    /**
     * Kept out of JSON but carried through the parcel as its last string.
     */
    @JsonIgnore
    private String availableCode;

    public Package(){

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with pay_type before categoryId
     * on both sides; change both together, or every later field is read from the wrong slot.
     */
    protected Package(Parcel in) {
        pkgId = in.readString();
        pkgName = in.readString();
        type = in.readString();
        label = in.readString();
        intro = in.readString();
        version = in.readInt();
        smileyExt = in.readString();
        price = in.readFloat();
        pay_type = in.readString();
        categoryId = in.readString();
        // createTypedArrayList pairs with writeTypedList; a null list written by the writer reads
        // back as null.
        privileges = in.createTypedArrayList(Privilege.CREATOR);
        author = in.readString();
        availableCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pkgId);
        dest.writeString(pkgName);
        dest.writeString(type);
        dest.writeString(label);
        dest.writeString(intro);
        dest.writeInt(version);
        dest.writeString(smileyExt);
        dest.writeFloat(price);
        dest.writeString(pay_type);
        dest.writeString(categoryId);
        dest.writeTypedList(privileges);
        dest.writeString(author);
        dest.writeString(availableCode);
    }

    /**
     * No file descriptors are written into the parcel, so the contents flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract to rebuild single instances and arrays from a Parcel
     * through the parcel constructor.
     */
    public static final Creator<com.nd.module_emotionmall.sdk.bean.Package> CREATOR = new Creator<com.nd.module_emotionmall.sdk.bean.Package>() {
        @Override
        public com.nd.module_emotionmall.sdk.bean.Package createFromParcel(Parcel in) {
            return new com.nd.module_emotionmall.sdk.bean.Package(in);
        }

        @Override
        public com.nd.module_emotionmall.sdk.bean.Package[] newArray(int size) {
            return new com.nd.module_emotionmall.sdk.bean.Package[size];
        }
    };

    public String getPkgId() {
        return pkgId;
    }

    public void setPkgId(String pkgId) {
        this.pkgId = pkgId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getSmileyExt() {
        return smileyExt;
    }

    public void setSmileyExt(String smileyExt) {
        this.smileyExt = smileyExt;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getPayType() {
        return pay_type;
    }

    public void setPayType(String pay_type){this.pay_type = pay_type;}

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public ArrayList<Privilege> getPrivileges() {
        return privileges;
    }

    public void setPrivileges(ArrayList<Privilege> privileges) {
        this.privileges = privileges;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public PackageStatus getPackageStatus() {
        return packageStatus;
    }

    public void setPackageStatus(PackageStatus packageStatus) {
        this.packageStatus = packageStatus;
    }

    public String getAvailableCode() {
        return availableCode;
    }

    public void setAvailableCode(String availableCode) {
        this.availableCode = availableCode;
    }
}
