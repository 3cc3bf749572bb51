/*
 * Same four reply fields as ZhuXiaoBean, with no payload, no shared state and no logic beyond
 * storing and returning values.
 */
package com.dalmevik.splife.model;

public class addcoummintyModel {


    private int Status;
    private String SuccessStr;
    /**
     * Declared as Object, so callers must check the runtime type before a cast.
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
