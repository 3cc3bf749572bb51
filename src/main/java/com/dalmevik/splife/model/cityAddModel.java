/*
 * Holds a reply whose Data is a list of city records, alongside Status, SuccessStr, WorkOrderNo,
 * HostUrl and an empty DsList. Each city record keeps an id, a name, two int flags and two time
 * strings. Every method is a plain getter or setter, so unset lists are null and unset ints are 0.
 */
package com.dalmevik.splife.model;

import java.util.List;

public class cityAddModel {


    private DsListBean DsList;
    private int Status;
    private String SuccessStr;
    private Object WorkOrderNo;
    private String HostUrl;
    /**
     * A list here, while cityModel.Data is a single object holding two lists; getData returns this
     * list object itself, not a copy.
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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * No fields are declared, so DsList carries nothing but its presence.
     */
    public static class DsListBean {
    }

    public static class DataBean {

        private int CityID;
        private String CityName;
        /**
         * IsHot and IsDel are ints, not booleans; no named values for them are defined here.
         */
        private int IsHot;
        private int IsDel;
        /**
         * AddTime and LastUpdateTime are kept as text, with no parsing.
         */
        private String AddTime;
        private String LastUpdateTime;

        public int getCityID() {
            return CityID;
        }

        public void setCityID(int CityID) {
            this.CityID = CityID;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public int getIsHot() {
            return IsHot;
        }

        public void setIsHot(int IsHot) {
            this.IsHot = IsHot;
        }

        public int getIsDel() {
            return IsDel;
        }

        public void setIsDel(int IsDel) {
            this.IsDel = IsDel;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getLastUpdateTime() {
            return LastUpdateTime;
        }

        public void setLastUpdateTime(String LastUpdateTime) {
            this.LastUpdateTime = LastUpdateTime;
        }
    }
}
