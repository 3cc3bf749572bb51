/*
 * Holds the common reply fields: a status code, a message string, a work order number and a host
 * URL. Each is kept exactly as set, with no checks.
 */
package com.dalmevik.splife.model;

public class web_messagemodel {

    private int Status;
    private String SuccessStr;
    /**
     * Any value type can be stored here, so callers must check the type before casting.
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
