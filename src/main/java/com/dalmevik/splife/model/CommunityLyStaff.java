/*
 * A plain bean with accessors and no checks. StaffID is an int, while IdentityID is text.
 */
package com.dalmevik.splife.model;

/**
 * The staff identity a user holds in one community, as the login answer gives it.
 */
public class CommunityLyStaff {
    private int StaffID;
    private String StaffName;
    private String UserPhone;
    private String IdentityID;
    /**
     * IdentityTypes is a single string, not a list, so any splitting into several types is left to
     * the reader.
     */
    private String IdentityTypes;

    public int getStaffID() {
        return StaffID;
    }

    public void setStaffID(int staffID) {
        StaffID = staffID;
    }

    public String getStaffName() {
        return StaffName;
    }

    public void setStaffName(String staffName) {
        StaffName = staffName;
    }

    public String getUserPhone() {
        return UserPhone;
    }

    public void setUserPhone(String userPhone) {
        UserPhone = userPhone;
    }

    public String getIdentityID() {
        return IdentityID;
    }

    public void setIdentityID(String identityID) {
        IdentityID = identityID;
    }

    public String getIdentityTypes() {
        return IdentityTypes;
    }

    public void setIdentityTypes(String identityTypes) {
        IdentityTypes = identityTypes;
    }
}
