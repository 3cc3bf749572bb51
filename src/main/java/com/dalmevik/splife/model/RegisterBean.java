/*
 * Has the same envelope shape as PassTypeModel: Status, SuccessStr, an untyped WorkOrderNo,
 * HostUrl, an empty DsListBean and a list of DataBean user entries. The accessors store and return
 * values unchanged, with no validation.
 */
package com.dalmevik.splife.model;

import java.util.List;

public class RegisterBean {

    private DsListBean DsList;
    private int Status;
    private String SuccessStr;
    private Object WorkOrderNo;
    private String HostUrl;
    /**
     * Null until setData is called; getData hands back the stored reference rather than a copy, so
     * edits made through it are seen by every holder of this object.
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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DsListBean {
    }

    /**
     * One user entry; UserID and Sex are ints that default to 0, while the String fields default
     * to null.
     */
    public static class DataBean {

        private int UserID;
        /**
         * Avatarimage and UserDesc are typed Object, so they accept any value, and a reader must
         * check the runtime type before casting.
         */
        private Object Avatarimage;
        private String UserName;
        private int Sex;
        /**
         * Phone and LoginNo are separate strings; nothing here checks their format or keeps them
         * related.
         */
        private String Phone;
        private String LoginNo;
        private Object UserDesc;

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public Object getAvatarimage() {
            return Avatarimage;
        }

        public void setAvatarimage(Object Avatarimage) {
            this.Avatarimage = Avatarimage;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getLoginNo() {
            return LoginNo;
        }

        public void setLoginNo(String LoginNo) {
            this.LoginNo = LoginNo;
        }

        public Object getUserDesc() {
            return UserDesc;
        }

        public void setUserDesc(Object UserDesc) {
            this.UserDesc = UserDesc;
        }
    }
}
