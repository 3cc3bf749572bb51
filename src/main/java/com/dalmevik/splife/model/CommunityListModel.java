/*
 * A plain bean with accessors and no logic. CommunityID is an int, while BuildingID is text.
 */
package com.dalmevik.splife.model;

/**
 * One row of the community or building picker: a community, or one of its buildings.
 */
public class CommunityListModel {
    private int CommunityID;
    private String CommunityName;
    private String BuildingID;
    private String BuildingTitle;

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

    public String getBuildingID() {
        return BuildingID;
    }

    public void setBuildingID(String buildingID) {
        BuildingID = buildingID;
    }

    public String getBuildingTitle() {
        return BuildingTitle;
    }

    public void setBuildingTitle(String buildingTitle) {
        BuildingTitle = buildingTitle;
    }
}
