/*
 * Holds one staff-relation record as a mutable bean with a direct getter and setter per field,
 * without validation. IdentityTypes, IdentityID and the time and IP fields are Strings that read
 * as null until set; all other fields are ints that read as 0.
 */
package com.dalmevik.splife.model;

public class StaffListModel {

    /**
     * Declared separately, before the other fields; the order of field declarations has no effect
     * on behaviour.
     */
    private String IdentityTypes;

    public String getIdentityTypes() {
        return IdentityTypes;
    }

    public void setIdentityTypes(String identityTypes) {
        IdentityTypes = identityTypes;
    }

    private int StaffRelationID;
    private int UserID;
    /**
     * A String here, while the nested user beans in RepairesListModel hold IdentityID as an int,
     * so copying between them requires parsing or formatting.
     */
    private String IdentityID;
    private int CommunityID;
    private int SourceType;
    private int SourceID;
    private int IsLeave;
    private int LoginCount;
    private String LastLoginTime;
    private String LastLoginIP;
    private String EditTime;
    private int EditUserID;

    public int getStaffRelationID() {
        return StaffRelationID;
    }

    public void setStaffRelationID(int StaffRelationID) {
        this.StaffRelationID = StaffRelationID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public String getIdentityID() {
        return IdentityID;
    }

    /**
     * The parameter differs from the field by case, so no "this." is needed, unlike setters such
     * as setUserID.
     */
    public void setIdentityID(String identityID) {
        IdentityID = identityID;
    }

    public int getCommunityID() {
        return CommunityID;
    }

    public void setCommunityID(int CommunityID) {
        this.CommunityID = CommunityID;
    }

    public int getSourceType() {
        return SourceType;
    }

    public void setSourceType(int SourceType) {
        this.SourceType = SourceType;
    }

    public int getSourceID() {
        return SourceID;
    }

    public void setSourceID(int SourceID) {
        this.SourceID = SourceID;
    }

    /**
     * IsLeave is an int flag with no range check; any integer set is returned as is.
     */
    public int getIsLeave() {
        return IsLeave;
    }

    public void setIsLeave(int IsLeave) {
        this.IsLeave = IsLeave;
    }

    public int getLoginCount() {
        return LoginCount;
    }

    public void setLoginCount(int LoginCount) {
        this.LoginCount = LoginCount;
    }

    public String getLastLoginTime() {
        return LastLoginTime;
    }

    public void setLastLoginTime(String LastLoginTime) {
        this.LastLoginTime = LastLoginTime;
    }

    public String getLastLoginIP() {
        return LastLoginIP;
    }

    public void setLastLoginIP(String LastLoginIP) {
        this.LastLoginIP = LastLoginIP;
    }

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
}
