/*
 * Holds a response listing rooms: status, message and work-order values, a host string, an empty
 * DsList holder and a List of DataBean rooms, each with ids and with community, building, unit and
 * room strings. All members are plain fields behind getters and setters with no checks or derived
 * values. SuccessStr and WorkOrderNo are typed Object, so their shape is not enforced.
 */
package com.dalmevik.splife.model;

import java.util.List;

public class my_HouseModel {

    private DsListBean DsList;
    private int Status;
    private Object SuccessStr;
    private Object WorkOrderNo;
    private String HostUrl;
    /**
     * Data keeps the caller's list reference and reads null until setData runs, so callers need a
     * null check as well as an empty check.
     */
    private List<DataBean> Data;

    public DsListBean getDsList() {
        return DsList;
    }

    public void setDsList(DsListBean DsList) {
        this.DsList = DsList;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public Object getSuccessStr() {
        return SuccessStr;
    }

    public void setSuccessStr(Object SuccessStr) {
        this.SuccessStr = SuccessStr;
    }

    public Object getWorkOrderNo() {
        return WorkOrderNo;
    }

    public void setWorkOrderNo(Object WorkOrderNo) {
        this.WorkOrderNo = WorkOrderNo;
    }

    public String getHostUrl() {
        return HostUrl;
    }

    public void setHostUrl(String HostUrl) {
        this.HostUrl = HostUrl;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DsListBean {
    }

    public static class DataBean {

        /**
         * RoomID, RoomRelationID and CommunityID are separate ints, and no link between them is
         * checked. Each reads 0 when unset, so 0 can't be told apart from a missing id.
         */
        private String RoomNo;
        private int RoomRelationID;
        private int RoomID;
        /**
         * UnitTitle, BuildingTitle and CommunityName are free strings; no code here combines them
         * with RoomNo into one label.
         */
        private String UnitTitle;
        private String CommunityName;
        private String BuildingTitle;
        private int CommunityID;

        public int getRoomID() {
            return RoomID;
        }

        public void setRoomID(int roomID) {
            RoomID = roomID;
        }

        public int getRoomRelationID() {
            return RoomRelationID;
        }

        public void setRoomRelationID(int roomRelationID) {
            RoomRelationID = roomRelationID;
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

        public String getBuildingTitle() {
            return BuildingTitle;
        }

        public void setBuildingTitle(String buildingTitle) {
            BuildingTitle = buildingTitle;
        }

        public String getUnitTitle() {
            return UnitTitle;
        }

        public void setUnitTitle(String unitTitle) {
            UnitTitle = unitTitle;
        }

        public String getRoomNo() {
            return RoomNo;
        }

        public void setRoomNo(String RoomNo) {
            this.RoomNo = RoomNo;
        }


    }
}
