/*
 * Wraps a result made of a status code, a message string, a host URL, an untyped work-order value,
 * an empty DsListBean, and a list of DataBean entries. Each DataBean describes one community
 * record, with its building, unit and door fields held as text. The outer object only stores what
 * its setters receive. Nothing checks Status before Data is read, so callers decide how to
 * interpret the two together.
 */
package com.dalmevik.splife.model;

import java.util.List;

public class MyCommuinityListModel {

    private DsListBean DsList;
    private int Status;
    private String SuccessStr;
    /**
     * WorkOrderNo is typed Object, so it can hold any value, including a number or a string; a
     * reader must check its runtime type and cast it before use.
     */
    private Object WorkOrderNo;
    private String HostUrl;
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
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this model's contents; the result is null until setData is called.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }



    /**
     * Declares no fields or methods, so an instance carries no data; only whether the reference is
     * null can be observed.
     */
    public static class DsListBean {
    }

    /**
     * Being a static nested class, DataBean can be created without an enclosing
     * MyCommuinityListModel instance.
     */
    public static class DataBean {
        private int CommunityID;
        private String CommunityName;
        private int UserStatus;
        /**
         * UserStatus and IsDel are raw ints with no range check. BuildindNo, BuildingUnit and
         * Doorplate are free text, so "3" and "03" are kept as distinct values.
         */
        private int IsDel;
        private String BuildindNo;
        private String BuildingUnit;
        private String Doorplate;

        public int getCommunityID() {
            return CommunityID;
        }

        public void setCommunityID(int CommunityID) {
            this.CommunityID = CommunityID;
        }

        public String getCommunityName() {
            return CommunityName;
        }

        public void setCommunityName(String CommunityName) {
            this.CommunityName = CommunityName;
        }

        public int getUserStatus() {
            return UserStatus;
        }

        public void setUserStatus(int UserStatus) {
            this.UserStatus = UserStatus;
        }

        public int getIsDel() {
            return IsDel;
        }

        public void setIsDel(int IsDel) {
            this.IsDel = IsDel;
        }

        public String getBuildindNo() {
            return BuildindNo;
        }

        public void setBuildindNo(String BuildindNo) {
            this.BuildindNo = BuildindNo;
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

    }
}
