/*
 * Holds a response whose Data section nests goods under categories: Data has a TypeStatus code and
 * a ResultObj list, and each ResultObjBean describes one category with ID, name, picture and logo
 * and owns a GoodsObj list of goods entries. Next to Data sit a status code, two Object-typed
 * values, a host URL and a DsList section with no members. Every member is a plain getter or
 * setter, so reaching an entry means calling getData, then getResultObj, then getGoodsObj,
 * checking each step for null because nothing is filled in by default. These nested classes are
 * separate types from those in Home_goodsModel and cannot be assigned to one another even where
 * their fields match.
 */
package com.dalmevik.splife.model;

import java.util.List;

public class Home_goodsModel2 {

    /**
     * Data is null until set, so calling getData().getResultObj() on a model whose Data was never
     * set throws a NullPointerException.
     */
    private DataBean Data;
    /**
     * Status is an int starting at 0; the class attaches no meaning to its values.
     */
    private int Status;
    /**
     * SuccessStr and WorkOrderNo accept any object, so readers must check the runtime type before
     * casting.
     */
    private Object SuccessStr;
    private Object WorkOrderNo;
    private String HostUrl;
    /**
     * DsListBean declares no members, so DsList holds either null or an object with nothing in it.
     */
    private DsListBean DsList;

    public DsListBean getDsList() {
        return DsList;
    }

    public void setDsList(DsListBean dsList) {
        DsList = dsList;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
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

    /**
     * DataBean and the classes nested in it are static, so each level can be built on its own
     * without an enclosing instance.
     */
    public static class DataBean {

        /**
         * TypeStatus is stored next to the list but does not filter or change it; how to read it
         * is up to the caller.
         */
        private int TypeStatus;
        /**
         * ResultObj keeps categories in the order given, duplicates included, and getResultObj
         * returns this same list, so edits through it change this model.
         */
        private List<ResultObjBean> ResultObj;

        public int getTypeStatus() {
            return TypeStatus;
        }

        public void setTypeStatus(int TypeStatus) {
            this.TypeStatus = TypeStatus;
        }

        public List<ResultObjBean> getResultObj() {
            return ResultObj;
        }

        public void setResultObj(List<ResultObjBean> ResultObj) {
            this.ResultObj = ResultObj;
        }

        /**
         * Each ResultObjBean pairs one category's fields with its own goods list; two categories
         * share a list only if the caller passes the same list object to both setters.
         */
        public static class ResultObjBean {

            private String TypeName;
            private int TypeID;
            private String TypePic;
            private String TypeLogo;
            /**
             * GoodsObj is null for a category whose list was never set, which is different from an
             * empty list, so loops over it should check for null first.
             */
            private List<GoodsObjBean> GoodsObj;

            public String getTypeName() {
                return TypeName;
            }

            public void setTypeName(String TypeName) {
                this.TypeName = TypeName;
            }

            public int getTypeID() {
                return TypeID;
            }

            public void setTypeID(int TypeID) {
                this.TypeID = TypeID;
            }

            public String getTypePic() {
                return TypePic;
            }

            public void setTypePic(String TypePic) {
                this.TypePic = TypePic;
            }

            public String getTypeLogo() {
                return TypeLogo;
            }

            public void setTypeLogo(String TypeLogo) {
                this.TypeLogo = TypeLogo;
            }

            public List<GoodsObjBean> getGoodsObj() {
                return GoodsObj;
            }

            public void setGoodsObj(List<GoodsObjBean> GoodsObj) {
                this.GoodsObj = GoodsObj;
            }

            /**
             * This GoodsObjBean has every field of Home_goodsModel.GoodsObjBean, with the same
             * types, plus EstimatePoints and OriginalPrice, but it is a different class, so values
             * must be copied field by field to move an entry between the two models.
             */
            public static class GoodsObjBean {

                private String AddTime;
                /**
                 * Commission and rate are stored as given: with AppPrice 50.0 and
                 * AppCommissionRate 0.1, nothing here sets AppCommission to 5.0.
                 */
                private double AppCommission;
                private double AppCommissionRate;
                private double AppPrice;
                private int DayOrderNum;
                private String ExtendUrl;
                private String GoogDetail;
                private String GoogImg;
                private String GoogName;
                /**
                 * IsShelf and IsTJ accept any int and start at 0; the class enforces no meaning
                 * for them.
                 */
                private int IsShelf;
                private int IsTJ;
                /**
                 * The ID fields read 0 when unset, which looks the same as a real ID of 0.
                 */
                private int JDOptimizationID;
                private int JDOptimizationTypeID;
                private String LabelName;
                /**
                 * The PC price, commission and rate are independent of the app ones; changing one
                 * never touches the other.
                 */
                private double PCCommission;
                private double PCCommissionRate;
                private double PCPrice;
                /**
                 * This TypeName belongs to the entry and is not kept equal to the enclosing
                 * category's TypeName.
                 */
                private String TypeName;
                /**
                 * EstimatePoints is an int that defaults to 0; nothing derives it from the prices
                 * or commissions.
                 */
                private int EstimatePoints;
                /**
                 * OriginalPrice is an int while AppPrice and PCPrice are doubles, so it holds
                 * whole numbers only: a caller holding 19.9 must convert it first, and a plain
                 * (int) cast would store 19.
                 */
                private int OriginalPrice;

                public int getOriginalPrice() {
                    return OriginalPrice;
                }

                public void setOriginalPrice(int originalPrice) {
                    OriginalPrice = originalPrice;
                }

                public int getEstimatePoints() {
                    return EstimatePoints;
                }

                public void setEstimatePoints(int estimatePoints) {
                    EstimatePoints = estimatePoints;
                }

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
    }

    /**
     * DsListBean has no members and serves as the type of the DsList field.
     */
    public static class DsListBean {
    }
}
