/*
 * Holds one response carrying a pay order: a status code, a message, a WorkOrderNo value, a host
 * string, an empty DsList holder and one DataBean with PayOrderNO, PayOrderID and CommunityID.
 * Fields are plain and are read and written through getters and setters with no checks, so unset
 * ints read 0 and references read null.
 */
package com.dalmevik.splife.model;

public class life_orderNoModel {

    private DsListBean DsList;
    private DataBean Data;
    private int Status;
    private String SuccessStr;
    /**
     * WorkOrderNo is typed Object, so a caller must check its runtime type before casting.
     */
    private Object WorkOrderNo;
    private String HostUrl;

    public DsListBean getDsList() {
        return DsList;
    }

    public void setDsList(DsListBean DsList) {
        this.DsList = DsList;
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

    public static class DsListBean {
    }

    public static class DataBean {

        /**
         * PayOrderNO is a String while PayOrderID is an int; they are set separately, and nothing
         * here checks that they refer to the same order.
         */
        private String PayOrderNO;
        private int PayOrderID;
        private int CommunityID;

        public String getPayOrderNO() {
            return PayOrderNO;
        }

        public void setPayOrderNO(String PayOrderNO) {
            this.PayOrderNO = PayOrderNO;
        }

        public int getPayOrderID() {
            return PayOrderID;
        }

        public void setPayOrderID(int PayOrderID) {
            this.PayOrderID = PayOrderID;
        }

        public int getCommunityID() {
            return CommunityID;
        }

        public void setCommunityID(int CommunityID) {
            this.CommunityID = CommunityID;
        }
    }
}
