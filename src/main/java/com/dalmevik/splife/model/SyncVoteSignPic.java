/*
 * Holds a status-style result: an int Status, a message string, a work order number typed as
 * Object, and a host URL string, each with a direct getter and setter.
 */
package com.dalmevik.splife.model;

public class SyncVoteSignPic {
    
    private int Status;
    private String SuccessStr;
    /**
     * Typed as Object, so it may hold a String, a number or null; callers must check the type
     * before casting.
     */
    private Object WorkOrderNo;
    private String HostUrl;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getSuccessStr() {
        return SuccessStr;
    }

    public void setSuccessStr(String successStr) {
        SuccessStr = successStr;
    }

    public Object getWorkOrderNo() {
        return WorkOrderNo;
    }

    public void setWorkOrderNo(Object workOrderNo) {
        WorkOrderNo = workOrderNo;
    }

    public String getHostUrl() {
        return HostUrl;
    }

    public void setHostUrl(String hostUrl) {
        HostUrl = hostUrl;
    }
    
    
}
