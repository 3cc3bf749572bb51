/*
 * Carries a list of communities, each with an ID, name and profit ID, plus the shared status,
 * message, work-order and host fields. Values pass through getters and setters unchanged, with no
 * validation or copying.
 */
package com.dalmevik.splife.databean;

import java.util.List;

/**
 * 获取小区列表
 */

public class CommuntityProfitBean {

    private DsListBean DsList;
    private int Status;
    private String SuccessStr;
    private Object WorkOrderNo;
    private String HostUrl;
    /**
     * Null until setData is called; getData hands back the stored list itself.
     */
    private List<DataBean> Data;//结构体数组：详细见Data下面 DataBean 类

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
     * Empty type; an instance carries no data.
     */
    public static class DsListBean {
    }

    /**
     * One community row; its three fields are independent and none is checked against another.
     */
    public static class DataBean {

        private int CommunityID;//小区ID
        private String CommunityName;//小区名称
        /**
         * ProfitID is an int like CommunityID, so an unset value reads as 0 rather than null.
         */
        private int ProfitID;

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

        public int getProfitID() {
            return ProfitID;
        }

        public void setProfitID(int ProfitID) {
            this.ProfitID = ProfitID;
        }
    }
}
