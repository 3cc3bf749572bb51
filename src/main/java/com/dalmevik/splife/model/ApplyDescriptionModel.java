/*
 * Holds six String fields with getters and setters; its only constructor is protected and fills
 * the fields from an Android Parcel.
 */
package com.dalmevik.splife.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class ApplyDescriptionModel {

    /**
     * The annotated name equals the field name, so under Gson's default naming the key is
     * unchanged. The annotation matters only if a different naming policy is configured, because
     * it overrides that policy for this field.
     */
    @SerializedName("DescriptionID")
    private String DescriptionID;
    private String PropertyID;
    private String DescriptionTextPath;
    private String DescriptionType;
    private String EditTime;
    private String EditUserID;

    /**
     * Parcel reads are sequential, so the six readString calls must stay in the order the writer
     * used. Swapping two lines would silently put each value in the other field.
     */
    protected ApplyDescriptionModel(Parcel in) {
        DescriptionID = in.readString();
        PropertyID = in.readString();
        DescriptionTextPath = in.readString();
        DescriptionType = in.readString();
        EditTime = in.readString();
        EditUserID = in.readString();
    }

    public String getDescriptionID() {
        return DescriptionID;
    }

    public void setDescriptionID(String DescriptionID) {
        this.DescriptionID = DescriptionID;
    }

    public String getPropertyID() {
        return PropertyID;
    }

    public void setPropertyID(String PropertyID) {
        this.PropertyID = PropertyID;
    }

    public String getDescriptionTextPath() {
        return DescriptionTextPath;
    }

    public void setDescriptionTextPath(String DescriptionTextPath) {
        this.DescriptionTextPath = DescriptionTextPath;
    }

    public String getDescriptionType() {
        return DescriptionType;
    }

    public void setDescriptionType(String DescriptionType) {
        this.DescriptionType = DescriptionType;
    }

    public String getEditTime() {
        return EditTime;
    }

    public void setEditTime(String EditTime) {
        this.EditTime = EditTime;
    }

    public String getEditUserID() {
        return EditUserID;
    }

    public void setEditUserID(String EditUserID) {
        this.EditUserID = EditUserID;
    }


}
