/*
 * Holds a response whose Data is a list of entries, each an image string, a type string and a URL
 * string, beside status, message, work-order and host fields. Accessors only store and return
 * their fields.
 */
package com.dalmevik.splife.model;

import java.util.List;

public class Life_HomeModel {

    private int Status;
    /**
     * SuccessStr is typed Object here rather than String, so callers must check its runtime type
     * before treating it as text.
     */
    private Object SuccessStr;
    private Object WorkOrderNo;
    private String HostUrl;
    private DsListBean DsList;
    /**
     * getData returns the stored list itself and null when it was never set, so callers need a
     * null check as well as an isEmpty check.
     */
    private List<DataBean> Data;

    public DsListBean getDsList() {
        return DsList;
    }

    public void setDsList(DsListBean DsList) {
        this.DsList = DsList;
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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * No members, so an instance carries nothing beyond being present or null.
     */
    public static class DsListBean {
    }

    public static class DataBean {

        private String ImgUrl;
        private String TypeVal;
        private String Url;

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public String getTypeVal() {
            return TypeVal;
        }

        public void setTypeVal(String TypeVal) {
            this.TypeVal = TypeVal;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }
    }
}
