/*
 * Result holder with a status code, a text message, a host string and an untyped WorkOrderNo; the
 * accessors store and return values unchanged.
 */
package com.dalmevik.splife.model;

public class OutRoomModel {

    private int Status;
    private String SuccessStr;
    /**
     * Typed Object, so a reader must check or cast it before use.
     */
    private Object WorkOrderNo;
    private String HostUrl;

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
}
