/*
 * Wraps a list of menu entries, each with an id, name and icon path, alongside the shared status,
 * message, work-order and host fields. All members are plain stored values with no checks.
 */
package com.dalmevik.splife.databean;

import java.util.List;

/**
 * 获取小区功能服务菜单内容的BEAN
 */

public class CommuntityMenusBean {

    private DsListBean DsList;
    private int Status;
    private String SuccessStr;
    private Object WorkOrderNo;
    private String HostUrl;
    /**
     * Null until setData runs; the stored list is returned as is, not copied.
     */
    private List<DataBean> Data;//结构体数组：详细看Data下面的 DataBean 类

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

    /**
     * Has no members and holds no data.
     */
    public static class DsListBean {
    }

    public static class DataBean {

        /**
         * id defaults to 0 if never set.
         */
        private int id;//菜单ID
        private String name;//菜单名称
        /**
         * icon is kept exactly as given; nothing here resolves it against HostUrl.
         */
        private String icon;//菜单ICON路径

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
