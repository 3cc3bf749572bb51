/*
 * Holds a reply whose Data groups two city lists, the full CityList and HotCityList, alongside
 * HostUrl, Status, SuccessStr and an empty DsList. Unlike the other reply holders here it has no
 * WorkOrderNo field. The two list element types, CityListBean and HotCityListBean, declare the
 * same six fields but are separate classes. Every method only stores or returns a value, with no
 * checks and no copying.
 */
package com.dalmevik.splife.model;

import java.util.List;

public class cityModel {

    /**
     * Null until setData runs, so getData().getCityList() throws a NullPointerException unless the
     * caller checks for null first.
     */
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

    /**
     * Declares no fields, so an instance carries no values.
     */
    public static class DsListBean {
    }

    public static class DataBean {
        /**
         * The two lists hold different element types, so no single object can sit in both; a city
         * listed in each appears as two separate objects, and changing one does not change the
         * other.
         */
        private List<CityListBean> CityList;
        private List<HotCityListBean> HotCityList;

        /**
         * Returns the stored list itself, so adding or removing through the result changes this
         * DataBean.
         */
        public List<CityListBean> getCityList() {
            return CityList;
        }

        public void setCityList(List<CityListBean> CityList) {
            this.CityList = CityList;
        }

        public List<HotCityListBean> getHotCityList() {
            return HotCityList;
        }

        public void setHotCityList(List<HotCityListBean> HotCityList) {
            this.HotCityList = HotCityList;
        }

        /**
         * Same fields and accessors as CityListBean, but a distinct type, so an element cannot be
         * moved into CityList without copying each field into a new CityListBean.
         */
        public static class HotCityListBean {

            /**
             * AddTime and LastUpdateTime are plain strings; nothing here parses or compares them.
             */
            private String AddTime;
            private int CityID;
            private String CityName;
            /**
             * IsDel and IsHot are ints whose meaning is not defined here; unset they read as 0.
             */
            private int IsDel;
            private int IsHot;
            private String LastUpdateTime;

            public String getAddTime() {
                return AddTime;
            }

            public void setAddTime(String AddTime) {
                this.AddTime = AddTime;
            }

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

            public int getIsDel() {
                return IsDel;
            }

            public void setIsDel(int IsDel) {
                this.IsDel = IsDel;
            }

            public int getIsHot() {
                return IsHot;
            }

            public void setIsHot(int IsHot) {
                this.IsHot = IsHot;
            }

            public String getLastUpdateTime() {
                return LastUpdateTime;
            }

            public void setLastUpdateTime(String LastUpdateTime) {
                this.LastUpdateTime = LastUpdateTime;
            }
        }

        /**
         * Element type of CityList; each instance stands alone and keeps no link to its DataBean
         * or to any HotCityListBean.
         */
        public static class CityListBean {

            private String AddTime;
            private int CityID;
            private String CityName;
            private int IsDel;
            private int IsHot;
            private String LastUpdateTime;

            public String getAddTime() {
                return AddTime;
            }

            public void setAddTime(String AddTime) {
                this.AddTime = AddTime;
            }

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

            public int getIsDel() {
                return IsDel;
            }

            public void setIsDel(int IsDel) {
                this.IsDel = IsDel;
            }

            public int getIsHot() {
                return IsHot;
            }

            public void setIsHot(int IsHot) {
                this.IsHot = IsHot;
            }

            public String getLastUpdateTime() {
                return LastUpdateTime;
            }

            public void setLastUpdateTime(String LastUpdateTime) {
                this.LastUpdateTime = LastUpdateTime;
            }
        }
    }
}
