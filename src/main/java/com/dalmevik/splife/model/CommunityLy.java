/*
 * Pairs a community's id and name with the user's status there and an optional CommunityLyStaff.
 * The staff field stays null when no staff identity is set.
 */
package com.dalmevik.splife.model;

/**
 * One community a user belongs to, with its review state and, for staff, the staff identity.
 */
public class CommunityLy {
    private int CommunityID;
    private int UserStatus;
    private String CommunityName;
    /**
     * This field name is lowercase, unlike the others, so GsonUtil.GsonString writes it under the
     * key communityLyStaff.
     */
    private CommunityLyStaff communityLyStaff;

    public int getCommunityID() {
        return CommunityID;
    }

    public void setCommunityID(int communityID) {
        CommunityID = communityID;
    }

    public int getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(int userStatus) {
        UserStatus = userStatus;
    }

    public String getCommunityName() {
        return CommunityName;
    }

    public void setCommunityName(String communityName) {
        CommunityName = communityName;
    }

    public CommunityLyStaff getCommunityLyStaff() {
        return communityLyStaff;
    }

    public void setCommunityLyStaff(CommunityLyStaff communityLyStaff) {
        this.communityLyStaff = communityLyStaff;
    }
}
