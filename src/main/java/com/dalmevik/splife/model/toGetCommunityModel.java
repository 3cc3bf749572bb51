/*
 * Holds one server reply about the current user's community binding: a status code, a message
 * string, a work order number, a host URL, a Data bean with residence and owner details, and a
 * DsList bean. It is a plain getter/setter holder with no validation, so unset int fields read as
 * 0 and unset references read as null. Each getter returns the stored reference itself, so changes
 * made through a returned DataBean are visible to every holder of this model.
 */
package com.dalmevik.splife.model;

public class toGetCommunityModel {
    /**
     * DsListBean declares no members, so this field can only be null or an empty object; its
     * presence is the only information it holds.
     */
    private DsListBean DsList;
    private DataBean Data;
    /**
     * Unset, this reads 0, so a reply that never set it cannot be told apart from one that set it
     * to 0.
     */
    private int Status;
    private String SuccessStr;
    /**
     * Typed as Object, so any value can be stored here; callers must check its runtime type before
     * casting.
     */
    private Object WorkOrderNo;
    private String HostUrl;

    public DsListBean getDsList() {
        return DsList;
    }

    public void setDsList(DsListBean dsList) {
        DsList = dsList;
    }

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

    /**
     * Residence and owner record for one user: community, building, unit and doorplate both as
     * text and as numeric IDs, plus owner name, phone, car number, identity number and several int
     * status fields.
     */
    public static class DataBean {
        private int UserID;
        private int CommunityID;
        private String BuildingNo;
        private String BuildingUnit;
        private String Doorplate;
        /**
         * The numeric BuildingID and DoorplateID sit beside the text BuildingNo and Doorplate;
         * nothing here keeps each pair consistent, so a setter changes only its own field.
         */
        private int BuildingID;
        private int DoorplateID;
        /**
         * OwnerRelationship, IsStaff, IsLeave and UserStatus are plain ints; the shown code gives
         * no meaning to any particular value and does not range-check them.
         */
        private int OwnerRelationship;
        private String OwnerName;
        private String OwnerPhone;
        private String CarNo;
        private int IsStaff;
        private int IsLeave;
        private int OwnerID;
        private int UserStatus;
        private String IdentityNo;

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public int getCommunityID() {
            return CommunityID;
        }

        public void setCommunityID(int CommunityID) {
            this.CommunityID = CommunityID;
        }

        public String getBuildingNo() {
            return BuildingNo;
        }

        public void setBuildingNo(String BuildingNo) {
            this.BuildingNo = BuildingNo;
        }

        public String getBuildingUnit() {
            return BuildingUnit;
        }

        public void setBuildingUnit(String BuildingUnit) {
            this.BuildingUnit = BuildingUnit;
        }

        public String getDoorplate() {
            return Doorplate;
        }

        public void setDoorplate(String Doorplate) {
            this.Doorplate = Doorplate;
        }

        public int getBuildingID() {
            return BuildingID;
        }

        public void setBuildingID(int BuildingID) {
            this.BuildingID = BuildingID;
        }

        public int getDoorplateID() {
            return DoorplateID;
        }

        public void setDoorplateID(int DoorplateID) {
            this.DoorplateID = DoorplateID;
        }

        public int getOwnerRelationship() {
            return OwnerRelationship;
        }

        public void setOwnerRelationship(int OwnerRelationship) {
            this.OwnerRelationship = OwnerRelationship;
        }

        public String getCarNo() {
            return CarNo;
        }

        public void setCarNo(String CarNo) {
            this.CarNo = CarNo;
        }

        public int getIsStaff() {
            return IsStaff;
        }

        public void setIsStaff(int IsStaff) {
            this.IsStaff = IsStaff;
        }

        public int getIsLeave() {
            return IsLeave;
        }

        public void setIsLeave(int IsLeave) {
            this.IsLeave = IsLeave;
        }

        public int getOwnerID() {
            return OwnerID;
        }

        public void setOwnerID(int OwnerID) {
            this.OwnerID = OwnerID;
        }

        public int getUserStatus() {
            return UserStatus;
        }

        public void setUserStatus(int UserStatus) {
            this.UserStatus = UserStatus;
        }

        public String getIdentityNo() {
            return IdentityNo;
        }

        public void setIdentityNo(String IdentityNo) {
            this.IdentityNo = IdentityNo;
        }

        public String getOwnerName() {
            return OwnerName;
        }

        /**
         * Assigns the unqualified field name, which works because the parameter starts lowercase;
         * the field starts uppercase, so the two names do not collide.
         */
        public void setOwnerName(String ownerName) {
            OwnerName = ownerName;
        }

        public String getOwnerPhone() {
            return OwnerPhone;
        }

        public void setOwnerPhone(String ownerPhone) {
            OwnerPhone = ownerPhone;
        }
    }

    /**
     * Has no fields or methods, so an instance carries no data.
     */
    public static class  DsListBean{

    }
}
