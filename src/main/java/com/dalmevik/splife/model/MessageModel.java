/*
 * Holds one message record as plain mutable state: integer identifiers and flags, text fields, and
 * two times kept as strings. Each field has one getter and one setter, and neither checks or
 * converts the value. Nothing ties the fields together, so callers may fill them in any order.
 * toString renders all eighteen fields into one line for inspection.
 */
package com.dalmevik.splife.model;

/**
 * No constructor is declared, so the implicit no-argument one leaves every int field at 0 and
 * every String field at null until a setter runs.
 */
public class MessageModel {
    private int PushID;
    private String PushTitle;
    private String PushMsg;
    private int UserID;
    private String UserName;
    private String Phone;
    private int CommunityID;
    private int SourceType;
    private int BusinessType;
    private int BusinessID;
    /**
     * IsApp, IsMsg and IsRead are plain ints rather than booleans, so any integer is accepted; the
     * class itself gives no meaning to particular values.
     */
    private int IsApp;
    private int IsMsg;
    private int IsRead;
    /**
     * PushTime and EditTime keep whatever text was passed to their setters; nothing is parsed
     * here, so an empty or malformed value is stored as is.
     */
    private String PushTime;
    private String EditTime;
    private int EditUserID;
    private int ProcessNo;
    private int PushType;

    /**
     * Joins every field in declaration order and wraps the String ones in single quotes. A String
     * that was never set prints as the word null inside the quotes, e.g. PushTitle='null', and an
     * unset int prints as 0.
     */
    @Override
    public String toString() {
        return "MessageModel{" +
                "PushID=" + PushID +
                ", PushTitle='" + PushTitle + '\'' +
                ", PushMsg='" + PushMsg + '\'' +
                ", UserID=" + UserID +
                ", UserName='" + UserName + '\'' +
                ", Phone='" + Phone + '\'' +
                ", CommunityID=" + CommunityID +
                ", SourceType=" + SourceType +
                ", BusinessType=" + BusinessType +
                ", BusinessID=" + BusinessID +
                ", IsApp=" + IsApp +
                ", IsMsg=" + IsMsg +
                ", IsRead=" + IsRead +
                ", PushTime='" + PushTime + '\'' +
                ", EditTime='" + EditTime + '\'' +
                ", EditUserID=" + EditUserID +
                ", processNo=" + ProcessNo +
                ", PushType=" + PushType +
                '}';
    }
    /**
     * ProcessNo and PushType follow the same pattern as the other fields: a plain read and a plain
     * overwrite, with no range check.
     */
    public int getProcessNo() {
        return ProcessNo;
    }

    public void setProcessNo(int processNo) {
        this.ProcessNo = processNo;
    }

    public int getPushType() {
        return PushType;
    }

    public void setPushType(int pushType) {
        PushType = pushType;
    }



    /**
     * Each remaining accessor returns or overwrites exactly one field, so setting one never
     * changes another; e.g. setUserID(7) leaves UserName as it was.
     */
    public int getPushID() {
        return PushID;
    }

    public void setPushID(int pushID) {
        PushID = pushID;
    }

    public String getPushTitle() {
        return PushTitle;
    }

    public void setPushTitle(String pushTitle) {
        PushTitle = pushTitle;
    }

    public String getPushMsg() {
        return PushMsg;
    }

    public void setPushMsg(String pushMsg) {
        PushMsg = pushMsg;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public int getCommunityID() {
        return CommunityID;
    }

    public void setCommunityID(int communityID) {
        CommunityID = communityID;
    }

    public int getSourceType() {
        return SourceType;
    }

    public void setSourceType(int sourceType) {
        SourceType = sourceType;
    }

    public int getBusinessType() {
        return BusinessType;
    }

    public void setBusinessType(int businessType) {
        BusinessType = businessType;
    }

    public int getBusinessID() {
        return BusinessID;
    }

    public void setBusinessID(int businessID) {
        BusinessID = businessID;
    }

    public int getIsApp() {
        return IsApp;
    }

    public void setIsApp(int isApp) {
        IsApp = isApp;
    }

    public int getIsMsg() {
        return IsMsg;
    }

    public void setIsMsg(int isMsg) {
        IsMsg = isMsg;
    }

    public int getIsRead() {
        return IsRead;
    }

    public void setIsRead(int isRead) {
        IsRead = isRead;
    }

    public String getPushTime() {
        return PushTime;
    }

    public void setPushTime(String pushTime) {
        PushTime = pushTime;
    }

    public String getEditTime() {
        return EditTime;
    }

    public void setEditTime(String editTime) {
        EditTime = editTime;
    }

    public int getEditUserID() {
        return EditUserID;
    }

    public void setEditUserID(int editUserID) {
        EditUserID = editUserID;
    }
}
