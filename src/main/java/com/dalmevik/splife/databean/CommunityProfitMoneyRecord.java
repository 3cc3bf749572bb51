/*
 * Carries one page of community profit log rows together with paging values and the same status,
 * message, work-order and host fields as the other result beans. The paging counts and page
 * strings are stored as given; nothing here computes PageCount from TotalCount and PageSize or
 * checks that PageIndex lies within range. Data holds the rows as nested DataBean objects, and
 * DsList is an empty nested type.
 */
package com.dalmevik.splife.databean;

import java.util.List;

/**
 * 查询小区可提现收益明细记录信息
 */

public class CommunityProfitMoneyRecord {

    /**
     * The four paging ints default to 0 when unset, so these fields alone cannot tell an empty
     * result from a value that was never set.
     */
    private int TotalCount;//列表总数量
    private int PageSize;//每页数量
    private int PageCount;//总页数
    private int PageIndex;//当前页码
    /**
     * The four page strings are plain text; no link is built or checked here.
     */
    private String FirstPage;
    private String LastPage;
    private String PagePre;
    private String PageNext;
    /**
     * totalPrice is an Object, unlike the double amounts in DataBean, so its runtime type depends
     * on whoever sets it; cast before doing arithmetic.
     */
    private Object totalPrice;
    private DsListBean DsList;
    private int Status;
    /**
     * SuccessStr is an Object here, while CommonBean types it as String.
     */
    private Object SuccessStr;
    private Object WorkOrderNo;
    private String HostUrl;
    /**
     * Data stays null until setData is called; getData returns the same list reference that was
     * stored, so changes made through it alter this bean.
     */
    private List<DataBean> Data;//结构体数组：详见Data下面 DataBean。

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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Declares no members, so a DsListBean instance carries no data.
     */
    public static class DsListBean {
    }

    /**
     * One log row; each field is set and read on its own, and no link between InOrOut, OutState
     * and the amount is enforced here.
     */
    public static class DataBean {

        private int ProfitLogID;//收益日志ID
        private double CommunityRatePrice;//小区佣金金额
        /**
         * InOrOut and OutState are plain ints with no allowed range checked; this class does not
         * define their meanings.
         */
        private int InOrOut;
        private String Remarklog;//描述
        private int OutState;
        private String AddTime;//时间

        public int getProfitLogID() {
            return ProfitLogID;
        }

        public void setProfitLogID(int ProfitLogID) {
            this.ProfitLogID = ProfitLogID;
        }

        public double getCommunityRatePrice() {
            return CommunityRatePrice;
        }

        public void setCommunityRatePrice(double CommunityRatePrice) {
            this.CommunityRatePrice = CommunityRatePrice;
        }

        public int getInOrOut() {
            return InOrOut;
        }

        public void setInOrOut(int InOrOut) {
            this.InOrOut = InOrOut;
        }

        public String getRemarklog() {
            return Remarklog;
        }

        public void setRemarklog(String Remarklog) {
            this.Remarklog = Remarklog;
        }

        public int getOutState() {
            return OutState;
        }

        public void setOutState(int OutState) {
            this.OutState = OutState;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }
    }
}
