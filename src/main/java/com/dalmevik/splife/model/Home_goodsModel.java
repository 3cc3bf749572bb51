/*
 * Holds one goods category, with its ID, name, picture and logo, together with the list of goods
 * entries in it. Each entry carries a name, image, detail text, link, added time, separate app and
 * PC prices with commissions and commission rates, a daily order count, several int flags and IDs,
 * a label and a type name. Every method is a plain getter or setter, and nothing computes a
 * commission from a price and rate, so the stored values need not agree. The list is null until
 * set and is returned as the same reference.
 */
package com.dalmevik.splife.model;

import java.util.List;

public class Home_goodsModel {

    /**
     * TypeID defaults to 0, so a category whose ID was never set reads as ID 0.
     */
    private int TypeID;
    private String TypeName;
    private String TypePic;
    private String TypeLogo;

    public int getTypeID() {
        return TypeID;
    }

    public void setTypeID(int TypeID) {
        this.TypeID = TypeID;
    }

    public String getTypeLogo() {
        return TypeLogo;
    }

    public void setTypeLogo(String TypeLogo) {
        this.TypeLogo = TypeLogo;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public String getTypePic() {
        return TypePic;
    }

    public void setTypePic(String TypePic) {
        this.TypePic = TypePic;
    }

    /**
     * The GoodsObj accessors are declared before their field, which Java allows.
     */
    public List<GoodsObjBean> getGoodsObj() {
        return GoodsObj;
    }

    public void setGoodsObj(List<GoodsObjBean> GoodsObj) {
        this.GoodsObj = GoodsObj;
    }

    /**
     * GoodsObj keeps entries in the order given; no sorting or duplicate check happens here.
     */
    private List<GoodsObjBean> GoodsObj;


    /**
     * GoodsObjBean is a static nested class, so entries can be built without a Home_goodsModel
     * instance.
     */
    public static class GoodsObjBean {

        private String AddTime;
        /**
         * A rate is never applied to a price here: with AppPrice 100.0 and AppCommissionRate 0.05,
         * AppCommission keeps whatever was set, or 0.0 if nothing was.
         */
        private double AppCommission;
        private double AppCommissionRate;
        private double AppPrice;
        /**
         * DayOrderNum accepts any int, including a negative one, and stores it as given.
         */
        private int DayOrderNum;
        private String ExtendUrl;
        private String GoogDetail;
        private String GoogImg;
        private String GoogName;
        /**
         * IsShelf and IsTJ are ints with no range check; both read 0 when unset, and the class
         * gives no meaning to any value.
         */
        private int IsShelf;
        private int IsTJ;
        /**
         * The two ID fields read 0 when never set, which callers cannot tell apart from a real ID
         * of 0.
         */
        private int JDOptimizationID;
        private int JDOptimizationTypeID;
        private String LabelName;
        /**
         * The PC amounts sit in their own fields; setting an app amount never changes a PC one, or
         * the reverse.
         */
        private double PCCommission;
        private double PCCommissionRate;
        private double PCPrice;
        /**
         * This TypeName belongs to the entry and is not linked to the outer category's TypeName,
         * so the two can differ.
         */
        private String TypeName;

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public double getAppCommission() {
            return AppCommission;
        }

        public void setAppCommission(double AppCommission) {
            this.AppCommission = AppCommission;
        }

        public double getAppCommissionRate() {
            return AppCommissionRate;
        }

        public void setAppCommissionRate(double AppCommissionRate) {
            this.AppCommissionRate = AppCommissionRate;
        }

        public double getAppPrice() {
            return AppPrice;
        }

        public void setAppPrice(double AppPrice) {
            this.AppPrice = AppPrice;
        }

        public int getDayOrderNum() {
            return DayOrderNum;
        }

        public void setDayOrderNum(int DayOrderNum) {
            this.DayOrderNum = DayOrderNum;
        }

        public String getExtendUrl() {
            return ExtendUrl;
        }

        public void setExtendUrl(String ExtendUrl) {
            this.ExtendUrl = ExtendUrl;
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

        public String getGoogName() {
            return GoogName;
        }

        public void setGoogName(String GoogName) {
            this.GoogName = GoogName;
        }

        public int getIsShelf() {
            return IsShelf;
        }

        public void setIsShelf(int IsShelf) {
            this.IsShelf = IsShelf;
        }

        public int getIsTJ() {
            return IsTJ;
        }

        public void setIsTJ(int IsTJ) {
            this.IsTJ = IsTJ;
        }

        public int getJDOptimizationID() {
            return JDOptimizationID;
        }

        public void setJDOptimizationID(int JDOptimizationID) {
            this.JDOptimizationID = JDOptimizationID;
        }

        public int getJDOptimizationTypeID() {
            return JDOptimizationTypeID;
        }

        public void setJDOptimizationTypeID(int JDOptimizationTypeID) {
            this.JDOptimizationTypeID = JDOptimizationTypeID;
        }

        public String getLabelName() {
            return LabelName;
        }

        public void setLabelName(String LabelName) {
            this.LabelName = LabelName;
        }

        public double getPCCommission() {
            return PCCommission;
        }

        public void setPCCommission(double PCCommission) {
            this.PCCommission = PCCommission;
        }

        public double getPCCommissionRate() {
            return PCCommissionRate;
        }

        public void setPCCommissionRate(double PCCommissionRate) {
            this.PCCommissionRate = PCCommissionRate;
        }

        public double getPCPrice() {
            return PCPrice;
        }

        public void setPCPrice(double PCPrice) {
            this.PCPrice = PCPrice;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }
    }
}
