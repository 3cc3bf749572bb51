/*
 * Holds one page of a shop listing: paging counters and page strings, a status and message, and a
 * List of DataBean shops, each with address, coordinates, labels, images and several int flags,
 * with ShopLableListBean nested inside for per-label detail. All members are plain fields behind
 * getters and setters with no checks, no derived values and no required order of calls. Unset ints
 * read 0 and unset references read null. Setting the list stores the caller's reference, so later
 * changes to that list show through getData.
 */
package com.dalmevik.splife.model;

import java.util.List;

public class homelifeModel {

    private DsListBean DsList;
    /**
     * Status is an int with no checks or named codes, so any value is accepted and an unset one
     * reads 0.
     */
    private int Status;
    private String SuccessStr;
    /**
     * PageCount, TotalCount, PageSize and PageIndex are set independently, and nothing here
     * derives one from another: with TotalCount 25 and PageSize 10, PageCount stays at whatever
     * was set (0 if never set) rather than becoming 3.
     */
    private int PageCount;
    /**
     * FirstPage, LastPage, PageNext and PagePre are free strings; no code here builds them or
     * checks them against PageIndex.
     */
    private String FirstPage;
    private String LastPage;
    private int TotalCount;
    private String PageNext;
    private int PageIndex;
    private int PageSize;
    private String PagePre;
    /**
     * totalPrice is typed Object and is the one field that starts lowercase, though its getter and
     * setter still use the usual property names; a caller must check its runtime type before
     * casting.
     */
    private Object totalPrice;
    private Object WorkOrderNo;
    /**
     * HostUrl is stored as given, and nothing here combines it with the paths held in Data.
     */
    private String HostUrl;
    /**
     * Data is the page of shops and reads null until setData is called, so a caller iterating it
     * must guard against null as well as an empty list.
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

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this model's
     * contents.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * DsListBean declares no members, so an instance carries no data, and a null DsList and an
     * empty one hold the same information.
     */
    public static class DsListBean {
    }

    /**
     * One shop in the listing. It is a static nested class, so it has no link to an enclosing
     * homelifeModel and can be built and filled on its own.
     */
    public static class DataBean {

        private String Address;
        /**
         * ShopID, Discount, IsVerify, CloudCoin, IsTj, IsDel and OperatorsID are ints, so an unset
         * value reads 0 and can't be told apart from a real 0.
         */
        private int ShopID;
        private int Discount;

        /**
         * Longitude and Latitude are Strings, so the caller must parse them before using them as
         * numbers; Double.parseDouble on non-numeric text throws NumberFormatException.
         */
        private String Longitude;
        private String ShopName;
        private String Enclosure;
        /**
         * EnclosureName through OpeningBankName, and TakePoints, are typed Object, so no shape is
         * enforced and a caller must check the runtime type before casting.
         */
        private Object EnclosureName;
        private Object DirectorIdentity;
        private Object DirectorPhone;
        private Object DirectorName;
        /**
         * AddTime and LastUpdateTime are kept as raw strings; they are not parsed here, and
         * nothing checks their order.
         */
        private String AddTime;
        private String LastUpdateTime;
        /**
         * LableIDList is an Object, while LableList and ShopLableList are typed lists; the three
         * are set separately and nothing keeps them consistent.
         */
        private Object LableIDList;
        private Object BusinessLicenseNO;
        private Object BusinessLicenseImg;
        private Object OpeningBank;
        private Object OpeningBankNO;
        private Object OpeningBankName;
        private int IsVerify;
        private String Latitude;
        private int CloudCoin;
        private Object TakePoints;
        private String PreferentialText;
        private String ShopText;
        private int IsTj;
        private int IsDel;
        private int OperatorsID;
        private String OperatorsName;
        private String ShopNo;
        private String PerCapita;
        /**
         * ShopLableList, LableList and ImgList hold the list references as given, and each reads
         * null until its setter runs.
         */
        private List<ShopLableListBean> ShopLableList;
        private List<String> LableList;
        private List<String> ImgList;

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public int getShopID() {
            return ShopID;
        }

        public void setShopID(int ShopID) {
            this.ShopID = ShopID;
        }

        public int getDiscount() {
            return Discount;
        }

