/*
 * Holds a reply made of Status, SuccessStr, WorkOrderNo, HostUrl and two nested objects, each
 * behind a plain getter and setter. Both nested classes declare no fields, so DsList and Data
 * carry nothing beyond being present or null.
 */
package com.dalmevik.splife.model;

public class WxLoginBindMobileBean {


    private DsListBean DsList;
    private DataBean Data;
    private int Status;
    private String SuccessStr;
    /**
     * Typed Object, so its value can be of any type and needs a type check before a cast.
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
    }
}
