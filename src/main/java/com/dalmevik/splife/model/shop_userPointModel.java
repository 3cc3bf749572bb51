/*
 * Holds one response made of a status, message and work-order values, a host string, an empty
 * DsList holder and a single DataBean with two String values, ShopTakePoint and UserTakePoint.
 * Members are plain fields behind getters and setters with no checks, so an unset Status reads 0
 * and unset references read null.
 */
package com.dalmevik.splife.model;

public class shop_userPointModel {

    private DsListBean DsList;
    private DataBean Data;
    private int Status;
    private Object SuccessStr;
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

    public static class DsListBean {
    }

    public static class DataBean {

        /**
         * ShopTakePoint and UserTakePoint are Strings, so any arithmetic needs parsing by the
         * caller; Integer.parseInt or Double.parseDouble throws NumberFormatException on
         * non-numeric text. Nothing here compares the two values.
         */
        private String ShopTakePoint;
        private String UserTakePoint;

        public String getUserTakePoint() {
            return UserTakePoint;
        }

        public void setUserTakePoint(String userTakePoint) {
            UserTakePoint = userTakePoint;
        }

        public String getShopTakePoint() {
            return ShopTakePoint;
        }

        public void setShopTakePoint(String shopTakePoint) {
            ShopTakePoint = shopTakePoint;
        }
    }
}