        public void setDiscount(int Discount) {
            this.Discount = Discount;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String Longitude) {
            this.Longitude = Longitude;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public String getEnclosure() {
            return Enclosure;
        }

        public void setEnclosure(String Enclosure) {
            this.Enclosure = Enclosure;
        }

        public Object getEnclosureName() {
            return EnclosureName;
        }

        public void setEnclosureName(Object EnclosureName) {
            this.EnclosureName = EnclosureName;
        }

        public Object getDirectorIdentity() {
            return DirectorIdentity;
        }

        public void setDirectorIdentity(Object DirectorIdentity) {
            this.DirectorIdentity = DirectorIdentity;
        }

        public Object getDirectorPhone() {
            return DirectorPhone;
        }

        public void setDirectorPhone(Object DirectorPhone) {
            this.DirectorPhone = DirectorPhone;
        }

        public Object getDirectorName() {
            return DirectorName;
        }

        public void setDirectorName(Object DirectorName) {
            this.DirectorName = DirectorName;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getLastUpdateTime() {
            return LastUpdateTime;
        }

        public void setLastUpdateTime(String LastUpdateTime) {
            this.LastUpdateTime = LastUpdateTime;
        }

        public Object getLableIDList() {
            return LableIDList;
        }

        public void setLableIDList(Object LableIDList) {
            this.LableIDList = LableIDList;
        }

        public Object getBusinessLicenseNO() {
            return BusinessLicenseNO;
        }

        public void setBusinessLicenseNO(Object BusinessLicenseNO) {
            this.BusinessLicenseNO = BusinessLicenseNO;
        }

        public Object getBusinessLicenseImg() {
            return BusinessLicenseImg;
        }

        public void setBusinessLicenseImg(Object BusinessLicenseImg) {
            this.BusinessLicenseImg = BusinessLicenseImg;
        }

        public Object getOpeningBank() {
            return OpeningBank;
        }

        public void setOpeningBank(Object OpeningBank) {
            this.OpeningBank = OpeningBank;
        }

        public Object getOpeningBankNO() {
            return OpeningBankNO;
        }

        public void setOpeningBankNO(Object OpeningBankNO) {
            this.OpeningBankNO = OpeningBankNO;
        }

        public Object getOpeningBankName() {
            return OpeningBankName;
        }

        public void setOpeningBankName(Object OpeningBankName) {
            this.OpeningBankName = OpeningBankName;
        }

        public int getIsVerify() {
            return IsVerify;
        }

        public void setIsVerify(int IsVerify) {
            this.IsVerify = IsVerify;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String Latitude) {
            this.Latitude = Latitude;
        }

        public int getCloudCoin() {
            return CloudCoin;
        }

        public void setCloudCoin(int CloudCoin) {
            this.CloudCoin = CloudCoin;
        }

        public Object getTakePoints() {
            return TakePoints;
        }

        public void setTakePoints(Object TakePoints) {
            this.TakePoints = TakePoints;
        }

        public String getPreferentialText() {
            return PreferentialText;
        }

        public void setPreferentialText(String PreferentialText) {
            this.PreferentialText = PreferentialText;
        }

        public String getShopText() {
            return ShopText;
        }

        public void setShopText(String ShopText) {
            this.ShopText = ShopText;
        }

        public int getIsTj() {
            return IsTj;
        }

        public void setIsTj(int IsTj) {
            this.IsTj = IsTj;
        }

        public int getIsDel() {
            return IsDel;
        }

        public void setIsDel(int IsDel) {
            this.IsDel = IsDel;
        }

        public int getOperatorsID() {
            return OperatorsID;
        }

        public void setOperatorsID(int OperatorsID) {
            this.OperatorsID = OperatorsID;
        }

        public String getOperatorsName() {
            return OperatorsName;
        }

        public void setOperatorsName(String OperatorsName) {
            this.OperatorsName = OperatorsName;
        }

        public String getShopNo() {
            return ShopNo;
        }

        public void setShopNo(String ShopNo) {
            this.ShopNo = ShopNo;
        }

        public String getPerCapita() {
            return PerCapita;
        }

        public void setPerCapita(String PerCapita) {
            this.PerCapita = PerCapita;
        }

        /**
         * Returns the label list as stored. It may be null even when LableList is filled, since
         * the two are set independently.
         */
        public List<ShopLableListBean> getShopLableList() {
            return ShopLableList;
        }

        public void setShopLableList(List<ShopLableListBean> ShopLableList) {
            this.ShopLableList = ShopLableList;
        }

        public List<String> getLableList() {
            return LableList;
        }

        public void setLableList(List<String> LableList) {
            this.LableList = LableList;
        }

        public List<String> getImgList() {
            return ImgList;
        }

        public void setImgList(List<String> ImgList) {
            this.ImgList = ImgList;
        }

        /**
         * Detail for one label of a shop. Its IsDel, AddTime and LastUpdateTime are its own fields
         * and are unrelated to the same-named fields of the enclosing shop, so setting one leaves
         * the other unchanged.
         */
        public static class ShopLableListBean {

            private String LableName;
            private int ShopLableID;
            private int IsDel;
            private String AddTime;
            /**
             * ImgPath is a raw string; no code here joins it with HostUrl or any other base.
             */
            private String ImgPath;
            private String LastUpdateTime;

            public String getLableName() {
                return LableName;
            }

            public void setLableName(String LableName) {
                this.LableName = LableName;
            }

            public int getShopLableID() {
                return ShopLableID;
            }

            public void setShopLableID(int ShopLableID) {
                this.ShopLableID = ShopLableID;
            }

            public int getIsDel() {
                return IsDel;
            }

            public void setIsDel(int IsDel) {
                this.IsDel = IsDel;
            }

            public String getAddTime() {
                return AddTime;
            }

            public void setAddTime(String AddTime) {
                this.AddTime = AddTime;
            }

            public String getImgPath() {
                return ImgPath;
            }

            public void setImgPath(String ImgPath) {
                this.ImgPath = ImgPath;
            }

            public String getLastUpdateTime() {
                return LastUpdateTime;
            }

            public void setLastUpdateTime(String LastUpdateTime) {
                this.LastUpdateTime = LastUpdateTime;
            }
        }
    }
}
