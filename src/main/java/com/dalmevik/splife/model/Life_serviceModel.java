/*
 * Holds a response carrying one shop record: status, message, work-order and host fields around a
 * single DataBean. That DataBean gathers the shop's identity, location, offer, contact, bank and
 * flag fields plus its image and label lists, with ShopLableListBean rows nested inside it. Every
 * method only stores or returns a field, so no value is checked, converted or derived.
 */
package com.dalmevik.splife.model;

import java.util.List;

public class Life_serviceModel {

    private int Status;
    /**
     * SuccessStr is a String here, while the same-named field in Life_HomeModel is an Object, so
     * code shared between the two must not assume one type.
     */
    private String SuccessStr;
    private Object WorkOrderNo;
    private String HostUrl;
    private DsListBean DsList;
    /**
     * Data is a single object, not a list, so one response holds at most one shop; it is null
     * until setData runs.
     */
    private DataBean Data;

    public DsListBean getDsList() {
        return DsList;
    }

    public void setDsList(DsListBean DsList) {
        this.DsList = DsList;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }
    /**
     * No members, so an instance carries nothing beyond being present or null.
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


    /**
     * Int fields start at 0, while Object, String and list fields start at null; no setter rejects
     * any value.
     */
    public static class DataBean {

        /**
         * ShopID and OperatorsID are ints, while ShopNo, ShopName and OperatorsName are text;
         * nothing here ties an ID to its name.
         */
        private int ShopID;
        private int OperatorsID;
        private String OperatorsName;
        private String ShopNo;
        private String ShopName;
        /**
         * ShopQRpath and the other Object-typed fields below accept any value, so a reader must
         * check the type with instanceof before casting, or a ClassCastException follows.
         */
        private Object ShopQRpath;
        /**
         * PerCapita is text, not a number, so it must be parsed before any arithmetic.
         */
        private String PerCapita;
        private String Address;
        /**
         * The coordinates are Strings; turning them into numbers with Double.parseDouble throws
         * NullPointerException when unset and NumberFormatException on non-numeric text.
         */
        private String Longitude;
        private String Latitude;
        /**
         * Discount and CloudCoin are ints, so a fractional value such as 8.5 cannot be held in
         * them.
         */
        private int Discount;
        private int CloudCoin;
        /**
         * TakePoints is an Object, unlike the int CloudCoin beside it, so it needs a type check
         * before use.
         */
        private Object TakePoints;
        private String PreferentialText;
        private String ShopText;
        /**
         * Enclosure is a String while EnclosureName is an Object, so the two need different
         * handling when read.
         */
        private String Enclosure;
        private Object EnclosureName;
        private Object DirectorName;
        /**
         * DirectorPhone is the only String among the director fields; the name and identity fields
         * are Objects.
         */
        private String DirectorPhone;
        private Object DirectorIdentity;
        private Object BusinessLicenseNO;
        private Object BusinessLicenseImg;
        private Object OpeningBank;
        private Object OpeningBankNO;
        private Object OpeningBankName;
        /**
         * The three flags are ints with no range check; any int is stored as given.
         */
        private int IsTj;
        private int IsVerify;
        private int IsDel;
        /**
         * Both times are kept as text and never parsed here.
         */
        private String AddTime;
        private String LastUpdateTime;
        /**
         * The four lists are stored by reference and returned as they are, so editing a list
         * obtained from a getter also changes this object's data; each is null until set.
         */
        private List<String> ImgList;
        /**
         * LableIDList and LableList are separate lists, and nothing here keeps their sizes or
         * order matched, so indexing one by a position in the other needs a size check first.
         */
        private List<Integer> LableIDList;
        private List<String> LableList;
        /**
         * ShopLableList holds full label rows, each with its own LableID, kept apart from the two
         * flat label lists above.
         */
        private List<ShopLableListBean> ShopLableList;

        public int getShopID() {
            return ShopID;
        }

        public void setShopID(int ShopID) {
            this.ShopID = ShopID;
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

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public Object getShopQRpath() {
            return ShopQRpath;
        }

        public void setShopQRpath(Object ShopQRpath) {
            this.ShopQRpath = ShopQRpath;
        }

        public String getPerCapita() {
            return PerCapita;
        }

        public void setPerCapita(String PerCapita) {
            this.PerCapita = PerCapita;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String Longitude) {
            this.Longitude = Longitude;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String Latitude) {
            this.Latitude = Latitude;
        }

        public int getDiscount() {
            return Discount;
        }

        public void setDiscount(int Discount) {
            this.Discount = Discount;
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

        public Object getDirectorName() {
            return DirectorName;
        }

        public void setDirectorName(Object DirectorName) {
            this.DirectorName = DirectorName;
        }

        public String getDirectorPhone() {
            return DirectorPhone;
        }

        public void setDirectorPhone(String DirectorPhone) {
            this.DirectorPhone = DirectorPhone;
        }

        public Object getDirectorIdentity() {
            return DirectorIdentity;
        }

        public void setDirectorIdentity(Object DirectorIdentity) {
            this.DirectorIdentity = DirectorIdentity;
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

        public int getIsTj() {
            return IsTj;
        }

        public void setIsTj(int IsTj) {
            this.IsTj = IsTj;
        }

        public int getIsVerify() {
            return IsVerify;
        }

        public void setIsVerify(int IsVerify) {
            this.IsVerify = IsVerify;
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

        public String getLastUpdateTime() {
            return LastUpdateTime;
        }

        public void setLastUpdateTime(String LastUpdateTime) {
            this.LastUpdateTime = LastUpdateTime;
        }

        public List<String> getImgList() {
            return ImgList;
        }

        public void setImgList(List<String> ImgList) {
            this.ImgList = ImgList;
        }

        public List<Integer> getLableIDList() {
            return LableIDList;
        }

        public void setLableIDList(List<Integer> LableIDList) {
            this.LableIDList = LableIDList;
        }

        public List<String> getLableList() {
            return LableList;
        }

        public void setLableList(List<String> LableList) {
            this.LableList = LableList;
        }

        public List<ShopLableListBean> getShopLableList() {
            return ShopLableList;
        }

        public void setShopLableList(List<ShopLableListBean> ShopLableList) {
            this.ShopLableList = ShopLableList;
        }

        /**
         * One label row attached to a shop: its own row ID, a label ID and name, an image path, an
         * int flag and two text times; like the outer classes, it only stores values.
         */
        public static class ShopLableListBean {

            /**
             * Nothing here stops two rows from sharing a ShopLableID or a LableID.
             */
            private int ShopLableID;
            private int LableID;
            private String LableName;
            private String ImgPath;
            /**
             * This IsDel is stored as given and is independent of the shop's own IsDel field.
             */
            private int IsDel;
            private String AddTime;
            private String LastUpdateTime;

            public int getShopLableID() {
                return ShopLableID;
            }

            public void setShopLableID(int ShopLableID) {
                this.ShopLableID = ShopLableID;
            }

            public int getLableID() {
                return LableID;
            }

            public void setLableID(int LableID) {
                this.LableID = LableID;
            }

            public String getLableName() {
                return LableName;
            }

            public void setLableName(String LableName) {
                this.LableName = LableName;
            }

            public String getImgPath() {
                return ImgPath;
            }

            public void setImgPath(String ImgPath) {
                this.ImgPath = ImgPath;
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

            public String getLastUpdateTime() {
                return LastUpdateTime;
            }

            public void setLastUpdateTime(String LastUpdateTime) {
                this.LastUpdateTime = LastUpdateTime;
            }
        }
    }
}
