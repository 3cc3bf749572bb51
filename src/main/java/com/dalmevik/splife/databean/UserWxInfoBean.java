/*
 * Carries one user's record, made up of a user ID, image path and nickname in a nested DataBean,
 * together with the shared status, message, work-order and host fields. Data is a single object
 * rather than a list and stays null until set, so callers must check it before reading the nested
 * fields.
 */
package com.dalmevik.splife.databean;

/**
 * 微信用户信息查询
 */

public class UserWxInfoBean {

    private DsListBean DsList;
    /**
     * While Data is null, getData().getUserID() throws NullPointerException.
     */
    private DataBean Data;//返回结构体：用户头像路径和用户昵称
    private int Status;
    private String SuccessStr;//错误信息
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

    /**
     * Declares no members.
     */
    public static class DsListBean {
    }

    /**
     * Plain holder; all three values are stored unchanged.
     */
    public static class DataBean {

        /**
         * UserID is an int, so an unset ID reads as 0.
         */
        private int UserID;//用户ID
        private String wxImg;//用户头像路径
        private String wxNickname;//用户昵称

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public String getWxImg() {
            return wxImg;
        }

        public void setWxImg(String wxImg) {
            this.wxImg = wxImg;
        }

        public String getWxNickname() {
            return wxNickname;
        }

        public void setWxNickname(String wxNickname) {
            this.wxNickname = wxNickname;
        }
    }
}
