/*
 * Carries one page of point-log entries together with paging data. The paging data is made of page
 * index, size and count, a total count, and first, last, previous and next page values kept as
 * strings; status, message, host URL and an empty DsListBean sit beside it. Each DataBean
 * describes one point change with the user, the other party, the point count and its times as
 * text. No paging field is derived from another or from the size of Data; each holds whatever its
 * setter last received.
 */
package com.dalmevik.splife.model;

import java.util.List;

public class My_integralLisetModel {

    private DsListBean DsList;
    /**
     * FirstPage, LastPage, PageNext and PagePre are strings rather than page numbers, so they hold
     * whatever text is supplied, including null when unset.
     */
    private String FirstPage;
    private String HostUrl;
    private String LastPage;
    /**
     * PageCount, PageIndex, PageSize and TotalCount are set independently. With TotalCount 25 and
     * PageSize 10, PageCount stays 0 unless a caller sets it to 3, and PageIndex is never
     * bounds-checked against PageCount.
     */
    private int PageCount;
    private int PageIndex;
    private String PageNext;
    private String PagePre;
    private int PageSize;
    private int Status;
    private String SuccessStr;
    private int TotalCount;
    private List<DataBean> Data;

    public DsListBean getDsList() {
        return DsList;
    }

    public void setDsList(DsListBean DsList) {
        this.DsList = DsList;
    }

    public String getFirstPage() {
        return FirstPage;
    }

    public void setFirstPage(String FirstPage) {
        this.FirstPage = FirstPage;
    }

    public String getHostUrl() {
        return HostUrl;
    }

    public void setHostUrl(String HostUrl) {
        this.HostUrl = HostUrl;
    }

    public String getLastPage() {
        return LastPage;
    }

    public void setLastPage(String LastPage) {
        this.LastPage = LastPage;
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

    public String getPageNext() {
        return PageNext;
    }

    public void setPageNext(String PageNext) {
        this.PageNext = PageNext;
    }

    public String getPagePre() {
        return PagePre;
    }

    public void setPagePre(String PagePre) {
        this.PagePre = PagePre;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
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

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    /**
     * Returns the stored list reference, not a copy. Its length is never compared with PageSize,
     * so a page may hold more or fewer entries than PageSize states.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Has no members, so an instance holds nothing beyond being non-null.
     */
    public static class DsListBean {
    }

    public static class DataBean {
        private int UserPointLogID;
        private int UserID;
        private int GoldenID;
        /**
         * InOrCome and Points are independent ints, and the class enforces no relation between
         * them. Points holds whole numbers only, so a value such as 2.5 cannot be stored.
         */
        private int InOrCome;
        private int Points;
        private int FromUserID;
        private String FromUserName;
        /**
         * PointsPercent is kept as text, so no percentage arithmetic happens here; "50%" and "0.5"
         * are each stored exactly as given.
         */
        private String PointsPercent;
        private String LastUpdateTime;
        private String AddTime;
        /**
         * PointsLog is free text, stored as passed, and nothing relates it to Points or InOrCome.
         */
        private String PointsLog;

        public int getUserPointLogID() {
            return UserPointLogID;
        }

        public void setUserPointLogID(int UserPointLogID) {
            this.UserPointLogID = UserPointLogID;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public int getGoldenID() {
            return GoldenID;
        }

        public void setGoldenID(int GoldenID) {
            this.GoldenID = GoldenID;
        }

        public int getInOrCome() {
            return InOrCome;
        }

        public void setInOrCome(int InOrCome) {
            this.InOrCome = InOrCome;
        }

        public int getPoints() {
            return Points;
        }

        public void setPoints(int Points) {
            this.Points = Points;
        }

        public int getFromUserID() {
            return FromUserID;
        }

        public void setFromUserID(int FromUserID) {
            this.FromUserID = FromUserID;
        }

        public String getFromUserName() {
            return FromUserName;
        }

        public void setFromUserName(String FromUserName) {
            this.FromUserName = FromUserName;
        }

        public String getPointsPercent() {
            return PointsPercent;
        }

        public void setPointsPercent(String PointsPercent) {
            this.PointsPercent = PointsPercent;
        }

        public String getLastUpdateTime() {
            return LastUpdateTime;
        }

        public void setLastUpdateTime(String LastUpdateTime) {
            this.LastUpdateTime = LastUpdateTime;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getPointsLog() {
            return PointsLog;
        }

        public void setPointsLog(String PointsLog) {
            this.PointsLog = PointsLog;
        }
    }
}
