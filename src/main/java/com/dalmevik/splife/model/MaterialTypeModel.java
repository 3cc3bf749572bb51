/*
 * Holds one material entry with its type, community, edit details, a standard and a price, every
 * field kept as a String. Accessors only store and return their fields, so no ID or price is
 * parsed or checked.
 */
package com.dalmevik.splife.model;

public class MaterialTypeModel {

    /**
     * The IDs are Strings, so they must be compared with equals rather than ==, and numeric IDs
     * sort as text: "10" comes before "7".
     */
    private String MaterialID;
    private String MaterialTitle;
    private String CommunityID;
    private String MaterialTypeTitle;
    private String AddTime;
    private String EditTime;
    private String EditUserID;
    /**
     * IsDel is text too, so a check must compare strings, not ints; "1" and " 1" are different
     * values.
     */
    private String IsDel;
    private String MaterialTypeID;
    private String StandardID;
    private String StandardTitle;
    /**
     * Price and PriceStr are stored separately, and nothing here keeps them in step. Arithmetic on
     * Price needs parsing first, for example with new BigDecimal(price), which throws
     * NumberFormatException on non-numeric text and NullPointerException when Price is null.
     */
    private String Price;
    private String PriceStr;


    public String getStandardID() {
        return StandardID;
    }

    public void setStandardID(String standardID) {
        StandardID = standardID;
    }

    public String getStandardTitle() {
        return StandardTitle;
    }

    public void setStandardTitle(String standardTitle) {
        StandardTitle = standardTitle;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getPriceStr() {
        return PriceStr;
    }

    public void setPriceStr(String priceStr) {
        PriceStr = priceStr;
    }

    public String getMaterialID() {
        return MaterialID;
    }

    public void setMaterialID(String MaterialID) {
        this.MaterialID = MaterialID;
    }

    public String getMaterialTitle() {
        return MaterialTitle;
    }

    public void setMaterialTitle(String MaterialTitle) {
        this.MaterialTitle = MaterialTitle;
    }

    public String getCommunityID() {
        return CommunityID;
    }

    public void setCommunityID(String CommunityID) {
        this.CommunityID = CommunityID;
    }

    public String getMaterialTypeTitle() {
        return MaterialTypeTitle;
    }

    public void setMaterialTypeTitle(String MaterialTypeTitle) {
        this.MaterialTypeTitle = MaterialTypeTitle;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public String getEditTime() {
        return EditTime;
    }

    public void setEditTime(String EditTime) {
        this.EditTime = EditTime;
    }

    public String getEditUserID() {
        return EditUserID;
    }

    public void setEditUserID(String EditUserID) {
        this.EditUserID = EditUserID;
    }

    public String getIsDel() {
        return IsDel;
    }

    public void setIsDel(String IsDel) {
        this.IsDel = IsDel;
    }

    public String getMaterialTypeID() {
        return MaterialTypeID;
    }

    public void setMaterialTypeID(String MaterialTypeID) {
        this.MaterialTypeID = MaterialTypeID;
    }
}
