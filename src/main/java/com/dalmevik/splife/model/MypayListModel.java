/*
 * Carries one page of payment orders with its paging data. Total count, page size, page count and
 * page index are ints, and first, last, previous and next page values are strings; status,
 * message, host URL, an untyped totalPrice and an empty DsListBean sit beside them. Each DataBean
 * describes one order with its user, shop, state, type, time, amount and order numbers. The class
 * only stores values and never derives paging numbers or totalPrice from Data.
 */
package com.dalmevik.splife.model;

import java.util.List;

public class MypayListModel {

    /**
     * The paging ints are independent. With TotalCount 45 and PageSize 20, PageCount is not
     * computed here and stays 0 until set, and PageIndex is never compared with PageCount.
     */
    private int TotalCount;
    private int PageSize;
    private int PageCount;
    private int PageIndex;
    private String FirstPage;
    private String LastPage;
    private String PagePre;
    private String PageNext;
    /**
     * totalPrice is typed Object, so it may hold a number, a string or null; readers must check
     * its runtime type before converting it, and it is never summed from the entries'
     * PaymentPrice.
     */
    private Object totalPrice;
    private DsListBean DsList;
    private int Status;
    private String SuccessStr;
    private Object WorkOrderNo;
    private String HostUrl;
    private List<DataBean> Data;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public String getFirstPage() {
        return FirstPage;
    }

    public void setFirstPage(String FirstPage) {
        this.FirstPage = FirstPage;
    }

    public String getLastPage() {
        return LastPage;
    }

    public void setLastPage(String LastPage) {
        this.LastPage = LastPage;
    }

    public String getPagePre() {
        return PagePre;
    }

    public void setPagePre(String PagePre) {
        this.PagePre = PagePre;
    }

    public String getPageNext() {
        return PageNext;
    }

    public void setPageNext(String PageNext) {
        this.PageNext = PageNext;
    }

    public Object getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Object totalPrice) {
        this.totalPrice = totalPrice;
    }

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

    /**
     * Returns the stored list itself, so changes made through it alter this model; the result is
     * null before setData is called.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Has no members, so an instance carries no data of its own.
     */
    public static class DsListBean {
    }

    public static class DataBean {
        private int PayOrderID;
        private int UserID;
        private String UserName;
        private String ShopName;
        /**
         * PaymentState is a plain int with no range check.
         */
        private int PaymentState;
        private String PaymentTime;
        private String PaymentTimeStr;
        /**
         * PaymentType and PaymentTypeStr, like PaymentTime and PaymentTimeStr, are set separately,
         * so changing the raw value does not update its text counterpart.
         */
        private int PaymentType;
        private String PaymentTypeStr;
        /**
         * PaymentPrice is a double, so amounts are binary floating point: 0.1 plus 0.2 gives
         * 0.30000000000000004, and adding prices from several entries can show such rounding.
         * PaymentPriceStr is a separate string that is not derived from it.
         */
        private double PaymentPrice;
        private String PaymentPriceStr;
        /**
         * OrderNo and PatTradeNo are stored exactly as passed, with no format or uniqueness check.
         */
        private String OrderNo;
        private String PatTradeNo;

        public int getPayOrderID() {
            return PayOrderID;
        }

        public void setPayOrderID(int PayOrderID) {
            this.PayOrderID = PayOrderID;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public int getPaymentState() {
            return PaymentState;
        }

        public void setPaymentState(int PaymentState) {
            this.PaymentState = PaymentState;
        }

        public String getPaymentTime() {
            return PaymentTime;
        }

        public void setPaymentTime(String PaymentTime) {
            this.PaymentTime = PaymentTime;
        }

        public String getPaymentTimeStr() {
            return PaymentTimeStr;
        }

        public void setPaymentTimeStr(String PaymentTimeStr) {
            this.PaymentTimeStr = PaymentTimeStr;
        }

        public int getPaymentType() {
            return PaymentType;
        }

        public void setPaymentType(int PaymentType) {
            this.PaymentType = PaymentType;
        }

        public String getPaymentTypeStr() {
            return PaymentTypeStr;
        }

        public void setPaymentTypeStr(String PaymentTypeStr) {
            this.PaymentTypeStr = PaymentTypeStr;
        }

        public double getPaymentPrice() {
            return PaymentPrice;
        }

        public void setPaymentPrice(double PaymentPrice) {
            this.PaymentPrice = PaymentPrice;
        }

        public String getPaymentPriceStr() {
            return PaymentPriceStr;
        }

        public void setPaymentPriceStr(String PaymentPriceStr) {
            this.PaymentPriceStr = PaymentPriceStr;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getPatTradeNo() {
            return PatTradeNo;
        }

        public void setPatTradeNo(String PatTradeNo) {
            this.PatTradeNo = PatTradeNo;
        }
    }
}
