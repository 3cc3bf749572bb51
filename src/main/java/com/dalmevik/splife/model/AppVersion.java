/*
 * Holds seven plain fields, two int and five String, each with a getter and a setter; no method
 * checks or converts a value.
 */
package com.dalmevik.splife.model;

/**
 * APP版本
 */

public class AppVersion {

    private String EditTime;
    /**
     * The int fields read 0 until set, so an unset ID cannot be told apart from a stored 0.
     */
    private int EditUserID;
    private String ApkName;
    private int VersionID;
    /**
     * VersionValue is text, so comparing two values as strings orders them by character: "1.10"
     * sorts before "1.9".
     */
    private String VersionValue;
    /**
     * DownLoad_Url is stored as given, with no check that it parses as a URL.
     */
    private String DownLoad_Url;
    private String UpdateContext;

    public String getEditTime() {
        return EditTime;
    }

    public void setEditTime(String EditTime) {
        this.EditTime = EditTime;
    }

    public int getEditUserID() {
        return EditUserID;
    }

    public void setEditUserID(int EditUserID) {
        this.EditUserID = EditUserID;
    }

    public String getApkName() {
        return ApkName;
    }

    public void setApkName(String ApkName) {
        this.ApkName = ApkName;
    }

    public int getVersionID() {
        return VersionID;
    }

    public void setVersionID(int VersionID) {
        this.VersionID = VersionID;
    }

    public String getVersionValue() {
        return VersionValue;
    }

    public void setVersionValue(String VersionValue) {
        this.VersionValue = VersionValue;
    }

    public String getDownLoad_Url() {
        return DownLoad_Url;
    }

    public void setDownLoad_Url(String DownLoad_Url) {
        this.DownLoad_Url = DownLoad_Url;
    }

    public String getUpdateContext() {
        return UpdateContext;
    }

    public void setUpdateContext(String UpdateContext) {
        this.UpdateContext = UpdateContext;
    }
}
