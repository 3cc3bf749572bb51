/*
 * Holds one pass record: its id, community name and id, a device serial and an int lock flag, each
 * behind a plain getter and setter with no checks.
 */
package com.dalmevik.splife.model;

public class UserPasses {

    private int UserPassID;

    private String CommunityName;
    private String DeviceSN;
    private int CommunityID;

    public String getCommunityName() {
        return CommunityName;
    }

    public void setCommunityName(String communityName) {
        CommunityName = communityName;
    }

    public String getDeviceSN() {
        return DeviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        DeviceSN = deviceSN;
    }

    public int getCommunityID() {
        return CommunityID;
    }

    public void setCommunityID(int communityID) {
        CommunityID = communityID;
    }

    public int getUserPassID() {
        return UserPassID;
    }

    public void setUserPassID(int userPassID) {
        UserPassID = userPassID;
    }

    public int getISLock() {
        return ISLock;
    }

    public void setISLock(int ISLock) {
        this.ISLock = ISLock;
    }

    /**
     * Declared after its accessors, which Java allows; it reads 0 until setISLock runs.
     */
    private int ISLock;





}
