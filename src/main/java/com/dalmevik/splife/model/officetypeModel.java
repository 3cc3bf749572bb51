/*
 * Holds one response made of a status, a message, a host string, an empty DsList holder and a
 * single DataBean with StaffID, StaffName, UserPhone, IdentityID and IdentityTypes. It has no
 * WorkOrderNo field, unlike the other models in this package. Members are plain fields behind
 * getters and setters with no checks, so unset ints read 0 and references read null.
 */
package com.dalmevik.splife.model;

public class officetypeModel {

    private DataBean Data;
    private DsListBean DsList;
    private String HostUrl;
    private int Status;
    private String SuccessStr;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public DsListBean getDsList() {
        return DsList;
    }

    public void setDsList(DsListBean DsList) {
        this.DsList = DsList;
    }

    public String getHostUrl() {
        return HostUrl;
    }

    public void setHostUrl(String HostUrl) {
        this.HostUrl = HostUrl;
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

    public static class DataBean {

        /**
         * IdentityTypes is one String, and this class does no splitting or parsing of it.
         */
        private String IdentityTypes;
        private String UserPhone;
        /**
         * IdentityID is a String while StaffID is an int; the two are set separately, and no link
         * between them is checked.
         */
        private String IdentityID;
        private int StaffID;
        private String StaffName;

        public String getIdentityID() {
            return IdentityID;
        }

        public void setIdentityID(String identityID) {
            IdentityID = identityID;
        }

        public String getIdentityTypes() {
            return IdentityTypes;
        }

        public void setIdentityTypes(String IdentityTypes) {
            this.IdentityTypes = IdentityTypes;
        }

        public int getStaffID() {
            return StaffID;
        }

        public void setStaffID(int StaffID) {
            this.StaffID = StaffID;
        }

        public String getStaffName() {
            return StaffName;
        }

        public void setStaffName(String StaffName) {
            this.StaffName = StaffName;
        }

        public String getUserPhone() {
            return UserPhone;
        }

        public void setUserPhone(String UserPhone) {
            this.UserPhone = UserPhone;
        }
    }

    /**
     * Declares no members, so an instance carries no data.
     */
    public static class DsListBean {
    }
}
