/*
 * Holds six fields, each with a getter and a setter and no logic between them. DsList is typed by
 * the nested DsListBean class.
 */
package com.dalmevik.splife.model;

public class AgentModel {

    private DsListBean DsList;
    private String Data;
    private int Status;
    /**
     * SuccessStr and WorkOrderNo are typed Object, so a caller must check the runtime type before
     * casting, because a cast to the wrong type throws ClassCastException.
     */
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

    /**
     * Declares no fields, so an instance carries no data of its own.
     */
    public static class DsListBean {
    }
}
