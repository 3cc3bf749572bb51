/*
 * Holds one response made of a status code, SuccessStr and WorkOrderNo values, a host string, an
 * empty DsList holder and a single DataBean with UserID, Phone and UserName. Every member is a
 * plain field: its getter returns it as stored and its setter overwrites it with no checks, so
 * unset ints read 0 and unset references read null.
 */
package com.dalmevik.splife.model;

public class get_userModel {

    private DsListBean DsList;
    private DataBean Data;
    private int Status;
    /**
     * SuccessStr and WorkOrderNo are typed Object, so no shape is enforced and a caller must test
     * the runtime type before casting.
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

    public static class DataBean {

        private int UserID;
        /**
         * Phone is a String, so leading zeros and symbols survive as given, and no format is
         * checked.
         */
        private String Phone;
        private String UserName;

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }
    }
}
