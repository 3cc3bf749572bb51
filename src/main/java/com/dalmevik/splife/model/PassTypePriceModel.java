/*
 * Envelope with Status, SuccessStr, HostUrl, an empty DsListBean and a list of DataBean price
 * entries. Each entry holds a price, an integer period and a text month value, and the accessors
 * only store and return them.
 */
package com.dalmevik.splife.model;

import java.util.List;

public class PassTypePriceModel {

    private DsListBean DsList;
    private String HostUrl;
    private int Status;
    private String SuccessStr;
    private List<DataBean> Data;

    public DsListBean getDsList() {
        return DsList;
    }

    public void setDsList(DsListBean DsList) {
        this.DsList = DsList;
    }

    public String getHostUrl() {
        return HostUrl;
    }

    public void setHostUrl(String HostUrl) {
        this.HostUrl = HostUrl;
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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DsListBean {
    }

    public static class DataBean {

        /**
         * Kept as a double, unlike the float amounts in OnlinePaymentListModel; it reads 0.0 when
         * never set.
         */
        private double Price;
        private int ValidPeriod;
        /**
         * Stored separately from ValidPeriod, and nothing here converts one to the other, so
         * whoever calls the setters must keep them in step.
         */
        private String TimeMonth;

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public String getTimeMonth() {
            return TimeMonth;
        }

        public void setTimeMonth(String TimeMonth) {
            this.TimeMonth = TimeMonth;
        }

        public int getValidPeriod() {
            return ValidPeriod;
        }

        public void setValidPeriod(int ValidPeriod) {
            this.ValidPeriod = ValidPeriod;
        }
    }
}
