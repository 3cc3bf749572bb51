/*
 * Holds one user's link to a building unit in a community as a mutable bean. It keeps integer IDs
 * for the user, building and community, plus text for the building number, community name, door
 * plate and unit. Each accessor only reads or writes its own field, so nothing is validated or
 * derived.
 */
package com.dalmevik.splife.model;

public class InvideInfoModel {
    /**
     * The int fields start at 0 and the String fields at null until their setters run, so a 0 ID
     * here may simply mean the value was never set.
     */
    private int UserID;
    private int BuildingID;
    private String BuildingNo;
    private int CommunityID;
    private String CommunityName;
    private String Doorplate;
    private String BuildingUnit;


    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getBuildingID() {
        return BuildingID;
    }

    public void setBuildingID(int buildingID) {
        BuildingID = buildingID;
    }

    public String getBuildingNo() {
        return BuildingNo;
    }

    public void setBuildingNo(String buildingNo) {
        BuildingNo = buildingNo;
    }

    public int getCommunityID() {
        return CommunityID;
    }

    public void setCommunityID(int communityID) {
        CommunityID = communityID;
    }

    public String getCommunityName() {
        return CommunityName;
    }

    public void setCommunityName(String communityName) {
        CommunityName = communityName;
    }

    public String getDoorplate() {
        return Doorplate;
    }

    public void setDoorplate(String doorplate) {
        Doorplate = doorplate;
    }

    public String getBuildingUnit() {
        return BuildingUnit;
    }

    public void setBuildingUnit(String buildingUnit) {
        BuildingUnit = buildingUnit;
    }
}
