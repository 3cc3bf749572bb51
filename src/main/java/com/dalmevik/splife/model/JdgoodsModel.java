/*
 * Holds one paged response of goods: a status and message, a host string, paging numbers and
 * links, an untyped total price and a list of DataBean rows. Every accessor only stores or returns
 * its field, so each paging value is whatever the setter was given and none is computed from the
 * others.
 */
package com.dalmevik.splife.model;

import java.util.List;

public class JdgoodsModel {

    private int Status;
    private String SuccessStr;
    /**
     * WorkOrderNo is typed Object, so callers must test its runtime type with instanceof before
     * casting; it is null until set.
     */
    private Object WorkOrderNo;
    private String HostUrl;
    private DsListBean DsList;
    /**
     * PageCount, PageIndex, PageSize and TotalCount are independent ints. Nothing here checks that
     * PageIndex lies within PageCount, or that PageCount matches TotalCount divided by PageSize,
     * so code that relies on either must check it itself.
     */
    private int PageCount;
    private int PageIndex;
    private int PageSize;
    private int TotalCount;
    /**
     * The four page links are plain Strings, null until set; nothing here builds them from
     * PageIndex.
     */
    private String PagePre;
    private String PageNext;
    private String FirstPage;
    private String LastPage;
    /**
     * totalPrice is an Object, unlike the double prices in DataBean, so it must be type-checked
     * before any arithmetic.
     */
    private Object totalPrice;
    /**
     * The list is stored by reference: getData returns the very list setData received, so a change
     * made through either is seen by both; it is null when never set.
     */
    private List<DataBean> Data;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public String getFirstPage() {
        return FirstPage;
    }

    public void setFirstPage(String firstPage) {
        FirstPage = firstPage;
    }

    public String getLastPage() {
        return LastPage;
    }

    public void setLastPage(String lastPage) {
        LastPage = lastPage;
    }

    public String getPagePre() {
        return PagePre;
    }

    public void setPagePre(String pagePre) {
        PagePre = pagePre;
    }

    public String getPageNext() {
        return PageNext;
    }

    public void setPageNext(String pageNext) {
        PageNext = pageNext;
    }
    public Object getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Object totalPrice) {
        this.totalPrice = totalPrice;
    }
    /**
     * DsListBean has no members, so an instance carries nothing beyond being present or null.
     */
    public static class DsListBean {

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

    public DsListBean getDsList() {
        return DsList;
    }

    public void setDsList(DsListBean DsList) {
        this.DsList = DsList;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One goods row; its fields default to 0, 0.0 or null until set, and no setter rejects a
     * value.
     */
    public static class DataBean {

        private int JDOptimizationID;
        private String GoogName;
        private int JDOptimizationTypeID;
        private String TypeName;
        private String LabelName;
        private String GoogDetail;
        private String GoogImg;
        private int DayOrderNum;
        /**
         * Each price, rate and commission below is stored on its own; this class computes none of
         * them from the others, so changing one leaves the rest as they were.
         */
        private double AppPrice;
        private double AppCommissionRate;
        private double AppCommission;
        private double PCPrice;
        private double PCCommissionRate;
        private double PCCommission;
        private String ExtendUrl;
        /**
         * IsTJ and IsShelf are ints with no range check here; any int value is stored as given.
         */
        private int IsTJ;
        private int IsShelf;
        /**
         * AddTime is kept as text and never parsed here.
         */
        private String AddTime;
        /**
         * OriginalPrice is an int, while the app and PC prices are doubles, so comparing them
         * widens the int: for example, 59 compared with an AppPrice of 49.9 becomes 59.0 > 49.9.
         */
        private int OriginalPrice;
        private int EstimatePoints;
        public int getJDOptimizationID() {
            return JDOptimizationID;
        }

        public void setJDOptimizationID(int JDOptimizationID) {
            this.JDOptimizationID = JDOptimizationID;
        }

        public String getGoogName() {
            return GoogName;
        }

        public void setGoogName(String GoogName) {
            this.GoogName = GoogName;
        }

        public int getJDOptimizationTypeID() {
            return JDOptimizationTypeID;
        }

        public void setJDOptimizationTypeID(int JDOptimizationTypeID) {
            this.JDOptimizationTypeID = JDOptimizationTypeID;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        public String getLabelName() {
            return LabelName;
        }

        public void setLabelName(String LabelName) {
            this.LabelName = LabelName;
        }

        public String getGoogDetail() {
            return GoogDetail;
        }

        public void setGoogDetail(String GoogDetail) {
            this.GoogDetail = GoogDetail;
        }

        public String getGoogImg() {
            return GoogImg;
        }

        public void setGoogImg(String GoogImg) {
            this.GoogImg = GoogImg;
        }

        public int getDayOrderNum() {
            return DayOrderNum;
        }

        public void setDayOrderNum(int DayOrderNum) {
            this.DayOrderNum = DayOrderNum;
        }

        public double getAppPrice() {
            return AppPrice;
        }

        public void setAppPrice(double AppPrice) {
            this.AppPrice = AppPrice;
        }

        public double getAppCommissionRate() {
            return AppCommissionRate;
        }

        public void setAppCommissionRate(double AppCommissionRate) {
            this.AppCommissionRate = AppCommissionRate;
        }

        public double getAppCommission() {
            return AppCommission;
        }

        public void setAppCommission(double AppCommission) {
            this.AppCommission = AppCommission;
        }

        public double getPCPrice() {
            return PCPrice;
        }

        public void setPCPrice(double PCPrice) {
            this.PCPrice = PCPrice;
        }

        public double getPCCommissionRate() {
            return PCCommissionRate;
        }

        public void setPCCommissionRate(double PCCommissionRate) {
            this.PCCommissionRate = PCCommissionRate;
        }

        public double getPCCommission() {
            return PCCommission;
        }

        public void setPCCommission(double PCCommission) {
            this.PCCommission = PCCommission;
        }

        public String getExtendUrl() {
            return ExtendUrl;
        }

        public void setExtendUrl(String ExtendUrl) {
            this.ExtendUrl = ExtendUrl;
        }

        public int getIsTJ() {
            return IsTJ;
        }

        public void setIsTJ(int IsTJ) {
            this.IsTJ = IsTJ;
        }

        public int getIsShelf() {
            return IsShelf;
        }

        public void setIsShelf(int IsShelf) {
            this.IsShelf = IsShelf;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public int getOriginalPrice() {
            return OriginalPrice;
        }

        public void setOriginalPrice(int OriginalPrice) {
            this.OriginalPrice = OriginalPrice;
        }

        public int getEstimatePoints() {
            return EstimatePoints;
        }

        public void setEstimatePoints(int EstimatePoints) {
            this.EstimatePoints = EstimatePoints;
        }
    }
}
