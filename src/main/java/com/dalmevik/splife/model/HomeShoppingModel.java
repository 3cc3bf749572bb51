/*
 * Holds a response made of a status code, two untyped values, a host URL, a Data section and a
 * DsList section that has no members. Data carries a type name and a list of product entries, each
 * with links, prices, points, times and a numeric ID. Every member is a plain getter or setter.
 * Nested objects and lists stay null until set and are returned as the same references, so a
 * caller that edits a returned list edits this model.
 */
package com.dalmevik.splife.model;

import java.util.List;

public class HomeShoppingModel {

    private DataBean Data;
    private int Status;
    /**
     * SuccessStr and WorkOrderNo are typed Object, so any value fits, and callers must check the
     * runtime type before casting.
     */
    private Object SuccessStr;
    private Object WorkOrderNo;
    /**
     * HostUrl is stored on its own; nothing here joins it to the URLs held in the product entries.
     */
    private String HostUrl;

    /**
     * The DsList accessors are declared before their field, which Java permits.
     */
    public DsListBean getDsList() {
        return DsList;
    }

    public void setDsList(DsListBean dsList) {
        DsList = dsList;
    }

    /**
     * DsListBean declares no members, so this field holds either null or an object with nothing in
     * it.
     */
    private DsListBean DsList;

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
     * DataBean is a static nested class, so it can be created without an enclosing
     * HomeShoppingModel instance.
     */
    public static class DataBean {

        private String TypeName;
        /**
         * dataList is null until set, so code that loops over getDataList() must check for null
         * first.
         */
        private List<DataListBean> dataList;

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * DataListBean is static as well, so entries can be built on their own and added to a list
         * before it is set on a DataBean.
         */
        public static class DataListBean {

            private String DetailUrl;
            private String EndTime;
            private String ImgUrl;
            /**
             * Both prices are Strings, so no arithmetic, rounding or currency handling happens
             * here and any text is accepted.
             */
            private String OriginalPrice;
            private String PresentPrice;
            /**
             * Points is an int and reads 0 when never set.
             */
            private int Points;
            private String ProductName;
            /**
             * EndTime and sysTime are plain Strings with no parsing, so any comparison between
             * them is left to the caller and depends on the format stored.
             */
            private String sysTime;
            private int SecondColageID;

            public int getSecondColageID() {
                return SecondColageID;
            }

            public void setSecondColageID(int secondColageID) {
                SecondColageID = secondColageID;
            }

            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String productName) {
                ProductName = productName;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public void setImgUrl(String imgUrl) {
                ImgUrl = imgUrl;
            }

            public String getDetailUrl() {
                return DetailUrl;
            }

            public void setDetailUrl(String DetailUrl) {
                this.DetailUrl = DetailUrl;
            }



            public String getOriginalPrice() {
                return OriginalPrice;
            }

            public void setOriginalPrice(String OriginalPrice) {
                this.OriginalPrice = OriginalPrice;
            }

            public String getPresentPrice() {
                return PresentPrice;
            }

            public void setPresentPrice(String PresentPrice) {
                this.PresentPrice = PresentPrice;
            }

            public int getPoints() {
                return Points;
            }

            public void setPoints(int Points) {
                this.Points = Points;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String EndTime) {
                this.EndTime = EndTime;
            }

            public String getSysTime() {
                return sysTime;
            }

            public void setSysTime(String sysTime) {
                this.sysTime = sysTime;
            }
        }
    }

    /**
     * DsListBean declares no members and serves as the type of the DsList field.
     */
    public static class DsListBean {
    }
}
