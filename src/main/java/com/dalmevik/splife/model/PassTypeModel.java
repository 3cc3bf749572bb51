/*
 * Envelope that pairs the status fields (Status, SuccessStr, WorkOrderNo, HostUrl) with a list of
 * DataBean entries and an empty DsListBean. Each nested DataBean carries one pass type plus a
 * mutable boolean flag. All accessors store and return values as given, with no checks.
 */
package com.dalmevik.splife.model;

import java.util.List;

public class PassTypeModel {

    private DsListBean DsList;
    private int Status;
    private String SuccessStr;
    private Object WorkOrderNo;
    private String HostUrl;
    /**
     * Null until setData is called; getData returns this same list reference, so changes made
     * through it change the model.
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
     * Declares no members, so an instance carries no data of its own.
     */
    public static class DsListBean {
    }

    public static class DataBean {

        private int PassTypeID;
        private String PassTypeName;
        private int CommunityID;
        private String LastUpdateTime;
        /**
         * The only boolean field; it defaults to false, and its accessors follow the
         * isSelected/setSelected bean pattern, which gives the property the name selected.
         */
        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public int getPassTypeID() {
            return PassTypeID;
        }

        public void setPassTypeID(int PassTypeID) {
            this.PassTypeID = PassTypeID;
        }

        public String getPassTypeName() {
            return PassTypeName;
        }

        public void setPassTypeName(String PassTypeName) {
            this.PassTypeName = PassTypeName;
        }

        public int getCommunityID() {
            return CommunityID;
        }

        public void setCommunityID(int CommunityID) {
            this.CommunityID = CommunityID;
        }

        public String getLastUpdateTime() {
            return LastUpdateTime;
        }

        public void setLastUpdateTime(String LastUpdateTime) {
            this.LastUpdateTime = LastUpdateTime;
        }
    }
}
