/*
 * Holds one paged list response. It carries paging counters, Object-typed page links and
 * totalPrice, a Status int, SuccessStr and HostUrl strings, and Data, a list of DataBean entries
 * with an id, title, content, type and add time. All state sits in private fields behind plain
 * getters and setters with no checks or derived values, so unset ints read 0 and unset references
 * read null.
 */
package com.dalmevik.splife.model;

import java.util.List;

public class SysNoticeModel {

    /**
     * The four paging counters are stored independently: nothing derives PageCount from TotalCount
     * and PageSize or keeps PageIndex within PageCount, so callers must not assume they agree.
     */
    private int TotalCount;
    private int PageSize;
    private int PageCount;
    private int PageIndex;
    /**
     * FirstPage, LastPage, PagePre, PageNext and totalPrice are typed Object, so readers must
     * check for null and for the runtime type before use.
     */
    private Object FirstPage;
    private Object LastPage;
    private Object PagePre;
    private Object PageNext;
    private Object totalPrice;
    private DsListBean DsList;
    private int Status;

    private Object WorkOrderNo;
    private String HostUrl;
    private List<DataBean> Data;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        // The parameter shares the field's name, so this. is required; a bare TotalCount =
        // TotalCount would assign the parameter to itself and leave the field at 0.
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

    public Object getFirstPage() {
        return FirstPage;
    }

    public void setFirstPage(Object FirstPage) {
        this.FirstPage = FirstPage;
    }

    public Object getLastPage() {
        return LastPage;
    }

    public void setLastPage(Object LastPage) {
        this.LastPage = LastPage;
    }

    public Object getPagePre() {
        return PagePre;
    }

    public void setPagePre(Object PagePre) {
        this.PagePre = PagePre;
    }

    public Object getPageNext() {
        return PageNext;
    }

    public void setPageNext(Object PageNext) {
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
        // Returns the stored list itself, not a copy, so changes made through the returned
        // reference are seen by every later reader of this model.
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DsListBean {
    }

    private String SuccessStr;

    public String getSuccessStr() {
        return SuccessStr;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment reaches the field
     * without this.
     */
    public void setSuccessStr(String successStr) {
        SuccessStr = successStr;
    }

    /**
     * Each DataBean is one entry of Data; its fields are set one by one and none is derived from
     * another.
     */
    public static class DataBean {
        private int mID;
        private String mTitle;
        private String mContent;
        private int mType;
        private String addTime;

        /**
         * Under JavaBeans naming this accessor pair exposes property MID, since a name with two
         * leading capitals keeps its case, not the field name mID, so tools matching properties to
         * fields by name see them as different.
         */
        public int getMID() {
            return mID;
        }

        public void setMID(int mID) {
            this.mID = mID;
        }

        public String getMTitle() {
            return mTitle;
        }

        public void setMTitle(String mTitle) {
            this.mTitle = mTitle;
        }

        public String getMContent() {
            return mContent;
        }

        public void setMContent(String mContent) {
            this.mContent = mContent;
        }

        public int getMType() {
            return mType;
        }

        public void setMType(int mType) {
            this.mType = mType;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }
    }
}
