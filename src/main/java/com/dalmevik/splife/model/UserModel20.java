/*
 * Wraps a reply with an int Status, a SuccessStr message, a HostUrl, a WorkOrderNo of unfixed type
 * and a DataBean payload holding a user's id, name, image and two counts. Every member is a plain
 * getter or setter, so null and 0 come back whenever a field was never set.
 */
package com.dalmevik.splife.model;

public class UserModel20 {


    private DsListBean DsList;

    public DsListBean getDsList() {
        return DsList;
    }

    public void setDsList(DsListBean DsList) {
        this.DsList = DsList;
    }

    /**
     * Declares no fields, so a DsList instance carries no data of its own.
     */
    public static class DsListBean {
    }


    private DataBean Data;
    private int Status;
    private String SuccessStr;
    /**
     * Typed Object, so a caller must check its runtime type before casting.
     */
    private Object WorkOrderNo;
    private String HostUrl;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getSuccessStr() {
        return SuccessStr;
    }

    public void setSuccessStr(String SuccessStr) {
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

    public static class DataBean {

        private int UserID;
        private String UserName;
        private String UserImg;
        /**
         * An int here, whereas UserModel keeps RoomCount as a String; getUserName below has none
         * of UserModel's "" fallback and can return null.
         */
        private int RoomCount;
        private int CommunityCount;

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserImg() {
            return UserImg;
        }

        public void setUserImg(String UserImg) {
            this.UserImg = UserImg;
        }

        public int getRoomCount() {
            return RoomCount;
        }

        public void setRoomCount(int RoomCount) {
            this.RoomCount = RoomCount;
        }

        public int getCommunityCount() {
            return CommunityCount;
        }

        public void setCommunityCount(int CommunityCount) {
            this.CommunityCount = CommunityCount;
        }
    }
}
