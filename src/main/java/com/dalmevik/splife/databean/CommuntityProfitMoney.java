/*
 * Holds a single-value result beside the shared status, message, work-order and host fields. Here
 * Data is one String rather than a list as in the sibling beans, and nothing in this class parses
 * it into a number.
 */
package com.dalmevik.splife.databean;

/**
 * 获取小区可提现金额
 */

public class CommuntityProfitMoney {

    private DsListBean DsList;
    /**
     * Kept as text; callers must convert it themselves and handle null or malformed input.
     */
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

    /**
     * Has no members.
     */
    public static class DsListBean {
    }
}
