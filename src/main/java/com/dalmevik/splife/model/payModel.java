/*
 * Holds one page of payment items: paging counters and page strings, a status and message, an
 * Object total and a List of DataBean payments. Each payment has ids and location strings, an
 * amount kept both as a double and as a string, and times kept both raw and as strings. All
 * members are plain fields behind getters and setters with no checks and no derived values, so
 * unset ints and doubles read 0 and references read null. Nothing ties the paired fields together,
 * so each must be set on its own.
 */
package com.dalmevik.splife.model;

import java.util.List;

public class payModel {

    private DsListBean DsList;
    /**
     * Status accepts any int; no codes are defined here, and an unset value reads 0.
     */
    private int Status;
    private String SuccessStr;
    /**
     * PageCount, TotalCount, PageSize and PageIndex are independent: with TotalCount 45 and
     * PageSize 20, nothing here sets PageCount to 3, and it keeps whatever was last set.
     */
    private int PageCount;
    private String FirstPage;
    private String LastPage;
    private int TotalCount;
    private String PageNext;
    private int PageIndex;
    private int PageSize;
    private String PagePre;
    /**
     * totalPrice is typed Object, so a caller must check its runtime type before casting. It is
     * not summed from the PaymentPrice values in Data.
     */
    private Object totalPrice;
    private Object WorkOrderNo;
    private String HostUrl;
    /**
     * Data keeps the caller's list reference and reads null until setData runs.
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
     * Declares no members, so an instance carries no data.
     */
    public static class DsListBean {
    }

    /**
     * One payment item. It is a static nested class, so it can be created and filled without an
     * enclosing payModel.
     */
    public static class DataBean {

        /**
         * IsTime and ProjectType are ints with no range checks, so any value is accepted and an
         * unset one reads 0.
         */
        private int IsTime;
        /**
         * PaymentPrice is a double, so a value like 0.1 is held as the nearest binary fraction,
         * and sums over several items may differ from exact decimal totals.
         */
        private double PaymentPrice;
        /**
         * CommunityID and ComuunityName are set separately, and nothing here checks that they
         * match.
         */
        private String ComuunityName;
        /**
         * PaymentPriceStr is set separately from PaymentPrice: setting PaymentPrice to 12.5 leaves
         * PaymentPriceStr as it was, or null if never set.
         */
        private String PaymentPriceStr;
        private String PaymentNo;
        private int CommunityID;
        /**
         * EditTime and EditTimeStr, like CutOffTime and CutOffTimeStr, are independent strings; no
         * parsing or formatting links a raw time to its Str partner.
         */
        private String EditTime;
        private String CutOffTime;
        private int ProjectType;
        /**
         * CarNo, RoomNo, BuildingNo and UnitNo are free strings. None is required, so any of them
         * may be null on a given item.
         */
        private String CarNo;
        private int UserID;
        private String EditTimeStr;
        private int PaymentID;
        private String Detail;
        private String RoomNo;
        private String BuildingNo;
        private String UnitNo;
        private String PaymentProjectName;
        private String CutOffTimeStr;
        /**
         * PaymentProjectID and PaymentProjectName are set separately and never checked against
         * each other.
         */
        private int PaymentProjectID;

        public int getPaymentID() {
            return PaymentID;
        }

        public void setPaymentID(int PaymentID) {
            this.PaymentID = PaymentID;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public int getProjectType() {
            return ProjectType;
        }

        public void setProjectType(int ProjectType) {
            this.ProjectType = ProjectType;
        }

        public int getCommunityID() {
            return CommunityID;
        }

        public void setCommunityID(int CommunityID) {
            this.CommunityID = CommunityID;
        }

        public String getComuunityName() {
            return ComuunityName;
        }

        public void setComuunityName(String ComuunityName) {
            this.ComuunityName = ComuunityName;
        }

        public String getBuildingNo() {
            return BuildingNo;
        }

        public void setBuildingNo(String BuildingNo) {
            this.BuildingNo = BuildingNo;
        }

        public String getUnitNo() {
            return UnitNo;
        }

        public void setUnitNo(String UnitNo) {
            this.UnitNo = UnitNo;
        }

        public String getRoomNo() {
            return RoomNo;
        }

        public void setRoomNo(String RoomNo) {
            this.RoomNo = RoomNo;
        }

        public String getDetail() {
            return Detail;
        }

        public void setDetail(String Detail) {
            this.Detail = Detail;
        }

        /**
         * Returns the double as stored; no rounding to cents happens here.
         */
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

        public int getPaymentProjectID() {
            return PaymentProjectID;
        }

        public void setPaymentProjectID(int PaymentProjectID) {
            this.PaymentProjectID = PaymentProjectID;
        }

        public String getPaymentProjectName() {
            return PaymentProjectName;
        }

        public void setPaymentProjectName(String PaymentProjectName) {
            this.PaymentProjectName = PaymentProjectName;
        }

        public int getIsTime() {
            return IsTime;
        }

        public void setIsTime(int IsTime) {
            this.IsTime = IsTime;
        }

        public String getCutOffTime() {
            return CutOffTime;
        }

        public void setCutOffTime(String CutOffTime) {
            this.CutOffTime = CutOffTime;
        }

        public String getCutOffTimeStr() {
            return CutOffTimeStr;
        }

        public void setCutOffTimeStr(String CutOffTimeStr) {
            this.CutOffTimeStr = CutOffTimeStr;
        }

        public String getEditTime() {
            return EditTime;
        }

        public void setEditTime(String EditTime) {
            this.EditTime = EditTime;
        }

        public String getEditTimeStr() {
            return EditTimeStr;
        }

        public void setEditTimeStr(String EditTimeStr) {
            this.EditTimeStr = EditTimeStr;
        }

        public String getPaymentNo() {
            return PaymentNo;
        }

        public void setPaymentNo(String PaymentNo) {
            this.PaymentNo = PaymentNo;
        }

        public String getCarNo() {
            return CarNo;
        }

        public void setCarNo(String CarNo) {
            this.CarNo = CarNo;
        }
    }
}
