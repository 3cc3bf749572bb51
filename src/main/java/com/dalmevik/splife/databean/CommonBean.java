/*
 * Holds the status code, message text, work-order value and host URL of a result. Each getter
 * returns the field as last set and each setter stores its argument unchecked, so unset fields
 * stay 0 or null.
 */
package com.dalmevik.splife.databean;

/**
 * 控制返回信息是否成功或失败的基础类
 */

public class CommonBean {

    /**
     * 状态值
     * */
    private int Status;

    /**
     * 错误信息
     * */
    private String SuccessStr;

    /**
     * WorkOrderNo is typed Object, so any value fits; callers must cast or check its type before
     * use.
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
