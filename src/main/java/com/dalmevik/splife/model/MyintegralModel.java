/*
 * Stores a single result: a status code, a host URL, an empty DsListBean, and Data held as one
 * string rather than a list. SuccessStr and WorkOrderNo are typed Object, so they accept any value
 * and must be type-checked and cast by whoever reads them. Setters store values without
 * validation.
 */
package com.dalmevik.splife.model;

public class MyintegralModel {

    private DsListBean DsList;
    private String Data;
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

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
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
}
